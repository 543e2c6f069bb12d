/*
 * Stand-in for the OpenTok SDK's publisher and subscriber (com.opentok.android; the SDK is not served here):
 * each shows its renderer's View (a plain View without a renderer). The camera is a device: cycleCamera only
 * switches which one is named in use.
 */
package com.opentok.android

import android.content.Context
import android.view.View

open class PublisherKit internal constructor(context: Context, val renderer: BaseVideoRenderer?, val name: String?) {
    internal var listener: PublisherListener? = null

    val view: View = renderer?.getView() ?: View(context)

    interface PublisherListener {
        fun onStreamCreated(publisher: PublisherKit?, stream: Stream?)
        fun onStreamDestroyed(publisher: PublisherKit?, stream: Stream?)
        fun onError(publisher: PublisherKit?, error: OpentokError?)
    }

    fun setPublisherListener(listener: PublisherListener?) {
        this.listener = listener
    }
}

class Publisher private constructor(context: Context, renderer: BaseVideoRenderer?, name: String?) :
    PublisherKit(context, renderer, name) {

    var frontCamera = true
        private set

    fun cycleCamera() {
        frontCamera = !frontCamera
    }

    class Builder(private val context: Context) {
        private var renderer: BaseVideoRenderer? = null
        private var name: String? = null

        fun renderer(renderer: BaseVideoRenderer) = apply { this.renderer = renderer }

        fun name(name: String) = apply { this.name = name }

        fun build() = Publisher(context, renderer, name)
    }
}

open class SubscriberKit internal constructor(context: Context, val stream: Stream?, val renderer: BaseVideoRenderer?) {
    val view: View = renderer?.getView() ?: View(context)

    var subscribeToAudio = true
        private set
    internal var subscribed = false

    /**
     * Only the flag changes here; the SDK also starts or stops receiving the stream's audio.
     */
    fun setSubscribeToAudio(subscribe: Boolean) {
        subscribeToAudio = subscribe
    }
}

class Subscriber private constructor(context: Context, stream: Stream?, renderer: BaseVideoRenderer?) :
    SubscriberKit(context, stream, renderer) {

    class Builder(private val context: Context, private val stream: Stream?) {
        private var renderer: BaseVideoRenderer? = null

        fun renderer(renderer: BaseVideoRenderer) = apply { this.renderer = renderer }

        fun build() = Subscriber(context, stream, renderer)
    }
}
