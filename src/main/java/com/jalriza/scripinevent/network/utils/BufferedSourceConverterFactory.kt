/*
 * Lets a Retrofit method declare BufferedSource as its result and read the body as a stream;
 * returning null for any other type makes Retrofit ask the next registered factory.
 */
package com.jalriza.scripinevent.network.utils

import okhttp3.ResponseBody
import okio.BufferedSource
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Hands a response body over as its raw BufferedSource when a call asks for one; other types go on
 * to the next converter.
 */
class BufferedSourceConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Matches only the raw class; a parameterized or wildcard type never equals it.
        if (type != BufferedSource::class.java) return null
        return Converter<ResponseBody, BufferedSource> { it.source() }
    }
}
