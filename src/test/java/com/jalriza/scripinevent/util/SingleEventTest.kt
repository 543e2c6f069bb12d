/*
 * Checks that a SingleEvent's content is handed out only once. This holds through EventObserver on
 * LiveData and through both the consume function and its extension form. An event already handled,
 * or a null one, runs nothing.
 */
package com.jalriza.scripinevent.util

import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SingleEventTest {

    @Test
    fun anEventIsHandledByTheFirstObserverOnly() {
        val events = MutableLiveData(SingleEvent("saved"))
        val handled = mutableListOf<String>()
        // observeForever delivers the current value at once, so this observer takes "saved". The
        // second observer then finds each event already handled, including "updated".
        events.observeForever(EventObserver { handled += it })
        events.observeForever(EventObserver { handled += "again $it" })
        events.value = SingleEvent("updated")
        assertEquals(listOf("saved", "updated"), handled)
    }

    @Test
    fun bothConsumeFormsRunOnce() {
        var runs = 0
        val event = SingleEvent()
        consume(event) { runs++ }
        event.consume { runs++ }
        // A null event runs nothing.
        consume(null as SingleEvent<Unit>?) { runs++ }
        assertEquals(1, runs)
        // A new SingleEvent built with no argument still runs its block once.
        SingleEvent().consume { runs++ }
        assertEquals(2, runs)
    }
}
