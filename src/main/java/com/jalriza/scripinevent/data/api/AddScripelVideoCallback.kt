/*
 * Handles the Retrofit reply to a request that adds a scripel video. A 2xx data field is converted
 * into an AddingScripelResponse for the listener, and every other outcome is reported through
 * onFailure.
 */
package com.jalriza.scripinevent.data.api

import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class AddScripelVideoCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")

    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if(response.code() in 200..299) {

                val gson = Gson()
                // The Gson round trip maps the untyped data onto AddingScripelResponse; a null
                // body or malformed JSON throws here, and the catch reports the connection
                // message.
                val scripel: AddingScripelResponse =
                    gson.fromJson(gson.toJson(response.body()!!.data), AddingScripelResponse::class.java)
                callBack.onSuccess(scripel)
            }else{
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }

    }
}
