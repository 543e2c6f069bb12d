/*
 * Adjustment tool connecting AdjustmentToolPanel to ColorAdjustmentSettings, which createView
 * fetches from the state handler. Each getter returns one value from those settings. Each setter
 * writes one value and immediately calls update on the settings, so every change is published on
 * its own. History tracks only ColorAdjustmentSettings, at step 1.
 */
package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.AdjustmentToolPanel;

public class ColorAdjustmentTool extends AbstractEditorTool {
    public static final Parcelable.Creator<ColorAdjustmentTool> CREATOR = new Parcelable.Creator<ColorAdjustmentTool>() {
        @Override
        public ColorAdjustmentTool createFromParcel(Parcel source) {
            return new ColorAdjustmentTool(source);
        }

        @Override
        public ColorAdjustmentTool[] newArray(int size) {
            return new ColorAdjustmentTool[size];
        }
    };
    /**
     * Null until createView, so all getters and setters throw NullPointerException before a panel
     * has been created.
     */
    private ColorAdjustmentSettings colorSettings;

    public ColorAdjustmentTool(int nameResId, int iconId) {
        super(nameResId, iconId, AdjustmentToolPanel.class);
    }

    public float getBrightness() {
        return this.colorSettings.getBrightness();
    }

    public float getSaturation() {
        return this.colorSettings.getSaturation();
    }

    public float getContrast() {
        return this.colorSettings.getContrast();
    }

    public float getExposure() {
        return this.colorSettings.getExposure();
    }

    public float getShadows() {
        // Shadows and highlights map to the settings' singular getShadow and getHighlight, and to
        // setShadow and setHighlight.
        return this.colorSettings.getShadow();
    }

    public float getHighlights() {
        return this.colorSettings.getHighlight();
    }

    public float getTint() {
        // Tint is stored as the settings' temperature value, so getTint and setTint go through
        // getTemperature and setTemperature.
        return this.colorSettings.getTemperature();
    }

    public float getVignette() {
        return this.colorSettings.getVignette();
    }

    public void setBrightness(float brightness) {
        this.colorSettings.setBrightness(brightness);
        // Setting two values means two update calls; nothing batches changes across setters.
        this.colorSettings.update();
    }

    public void setSaturation(float saturation) {
        this.colorSettings.setSaturation(saturation);
        this.colorSettings.update();
    }

    public void setContrast(float contrast) {
        this.colorSettings.setContrast(contrast);
        this.colorSettings.update();
    }

    public void setExposure(float exposure) {
        this.colorSettings.setExposure(exposure);
        this.colorSettings.update();
    }

    public void setShadows(float shadows) {
        this.colorSettings.setShadow(shadows);
        this.colorSettings.update();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setHighlights(float highlights) {
        this.colorSettings.setHighlight(highlights);
        this.colorSettings.update();
    }

    public void setTint(float tint) {
        this.colorSettings.setTemperature(tint);
        this.colorSettings.update();
    }

    public void setVignette(float vignette) {
        this.colorSettings.setVignette(vignette);
        this.colorSettings.update();
    }

    @Override
    public View createView(ViewGroup container, StateHandler stateHandler) {
        View view = super.createView(container, stateHandler);
        // Uses the handler passed in, which is the same one super.createView has just stored.
        this.colorSettings = stateHandler.get(ColorAdjustmentSettings.class);
        return view;
    }

    @Override
    public void dismissPanel(boolean makeChangesPermanent) {
        super.dismissPanel(makeChangesPermanent);
    }

    @Override
    public final Feature getFeature() {
        // Final, so subclasses cannot change the feature that the constructors check through
        // ERROR.checkFeature.
        return Feature.ADJUSTMENTS;
    }

    @Override
    protected int getHistorySize() {
        return 1;
    }

    @Override
    protected Class<? extends Settings>[] getSettingsClasses() {
        // Only these settings are saved, pushed and committed by the inherited history methods.
        return new Class[]{ColorAdjustmentSettings.class};
    }

    protected ColorAdjustmentTool(Parcel in) {
        // The settings reference is not parcelled, so createView must run again to fetch it.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
