/*
 * Gson fills this from every plain reply; data stays an untyped tree of maps, lists, strings and
 * doubles until a callback converts it.
 */
package com.jalriza.scripinevent.data.api

import com.google.gson.annotations.SerializedName

/**
 * The API's plain envelope: a status ("success", "fail" or "error"), an optional message, and data
 * of any shape, which the callbacks read again with Gson into the type they expect.
 */
class BaseResponse {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("data")
    var data: Any? = null
}
