/*
 * Stand-in for the Nodes architecture library's BaseInteractor (dk.nodes.arch:base; the served build cannot
 * link, see Executor): run() executes the interactor's execute() on its executor.
 */
package dk.nodes.arch.domain.interactor

import dk.nodes.arch.domain.executor.Executor

abstract class BaseInteractor(protected val executor: Executor) {

    /** The interactor's work; runs on the executor's thread. */
    abstract fun execute()

    open fun run() {
        executor.execute(Runnable { execute() })
    }

    /** Hands a result back to the main thread. */
    protected fun runOnUIThread(block: () -> Unit) {
        executor.runOnUIThread(block)
    }
}
