/*
 * Robolectric tests of the photo editor activity, started the way the app starts it.
 * openPhotoEditor writes a green JPEG and builds a SettingsList carrying the app's sticker lists
 * and save options. It starts PhotoEditorActivity for a result from a plain host activity, then
 * builds that activity from the captured intent and waits until its panel title reads Editor.
 * idleUntil is the polling loop that every wait here shares. The tests then check three things:
 * pressing the action bar's UploadButton returns a readable JPEG path; back returns nothing; and
 * the sticker pack arrives while the sticker tool refuses to be built.
 */
package ly.img.android.ui.activities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.jalriza.scripinevent.views.photoeditor.UploadButton
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.photoeditor.StickerPackConfigurator
import com.jalriza.scripinevent.util.MediaUtils
import ly.img.android.PESDK
import ly.img.android.sdk.models.config.StickerCategoryConfig
import ly.img.android.sdk.models.constant.ERROR
import ly.img.android.sdk.models.config.ImageStickerConfig
import ly.img.android.sdk.models.state.EditorLoadSettings
import ly.img.android.sdk.models.state.EditorSaveSettings
import ly.img.android.sdk.models.state.LayerListSettings
import ly.img.android.sdk.models.state.PESDKConfig
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.sdk.tools.StickerOptionsEditorTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * Opens the editor on a 40x30 photo the way ScripelFabFragment.openInPhotoEditor does, from a host
 * activity with request code 1210.
 */
internal fun openPhotoEditor(): PhotoEditorActivity {
    val app = RuntimeEnvironment.getApplication()
    PESDK.init(app, "android_license.dms")
    val photo = File(app.cacheDir, "photo.jpg")
    val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
    FileOutputStream(photo).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

    val settingsList = SettingsList()
    val configuration = settingsList.a()
    configuration.V(StickerPackConfigurator.stickerLists)
    val loadSettings = configuration.getStateModel(EditorLoadSettings::class.java)
    loadSettings.Q(photo.path, true)
    val saveSettings = loadSettings.getStateModel(EditorSaveSettings::class.java)
    saveSettings.M(MediaUtils.getEditedMediaCacheFilePath(app))
    saveSettings.K(100)
    saveSettings.N(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT)
    // A bare Activity is enough as host, because Robolectric's shadow records
    // startActivityForResult instead of launching anything, and the recorded intent is used below.
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    val photoEditorIntent: ImgLyIntent = PhotoEditorBuilder(host)
    photoEditorIntent.setSettingsList(settingsList)
    photoEditorIntent.start(host, 1210)

    // nextStartedActivityForResult takes the recorded start. A request code of 1210 shows that
    // start(host, 1210) went through startActivityForResult.
    val started = shadowOf(host).nextStartedActivityForResult
    assertEquals(1210, started.requestCode)
    // The editor is built from the captured intent, so it sees the intent PhotoEditorBuilder made.
    // The title reading Editor is the ready signal, bounded by idleUntil's 30-second cap.
    return Robolectric.buildActivity(PhotoEditorActivity::class.java, started.intent).setup().get()
        .also { editor -> idleUntil { editor.findViewById<TextView>(R.id.imgly_panel_title)?.text == "Editor" } }
}

/** Runs the main looper, letting the worker threads go on, until the condition holds. */
internal fun idleUntil(condition: () -> Boolean) {
    // The loop idles and checks before it sleeps, so a condition that is already true costs no
    // sleep. After 30 seconds it returns without failing, and the caller's assertions then catch
    // the timeout.
    val deadline = System.currentTimeMillis() + 30_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        // The sleep lets background threads progress and post to the main looper, which runs
        // nothing until the next idle().
        Thread.sleep(10)
    } while (System.currentTimeMillis() < deadline)
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorTest {

    @Test
    fun savingOnTheToolMenuReturnsThePathOfTheWrittenJpeg() {
        val editor = openPhotoEditor()
        val image = editor.findViewById<ImageView>(R.id.imgly_editor_image)
        // A bitmap width of 40 shows that the source photo, not some other image, is on screen.
        assertEquals(40, (image.drawable as BitmapDrawable).bitmap.width)

        // single() fails the test if the action bar holds no UploadButton or more than one.
        editor.findViewById<ViewGroup>(R.id.imgly_editor_action_bar).children.filterIsInstance<UploadButton>().single().performClick()
        // The wait ends once the activity is finishing; only then is the recorded result read.
        idleUntil { editor.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        // The !! turns a missing RESULT_IMAGE_PATH extra into an immediate NullPointerException
        // rather than a later, less clear failure.
        val path = shadowOf(editor).resultIntent.getStringExtra("RESULT_IMAGE_PATH")!!
        val bytes = File(path).readBytes()
        // FF D8 is the JPEG start-of-image marker.
        assertEquals(0xFF, bytes[0].toInt() and 0xFF)
        assertEquals(0xD8, bytes[1].toInt() and 0xFF)
        val saved = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(40, saved.width)
        assertEquals(30, saved.height)
        // The source is all green and saved at quality 90, so the centre pixel (20,15) must still
        // be strongly green after JPEG loss.
        assertTrue(Color.green(saved.getPixel(20, 15)) > 200)
    }

    @Test
    fun backOnTheToolMenuClosesTheEditorWithoutAResult() {
        val editor = openPhotoEditor()

        // Back on the tool menu must finish the activity with no result. RESULT_CANCELED is
        // Robolectric's default when setResult is never called, and no data intent may be present.
        editor.onBackPressed()

        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).resultCode)
        assertNull(shadowOf(editor).resultIntent)
    }

    @Test
    fun theAppsStickerPacksReachTheEditorButTheUnlicensedStickerToolIsRefused() {
        val editor = openPhotoEditor()
        val config = editor.config
        // single() requires exactly one sticker list, and the cast fails if that list is not a
        // StickerCategoryConfig.
        val pack = config.stickerLists.single() as StickerCategoryConfig
        assertEquals(36, pack.stickers.size)
        // The tools panel holds no entries at all.
        assertEquals(0, editor.findViewById<ViewGroup>(R.id.imgly_panel_tools).childCount)

        // Building the options tool directly for the pack's first sticker must throw the licence
        // exception.
        assertThrows(ERROR.LincenceDoNotCoverFeatureExeption::class.java) {
            StickerOptionsEditorTool(pack.stickers.first() as ImageStickerConfig)
        }
        // The refused tool must leave no layer whose simple class name is
        // ImageStickerLayerSettings; the name is matched as a string.
        assertTrue(editor.stateHandler.getStateModel(LayerListSettings::class.java).layerSettingsList
            .none { it.javaClass.simpleName == "ImageStickerLayerSettings" })
    }
}
