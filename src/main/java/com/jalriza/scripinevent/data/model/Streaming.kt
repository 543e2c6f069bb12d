/*
 * Describes a live or paused stream with its session id and token, built by Gson from JSON. Unlike
 * StreamSession it is only Parcelable, not Serializable, so it moves between Android components
 * through a Parcel alone.
 */
package com.jalriza.scripinevent.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Streaming(
        @SerializedName("isLive")
        val isLive:Boolean,
        @SerializedName("pausedTime")
        val pausedTime:String? = null,
        @SerializedName("videoType")
        val videoType:String? = null,
        @SerializedName("name")
        val name:String? = null,
        @SerializedName("startTime")
        val startTime:String? = null,
        @SerializedName("id")
        val id : String,
        @SerializedName("sessionId")
        val sessionId:String,
        @SerializedName("token")
        val token:String
):Parcelable{
    /**
     * Mirrors writeToParcel's order: first isLive as an int, where nonzero means true, then four
     * optional strings read without !!. Last come id, sessionId and token, each of which throws if
     * it was written as null.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isLive) 1 else 0)
        dest.writeString(pausedTime)
        dest.writeString(videoType)
        dest.writeString(name)
        dest.writeString(startTime)
        dest.writeString(id)
        dest.writeString(sessionId)
        dest.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this CREATOR field to rebuild Streaming instances from a Parcel. newArray
     * returns an array of the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<Streaming> {
        override fun createFromParcel(parcel: Parcel): Streaming {
            return Streaming(parcel)
        }

        override fun newArray(size: Int): Array<Streaming?> {
            return arrayOfNulls(size)
        }
    }


}
