/*
 * Reports a scripel report request. A status from 200 to 299 gives onSuccess("Success") without
 * looking at the body, and any other status forwards the server's error body text to onFailure.
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class ServiceApiReportScripelCallback(val callBack: ResponseCallBack<Any>) : Callback<BaseResponse>{
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            // If the error body is null or cannot be read, the catch reports the connection
            // message instead.
            if (response.code() !in 200..299) {
                callBack.onFailure(response.errorBody()!!.string())
            } else {
                callBack.onSuccess("Success")
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
