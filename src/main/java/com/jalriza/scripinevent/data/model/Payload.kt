/*
 * A generic response envelope with a nullable status string and nullable typed data; compare
 * status with STATUS_SUCCESSFUL or STATUS_FAILED.
 */
package com.jalriza.scripinevent.data.model

import com.google.gson.annotations.SerializedName

class Payload<T>(
    @field:SerializedName("status") val status: String? = null,
    @field:SerializedName("data") val data: T? = null
) {
    var errorString: String = ""

    /**
     * Leaves out errorString.
     */
    override fun toString(): String {
        return "Payload{" +
                "status='$status'" +
                ", data=" + data +
                '}'
    }

    companion object {
        val STATUS_SUCCESSFUL = "success"
        val STATUS_FAILED = "fail"
    }
}
