package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

/**
 * A server date: the "yyyy-MM-dd HH:mm:ss" text and its time zone, as Event and EventPreview carry them.
 */
data class DateBean(
    @SerializedName("date") var date: String? = null,
    @SerializedName("timezone") var timezone: String? = null
)
