/*
 * Checks the date helpers. With no saved event, calculateDaysTillWedding returns null. Once an
 * event fetched by PIN through appOn's API is saved with EventController, it returns the whole
 * days until the event starts. getFormattedDate and getUnixDate are then checked on fixed strings.
 */
package com.jalriza.scripinevent.util

import com.jalriza.scripinevent.data.api.appOn
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.repositories.EventController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.backend.BackendStandIn
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DateExtensionsTest {

    @Test
    fun daysTillTheEventAndDateTexts() {
        val backend = BackendStandIn().start()
        try {
            val api = appOn(backend)
            // Clears any saved event first, so the null check does not depend on what an earlier
            // test left behind.
            EventController.removeEvent()
            assertNull(calculateDaysTillWedding())
            // The start is (3 * 24 + 12) * 3,600,000 = 302,400,000 ms ahead, about three and a
            // half days, and 3 is the expected count.
            val event = backend.addEvent("123456").apply { start = Date(System.currentTimeMillis() + (3 * 24 + 12) * 3_600_000L) }
            EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
            assertEquals(3L, calculateDaysTillWedding())
        } finally {
            // Stopping in finally keeps the backend from outliving a failed assertion.
            backend.stop()
        }

        assertEquals("02 Jan 2021", "2021-01-02 10:00:00".getFormattedDate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"))
        // Input that does not match the source pattern gives an empty string, not an exception.
        assertEquals("", "02.01.2021".getFormattedDate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"))
        // The result is in milliseconds: one day is 24 * 3,600,000 = 86,400,000.
        assertEquals(86_400_000L, "1970-01-02 00:00:00".getUnixDate())
    }
}
