/*
 * Sends the new name through ServiceApi.updateUserName. On success it stores the returned user in
 * the UserController singleton and then reports success on the UI thread. Errors are logged with
 * Timber and reported as failure.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.repositories.UserController

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class ChangeUserNameInteractorImpl(
    executor: Executor,
    private val api: ServiceApi,
    private val compositeDisposable: CompositeDisposable
) : BaseInteractor(executor), ChangeUserNameInteractor {
    override var input: ChangeUserNameInteractor.Input? = null
    override var output: ChangeUserNameInteractor.Output? = null

    override fun execute() {
        input?.let { input ->
            val disposable = api.updateUserName(input.userName).subscribe({ payload ->
                UserController.getInstance().setUser(payload.data)
                runOnUIThread {
                    output?.onChangeNameSuccess()
                }
            }, { t ->
                Timber.d(t)
                runOnUIThread {
                    output?.onChangeNameFail()
                }
            })

            // The subscription is held in the shared CompositeDisposable, so its owner can cancel
            // it by disposing or clearing that container.
            compositeDisposable.add(disposable)

        }
    }
}
