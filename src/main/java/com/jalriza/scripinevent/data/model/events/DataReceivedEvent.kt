/*
 * Data class whose only property is one Android Intent.
 */
package com.jalriza.scripinevent.data.model.events

import android.content.Intent

data class DataReceivedEvent(val intentData :Intent)
