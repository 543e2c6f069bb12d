/*
 * Turns a JSON string into a Date by trying each pattern in DATE_FORMATS in order and returning
 * the first parse that succeeds. When none succeeds, Gson gets a JsonParseException that quotes
 * the text.
 */
package com.jalriza.scripinevent.network.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the API's dates: the first of DATE_FORMATS that parses the text wins.
 */
class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val text = json.asString
        for (format in DATE_FORMATS) {
            try {
                // Locale.US keeps parsing the same on every device. No time zone is set, so the
                // device's default zone applies.
                return SimpleDateFormat(format, Locale.US).parse(text)!!
            } catch (e: ParseException) {
                // next format
            }
        }
        throw JsonParseException("Unparseable date: \"$text\"")
    }

    companion object {
        /**
         * Order matters: DateFormat.parse(String) need not use the whole text, so the date-only
         * pattern must stay last or it would accept full timestamps and drop their time.
         */
        val DATE_FORMATS = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")
    }
}
