/*
 * Holds one event mapped by Gson from the JSON keys named in each @SerializedName, and derives
 * display values from the raw fields. The integer allow flags become booleans by comparison with
 * 1, and the type string becomes an EventType. parseAppColors turns appColor into three numbers,
 * and realAppColor and appGradientColors build colors from them. mainColor reads the first
 * gradient entry. Nothing is cached, so each color getter parses appColor again on every access.
 */
package com.jalriza.scripinevent.data.model

import android.graphics.Color
import com.jalriza.scripinevent.domain.model.EventType
import com.google.gson.annotations.SerializedName
import timber.log.Timber

class Event {
    @SerializedName("id")
    var id = 0

    @SerializedName("ManagerId")
    var managerId = 0

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("CompanyName")
    var companyName: String? = null

    @SerializedName("PIN")
    var pin: String? = null

    @SerializedName("TimeZone")
    var timeZone = 0

    @SerializedName("CountryId")
    var countryId = 0

    @SerializedName("AppColor")
    var appColor: String? = null

    @SerializedName("AllowDownload")
    var allowDownload = 0

    @SerializedName("AllowRegister")
    var allowRegister = 0

    @SerializedName("AllowSocial")
    var allowSocial = 0

    /**
     * Read inverted by isPasswordRequired: only the value 1 turns the password off.
     */
    @SerializedName("AllowNoPw")
    var allowNoPw = 0

    @SerializedName("BackgroundImage")
    var backgroundImage: String? = null

    @SerializedName("StartDate")
    var startDate: DateBean? = null

    @SerializedName("EndDate")
    var endDate: DateBean? = null

    @SerializedName("LockDate")
    var lockDate: DateBean? = null

    @SerializedName("FontColor")
    var fontColor: String? = null

    /**
     * Matched against fixed lowercase strings in eventType, so the case must match exactly.
     */
    @SerializedName("Type")
    var type: String? = null

    @SerializedName("Deeplink")
    val deeplink: String? = null

    @SerializedName("EnableStreaming")
    val enableStreaming: Boolean = false

    @SerializedName("HasCompetitions")
    val hasCompetitions: Boolean = false

    @SerializedName("HasStarted")
    val hasStarted: Boolean = false

    @SerializedName("HasFinished")
    val hasFinished: Boolean = false

    @SerializedName("StreamSession")
    val streamSession: StreamSession? = null

    @SerializedName("StartDateUnix")
    var startDateUnix: Int? = null

    @SerializedName("EndDateUnix")
    var endDateUnix: Int? = null


    override fun toString(): String {
        return ("Event{"
                + "id=" + id + ", ManagerId=" + managerId + ", Name='" + name + '\'' + ", CompanyName='" + companyName + '\'' + ", PIN='" + pin + '\'' + ", TimeZone=" + timeZone + ", CountryId=" + countryId + ", AppColor='" + appColor + '\''
                + ", AllowDownload=" + allowDownload + ", AllowRegister=" + allowRegister + ", AllowSocial=" + allowSocial + ", AllowNoPw=" + allowNoPw + ", BackgroundImage='" + backgroundImage + '\'' + ", StartDate=" + startDate + ", EndDate=" + endDate + ", LockDate='" + lockDate + '\'' + ", FontColor='" + fontColor + '\'' + ", startDateUnix='" + startDateUnix + '\'' + ", endDateUnix='" + endDateUnix + '\'' + '}')
    }

    val isRegistrationAllowed: Boolean
        get() = allowRegister == 1

    val isSocialAllowed: Boolean
        get() = allowSocial == 1

    /**
     * Any value other than 1, including the default 0, means a password is required.
     */
    val isPasswordRequired: Boolean
        get() = allowNoPw != 1

    /**
     * A null type, an unknown string or a different case such as "Wedding" falls back to
     * SOCIAL_OTHER.
     */
    val eventType: EventType
        get() = when (type) {
            "engagement" -> EventType.ENGAGEMENT
            "social" -> EventType.SOCIAL
            "hen-stag" -> EventType.HEN_STAG
            "wedding" -> EventType.WEDDING
            else -> EventType.SOCIAL_OTHER
        }

    // Parses an "rgb(r,g,b)" string into its three components, or null if it can't
    private fun parseAppColors(): ArrayList<Int>? {
        val parsedArray: ArrayList<Int> = arrayListOf()
        var colors = arrayOf<String>()
        try {
            // Drops a four-character prefix and the last character: for "rgb(10,20,30)",
            // substring(4, 12) leaves "10,20,30".
            if (!appColor.isNullOrEmpty()) colors =
                appColor!!.trim().let { it.substring(4, it.length - 1) }
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            // Pieces are not trimmed, so "rgb(10, 20, 30)" yields " 20", toInt throws and the
            // whole parse returns null.
            for (s in colors) parsedArray.add(s.toInt())
        } catch (e: Exception) {
            // A string too short for the substring, or any non-numeric piece, ends up here.
            Timber.d(e)
            return null
        }

        // A null or empty appColor leaves the list empty, and a four-part value such as
        // "rgb(1,2,3,4)" gives four numbers; both are rejected here.
        return if (parsedArray.size == 3) parsedArray else null
    }

    /**
     * Equals realAppColor, but it is reached through the gradient, so each call parses appColor
     * and builds both colors.
     */
    val mainColor: Int?
        get() {
            val gradColors = appGradientColors
            return gradColors?.get(0)
        }

    val realAppColor: Int?
        get() {
            val parsedColors = parseAppColors()
            return if (parsedColors != null && parsedColors.isNotEmpty())
                // Alpha 230 of 255 makes the color slightly translucent.
                Color.argb(230, parsedColors[0], parsedColors[1], parsedColors[2])
            else
                null
        }

    val appGradientColors: IntArray?
        get() {
            val parsedColors = parseAppColors()
            if (parsedColors != null && parsedColors.isNotEmpty()) {
                val color: Int =
                    Color.argb(230, parsedColors[0], parsedColors[1], parsedColors[2])
                // The second stop darkens only the green channel by 150, clamped at 0:
                // rgb(200,180,50) gives green 30, while rgb(10,100,20) gives green 0.
                val offset = 150
                var toBeSubtracted: Int = parsedColors[1] - offset
                if (toBeSubtracted < 0)
                    toBeSubtracted = 0
                val color2: Int =
                    Color.argb(230, parsedColors[0], toBeSubtracted, parsedColors[2])
                // Index 0 is the undarkened color, which mainColor reads.
                return intArrayOf(color, color2)
            }
            return null
        }

}
