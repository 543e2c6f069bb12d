/*
 * Resolves a pin to an event and makes that event the current one. On the IO dispatcher it first
 * checks the event already stored in the repository, and a matching pin returns that event with no
 * further calls. Otherwise it looks the pin up, stores any found event as current and logs a join
 * analytics event with the event's id and a fixed referral. A pin with no event gives
 * Success(null), and any thrown error becomes Fail.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.repositories.EventRepository
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.InteractorResult
import com.jalriza.scripinevent.domain.model.Success
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetEventByPinInteractor(
    private val eventRepository: EventRepository,
    private val firebaseAnalytics: FirebaseAnalytics
) : Interactor<Pin, InteractorResult<Event?>> {

    companion object {
        private const val KEY_EVENT_JOINED = "event_joined"
        private const val KEY_EVENT_ID = "event_id"
        private const val KEY_EVENT_REFERRAL = "referral"

        private const val VALUE_EVENT_REFERRAL = "Input event code"
    }

    override suspend fun invoke(pin: Pin): InteractorResult<Event?> {
        return try {
            val event = withContext(Dispatchers.IO) {
                val currentEvent = eventRepository.getEvent()
                if (currentEvent?.pin == pin.value) {
                    currentEvent
                } else {
                    val foundEvent = eventRepository.getEventByPin(pin.value)
                    if (foundEvent != null) {
                        // The event is stored before logging, so if setEvent throws, no analytics
                        // event is sent and the result is Fail.
                        eventRepository.setEvent(foundEvent)

                        firebaseAnalytics.logEvent(KEY_EVENT_JOINED) {
                            param(KEY_EVENT_ID, foundEvent.id.toString())
                            param(KEY_EVENT_REFERRAL, VALUE_EVENT_REFERRAL)
                        }

                        foundEvent
                    } else {
                        null
                    }
                }
            }

            Success(event)
        } catch (error: Throwable) {
            Fail(error)
        }
    }
}
