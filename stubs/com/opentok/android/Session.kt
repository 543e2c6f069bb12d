/*
 * Stand-in for the OpenTok video SDK (com.opentok.android:opentok-android-sdk), which no registry serves
 * here: a plain local video service. Sessions with the same id share one in-process room: connect, publish,
 * subscribe and disconnect change it at once and tell the listeners on the main looper (connections made
 * and dropped, streams created, received and dropped). No video travels.
 */
package com.opentok.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.UUID

class Session private constructor(val sessionId: String) {
    private var sessionListener: SessionListener? = null
    private var connectionListener: ConnectionListener? = null
    private val published = mutableMapOf<Publisher, Stream>()
    private var paused = false

    var connection: Connection? = null
        private set

    interface SessionListener {
        fun onConnected(session: Session?)
        fun onDisconnected(session: Session?)
        fun onStreamReceived(session: Session?, stream: Stream?)
        fun onStreamDropped(session: Session?, stream: Stream?)
        fun onError(session: Session?, error: OpentokError?)
    }

    interface ConnectionListener {
        fun onConnectionCreated(session: Session?, connection: Connection?)
        fun onConnectionDestroyed(session: Session?, connection: Connection?)
    }

    /**
     * The context and api key are ignored and only the session id picks the room, whereas the SDK
     * uses the key to reach its service.
     */
    class Builder(private val context: Context, private val apiKey: String, private val sessionId: String) {
        fun build() = Session(sessionId)
    }

    fun setSessionListener(listener: SessionListener?) {
        sessionListener = listener
    }

    fun setConnectionListener(listener: ConnectionListener?) {
        connectionListener = listener
    }

    /** Joins the room; a blank token is refused. */
    fun connect(token: String?) {
        if (token.isNullOrBlank()) {
            post { sessionListener?.onError(this, OpentokError(OpentokError.ErrorCode.AuthorizationFailure, "Token null or invalid parameter.")) }
            return
        }
        if (connection != null) return
        val joined = Connection(UUID.randomUUID().toString(), System.currentTimeMillis())
        connection = joined
        val others = room().toList()
        room().add(this)
        post {
            sessionListener?.onConnected(this)
            others.forEach { other ->
                other.connectionListener?.onConnectionCreated(other, joined)
                connectionListener?.onConnectionCreated(this, other.connection)
                other.published.values.forEach { sessionListener?.onStreamReceived(this, it) }
            }
        }
    }

    /** Leaves the room, dropping this session's streams for the others. */
    fun disconnect() {
        val left = connection ?: return
        published.keys.toList().forEach(::unpublish)
        room().remove(this)
        connection = null
        val others = room().toList()
        post {
            others.forEach { it.connectionListener?.onConnectionDestroyed(it, left) }
            sessionListener?.onDisconnected(this)
        }
    }

    fun publish(publisher: Publisher?) {
        if (publisher == null || connection == null || publisher in published) return
        val stream = Stream(UUID.randomUUID().toString(), connection, publisher.name)
        published[publisher] = stream
        val others = room().filter { it !== this }
        post {
            publisher.listener?.onStreamCreated(publisher, stream)
            others.forEach { it.sessionListener?.onStreamReceived(it, stream) }
        }
    }

    fun unpublish(publisher: Publisher?) {
        val stream = published.remove(publisher ?: return) ?: return
        val others = room().filter { it !== this }
        post {
            publisher.listener?.onStreamDestroyed(publisher, stream)
            others.forEach { it.sessionListener?.onStreamDropped(it, stream) }
        }
    }

    /**
     * Only marks the subscriber as subscribed while connected, and no media or subscriber callback
     * follows, unlike the SDK, which starts receiving the stream.
     */
    fun subscribe(subscriber: Subscriber?) {
        subscriber?.subscribed = connection != null
    }

    fun unsubscribe(subscriber: Subscriber?) {
        subscriber?.subscribed = false
    }

    /**
     * Only the flag changes, and nothing here reads it; the SDK pauses the session's video when
     * the app goes to the background.
     */
    fun onPause() {
        paused = true
    }

    fun onResume() {
        paused = false
    }

    private fun room() = rooms.getOrPut(sessionId) { mutableListOf() }

    private companion object {
        val rooms = mutableMapOf<String, MutableList<Session>>()
        val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        fun post(callback: () -> Unit) {
            mainHandler.post(callback)
        }
    }
}
