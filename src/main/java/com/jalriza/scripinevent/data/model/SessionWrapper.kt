/*
 * Wraps the JSON object whose "session" key holds a StreamSession, so that session can be read out
 * of the response.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class SessionWrapper(
        @SerializedName("session")
        val streamSession: StreamSession
)
