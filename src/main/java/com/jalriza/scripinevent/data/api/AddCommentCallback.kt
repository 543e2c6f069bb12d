/*
 * Turns a Retrofit reply to a comment-adding request into a call on the shared ResponseCallBack.
 * Transport failures and any thrown exception become one fixed connection message, and non-2xx
 * replies pass on the raw error body. A 2xx reply yields a list of Comment objects, which is empty
 * when the data field prints as an empty string.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Comment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class AddCommentCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            // Any status from 200 through 299 inclusive counts as success; a null body then throws
            // at the !! and lands in the catch.
            if(response.code() in 200..299) {

                if(response.body()!!.data.toString().isEmpty()){
                    callBack.onSuccess(ArrayList<Comment>())

                }else{
                    val gson = Gson()
                    val type = object : TypeToken<ArrayList<Comment>>() {}.type
                    // The data field is serialised back to JSON and parsed again with the
                    // TypeToken, which turns its generic form into typed Comment objects.
                    val scripels: List<Comment> =
                        gson.fromJson(gson.toJson(response.body()!!.data), type)
                    callBack.onSuccess(scripels)
                }
            }else{
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
