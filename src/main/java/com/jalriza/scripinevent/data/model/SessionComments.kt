/*
 * Carries a stream session's comment batch together with its session id, current connection count,
 * current stream action and live state, each read from the matching Gson key.
 */
package com.jalriza.scripinevent.data.model

import com.jalriza.scripinevent.domain.model.StreamActionType
import com.google.gson.annotations.SerializedName

data class SessionComments(
        @SerializedName("comments")
        val comments: List<CommentsItem> = listOf(),
        @SerializedName("sessionId")
        val sessionId: String,
        @SerializedName("currentConnections")
        val currentConnections: Int,
        @SerializedName("currentStreamAction")
        val currentStreamAction: StreamActionType,
        @SerializedName("isLive")
        val isLive: Boolean
)
