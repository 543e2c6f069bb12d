/*
 * Turns a JSON element into an Event, accepting two layouts of the date fields. When StartDate is
 * itself a JSON object, the element is mapped straight onto Event. Otherwise it is read as a
 * FutureEvent and its fields are copied across, with each raw date wrapped in a new DateBean. A
 * non-object element yields null.
 */
package com.jalriza.scripinevent.util.deserializers

import com.jalriza.scripinevent.data.model.DateBean
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.FutureEvent
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

import timber.log.Timber

class EventTypeAdapter : JsonDeserializer<Event> {

    override fun deserialize(json: JsonElement , typeOfT: Type, context: JsonDeserializationContext): Event? {
        Timber.d("Deserializer: %s", json)

        // A fresh lenient Gson is built on every call with no adapter registered, so the fromJson
        // on Event below does not loop back into this deserializer.
        val builder = GsonBuilder()
        builder.setLenient()
        val gson = builder.create()

        var event: Event? = null

        if(json.isJsonObject) {
            val jsonObject = json.asJsonObject
            // If StartDate is missing, get returns null, which is not a JsonObject. So a missing
            // date, like a string or number date, takes the FutureEvent path.
            if (jsonObject.get("StartDate") is JsonObject) {
                event = gson.fromJson<Event>(jsonObject, Event::class.java)
            } else {
                // Dates arrive as plain values; wrap them into DateBeans
                val futureEvent: FutureEvent = gson.fromJson<FutureEvent>(jsonObject, FutureEvent::class.java)
                event = Event()
                event.allowDownload = futureEvent.allowDownload
                event.allowNoPw = futureEvent.allowNoPw
                event.allowRegister = futureEvent.allowRegister
                event.allowSocial = futureEvent.allowSocial
                event.appColor = futureEvent.appColor
                event.backgroundImage = futureEvent.backgroundImage
                event.companyName = futureEvent.companyName
                event.countryId = futureEvent.countryId
                event.fontColor = futureEvent.fontColor
                event.id = futureEvent.id
                event.managerId = futureEvent.managerId
                event.name = futureEvent.name
                event.pin = futureEvent.pin
                event.timeZone = futureEvent.timeZone
                // In this branch all three dates always get a new DateBean, even when the
                // FutureEvent value is null. Callers see a non-null bean whose date holds whatever
                // FutureEvent had.
                event.startDate = DateBean()
                event.startDate?.date = futureEvent.startDate
                event.endDate = DateBean()
                event.endDate?.date = futureEvent.endDate
                event.lockDate = DateBean()
                event.lockDate?.date = futureEvent.lockDate
            }
        }

        return event
    }
}
