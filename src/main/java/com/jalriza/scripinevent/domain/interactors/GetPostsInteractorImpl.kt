/*
 * Binds the GetPostsInteractor contract to the executor-backed BaseInteractor, keeping input and
 * output as nullable properties that callers set.
 */
package com.jalriza.scripinevent.domain.interactors

import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class GetPostsInteractorImpl(executor: Executor)
    : BaseInteractor(executor), GetPostsInteractor {
    override var input: GetPostsInteractor.Input? = null
    override var output: GetPostsInteractor.Output? = null


    override fun execute() {
    }
}
