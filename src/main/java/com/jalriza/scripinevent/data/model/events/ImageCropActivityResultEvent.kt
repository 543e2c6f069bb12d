package com.jalriza.scripinevent.data.model.events

import android.content.Intent

/**
 * The image cropper's activity result, handed on from the activity that received it.
 */
class ImageCropActivityResultEvent(val requestCode: Int, val resultCode: Int, val intent: Intent?)
