/*
 * Reports a forgotten-password request. A successful HTTP reply can still fail: a body status of
 * "error" sends the body's message to onFailure. Any other successful reply gives
 * onSuccess("success"), and a non-success status forwards the error body text.
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class ServiceApiSendForgetPasswordCallback(val callBack: ResponseCallBack<Any>) : Callback<BaseResponse> {
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if (response.isSuccessful) {
                // A null body has a null status here, so it counts as success.
                if (response.body()?.status == "error") {
                    response.let {
                        // If an "error" reply carries no message, neither callback method runs.
                        it.body()?.message?.let {
                            callBack.onFailure(it)
                        }
                    }
                } else {
                    callBack.onSuccess("success")
                }
            } else {
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
