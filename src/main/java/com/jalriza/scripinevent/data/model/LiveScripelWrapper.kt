/*
 * Unwraps a JSON object whose liveScripel key holds one LiveScripel, or null.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class LiveScripelWrapper(
    @SerializedName("liveScripel")
    val liveScripel: LiveScripel? = null
)
