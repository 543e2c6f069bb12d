/*
 * Signals whether entering a competition succeeded, judging only by the HTTP status. A 2xx code
 * passes "Success" to the listener and the body is ignored, while other codes and errors go to
 * onFailure.
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class EnterCompetitionCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {

    /**
     * Retrofit calls this for network or conversion failures; the Throwable is dropped, and the
     * listener sees only a fixed message.
     */
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")

    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if (response.code() in 200..299) {

                callBack.onSuccess("Success")


            } else {
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }


}
