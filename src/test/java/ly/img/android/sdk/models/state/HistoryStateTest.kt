/*
 * Checks HistoryState's levels on ColorAdjustmentSettings. Each test marks level 1 and saves the
 * initial state at level 0, so level 0 acts for the whole editor and level 1 for an open tool.
 * push restores the state a level saved, and pushState records snapshots that undo and redo walk
 * through. store followed by commit turns a tool's work into a single undo step at level 0.
 */
package ly.img.android.sdk.models.state

import ly.img.android.sdk.models.state.manager.EventListenerInterface
import ly.img.android.sdk.models.state.manager.Settings
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.sdk.models.state.manager.StateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HistoryStateTest {
    /**
     * Every model comes from the same handler, so history and adjustments act on shared state.
     */
    private val handler = StateHandler(SettingsList())
    private val history = handler.getStateModel(HistoryState::class.java)
    private val adjustments = handler.getStateModel(ColorAdjustmentSettings::class.java)
    /**
     * Only ColorAdjustmentSettings is saved and restored by the history calls below.
     */
    private val classes = arrayOf<Class<out Settings<*>>>(ColorAdjustmentSettings::class.java)

    @Test
    fun cancellingAToolPutsBackTheStateItOpenedWith() {
        val events = mutableListOf<ColorAdjustmentSettings.Event>()
        adjustments.addEventListener(EventListenerInterface { events += it })
        history.mark(1)
        history.saveInitial(0, classes)
        adjustments.setBrightness(0.4f)
        adjustments.setExposure(-1f)

        // push(0) brings back what saveInitial(0) saved: both values return to 0 and hasChanges
        // reports false.
        history.push(0, classes)

        assertEquals(0f, adjustments.brightness)
        assertEquals(0f, adjustments.exposure)
        assertFalse(adjustments.hasChanges())
        // Listeners are told the settings were reverted; that is the last event they get.
        assertEquals(ColorAdjustmentSettings.Event.STATE_REVERTED, events.last())
    }

    @Test
    fun undoAndRedoWalkTheStepsRecordedInATool() {
        history.mark(1)
        history.saveInitial(0, classes)
        // Three snapshots at level 1, with contrast 0, 0.2 and 0.5. The first undo goes to 0.2,
        // the second to 0, after which there is nothing left to undo.
        history.pushState(1, classes)
        adjustments.setContrast(0.2f)
        history.pushState(1, classes)
        adjustments.setContrast(0.5f)
        history.pushState(1, classes)

        history.undo(1)
        assertEquals(0.2f, adjustments.contrast)
        history.undo(1)
        assertEquals(0f, adjustments.contrast)
        assertFalse(history.hasUndo(1))
        // Redo steps forward to 0.2, and the 0.5 step is still there to redo.
        history.redo(1)
        assertEquals(0.2f, adjustments.contrast)
        assertTrue(history.hasRedo(1))
    }

    @Test
    fun acceptingAToolMakesItsResultOneUndoableStepOfTheEditor() {
        history.mark(1)
        history.saveInitial(0, classes)
        adjustments.setSaturation(0.3f)
        history.store(1, classes)
        // After the commit, level 0 has one undo step, and undoing it puts saturation back to 0.
        history.commit(1)

        assertTrue(history.hasUndo(0))
        history.undo(0)
        assertEquals(0f, adjustments.saturation)
    }
}
