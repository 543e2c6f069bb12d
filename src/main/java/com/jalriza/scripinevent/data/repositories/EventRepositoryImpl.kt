/*
 * Implements EventRepository over the Paper-backed EventController cache and the remote
 * ServiceApi. setEvent and getEvent touch only local storage, while the network methods turn an
 * unsuccessful HTTP response into a plain Exception.
 */
package com.jalriza.scripinevent.data.repositories

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.EventPreview
import com.jalriza.scripinevent.data.model.Payload

class EventRepositoryImpl(private val serviceApi: ServiceApi) : EventRepository {
    
    override suspend fun setEvent(event: Event) {
        EventController.saveEvent(event)
    }
    
    override fun getEvent(): Event? = EventController.getSavedEvent()
    
    override suspend fun getEventByPin(pineventString: String?): Event? {
        val response = serviceApi.getEventByPinAsync(pineventString)
        if(!response.isSuccessful)
         throw Exception(response.message())
        // An HTTP success can still carry STATUS_FAILED, which also throws, using the body text.
        if(response.body()?.status == Payload.STATUS_FAILED)
        throw Exception(response.body().toString())
        return response.body()!!.data
    }
    
    override suspend fun getEventPreviewsByManager(managerId: Int): List<EventPreview>? {
        val response = serviceApi.getEventPreviewListByManagerId(managerId)
        if(!response.isSuccessful)
            throw Exception(response.message())
        // A successful response without a body returns null instead of throwing.
        return response.body()?.data
    }
}
