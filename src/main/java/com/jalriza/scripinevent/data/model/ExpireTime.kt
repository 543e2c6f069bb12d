/*
 * Holds a date string with its timezone name and numeric timezone type, mapped by Gson, and can be
 * passed as a Parcelable or a Serializable. writeToParcel and Creator.createFromParcel must keep
 * the same order: date, timezone, then a presence int, with the type following only when it is
 * non-null.
 */
package com.jalriza.scripinevent.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExpireTime(
    @SerializedName("date") val date: String? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("timezone_type") val timezoneType: Int? = null
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        parcel.writeString(timezone)
        // A presence flag precedes the nullable timezone type
        parcel.writeInt(if(timezoneType != null) {
            // The if expression runs before the outer writeInt, so the 1 is written ahead of the
            // type; a null writes only 0.
            parcel.writeInt(1)
            timezoneType
        } else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ExpireTime> {
        override fun createFromParcel(parcel: Parcel): ExpireTime {
            return ExpireTime(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<ExpireTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExpireTime> = Creator()
    }
}
