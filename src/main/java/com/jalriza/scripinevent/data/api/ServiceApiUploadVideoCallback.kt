/*
 * Reports a video upload through ResponseCallBack. On status 200 the body is read as text and
 * passed to onSuccess unless it is empty; every other status reports the connection message.
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody
import timber.log.Timber
import java.io.IOException

internal class ServiceApiUploadVideoCallback(val callBack : ResponseCallBack<Any>) : Callback<ResponseBody> {
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
        // Success is tested against 200 alone; for example, a 204 reply goes to the
        // connection-message branch.
        if(response.code() == 200){
            var string = ""
            try {
                // A failed read is logged and leaves the text empty, which leads to
                // onFailure("Parsing error") below.
                string = response.body()!!.string()
                Timber.e(string)
            } catch (e: IOException) {
                Timber.d(e)
            }
            if(string.isEmpty())
                callBack.onFailure("Parsing error")
            else
                callBack.onSuccess(string)
        } else{
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
