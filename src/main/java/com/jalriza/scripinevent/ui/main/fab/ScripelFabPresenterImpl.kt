/*
 * Turns one media item or a list of them into requests for the pending-upload interactors. Each
 * addPending overload puts a new Input on its interactor and only then calls run, so the input has
 * to be assigned first. The interactors are kept as fields, and each call overwrites the input
 * left by the previous one. Only the multiple-item interactor reports back to this presenter, and
 * that callback just logs.
 */
package com.jalriza.scripinevent.ui.main.fab

import com.jalriza.scripinevent.domain.interactors.AddMultipleScripelsToPendingUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.AddScripelToPendingUploadsInteractor
import com.jalriza.scripinevent.domain.model.MediaData

import dk.nodes.arch.presentation.base.BasePresenterImpl

import timber.log.Timber

class ScripelFabPresenterImpl(
    private val addMultipleScripelsToPendingUploadsInteractor: AddMultipleScripelsToPendingUploadsInteractor,
    private val addScripelToPendingUploadsInteractor: AddScripelToPendingUploadsInteractor
) : BasePresenterImpl<ScripelFabContract.View>(), ScripelFabContract.Presenter,
    AddMultipleScripelsToPendingUploadsInteractor.Output {
    override fun onScripelsAddedToPendingUploads(mediaList: List<MediaData>) {
        Timber.d("onMultipleScripelsAddedToPendingUploads")
    }

    /**
     * Registering as output in init means results from the batch interactor reach
     * onScripelsAddedToPendingUploads from construction onward.
     */
    init {
        addMultipleScripelsToPendingUploadsInteractor.output = this
    }

    override fun addPending(mediaData: MediaData) {
        addScripelToPendingUploadsInteractor.input = (
            AddScripelToPendingUploadsInteractor.Input(
                mediaData
            )
        )
        addScripelToPendingUploadsInteractor.run()
    }

    override fun addPending(mediaDataList: List<MediaData>) {
        addMultipleScripelsToPendingUploadsInteractor.input = (
            AddMultipleScripelsToPendingUploadsInteractor.Input(mediaDataList)
        )
        addMultipleScripelsToPendingUploadsInteractor.run()
    }
}
