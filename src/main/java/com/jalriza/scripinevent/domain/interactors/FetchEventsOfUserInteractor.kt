/*
 * Loads a manager's event previews and maps them to UI models, newest start date first, flagging
 * the one whose pin matches the repository's main event as selected. Both repository reads run on
 * the IO dispatcher, with the main-event lookup started concurrently and awaited while each item
 * is mapped. Any thrown error is returned as a Fail instead of propagating.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.repositories.EventRepository
import com.jalriza.scripinevent.domain.model.CompleteResult
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.ui.multievents.EventPreviewUIModel
import com.jalriza.scripinevent.util.getFormattedDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FetchEventsOfUserInteractor(
    private val eventRepository: EventRepository
) : Interactor<FetchEventsOfUserInteractor.Input, CompleteResult<List<EventPreviewUIModel>>> {

    data class Input(
        val managerId: Int
    )

    override suspend fun invoke(input: Input): CompleteResult<List<EventPreviewUIModel>> =
        try {
            Success(
                withContext(Dispatchers.IO) {

                    // The main event is loaded in parallel to mark the matching preview
                    val mainEventCheckDeferred = async { eventRepository.getEvent() }
                    // A null list becomes empty; dates are compared as raw strings, which follows
                    // chronology for the year-first "yyyy-MM-dd HH:mm:ss" form, and descending
                    // order puts null dates last.
                    eventRepository.getEventPreviewsByManager(input.managerId)
                        .orEmpty()
                        .sortedWith(compareByDescending { it?.startDate?.date })
                        .map {
                            // Null previews still produce a model, with id -1 and empty strings
                            // for name, date and code.
                            EventPreviewUIModel(
                                id = it?.id ?: -1,
                                name = it?.name.orEmpty(),
                                date = it?.startDate?.date.orEmpty()
                                    .getFormattedDate("yyyy-MM-dd HH:mm:ss", "dd MMM yyyy"),
                                eventCode = it?.pin.orEmpty(),
                                selected = mainEventCheckDeferred.await()?.pin == it?.pin
                            )
                        }
                }
            )
        } catch (e: Throwable) {
            Fail(e)
        }
}
