/*
 * Parses event and payload JSON through the app's Gson adapters and checks the model fields they
 * produce. EventTypeAdapter takes start and end dates either as objects with date and timezone or
 * as plain strings, and wraps the strings so startDate.date reads the same in both cases. It also
 * derives the event type, the password flag and the colours. The payload adapters unwrap the
 * status and data envelope and turn a failure's string data into errorString; the user payload
 * reads its nested Event with the same date handling. DateDeserializer is checked on its own with
 * a full timestamp and a date-only string.
 */
package com.jalriza.scripinevent.util.deserializers

import android.graphics.Color
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.domain.model.EventType
import com.jalriza.scripinevent.network.utils.DateDeserializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GsonAdaptersTest {

    /**
     * Only Event gets the custom adapter; every other type uses Gson's default reflection.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Event::class.java, EventTypeAdapter()).create()

    @Test
    fun eventWithNestedDatesKeepsThemAndPlainDatesAreWrapped() {
        val nested = gson.fromJson(
            """{"id":7,"Name":"Ann & Bo","PIN":"123456","AppColor":"rgb(200,100,50)","Type":"wedding",
               "StartDate":{"date":"2026-06-01 12:00:00","timezone":"Europe/London"},"EndDateUnix":1780000000}""",
            Event::class.java
        )
        assertEquals("2026-06-01 12:00:00", nested.startDate?.date)
        assertEquals("Europe/London", nested.startDate?.timezone)
        assertEquals(1780000000, nested.endDateUnix)
        assertEquals(EventType.WEDDING, nested.eventType)
        // AppColor "rgb(200,100,50)" becomes an ARGB int with alpha 230 and the three channels
        // unchanged.
        assertEquals(Color.argb(230, 200, 100, 50), nested.realAppColor)
        // The second gradient colour keeps red and blue but has green 0: here 200, 0, 50.
        assertEquals(Color.argb(230, 200, 0, 50), nested.appGradientColors!![1])

        val plain = gson.fromJson(
            """{"id":8,"Name":"Party","StartDate":"2026-07-01 10:00:00","EndDate":"2026-07-02 10:00:00","AllowNoPw":1}""",
            Event::class.java
        )
        assertEquals(8, plain.id)
        assertEquals("2026-07-01 10:00:00", plain.startDate?.date)
        assertEquals("2026-07-02 10:00:00", plain.endDate?.date)
        // AllowNoPw 1 means no password is required.
        assertTrue(!plain.isPasswordRequired)
        // With no Type field the event falls back to SOCIAL_OTHER.
        assertEquals(EventType.SOCIAL_OTHER, plain.eventType)
        // No AppColor gives a null colour, not a default.
        assertNull(plain.realAppColor)
        // A colour too short for "rgb(...)" is no colour, and one padded with spaces still reads
        assertNull(gson.fromJson("""{"id":9,"AppColor":"#fff"}""", Event::class.java).realAppColor)
        assertEquals(Color.argb(230, 1, 2, 3), gson.fromJson("""{"id":9,"AppColor":" rgb(1,2,3) "}""", Event::class.java).realAppColor)
    }

    @Test
    fun payloadsReadTheirDataAndAFailureCarriesItsMessage() {
        // Gson looks adapters up by the full generic type, so the tokens here must match the ones
        // passed to fromJson below exactly, including the out projection.
        val eventGson = GsonBuilder()
            .registerTypeAdapter(object : TypeToken<Payload<out Event>>() {}.type, PayloadEventTypeAdapter())
            .registerTypeAdapter(object : TypeToken<Payload<out User>>() {}.type, PayloadUserTypeAdapter())
            .create()
        val ok: Payload<Event> = eventGson.fromJson(
            """{"status":"success","data":{"id":3,"Name":"Gala","StartDate":"2026-01-01 00:00:00"}}""",
            object : TypeToken<Payload<out Event>>() {}.type
        )
        assertEquals("Gala", ok.data?.name)
        assertEquals("2026-01-01 00:00:00", ok.data?.startDate?.date)

        // With status fail, data is a plain string. It ends up in errorString, and data stays
        // null.
        val failed: Payload<Event> = eventGson.fromJson(
            """{"status":"fail","data":"Wrong event code"}""",
            object : TypeToken<Payload<out Event>>() {}.type
        )
        assertEquals("Wrong event code", failed.errorString)
        assertNull(failed.data)

        // The user's nested Event uses plain date strings, and they are wrapped the same way the
        // event adapter wraps them.
        val user: Payload<User> = eventGson.fromJson(
            """{"status":"success","data":{"id":5,"email":"a@b.example","Event":{"id":3,"StartDate":"2026-01-01 00:00:00"}}}""",
            object : TypeToken<Payload<out User>>() {}.type
        )
        assertEquals(5, user.data?.id)
        assertEquals("2026-01-01 00:00:00", user.data?.event?.startDate?.date)
    }

    @Test
    fun dateDeserializerTriesEachFormat() {
        val dates = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()
        // A full timestamp keeps its time of day, minute 6.
        val full = Calendar.getInstance().apply { time = dates.fromJson("\"2026-03-04 05:06:07\"", Date::class.java) }
        assertEquals(6, full.get(Calendar.MINUTE))
        // A date-only string is also accepted, by another of the formats the deserializer tries;
        // the day is 4.
        val day = Calendar.getInstance().apply { time = dates.fromJson("\"2026-03-04\"", Date::class.java) }
        assertEquals(4, day.get(Calendar.DAY_OF_MONTH))
    }
}
