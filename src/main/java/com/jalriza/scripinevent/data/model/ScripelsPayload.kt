/*
 * Extends BasePayload<T> with nullable pagination details and a flag saying whether the event has
 * competitions.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class ScripelsPayload<T>(
    @SerializedName("pagination")
    val pagination: Pagination?,
    @SerializedName("eventHasCompetitions")
    val eventHasCompetitions: Boolean
) : BasePayload<T>()
