/*
 * Handles the result of fetching competition notifications, with the same parsing as the
 * competition callback. Empty data yields an empty list, and other 2xx data becomes a list of
 * Competition objects. Network errors, non-2xx codes and exceptions all end in onFailure.
 */
package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.data.model.Competition
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class GetCompetitionNotificationsCallback(private val callBack: ResponseCallBack<Any>): Callback<BaseResponse> {


    override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
        callBack.onFailure("Please check your internet connection and Try again")
    }

    override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
        try {
            if(response.code() in 200..299) {

                // The check uses data's string form: an empty form sends an empty ArrayList, and a
                // null body throws at the !! and is caught.
                if(response.body()!!.data.toString().isEmpty()){
                    callBack.onSuccess(ArrayList<Competition>())

                }else{
                    val gson = Gson()
                    val type = object : TypeToken<ArrayList<Competition>>() {}.type
                    // The elements are parsed as Competition, not as a separate notification type,
                    // so callers receive the same model as the competition list.
                    val scripels: List<Competition> =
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
