/*
 * Reports the outcome of a block-user request to the listener. On success only the status code
 * matters and the body is never read; the listener receives the literal string "success".
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class BlockUserCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if(response.code() in 200..299) {

                callBack.onSuccess("success")
            }else{
                // The raw error body text becomes the failure message; if errorBody is null, the
                // !! throws and the catch substitutes the connection message.
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
