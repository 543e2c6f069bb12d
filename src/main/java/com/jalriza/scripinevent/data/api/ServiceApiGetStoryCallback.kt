/*
 * Turns the Retrofit reply to a wedding story request into ResponseCallBack calls. A successful
 * reply passes the body's weddingStory field to onSuccess. A server error passes its error body
 * text to onFailure, and a network failure or thrown exception passes a fixed connection message.
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class ServiceApiGetStoryCallback(val callback: ResponseCallBack<Any>) : Callback<ServiceApi.Weddingstory> {
    override fun onFailure(call: Call<ServiceApi.Weddingstory>, t: Throwable) {
        callback.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<ServiceApi.Weddingstory>, response: Response<ServiceApi.Weddingstory>) {
        val isSucceeded = response.isSuccessful
        try {
            if (isSucceeded) {
                val body = response.body()
                // When a successful reply has a null body, callback is not called at all.
                if (body != null) {
                    callback.onSuccess(body.weddingStory)
                }

            } else {
                // The error body is asserted non-null, and reading it can throw; either case lands
                // in the catch, which reports the connection message instead.
                callback.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callback.onFailure("Please check your internet connection and Try again")
        }
    }
}
