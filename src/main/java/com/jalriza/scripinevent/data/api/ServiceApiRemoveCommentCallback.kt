/*
 * Reports a remove-comment request. A status outside 200 to 299 forwards the error body text. A
 * status in that range reads the body's status field and succeeds only when it equals "success".
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class ServiceApiRemoveCommentCallback(val callBack: ResponseCallBack<Any>) : Callback<BaseResponse>{
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if (response.code() !in 200..299) {
                callBack.onFailure(response.errorBody()!!.string())
            } else {
                // Both the body and its status are asserted non-null; if either is missing, the
                // throw lands in the catch and the connection message is reported.
                val status = response.body()!!.status!!
                // Any other status text is itself passed to onFailure as the message.
                if(status == "success")
                    callBack.onSuccess(status)
                else
                    callBack.onFailure(status)
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
