package com.jalriza.scripinevent.data.model.events

import android.content.Intent

/**
 * The photo editor's activity result, handed on from the activity that received it.
 */
class PhotoEditorActivityResultEvent(val requestCode: Int, val resultCode: Int, val intent: Intent?)
