/*
 * Stand-in for the Nodes architecture library's ThreadExecutor (dk.nodes.arch:base; the served build cannot
 * link, see Executor): work on a pool of background threads, results posted to the main looper.
 */
package dk.nodes.arch.domain.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

class ThreadExecutor : Executor {
    private val pool = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }

    override fun runOnUIThread(block: () -> Unit) {
        mainHandler.post(block)
    }
}
