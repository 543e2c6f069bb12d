/*
 * Reports a scripel deletion to the listener by status code alone. A code from 200 through 299
 * yields the string "Success", and other codes forward the raw error body. Transport failures and
 * exceptions yield a fixed connection message.
 */
package com.jalriza.scripinevent.data.api

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class DeleteScripelCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {

    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if (response.code() in 200..299) {

                // The capitalised "Success" differs from the lowercase "success" sent by the block
                // and PIN callbacks, so listeners that compare the text must match case.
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
