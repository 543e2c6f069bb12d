/*
 * Starts a local backend and points the app at it through the scripinevent.api.url property. It
 * then launches WelcomeActivity with Robolectric, prints every visible text, writes a PNG of the
 * window, and asserts that the translated wedding login label is among the texts.
 */
package com.jalriza.scripinevent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendStandIn
import java.io.File

/**
 * README's start: the app (App.onCreate has run) against the stand-in server, opened at its launcher. Prints what
 * the first screen shows and saves it as target/welcome.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherShowsTheWelcomeScreen() {
        val backend = BackendStandIn().start()
        System.setProperty("scripinevent.api.url", backend.baseUrl)
        // The finally block stops the backend even when the screenshot or the assertion fails.
        try {
            val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            val root = welcome.window.decorView
            val texts = mutableListOf<String>().also { visibleTexts(root, it) }
            println("The app runs against ${backend.baseUrl}; its first screen shows:")
            texts.forEach { println("  " + it.replace('\n', ' ')) }

            // NATIVE graphics mode makes the draw produce real pixels. The bitmap takes the decor
            // view's laid-out size, which setup() has produced, and createBitmap rejects a zero
            // size.
            val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(shot))
            val file = File("target/welcome.png")
            // PNG ignores the quality value 100. The path is relative to the working directory,
            // and its target folder must already exist for the stream to open.
            file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")

            assertTrue(Translation.keychain.buttonLoginWeddings in texts)
        } finally {
            backend.stop()
        }
    }

    private fun visibleTexts(view: View, into: MutableList<String>) {
        // A text counts only when it is shown, at least partly on screen and not blank. Children
        // are searched depth-first in child order, so the list follows the view tree.
        if (view is TextView && view.isShown && view.getGlobalVisibleRect(Rect()) && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), into)
    }
}
