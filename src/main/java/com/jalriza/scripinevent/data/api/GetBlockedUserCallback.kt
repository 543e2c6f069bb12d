/*
 * Converts the reply to a blocked-users request into a List<User> for the listener. Unlike the
 * comment and competition callbacks, it has no empty-data shortcut, so every 2xx reply goes
 * through Gson parsing.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.User
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetBlockedUserCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if (response.code() in 200..299) {

                val gson = Gson()
                // The TypeToken keeps the ArrayList<User> element type at runtime, which Gson
                // needs in order to build User objects instead of generic maps.
                val type = object : TypeToken<ArrayList<User>>() {}.type
                val scripels: List<User> =
                    gson.fromJson(gson.toJson(response.body()!!.data), type)
                callBack.onSuccess(scripels)

            } else {
                // A null error body makes the !! throw, so the catch reports the connection
                // message instead.
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
