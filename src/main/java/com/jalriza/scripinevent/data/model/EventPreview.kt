/*
 * Holds the short form of an event mapped by Gson: nullable id, manager, name, PIN and start date,
 * plus started and finished flags declared with a false default.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

data class EventPreview(
    @SerializedName("id") val id: Int?,
    @SerializedName("ManagerId") val managerId: Int?,
    @SerializedName("Name") val name: String?,
    @SerializedName("PIN") val pin: String?,
    @SerializedName("StartDate") var startDate: DateBean?,
    @SerializedName("HasStarted") val hasStarted: Boolean = false,
    @SerializedName("HasFinished") val hasFinished: Boolean = false
)
