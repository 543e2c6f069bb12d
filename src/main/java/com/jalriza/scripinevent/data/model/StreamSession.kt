/*
 * Holds one stream session as Gson maps it from JSON, and lets it pass between Android components
 * as a Parcelable or through Java serialization. writeToParcel flattens the scalar fields, the
 * embedded expireTime and every StreamToken into a Parcel. The private constructor reads them back
 * in the same order, so the two must change together.
 */
package com.jalriza.scripinevent.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StreamSession(
        @SerializedName("eventId")
        val eventId: Int,
        @SerializedName("isLive")
        var isLive: Boolean,
        @SerializedName("expireTime")
        val expireTime: ExpireTime,
        @SerializedName("id")
        val id: String,
        @SerializedName("tokens")
        val streamTokens: List<StreamToken> = listOf(),
        var videoUrl: String? = null,
        @SerializedName("scripelUrl")
        var scripelUrl: String? = null,
        @SerializedName("streamDuration")
        var streamDuration: Int = 0,
        @SerializedName("streamGuestNo")
        val maxViewersAllowed: Int = 0,
        @SerializedName("currentConnections")
        val currentConnections: Int = 0,
        @SerializedName("durationInSeconds")
        val durationInSeconds: Int = 0,
        @SerializedName("isFinished")
        val isFinished:Boolean=false
):Parcelable, Serializable{
    companion object CREATOR : Parcelable.Creator<StreamSession> {
        override fun createFromParcel(parcel: Parcel): StreamSession {
            return StreamSession(parcel)
        }

        override fun newArray(size: Int): Array<StreamSession?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Fields are read in exactly writeToParcel's order, so adding, removing or reordering one on
     * either side shifts every later read. isLive and isFinished come back true for any nonzero
     * int. Because id uses !!, a null id throws here.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt() != 0,
            ExpireTime.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            mutableListOf<StreamToken>().apply {
                // The token list is length-prefixed. With two tokens, writeToParcel emits 2 and
                // then two token records, so this loop runs twice. A count of 0 gives an empty
                // list.
                val tokensCount = parcel.readInt()
                repeat(tokensCount) {
                    this.add(StreamToken.createFromParcel(parcel))
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0
            )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(eventId)
        dest.writeInt(if (isLive) 1 else 0)
        // expireTime is written inline rather than through writeParcelable, so no class name comes
        // before it. The reader must therefore call ExpireTime.CREATOR directly at this same
        // position.
        expireTime.writeToParcel(dest, 0)
        dest.writeString(id)
        dest.writeInt(streamTokens.size)
        streamTokens.forEach { it.writeToParcel(dest,0) }
        dest.writeString(videoUrl)
        dest.writeString(scripelUrl)
        dest.writeInt(streamDuration)
        dest.writeInt(maxViewersAllowed)
        dest.writeInt(currentConnections)
        dest.writeInt(durationInSeconds)
        dest.writeInt(if (isFinished) 1 else 0)
    }
}
