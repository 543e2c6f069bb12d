/*
 * Loads scripels through ServiceApi in one of two modes picked by input. fetchAll requests the
 * whole list, while fetchWithPagination requests the next page and keeps the returned pagination
 * for later calls. Output callbacks are posted through runOnUIThread, and each subscription is
 * added to the shared CompositeDisposable.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Pagination
import com.jalriza.scripinevent.domain.model.SortOrder
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class ProfileInteractorImpl(
    executor: Executor,
    private val api: ServiceApi,
    private val disposables: CompositeDisposable,
) : BaseInteractor(executor), ProfileInteractor {

    override var input: ProfileInteractor.Input? = null
    override var output: ProfileInteractor.Output? = null
    /**
     * Holds the last page's pagination; a null value sends no next-page URL, so the request starts
     * from the first page.
     */
    private var pagination: Pagination? = null

    private fun fetchAll() {
        // Errors reach output through runOnUIThread, like results.
        api.getAllScripels(input?.sortOrder ?: SortOrder.DESCENDING)
            .subscribe({ allScripels ->
                allScripels.data?.let { printAllScripels ->
                    runOnUIThread {
                        output?.showPrintScreen(printAllScripels)
                    }
                }
            }, { error ->
                runOnUIThread {
                    output?.onError("Handling Error")
                }
                Timber.d(error)
            }).addTo(disposables)
    }

    private fun fetchWithPagination() {
        // A null input falls back to DESCENDING order.
        api.getUserScripels(input?.sortOrder ?: SortOrder.DESCENDING, pagination?.nextPageUrl)
            .subscribe({ response ->
                pagination = response.pagination

                // pagination is updated on the subscription's thread before results are posted to
                // the UI thread.
                runOnUIThread {
                    // A response with null data updates pagination but gives output no callback.
                    response.data?.let {
                        output?.onScribelsLoaded(it, input?.refresh)
                    }
                }
            }, { error ->
                runOnUIThread {
                    output?.onError("Handling Error")
                }
                Timber.d(error)
            }).addTo(disposables)
    }

    override fun execute() {
        input?.let { inputData ->
            if (inputData.refresh) {
                pagination = null
            }
        }
        // fetchAll neither reads nor updates pagination.
        if (input?.fetchAll == true) {
            fetchAll()
        } else {
            fetchWithPagination()
        }

    }
}
