/*
 * Stand-in for the OpenTok SDK's video renderer base (com.opentok.android; the SDK is not served here): a
 * renderer gives the View that shows a publisher's or subscriber's video and takes style settings.
 */
package com.opentok.android

import android.view.View

abstract class BaseVideoRenderer {
    abstract fun getView(): View

    abstract fun setStyle(key: String, value: String)
}
