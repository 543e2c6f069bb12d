/*
 * Initialises PESDK with the licence file name the app uses and checks what it allows. Every
 * Feature reports as not covered. Tools tied to a feature throw LincenceDoNotCoverFeatureExeption
 * from their constructors, while EditorToolMenu is still built. A SettingsList is then written to
 * a Parcel and read back, showing which settings come through.
 */
package ly.img.android

import android.os.Parcel
import ly.img.android.sdk.models.constant.ERROR
import ly.img.android.sdk.models.state.ColorAdjustmentSettings
import ly.img.android.sdk.models.state.EditorLoadSettings
import ly.img.android.sdk.models.state.EditorSaveSettings
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.sdk.tools.BrushEditorTool
import ly.img.android.sdk.tools.ColorAdjustmentTool
import ly.img.android.sdk.tools.EditorToolMenu
import ly.img.android.sdk.tools.TransformEditorTool
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LicenceTest {

    @Before
    fun initLikeTheApp() {
        // Runs before each test, so both tests start from the same initialised state.
        PESDK.init(RuntimeEnvironment.getApplication(), "android_license.dms")
    }

    @Test
    fun withoutALicenceNoFeatureIsCoveredAndLicensedToolsRefuseToBeMade() {
        Feature.values().forEach { assertFalse(it.name, PESDK.hasFeature(it)) }
        val refused = assertThrows(ERROR.LincenceDoNotCoverFeatureExeption::class.java) {
            ColorAdjustmentTool(0, 0)
        }
        // The message names the missing feature in quotes: ADJUSTMENTS for the colour adjustment
        // tool.
        assertEquals("Sorry but you licence do not cover the feature: \"ADJUSTMENTS\"", refused.message)
        assertThrows(ERROR.LincenceDoNotCoverFeatureExeption::class.java) { BrushEditorTool(0, 0) }
        assertThrows(ERROR.LincenceDoNotCoverFeatureExeption::class.java) { TransformEditorTool(0, 0) }
        // The main menu needs no feature, so it is built and can be selected.
        assertTrue(EditorToolMenu().isSelectable)
    }

    @Test
    fun theEditorsSettingsCrossAParcelWithoutTheUnlicensedAdjustments() {
        val settings = SettingsList()
        settings.a().getStateModel(EditorLoadSettings::class.java).Q("/photos/a.jpg", true)
        settings.getSettingsModel(EditorSaveSettings::class.java).M("/cache/edited.jpg").K(90)
        // Brightness is set to 0.5 on the adjustments, a feature the licence does not cover.
        settings.getSettingsModel(ColorAdjustmentSettings::class.java).setBrightness(0.5f)

        val parcel = Parcel.obtain()
        parcel.writeParcelable(settings, 0)
        // The read position must go back to 0, or readParcelable would start after the written
        // data.
        parcel.setDataPosition(0)
        // The SettingsList class loader is passed so the parcel can find the class to rebuild it.
        val copy = parcel.readParcelable<SettingsList>(SettingsList::class.java.classLoader)!!
        // The copy is taken before recycle, which hands the parcel back to the pool.
        parcel.recycle()

        // The image path and the JPEG quality of 90 come back unchanged.
        assertEquals("/photos/a.jpg", copy.getSettingsModel(EditorLoadSettings::class.java).imageUri.path)
        assertEquals(90, copy.getSettingsModel(EditorSaveSettings::class.java).jpegQuality)
        // Brightness comes back as 0, not 0.5.
        assertEquals(0f, copy.getSettingsModel(ColorAdjustmentSettings::class.java).brightness)
    }
}
