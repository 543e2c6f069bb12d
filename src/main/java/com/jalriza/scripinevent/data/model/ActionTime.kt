/*
 * Pairs an action time string with a StreamActionType, filled from JSON by Gson and sent between
 * Android components as a Parcelable.
 */
package com.jalriza.scripinevent.data.model

import android.os.Parcel
import android.os.Parcelable
import com.jalriza.scripinevent.domain.model.StreamActionType
import com.google.gson.annotations.SerializedName

data class ActionTime(

    @SerializedName("actionTime")
    val actionTime: String,
    @SerializedName("action")
    val action: StreamActionType

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(actionTime)
        // The write order must match createFromParcel; the enum goes by name, so renaming a
        // constant breaks valueOf on read.
        parcel.writeString(action.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionTime> {
        override fun createFromParcel(parcel: Parcel): ActionTime {
            return ActionTime(parcel.readString(), parcel.readString().let { StreamActionType.valueOf(it) })
        }

        override fun newArray(size: Int): Array<ActionTime?> {
            return arrayOfNulls(size)
        }
    }


}
