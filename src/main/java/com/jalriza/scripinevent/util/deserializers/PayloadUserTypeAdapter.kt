/*
 * Reads a status-wrapped response whose payload holds User data. The same lenient Gson setup is
 * used, and EventTypeAdapter handles any Event values reached while parsing. A failed status
 * copies the raw data value into errorString.
 */
package com.jalriza.scripinevent.util.deserializers

import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

class PayloadUserTypeAdapter : JsonDeserializer<Payload<out User>> {

    override fun deserialize(json: JsonElement , typeOfT: Type, context: JsonDeserializationContext): Payload<User> {
        val payloadEventType = object : TypeToken<Payload<out User>>() {}.type

        val builder = GsonBuilder()
        builder.setLenient()
        builder.registerTypeAdapter(Event::class.java, EventTypeAdapter())
        val gson = builder.create()

        // This empty Payload is returned unchanged when the element is not an object or has no
        // status key.
        var payload = Payload<User>()

        if(json.isJsonObject) {
            val jsonObject = json.asJsonObject
            if (jsonObject.has("status")) {
                payload = gson.fromJson<Payload<out User>>(json, payloadEventType) as Payload<User>
                // On failure the "data" field carries the error message
                if (payload.status!!.equals(Payload.STATUS_FAILED, ignoreCase = true)) {
                    payload.errorString = jsonObject.get("data").asString
                }
            }
        }

        return payload
    }
}
