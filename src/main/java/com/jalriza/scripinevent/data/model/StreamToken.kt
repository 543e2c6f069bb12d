/*
 * Carries one session token with its user id and expiry string, parceled as a string, an int and a
 * string. StreamSession writes and reads a list of these inline.
 */
package com.jalriza.scripinevent.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StreamToken (
    @SerializedName("id")
    val token:String,
    @SerializedName("userId")
    val userId:Int,
    @SerializedName("expireTime")
    val expireTime:String
):Parcelable, Serializable{

    companion object CREATOR : Parcelable.Creator<StreamToken> {
        override fun createFromParcel(parcel: Parcel): StreamToken {
            return StreamToken(parcel)
        }

        override fun newArray(size: Int): Array<StreamToken?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The read order must match writeToParcel. Because token and expireTime use !!, a parcel
     * holding null for either throws instead of building a token.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        dest.writeInt(userId)
        dest.writeString(expireTime)
    }
}
