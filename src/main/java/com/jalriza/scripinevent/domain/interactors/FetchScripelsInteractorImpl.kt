/*
 * Fetches scripels from the API, either all at once or one page at a time, and passes them to the
 * output on the UI thread. run() captures the input and raises a refresh counter on the calling
 * thread, then hands fetch to the executor. fetch clears pagination on a refresh and picks the
 * full or the paged path. Each paged request records the refresh count it was made under, so a
 * page that arrives after a newer refresh is ignored. Otherwise the returned pagination is stored,
 * and the next paged call requests its nextPageUrl. Every subscription is added to the shared
 * CompositeDisposable.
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

class FetchScripelsInteractorImpl(
    executor: Executor,
    private val api: ServiceApi,
    private val disposables: CompositeDisposable
) : BaseInteractor(executor), FetchScripelsInteractor {

    override var input: FetchScripelsInteractor.Input? = null
    override var output: FetchScripelsInteractor.Output? = null
    private var pagination: Pagination? = null
    /** Refreshes asked for so far. A page asked for before the latest refresh is dropped when it arrives. */
    private var refreshes = 0

    private fun fetchAll(input: FetchScripelsInteractor.Input?) {
        // With no input or no sort order, DESCENDING is used.
        val sortOrder = input?.sortOrder ?: SortOrder.DESCENDING
        api.getAllScripels(sortOrder)
            .map { result ->
                // Copy each scripel's live flag onto its stream session
                result.data = result.data?.map {
                    it.streamSession?.isLive = it.isLive
                    it
                }
                result
            }
            .subscribe({ scripels ->
                scripels.data?.let { data ->
                    runOnUIThread {
                        output?.showPrintScreen(data)
                    }
                }
            }, {
                Timber.e(it)
            }).addTo(disposables)

    }


    private fun fetchWithPagination(input: FetchScripelsInteractor.Input?, refreshesAsked: Int) {
        val sortOrder = input?.sortOrder ?: SortOrder.DESCENDING
        val refresh = input?.refresh
        // With no stored pagination, as on the first call or after a refresh, a null page URL is
        // passed.
        api.getScripels(sortOrder, pagination?.nextPageUrl)
            .subscribe({ scripels ->
                if (refreshesAsked != refreshes) return@subscribe
                // Stored before output is called, so the next paged fetch continues after this
                // page.
                pagination = scripels.pagination
                scripels.data?.let { data ->
                    runOnUIThread {
                        output?.onScribelsLoaded(data, refresh)
                    }
                }
            }, { throwable ->
                runOnUIThread {
                    output?.onError("Handling Error")
                }
                Timber.e(throwable)
            }).addTo(disposables)
    }

    /** Takes input on the asking thread: a later request may replace it before this one executes. */
    override fun run() {
        val asked = input
        // The counter is raised before it is captured, so this request's own page passes the check
        // in fetchWithPagination.
        if (asked?.refresh == true) refreshes++
        val refreshesAsked = refreshes
        executor.execute(Runnable { fetch(asked, refreshesAsked) })
    }

    /**
     * Uses the current counter without raising it, so a refresh that comes through execute() does
     * not drop pages still in flight.
     */
    override fun execute() = fetch(input, refreshes)

    private fun fetch(input: FetchScripelsInteractor.Input?, refreshesAsked: Int) {
        if (input?.refresh == true) {
            pagination = null
        }
        if (input?.fetchAll == true) {
            fetchAll(input)
        } else {
            fetchWithPagination(input, refreshesAsked)
        }
    }

    companion object {
        private const val PAGINATION: String = "pagination"
        private const val LAST_PAG: String = "lastPagination"
    }

}
