/*
 * Opens the photo editor and checks the three buttons in its action bar. Accept and cancel show
 * only while a tool other than the main menu is open, and upload only on the menu. Accept returns
 * to the menu and logs an editor_action analytics event named after the tool. Cancel returns
 * without finishing. Upload finishes the activity with RESULT_OK and the path of a non-empty image
 * file.
 */
package com.jalriza.scripinevent.views.photoeditor

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalriza.scripinevent.R
import io.paperdb.Paper
import ly.img.android.sdk.models.state.EditorMenuState
import ly.img.android.sdk.models.state.PESDKConfig
import ly.img.android.sdk.tools.AbstractColorEditorTool
import ly.img.android.sdk.tools.EditorToolMenu
import ly.img.android.ui.activities.idleUntil
import ly.img.android.ui.activities.openPhotoEditor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorButtonsTest {

    /** A tool no licence gates: a colour picker. */
    class ColourPicker : AbstractColorEditorTool<ColourPicker.Kind>(
        R.string.imgly_tool_name_text_color, Kind.TEXT, Color.RED, OnColorSelected { _, _ -> }
    ) {
        enum class Kind { TEXT }

        // The picker's choices come from the configuration's foreground colours.
        override fun getColorConfigs(config: PESDKConfig) = config.foregroundColors
    }

    @Test
    fun acceptAndCancelShowWhileAToolIsOpenUploadOnTheMenuAndEachActsOnTheEditor() {
        Paper.init(RuntimeEnvironment.getApplication())
        val editor = openPhotoEditor()
        val bar = editor.findViewById<ViewGroup>(R.id.imgly_editor_action_bar)
        // single() fails the test if the bar holds no button of that type or more than one.
        val accept = bar.children.filterIsInstance<AcceptButton>().single()
        val cancel = bar.children.filterIsInstance<CancelButton>().single()
        val upload = bar.children.filterIsInstance<UploadButton>().single()
        val menu = editor.stateHandler.getStateModel(EditorMenuState::class.java)
        assertEquals(View.GONE, accept.visibility)
        assertEquals(View.GONE, cancel.visibility)
        assertEquals(View.VISIBLE, upload.visibility)

        // Pushing any tool over the menu swaps the buttons: accept and cancel appear and upload
        // hides.
        menu.pushTool(ColourPicker())
        assertEquals(View.VISIBLE, accept.visibility)
        assertEquals(View.VISIBLE, cancel.visibility)
        assertEquals(View.GONE, upload.visibility)
        // Accept closes the tool and the menu's buttons come back.
        accept.performClick()
        assertTrue(menu.currentTool is EditorToolMenu)
        assertEquals(View.GONE, accept.visibility)
        assertEquals(View.GONE, cancel.visibility)
        assertEquals(View.VISIBLE, upload.visibility)
        // The last logged event carries the tool's display name, "Text color", which comes from
        // the string resource given to ColourPicker.
        val (name, params) = FirebaseAnalytics.getInstance(editor).events.last()
        assertEquals("editor_action", name)
        assertEquals("Text color", params!!.getString("action_type"))

        menu.pushTool(ColourPicker())
        // Cancel also returns to the menu, but the activity keeps running.
        cancel.performClick()
        assertTrue(menu.currentTool is EditorToolMenu)
        assertEquals(View.GONE, cancel.visibility)
        assertFalse(editor.isFinishing)

        upload.performClick()
        // The result is not set at once on click, so the test waits until the activity is
        // finishing before reading it.
        idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The result intent's RESULT_IMAGE_PATH names the written file, which must not be empty.
        assertTrue(File(shadowOf(editor).resultIntent.getStringExtra("RESULT_IMAGE_PATH")!!).length() > 0)
    }
}
