package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.domain.model.MediaUpload

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

import io.paperdb.Paper

import java.util.UUID

class AddMediaToPendingUploadsInteractorImpl(executor: Executor) : BaseInteractor(executor),
    AddMediaToPendingUploadsInteractor {
    override var input: AddMediaToPendingUploadsInteractor.Input? = null
    override var output: AddMediaToPendingUploadsInteractor.Output? = null


    override fun execute() {
        // Null input makes this a no-op and nothing is stored.
        input?.let { input ->
            val id = UUID.randomUUID().toString()
            // The entry key and the stored media name come from two separate UUIDs; the name ends
            // as the media type's file does.
            val mediaName = UUID.randomUUID().toString() + if (input.mediaType == MediaType.VIDEO) ".mp4" else ".jpg"
            val mediaUpload = MediaUpload(mediaName, input.mediaPath, input.mediaType)

            // Every call writes under a fresh key, so repeated calls add entries rather than
            // replace them.
            Paper.book("aws_pending_uploads").write(id, mediaUpload)
        }
    }
}
