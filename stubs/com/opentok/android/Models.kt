/*
 * Stand-in for the OpenTok SDK's connection, stream and error types (com.opentok.android; the SDK is not
 * served here), as the local Session hands them out.
 */
package com.opentok.android

class Connection(val connectionId: String, val creationTime: Long)

class Stream(val streamId: String, val connection: Connection?, val name: String?)

class OpentokError(val errorCode: ErrorCode, val message: String, val exception: Exception? = null) {
    enum class ErrorCode { AuthorizationFailure, ConnectionDropped, ConnectionFailed }
}
