/*
 * Reads a status-wrapped response whose payload holds Event data. The element is parsed with a
 * lenient Gson that sends every Event through EventTypeAdapter. A failed status copies the raw
 * data value into errorString.
 */
package com.jalriza.scripinevent.util.deserializers

import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Payload
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class PayloadEventTypeAdapter : JsonDeserializer<Payload<out Event>> {

    override fun deserialize(json: JsonElement , typeOfT: Type, context: JsonDeserializationContext): Payload<Event> {
        val payloadEventType = object : TypeToken<Payload<out Event>>() {}.type

        val builder = GsonBuilder()
        builder.setLenient()
        builder.registerTypeAdapter(Event::class.java, EventTypeAdapter())
        val gson = builder.create()

        // This empty Payload is returned unchanged when the element is not an object or has no
        // status key.
        var payload = Payload<Event>()

        if(json.isJsonObject) {
            val jsonObject = json.asJsonObject
            if (jsonObject.has("status")) {
                payload = gson.fromJson<Payload<out Event>>(json, payloadEventType) as Payload<Event>
                // On failure the "data" field carries the error message
                if (payload.status!!.equals(Payload.STATUS_FAILED, ignoreCase = true)) {
                    payload.errorString = jsonObject.get("data").asString
                }
            }
        }

        return payload
    }
}
