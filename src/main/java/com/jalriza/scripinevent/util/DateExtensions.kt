/*
 * Date helpers built on SimpleDateFormat: a day countdown to the saved event's start, millisecond
 * formatting, conversion between two patterns, and parsing a string as GMT epoch milliseconds.
 */
package com.jalriza.scripinevent.util

import android.annotation.SuppressLint
import com.jalriza.scripinevent.data.repositories.EventController
import timber.log.Timber
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@SuppressLint("SimpleDateFormat")
fun calculateDaysTillWedding(): Long? {
    val eventDate = EventController.getSavedEvent()?.startDate?.date
    val dateFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.getDefault())
    // Null when there is no saved event or start date, which makes the function return null; text
    // that does not fit the pattern makes parse throw ParseException.
    val parsedEventDate = eventDate?.let { dateFormat1.parse(it) }
    val currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS").format(Date())
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS", Locale.getDefault())
    val parsedCurrentDate = dateFormat.parse(currentDate)
    val daysTillWedding: Long? = parsedEventDate?.let { eventDateOnly ->
        val mills = eventDateOnly.time - parsedCurrentDate.time
        // Conversion truncates toward zero: 36 hours ahead gives 1 and 36 hours past gives -1, so
        // a past event yields a negative count.
        TimeUnit.DAYS.convert(mills, TimeUnit.MILLISECONDS)
    }
    return daysTillWedding
}

fun getDateString(timeMillis: Long): String {
    val date1 = Date(timeMillis)
    val sdf1: String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date1)
    return sdf1
}

fun String.getFormattedDate(patternFrom: String, patternTo: String): String {
    var date: Date? = null
    try {
        date = SimpleDateFormat(patternFrom, Locale.getDefault()).parse(this)
    } catch (e: ParseException) {
        Timber.d(e)
    }
    // A parse failure is logged and returns an empty string instead of throwing; the output always
    // uses English month and day names.
    return if (date != null) {
        SimpleDateFormat(patternTo, Locale.ENGLISH).format(date) ?: ""
    } else {
        ""
    }
}

@Throws(ParseException::class)
fun String.getUnixDate(): Long {
    val simpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // Reads the text as GMT wall-clock time, so the result does not depend on the device's time
    // zone.
    simpleDateFormat.timeZone = TimeZone.getTimeZone("gmt")

    return simpleDateFormat.parse(this).time
}
