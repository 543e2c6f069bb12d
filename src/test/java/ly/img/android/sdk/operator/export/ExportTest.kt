/*
 * Runs a whole save of the editor state without any UI, then checks the written file. A 64×48 PNG,
 * red on the left half and blue on the right, goes to the cache. Its path is passed to Q on
 * EditorLoadSettings, and an output path and 95 are passed to M and K on EditorSaveSettings. The
 * state handler's TransformSettings is then flipped horizontally, and saveEditor is called. The
 * test pumps the main looper until EditorMenuState reports EXPORT_DONE, then checks that the
 * output is a 64×48 JPEG whose colours now sit mirrored.
 */
package ly.img.android.sdk.operator.export

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import ly.img.android.PESDK
import ly.img.android.sdk.models.state.EditorLoadSettings
import ly.img.android.sdk.models.state.EditorMenuState
import ly.img.android.sdk.models.state.EditorSaveSettings
import ly.img.android.sdk.models.state.TransformSettings
import ly.img.android.sdk.models.state.manager.EventListenerInterface
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.sdk.models.state.manager.StateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportTest {

    @Test
    fun savingTheEditorWritesTheFlippedSourceAsAJpegThenReportsIt() {
        val app = RuntimeEnvironment.getApplication()
        PESDK.init(app, "android_license.dms")
        val source = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        Canvas(source).apply {
            drawColor(Color.RED)
            // clipRect limits later drawing to x 32..63, so the second drawColor paints only the
            // right half blue.
            clipRect(32, 0, 64, 48)
            drawColor(Color.BLUE)
        }
        val sourceFile = File(app.cacheDir, "source.png")
        // PNG ignores the quality value, so the source pixels are stored exactly and the colour
        // checks depend only on the export.
        FileOutputStream(sourceFile).use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val output = File(app.cacheDir, "edited/out.jpg")

        val settings = SettingsList()
        settings.a().getStateModel(EditorLoadSettings::class.java).Q(sourceFile.path, true)
        settings.getSettingsModel(EditorSaveSettings::class.java).M(output.path).K(95)
        val handler = StateHandler(settings)
        handler.getStateModel(TransformSettings::class.java).setHorizontalFlip(true)
        val menu = handler.getStateModel(EditorMenuState::class.java)
        var done = false
        menu.addEventListener(EventListenerInterface { if (it == EditorMenuState.Event.EXPORT_DONE) done = true })

        menu.saveEditor()
        // The 30-second cap keeps a stalled export from hanging the test. The sleep gives worker
        // threads time to run, and idle() then runs what they posted to Robolectric's paused main
        // looper. On timeout the loop simply ends and assertTrue(done) fails.
        val deadline = System.currentTimeMillis() + 30_000
        while (!done && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(done)
        val bytes = output.readBytes()
        // FF D8 is the JPEG start-of-image marker, so the export wrote JPEG rather than the PNG
        // source format.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xD8, bytes[1].toInt() and 0xFF)
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(64, saved.width)
        assertEquals(48, saved.height)
        // The horizontal flip moves the colours: (8,24) was red in the source and must now be
        // blue, while (56,24) was blue and must now be red. The 200 and 60 bounds leave room for
        // JPEG loss.
        assertTrue(Color.blue(saved.getPixel(8, 24)) > 200 && Color.red(saved.getPixel(8, 24)) < 60)
        assertTrue(Color.red(saved.getPixel(56, 24)) > 200 && Color.blue(saved.getPixel(56, 24)) < 60)
    }
}
