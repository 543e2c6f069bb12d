/*
 * Checks the dialog the app shows at start for each update state NStack reports;
 * NStack.setAppUpdate sets that state before each activity is built. open builds a screen, drains
 * the looper and returns the latest alert dialog. isDeclinable tells a dialog the guest may
 * dismiss from one they may not. The state is reset to NONE after every test, so later screens
 * show no dialog.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.ui.main.fab.OnMainScreen
import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.models.AppUpdate
import dk.nodes.nstack.kotlin.models.AppUpdateState
import dk.nodes.nstack.kotlin.models.AppUpdateTranslate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The app-update check at start (J38): what NStack's app open reports decides the dialog. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : OnMainScreen() {
    /**
     * The link the update dialog opens; the first test registers a browser that resolves it.
     */
    private val link = "https://store.example/app"

    @After
    fun noUpdate() = NStack.setAppUpdate(AppUpdate(AppUpdateState.NONE))

    /** Opens screen while NStack reports state, and gives the dialog shown last. */
    private fun open(screen: Class<out Activity>, state: AppUpdateState): AlertDialog? {
        // The translation gives, in order, the title, the message, and the positive and negative
        // button labels.
        NStack.setAppUpdate(AppUpdate(state, AppUpdateTranslate("New version", "Please update", "Update", "Later"), link))
        Robolectric.buildActivity(screen).setup()
        idle()
        // Gives null when no alert dialog has been shown.
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /**
     * An optional dialog is both cancelable and showing its negative button; a forced one must
     * fail at least one of the two.
     */
    private fun AlertDialog.isDeclinable() = shadowOf(this).isCancelable && getButton(DialogInterface.BUTTON_NEGATIVE).isShown

    @Test
    fun startShowsTheUpdateDialogOfTheReportedState() {
        // Signed out: the onboarding shows
        UserController.instance.apply { removeUser(); user = null }
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // A browser activity that resolves the link's VIEW intent, so tapping Update has somewhere
        // to go.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)), browser)

        // With NONE reported, no dialog shows.
        assertNull(open(WelcomeActivity::class.java, AppUpdateState.NONE))
        // UPDATE and CHANGELOG both show the translated title and message in a dialog that can be
        // declined.
        for (state in listOf(AppUpdateState.UPDATE, AppUpdateState.CHANGELOG)) {
            val dialog = open(WelcomeActivity::class.java, state)!!
            assertEquals("New version" to "Please update", shadowOf(dialog).title to shadowOf(dialog).message)
            assertTrue(dialog.isDeclinable())
        }
        val forced = open(WelcomeActivity::class.java, AppUpdateState.FORCE)!!
        assertFalse(forced.isDeclinable())
        // The forced dialog's positive button starts a VIEW of the update link.
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Uri.parse(link), shadowOf(context).nextStartedActivity.data)
    }

    @Test
    fun mainScreenShowsTheForcedUpdateToo() {
        // The forced update also shows over the main screen, with the "Update" label from the
        // translation.
        val forced = open(MainActivity::class.java, AppUpdateState.FORCE)!!
        assertEquals("Update", forced.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertFalse(forced.isDeclinable())
    }
}
