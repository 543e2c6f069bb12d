/*
 * Stand-in for the Nodes architecture library's executor (dk.nodes.arch:base), whose only served build
 * (1.1.2) is made on the pre-AndroidX lifecycle classes and cannot link: runs interactors off the main
 * thread and hands their results back to it.
 */
package dk.nodes.arch.domain.executor

interface Executor {
    fun execute(runnable: Runnable)

    fun runOnUIThread(block: () -> Unit)
}
