/*
 * Fetches a story string through ServiceApi.getStory when execute runs, and passes the outcome to
 * the attached GetStoryInteractor.Output: the data goes to onStoryLoaded, or the error text goes
 * to onError.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import timber.log.Timber

class GetStoryInteractorImpl(executor: Executor, private val api: ServiceApi)
    : BaseInteractor(executor), GetStoryInteractor {

    /**
     * Set this before the callback fires, because results that arrive while it is null are
     * dropped.
     */
    override var output: GetStoryInteractor.Output? = null

    override fun execute() {
        api.getStory(object : ResponseCallBack<String> {
            override fun onSuccess(data: String) {
                Timber.v("onSuccess: " + data)
                output?.onStoryLoaded(data)
            }

            override fun onFailure(errorResponse: String) {
                output?.onError(errorResponse)

            }
        })
    }
}
