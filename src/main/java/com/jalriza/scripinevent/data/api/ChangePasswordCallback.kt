/*
 * Handles the reply to a password change. The data field of a 2xx reply is re-parsed by Gson into
 * a User, which is handed to the listener. Network errors, non-2xx codes and parsing exceptions
 * all end in onFailure.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.User
import com.google.gson.Gson

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ChangePasswordCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if(response.code() in 200..299) {


                val gson = Gson()
                // Serialising data back to JSON and parsing it as User maps its JSON fields onto
                // User by name; a null body throws and is caught below.
                val user: User =
                    gson.fromJson(gson.toJson(response.body()!!.data), User::class.java)

               callBack.onSuccess(user)

            }else{
                callBack.onFailure(response.errorBody()!!.string())
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }

    }
}
