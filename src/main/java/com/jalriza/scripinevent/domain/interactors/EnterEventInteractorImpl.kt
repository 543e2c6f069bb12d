/*
 * Looks up an event by PIN through the service API, saves it with EventController and reports
 * success or an error message to the output. The user's token is cleared first, even when no code
 * is set. The output is called directly from the subscription callbacks, not through
 * runOnUIThread.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor
import java.io.IOException
import retrofit2.HttpException
import timber.log.Timber

class EnterEventInteractorImpl(
    executor: Executor,
    private val api: ServiceApi
) : BaseInteractor(executor), EnterEventInteractor {

    override var input: EnterEventInteractor.Input? = null
    override var output : EnterEventInteractor.Output? = null

    override fun execute() {
        UserController.instance.token = null

        input?.code?.let {
            // Errors map by type: IOException to the connection error text, HttpException to the
            // invalid-PIN text, anything else to the unknown-error text; the elvis return only
            // leaves the lambda when output is null.
            api.getEventByPin(it).subscribe({ payload ->
                Timber.d("Event Payload: %s", payload)
                // A payload without data counts as a wrong code, reported with a fixed English
                // message rather than a Translation string.
                if (payload.data != null) {
                    EventController.saveEvent(payload.data)
                    output?.onEventEnteredSuccess()
                } else {
                    output?.onEventEnteredError("Wrong event code")
                }
            }, { e: Throwable? ->
                when (e) {
                    is IOException -> output?.onEventEnteredError(Translation.error.connectionError) ?: return@subscribe
                    is HttpException -> output?.onEventEnteredError(Translation.error.invalidPin) ?: return@subscribe
                    else -> output?.onEventEnteredError(Translation.error.unknownError) ?: return@subscribe
                }
            })

        }


    }

}
