/*
 * Drives Global's event-window checks through EventController. saved stores an Event with only its
 * unix start and end set, and each group of assertions follows one such save, so every check reads
 * the event stored last.
 */
package com.jalriza.scripinevent

import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.repositories.EventController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The event window that gates posting: missing dates count as not started and as ended. */
@RunWith(RobolectricTestRunner::class)
class GlobalTest {

    private fun saved(start: Int?, end: Int?) = EventController.saveEvent(Event().apply {
        startDateUnix = start
        endDateUnix = end
    })

    @Test
    fun eventWindowFollowsTheUnixDatesAndMissingDatesCloseIt() {
        // Seconds since the epoch, the unit the windows below are compared in. They sit 60 or 120
        // seconds from now, so each case holds even if the run takes a little time.
        val now = (System.currentTimeMillis() / 1000).toInt()

        saved(null, null)
        assertFalse(Global.hasEventStarted())
        assertTrue(Global.hasEventNotStarted())
        assertTrue(Global.hasEventEnded())

        saved(now - 60, now + 60)
        assertTrue(Global.hasEventStarted())
        assertFalse(Global.hasEventEnded())

        saved(now + 60, now + 120)
        assertTrue(Global.hasEventNotStarted())

        saved(now - 120, now - 60)
        assertTrue(Global.hasEventEnded())

        // With no event stored, the checks answer as they do for missing dates: not started, and
        // ended.
        EventController.removeEvent()
        assertFalse(Global.hasEventStarted())
        assertTrue(Global.hasEventEnded())
    }
}
