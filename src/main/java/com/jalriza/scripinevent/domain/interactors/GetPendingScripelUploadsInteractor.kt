/*
 * Input and output are plain properties set before run; since results travel only through Output,
 * a missing output leaves nobody to receive them. The loaded requests arrive keyed by String,
 * together with a nullable forceGetData flag.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

/**
 * run() returns nothing; results arrive only through the Output callback.
 */
interface GetPendingScripelUploadsInteractor {
    /*

    INPUT

     */

    /**
     * Boxed Boolean, so it can be null.
     */
    var input: Boolean?

    /*

    OUTPUT

     */

    var output: Output?

    /*

    ACTION

     */

    fun run()

    /*

    CALLBACK

     */

    interface Output {
        fun onPendingScripelUploadRequestsLoaded(scripelUploadRequests: Map<String, ScripelUploadRequest>, forceGetData: Boolean?)
    }
}
