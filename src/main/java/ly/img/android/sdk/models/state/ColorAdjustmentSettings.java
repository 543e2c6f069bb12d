/*
 * Holds the ten adjustment values as plain floats. Each setter stores its value and then
 * dispatches the matching Event, and three setters also return this so calls can be chained.
 * hasChanges compares every field against its neutral value. Parcel reading and writing include
 * the values only when the ADJUSTMENTS feature is present. notifyPreviewDirty dispatches a
 * redraw-style event without touching any value.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.models.state.manager.Settings;

/**
 * Ten color adjustments, all revertible. Each is neutral at 0, except gamma, which is neutral at
 * 1.
 */
public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {

    public static final Parcelable.Creator<ColorAdjustmentSettings> CREATOR = new Parcelable.Creator<ColorAdjustmentSettings>() {
        @Override
        public ColorAdjustmentSettings createFromParcel(Parcel source) {
            return new ColorAdjustmentSettings(source);
        }

        @Override
        public ColorAdjustmentSettings[] newArray(int size) {
            return new ColorAdjustmentSettings[size];
        }
    };
    /**
     * All ten carry RevertibleField. A new adjustment needs the same annotation, a term in
     * hasChanges, and a slot at the same position in both Parcel methods.
     */
    @Settings.RevertibleField private float contrast = 0f;
    @Settings.RevertibleField private float brightness = 0f;
    @Settings.RevertibleField private float saturation = 0f;
    @Settings.RevertibleField private float clarity = 0f;
    @Settings.RevertibleField private float shadow = 0f;
    @Settings.RevertibleField private float gamma = 1f;
    @Settings.RevertibleField private float exposure = 0f;
    @Settings.RevertibleField private float highlight = 0f;
    @Settings.RevertibleField private float temperature = 0f;
    @Settings.RevertibleField private float vignette = 0f;

    public ColorAdjustmentSettings() {
        super(Event.class);
    }

    protected ColorAdjustmentSettings(Parcel in) {
        super(in);
        // Reading and writing both depend on PESDK.hasFeature(Feature.ADJUSTMENTS), and the two
        // sides must give the same answer. Otherwise ten floats are written but not read, or read
        // but never written, which shifts whatever follows in the Parcel. Without the feature, the
        // fields keep their neutral defaults.
        if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
            // This order must match writeToParcel exactly.
            contrast = in.readFloat();
            brightness = in.readFloat();
            saturation = in.readFloat();
            clarity = in.readFloat();
            shadow = in.readFloat();
            gamma = in.readFloat();
            exposure = in.readFloat();
            highlight = in.readFloat();
            temperature = in.readFloat();
            vignette = in.readFloat();
        }
    }

    public float getContrast() {
        return contrast;
    }

    public float getExposure() {
        return exposure;
    }

    public float getGamma() {
        return gamma;
    }

    public float getHighlight() {
        return highlight;
    }

    public float getSaturation() {
        return saturation;
    }

    @Override
    public boolean hasChanges() {
        // Uses exact float comparison. With all defaults, the result is false. Contrast of 0.0001
        // returns true. Gamma of 1.0 with the rest at 0 returns false, and -0f also counts as
        // neutral because -0f == 0.
        return contrast != 0 || brightness != 0 || saturation != 0 || clarity != 0 || shadow != 0 || gamma != 1 || exposure != 0 || highlight != 0 || temperature != 0 || vignette != 0;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
        dispatchEvent(Event.TEMPERATURE);
    }

    public float getVignette() {
        return vignette;
    }

    public void setVignette(float vignette) {
        this.vignette = vignette;
        dispatchEvent(Event.VIGNETTE);
    }

    public float getShadow() {
        return shadow;
    }

    /**
     * Returns this for chaining, as do setContrast and setSaturation; the other setters return
     * void.
     */
    public ColorAdjustmentSettings setBrightness(float brightness) {
        this.brightness = brightness;
        dispatchEvent(Event.BRIGHTNESS);
        return this;
    }

    public void setClarity(float clarity) {
        this.clarity = clarity;
        dispatchEvent(Event.CLARITY);
    }

    public ColorAdjustmentSettings setContrast(float contrast) {
        this.contrast = contrast;
        dispatchEvent(Event.CONTRAST);
        return this;
    }

    public void setExposure(float exposure) {
        this.exposure = exposure;
        dispatchEvent(Event.EXPOSURE);
    }

    public void setGamma(float gamma) {
        this.gamma = gamma;
        dispatchEvent(Event.GAMMA);
    }

    public void setHighlight(float highlight) {
        this.highlight = highlight;
        dispatchEvent(Event.HIGHLIGHT);
    }

    public ColorAdjustmentSettings setSaturation(float saturation) {
        this.saturation = saturation;
        dispatchEvent(Event.SATURATION);
        return this;
    }

    public void setShadow(float shadow) {
        this.shadow = shadow;
        dispatchEvent(Event.SHADOW);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Changes no field, so hasChanges is unaffected by this event.
     */
    public void notifyPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only the ten adjustment floats depend on the feature; base data is always written first.
        if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
            dest.writeFloat(contrast);
            dest.writeFloat(brightness);
            dest.writeFloat(saturation);
            dest.writeFloat(clarity);
            dest.writeFloat(shadow);
            dest.writeFloat(gamma);
            dest.writeFloat(exposure);
            dest.writeFloat(highlight);
            dest.writeFloat(temperature);
            dest.writeFloat(vignette);
        }
    }

    public float getBrightness() {
        return brightness;
    }

    public float getClarity() {
        return clarity;
    }

    public enum Event {
        STATE_REVERTED,
        CONTRAST,
        BRIGHTNESS,
        SATURATION,
        CLARITY,
        SHADOW,
        GAMMA,
        EXPOSURE,
        HIGHLIGHT,
        PREVIEW_DIRTY,
        TEMPERATURE,
        VIGNETTE
    }
}
