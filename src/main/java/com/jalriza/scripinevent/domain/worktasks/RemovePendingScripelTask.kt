/*
 * Contract for removing a pending upload request, which reports back the request that was removed.
 */
package com.jalriza.scripinevent.domain.worktasks

import com.jalriza.scripinevent.domain.model.ScripelUploadRequest

interface RemovePendingScripelTask : Task {
    var output: Output?
    var input: Input?

    data class Input(val scripelUploadRequest: ScripelUploadRequest)

    interface Output {
        fun onScripelUploadRequestRemoved(scripelUploadRequest: ScripelUploadRequest)
    }
}
