/*
 * Lets Gson parse a response wrapped in a single root key listed in rootContainerNames as if the
 * wrapper were absent. Each read first parses the input into a JsonElement tree. It then hands
 * either the wrapped value or the whole tree to the adapter Gson would otherwise use. Writing goes
 * straight to that adapter, so output is never wrapped.
 */
package com.jalriza.scripinevent.network.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ItemTypeAdapterFactory : TypeAdapterFactory {
    /**
     * This list is consulted on every read, not when adapters are created.
     */
    var rootContainerNames = listOf("data")

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        // getDelegateAdapter skips this factory, so the returned adapter does not call itself.
        val delegate = gson.getDelegateAdapter(this, type)
        val element = gson.getAdapter(JsonElement::class.java)
        // nullSafe makes a JSON null read as null without reaching the read code below.
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) {
                delegate.write(out, value)
            }

            override fun read(`in`: JsonReader): T {
                val jsonElement = element.read(`in`)
                // Unwrap a single root container such as {"data": ...}
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement.asJsonObject
                    val entrySet = jsonObject.entrySet()
                    // For example, {"data": {"id": 5}} parses as {"id": 5}. {"data": {...},
                    // "meta": {...}} has two entries and is parsed whole. The factory covers every
                    // type, so a nested object whose only field is "data" is unwrapped too.
                    if (entrySet.size == 1) {
                        val name = entrySet.iterator().next().key ?: ""
                        val subElement = entrySet.iterator().next().value

                        if (rootContainerNames.contains(name)) {
                            return delegate.fromJsonTree(subElement)
                        }
                    }
                }
                return delegate.fromJsonTree(jsonElement)
            }
        }.nullSafe()
    }


}
