/*
 * Carries a stream token and a user id between Android components as a Parcelable; Gson reads the
 * token from the JSON key id.
 */
package com.jalriza.scripinevent.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class NewStreamToken(
    @SerializedName("id")
    val token: String,
    @SerializedName("userId")
    val userId: Int
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which Android looks up when it unparcels the
         * object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NewStreamToken> = Creator()
    }

    class Creator : Parcelable.Creator<NewStreamToken> {
        override fun createFromParcel(parcel: Parcel): NewStreamToken {
            // Reads the values in the order writeToParcel writes them, string then int.
            return NewStreamToken(parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<NewStreamToken?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int = 0

}
