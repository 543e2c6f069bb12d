/*
 * Asks the service API for the event behind a deep link and reports the result through one of two
 * parameterless callbacks, posted with runOnUIThread. Input and callbacks must be set before
 * execute; with no input, neither callback fires.
 */
package com.jalriza.scripinevent.domain.interactors

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import com.jalriza.scripinevent.data.api.ServiceApi

class DeepLinkSuccessInteractorImpl(
    executor: Executor,
    private val api: ServiceApi
) : BaseInteractor(executor), DeepLinkSuccessInteractor {

    override var input: DeepLinkSuccessInteractor.Input? = null
    override var onSuccessCallback: (() -> Unit)? = null
    override var onFailureCallback: (() -> Unit)? = null

    override fun execute() {
        input?.let { input ->
            try {
                val response = api.getDeepLinkEvent(input.eventId)
                if (response.isSuccessful)
                    runOnUIThread { onSuccessCallback?.invoke() }
                else
                    runOnUIThread { onFailureCallback?.invoke() }
            } catch (e: Throwable) {
                // Any throwable, such as a network failure, reaches the same failure callback as a
                // non-successful response, so callers cannot tell the two apart.
                runOnUIThread { onFailureCallback?.invoke() }
            }
        }
    }
}
