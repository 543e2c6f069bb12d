/*
 * Checks how a TransformSettings flip reaches its listeners. A listener added with
 * addEventListener sees HORIZONTAL_FLIP at once. A TransformToolPanel subclass registered on the
 * StateHandler has its I() called only when the main looper runs, and not at all once
 * unregistered. A panel registered after a flip still gets one I() call on the next idle.
 */
package ly.img.android.ui.panels

import android.os.Looper
import ly.img.android.sdk.models.state.TransformSettings
import ly.img.android.sdk.models.state.manager.EventListenerInterface
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.sdk.models.state.manager.StateHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditorEventsTest {

    /** The transform panel, counting the flip updates its event accessor hands it. */
    class CountingTransformPanel : TransformToolPanel() {
        var flipUpdates = 0

        override fun I() {
            flipUpdates++
        }
    }

    /**
     * JUnit makes a new test-class instance for each test, so every test starts with its own
     * handler and flip state.
     */
    private val handler = StateHandler(SettingsList())
    private val transform = handler.getStateModel(TransformSettings::class.java)

    private fun idleMainThread() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aFlipReachesTheRegisteredPanelOnTheMainThreadAndTheSettingsListeners() {
        val panel = CountingTransformPanel()
        val events = mutableListOf<TransformSettings.Event>()
        handler.register(panel)
        transform.addEventListener(EventListenerInterface { events += it })

        transform.setHorizontalFlip(true)
        assertEquals(listOf(TransformSettings.Event.HORIZONTAL_FLIP), events)
        // Zero here shows the panel's update is queued on the paused main looper, not run, until
        // idle().
        assertEquals(0, panel.flipUpdates)
        idleMainThread()
        assertEquals(1, panel.flipUpdates)

        handler.unregister(panel)
        transform.setHorizontalFlip(false)
        idleMainThread()
        // Still 1: after unregister, the second flip reaches no panel.
        assertEquals(1, panel.flipUpdates)
    }

    @Test
    fun aPanelRegisteredAfterAFlipCatchesUpThroughTheFlipsEventFlag() {
        val early = CountingTransformPanel()
        handler.register(early)
        idleMainThread()
        assertEquals(0, early.flipUpdates)

        transform.setHorizontalFlip(true)
        val late = CountingTransformPanel()
        handler.register(late)
        idleMainThread()
        // late was registered after the flip yet is called once, while early, registered before
        // it, saw nothing on its first idle.
        assertEquals(1, late.flipUpdates)
    }
}
