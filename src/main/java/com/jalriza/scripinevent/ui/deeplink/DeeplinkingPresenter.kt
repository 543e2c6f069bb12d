/*
 * Connects the deep link screen to EnterEventInteractor: it passes the event code in, runs the
 * interactor and turns its success or error callback into view calls. onViewCreated must run
 * before enterTheEvent so that this presenter is registered as the interactor's output. Each
 * result hides the loading indicator before showing the outcome.
 */
package com.jalriza.scripinevent.ui.deeplink

import androidx.lifecycle.Lifecycle

import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor

import dk.nodes.arch.presentation.base.BasePresenterImpl

class DeeplinkingPresenter(
    private val enterEventInteractor: EnterEventInteractor
): BasePresenterImpl<DeeplinkingContract.View>(), DeeplinkingContract.Presenter, EnterEventInteractor.Output {
    override fun enterTheEvent(eventCode: String) {
        // The input is set before run so that the interactor works on this event code.
        enterEventInteractor.input = EnterEventInteractor.Input(eventCode)
        enterEventInteractor.run()
        runAction { it.showLoading(true) }
    }

    override fun onEventEnteredError(message: String) {
        runAction {
            it.showLoading(false)
            it.showEventEnteredError(message)
        }

    }

    override fun onEventEnteredSuccess() {
        runAction {
            it.showLoading(false)
            it.showEventEnteredSuccess()
        }
    }

    override fun onViewCreated(view: DeeplinkingContract.View, lifecycle: Lifecycle) {
        super.onViewCreated(view, lifecycle)
        enterEventInteractor.output = this
    }

}
