/*
 * Holds the focus effect's mode, centre, angle, radius, gradient radius and intensity in units
 * relative to the image. The centre is stored as a fraction of width and height, and the radii as
 * fractions of the shorter side. Each setter stores its value and dispatches the event for that
 * property, while the getters clamp the radii into fixed ranges. ScaleContext converts between
 * these relative values and pixel values inside a given bounds rect. Parcelling reads and writes
 * the fields only when the FOCUS feature is present, so both sides must agree on that flag.
 */
package ly.img.android.sdk.models.state;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.FocusEditorTool;

public class FocusSettings extends Settings<FocusSettings.Event> {

    @RevertibleField
    private float angle = 0;
    @RevertibleField
    private double centerX = 0.5;
    @RevertibleField
    private double centerY = 0.5;
    /**
     * Stored unclamped; getRadius limits every read to the range 0.01 to 1.5.
     */
    @RevertibleField
    private double radius = 0.25f;

    @RevertibleField
    private double gradientRadius = 0.5;
    @RevertibleField
    private float intensity = 0.5f;
    /**
     * hasChanges reports false only while the mode is NO_FOCUS.
     */
    @RevertibleField
    private FocusEditorTool.MODE mode = FocusEditorTool.MODE.NO_FOCUS;


    public FocusSettings() {
        super(Event.class);
    }

    public ScaleContext createScaleContext(Rect bounds) {
        return new ScaleContext(bounds);
    }

    public float getAngle() {
        return angle;
    }

    public double getRadius() {
        return Math.min(Math.max(radius, 0.01), 1.5);
    }

    public float getIntensity() {
        return intensity;
    }

    public FocusEditorTool.MODE getMode() {
        return mode;
    }

    @Override
    public boolean hasChanges() {
        return mode != FocusEditorTool.MODE.NO_FOCUS;
    }

    /**
     * Outer gradient edge: at least the clamped radius plus intensity / 20, at most 2.5. Example:
     * radius 0.25, intensity 0.5 and gradientRadius 0.25 give max(0.25, 0.275) = 0.275.
     */
    public double getMaxGradientRadius() {
        return Math.min(Math.max(gradientRadius, getRadius() + (intensity / 20)), 2.5);
    }

    /**
     * Inner gradient edge: never smaller than the clamped radius and capped at 2.5.
     */
    public double getMinGradientRadius() {
        return Math.min(Math.max(gradientRadius, getRadius()), 2.5);
    }

    public FocusSettings setMode(FocusEditorTool.MODE mode) {
        this.mode = mode;
        dispatchEvent(Event.MODE);
        return this;
    }

    public void setGradientRadius(double gradientRadius) {
        this.gradientRadius = gradientRadius;
        dispatchEvent(Event.GRADIENT_RADIUS);
    }

    /**
     * Stores the gradient radius rescaled to the clamped radius, which keeps the ratio
     * gradientRadius / radius. Example: radius 2.0 with gradientRadius 3.0 keeps radius 2.0 but
     * stores gradient 1.5 * 1.5 = 2.25, because getRadius returns 1.5.
     */
    public FocusSettings setPosition(double centerX, double centerY, float angle, double radius, double gradientRadius) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.angle = angle;
        this.radius = radius;
        this.gradientRadius = (getRadius() * (gradientRadius / radius));
        dispatchEvent(Event.POSITION);
        return this;
    }

    public FocusSettings setIntensity(float intensity) {
        this.intensity = intensity;
        dispatchEvent(Event.INTENSITY);
        return this;
    }

    public void notifyPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    /**
     * Binds the relative values to a pixel bounds rect: centres scale with width and height and
     * are offset by left and top, and radii scale with the shorter side. Example: bounds
     * 100,50,1100,850 (1000x800) map centerX 0.5 to 600 and radius 0.25 to 200 px.
     */
    public class ScaleContext {
        private final Rect bounds;

        public ScaleContext(Rect bounds) {
            this.bounds = bounds;
        }

        public float getAngle() {
            return FocusSettings.this.getAngle();
        }

        public float getScaledRadius() {
            return ((float) FocusSettings.this.getRadius()) * Math.min(bounds.width(), bounds.height());
        }

        public float getScaledMaxGradientRadius() {
            return ((float) FocusSettings.this.getMaxGradientRadius()) * Math.min(bounds.width(), bounds.height());
        }

        public float getCenterX() {
            return (float) FocusSettings.this.centerX * bounds.width() + bounds.left;
        }

        public float getCenterY() {
            return (float) FocusSettings.this.centerY * bounds.height() + bounds.top;
        }

        public float getScaledMinGradientRadius() {
            return ((float) FocusSettings.this.getMinGradientRadius()) * Math.min(bounds.width(), bounds.height());
        }

        /**
         * Converts pixels back to relative units by dividing by the shorter side of the bounds.
         */
        public void setScaledGradientRadius(float scaledGradientRadius) {
            double gradientRadius = scaledGradientRadius / Math.min(bounds.width(), bounds.height());

            FocusSettings.this.setGradientRadius(gradientRadius);
        }

        /**
         * Keeps the current ratio of inner gradient radius to radius for the new radius. Example
         * with a shorter side of 800: a radius of 200 px and a minimum gradient of 400 px give
         * ratio 2, so a new radius of 160 px stores 0.2 with gradient 0.4.
         */
        public void setScaledPosition(float centerX, float centerY, float angle, float radius) {
            float scaledRadius = getScaledRadius();
            float scaledMinGRadius = getScaledMinGradientRadius();
            double scaledGradientRadiusRatio = scaledMinGRadius / scaledRadius;

            double relativeCenterX = (double) (centerX - bounds.left) / bounds.width();
            double relativeCenterY = (double) (centerY - bounds.top) / bounds.height();
            double relativeRadius = (radius / Math.min(bounds.width(), bounds.height()));
            double relativeGradientRadius = relativeRadius * scaledGradientRadiusRatio;

            FocusSettings.this.setPosition(relativeCenterX, relativeCenterY, angle, relativeRadius, relativeGradientRadius);
        }
    }

    public static enum Event {
        STATE_REVERTED, MODE, POSITION, GRADIENT_RADIUS, INTENSITY, PREVIEW_DIRTY
    }

    public static final Parcelable.Creator<FocusSettings> CREATOR = new Parcelable.Creator<FocusSettings>() {
        /**
         * This methods take the received instance and build the receiver instance.
         *
         * @return a new instance restored from the parcel.
         */
        @Override
        public FocusSettings createFromParcel(Parcel source) {
            return new FocusSettings(source);
        }

        /**
         * Returns an array of the relevant class type.
         *
         * @return relevant Array of FocusSettings
         */
        @Override
        public FocusSettings[] newArray(int size) {
            return new FocusSettings[size];
        }
    };

    /**
     * This constructor creates a new receiver instance
     * by restore everything from a parcel and fill all new variables.
     *
     * @param in the Parcel containing.
     */
    protected FocusSettings(Parcel in) {
        // The mode stays NO_FOCUS when the focus feature is off and nothing is read.
        super(in);
        this.mode = FocusEditorTool.MODE.NO_FOCUS;

        if (PESDK.hasFeature(Feature.FOCUS)) {
            angle = in.readFloat();
            centerX = in.readDouble();
            centerY = in.readDouble();
            radius = in.readDouble();
            gradientRadius = in.readDouble();
            intensity = in.readFloat();
            int modeOrder = in.readInt();
            // -1 stands for a null mode, as writeToParcel writes it; any other value indexes MODE
            // by ordinal, so the enum order must match on both sides.
            mode = modeOrder == -1 ? null : FocusEditorTool.MODE.values()[modeOrder];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The fields are written in exactly the order the Parcel constructor reads them.
        if (PESDK.hasFeature(Feature.FOCUS)) {
            dest.writeFloat(angle);
            dest.writeDouble(centerX);
            dest.writeDouble(centerY);
            dest.writeDouble(radius);
            dest.writeDouble(gradientRadius);
            dest.writeFloat(intensity);
            dest.writeInt(mode == null ? -1 : mode.ordinal());
        }
    }
}
