/*
 * Parcelable row model; selected is mutable and decides how clicks and the checkbox behave.
 */
package com.jalriza.scripinevent.ui.multievents

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EventPreviewUIModel(
    val id: Int,
    val name: String,
    val date: String,
    val eventCode: String,
    var selected: Boolean,
): Parcelable
