/*
 * Handles the result of fetching comments. A 2xx reply whose data prints as empty gives the
 * listener an empty ArrayList, and any other 2xx data is re-parsed into a Comment list. Network
 * errors, non-2xx codes and exceptions reach onFailure.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Comment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetCommentsCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if(response.code() in 200..299) {

                // The data is checked through its string form; an empty form short-circuits to an
                // empty list without calling Gson.
                if(response.body()!!.data.toString().isEmpty()){
                    callBack.onSuccess(ArrayList<Comment>())

                }else{
                    val gson = Gson()
                    val type = object : TypeToken<ArrayList<Comment>>() {}.type
                    // The Gson round trip with the TypeToken turns the generic data into typed
                    // Comment objects; data that is not a JSON array throws and ends in the
                    // connection message.
                    val Comments: List<Comment> =
                        gson.fromJson(gson.toJson(response.body()!!.data), type)
                    callBack.onSuccess(Comments)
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
