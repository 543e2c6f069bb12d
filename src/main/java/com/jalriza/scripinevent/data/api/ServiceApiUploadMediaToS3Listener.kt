/*
 * Relays the outcome of an S3 TransferUtility upload to ResponseCallBack. The COMPLETED state
 * gives onSuccess with an empty string, and FAILED gives onFailure("Upload failed"). Errors and
 * progress are only logged.
 */
package com.jalriza.scripinevent.data.api

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import timber.log.Timber

internal class ServiceApiUploadMediaToS3Listener(val callBack: ResponseCallBack<Any>) : TransferListener {
    override fun onError(id: Int, ex: java.lang.Exception) {
        // The FAILED state that follows reports the failure, once: a second report would retry it twice.
        Timber.d(ex)
    }

    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
        // Example: 512 of 2048 bytes gives 0.25 * 100 = 25. With bytesTotal 0, the float division
        // gives NaN or infinity, which toInt turns into 0 or Int.MAX_VALUE.
        val percentage = ((bytesCurrent.toFloat() / bytesTotal) * 100).toInt()
        Timber.d(
            "id: " + id + ", " +
                    "bytesCurrent: " + bytesCurrent + ", " +
                    "bytesTotal: " + bytesTotal + ", " +
                    "percentDone: " + percentage + "%"
        )
    }

    override fun onStateChanged(id: Int, state: TransferState) {
        // Every other state, including CANCELED, reports nothing to callBack.
        when (state) {
            TransferState.COMPLETED -> {
                callBack.onSuccess("")
            }
            TransferState.FAILED -> {
                callBack.onFailure("Upload failed")
            }
            else -> {
            }
        }
    }
}
