/*
 * Generic Gson response envelope holding a status string, typed data and an errorString, with the
 * status values success and fail kept in the companion.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

abstract class BasePayload<T> {

    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: T? = null

    var errorString: String? = null

    companion object {
        val STATUS_SUCCESSFUL = "success"
        val STATUS_FAILED = "fail"
    }

    /**
     * Prints status and data only.
     */
    override fun toString(): String {
        return "Payload{" +
                "status='" + status + '\''.toString() +
                ", data=" + data +
                '}'.toString()
    }
}
