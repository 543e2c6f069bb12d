/*
 * Reports a sign-up request. A status from 200 to 299 converts the body's data into a User and
 * passes it to onSuccess; any other status forwards the server's error body text.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.User
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

internal class ServiceApiSignUpCallback(val callBack: ResponseCallBack<Any>) : Callback<BaseResponse>{
    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if (response.code() !in 200..299) {
                callBack.onFailure(response.errorBody()!!.string())
            } else {
                val gson = Gson()
                // Gson writes data to a JSON tree and reads that back as a User, turning the
                // untyped field into the model. A null body or a failed conversion throws into the
                // catch, which reports the connection message.
                val user = gson.fromJson(gson.toJsonTree(response.body()!!.data), User::class.java)
                callBack.onSuccess(user)
            }
        } catch (e: Exception) {
            Timber.d(e)
            callBack.onFailure("Please check your internet connection and Try again")
        }
    }
}
