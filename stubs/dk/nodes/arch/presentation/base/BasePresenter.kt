/*
 * Stand-in for the Nodes architecture library's presenter contract (dk.nodes.arch:base; the served build is
 * made on the pre-AndroidX lifecycle classes and cannot link): a presenter bound to a view and its
 * androidx Lifecycle.
 */
package dk.nodes.arch.presentation.base

import androidx.lifecycle.Lifecycle

interface BasePresenter<V> {
    fun onViewCreated(view: V, lifecycle: Lifecycle)

    fun onViewDetached()

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()
}
