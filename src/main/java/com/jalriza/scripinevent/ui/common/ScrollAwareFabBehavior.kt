/*
 * Hides a floating action button with a shrink-and-fade animation while content scrolls down, and
 * brings it back when content scrolls up, as a CoordinatorLayout behavior. onStartNestedScroll
 * opts into vertical nested scrolls. onNestedScroll reads the consumed vertical distance and calls
 * hideFab or showFab. The two flags shared by those helpers stop repeated scroll events in one
 * direction from restarting an animation that is already running.
 */
package com.jalriza.scripinevent.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

class ScrollAwareFabBehavior : CoordinatorLayout.Behavior<FloatingActionButton> {

    /**
     * Setting one flag always clears the other, so at most one is true; both start false, so the
     * first scroll in either direction animates.
     */
    private var hidingFab: Boolean = false
    private var showingFab: Boolean = false

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private fun hideFab(fab: View) {
        if (!hidingFab) {
            hidingFab = true
            showingFab = false

            // Cancelling first stops a half-finished show, so the hide continues from the current
            // alpha and scale instead of jumping.
            fab.animate().cancel()
            fab.animate()
                .alpha(0.0f)
                .scaleX(0.0f)
                .scaleY(0.0f)
                .setDuration(200)
                .start()
        }
    }

    private fun showFab(fab: View) {
        if (!showingFab) {
            showingFab = true
            hidingFab = false

            fab.animate().cancel()
            fab.animate()
                .alpha(1.0f)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(250)
                .start()
        }
    }

    override fun onNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type)

        // Scrolling down hides the button, scrolling up brings it back
        if (dyConsumed > 0) {
            // Only consumed distance counts, so a scroll that hits the end of the list and
            // consumes nothing leaves the button as it is.
            hideFab(child)
        } else if (dyConsumed < 0) {
            showFab(child)
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: FloatingActionButton, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        // The equality test accepts a purely vertical scroll; any other axes value is left to the
        // default behavior.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
    }
}
