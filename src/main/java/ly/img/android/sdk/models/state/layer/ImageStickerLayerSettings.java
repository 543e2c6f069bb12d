/*
 * Holds the placement, orientation and color settings of one sticker layer and folds the color
 * values into a single ColorMatrix for drawing. Position and size are kept as fractions of the
 * image bounds, and ScaleContext converts them to and from pixels for a given Rect. Geometry
 * changes dispatch their own Event followed by PLACEMENT_INVALID, and each rebuild of the color
 * matrix dispatches COLOR_FILTER. Revertible fields are restored by the base class and the matrix
 * is then rebuilt. The values round-trip through a Parcel while the sticker feature is enabled.
 */
package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.layer.StickerGlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.StickerOptionsEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;
import ly.img.android.sdk.utils.ColorMatrixUtils;

public class ImageStickerLayerSettings extends Settings<ImageStickerLayerSettings.Event> implements StickerLayerSettings {
    public enum Event {
        STATE_REVERTED,
        CONFIG,
        POSITION,
        EDIT_MODE,
        COLOR_FILTER,
        FLIP_VERTICAL,
        FLIP_HORIZONTAL,
        PLACEMENT_INVALID;
    }

    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private StickerConfigInterface stickerConfig;
    @RevertibleField
    private float rotation = 0f;
    /**
     * x and y are the sticker center as fractions of the bounds width and height, so 0.5, 0.5 is
     * the middle.
     */
    @RevertibleField
    private double x = .5;
    @RevertibleField
    private double y = .5;
    /**
     * A fraction of the shorter bounds side; stored unclamped, while getSize limits it to 0.01 to
     * 2.5.
     */
    @RevertibleField
    private double size = .75;
    @RevertibleField
    private boolean flipped = false;

    @RevertibleField
    private final ColorMatrix colorMatrix = new ColorMatrix();
    /**
     * Optional extra matrices applied before brightness and after hue; within this class only the
     * Parcel constructor assigns them.
     */
    private ColorMatrix preColorMatrix = null;
    private ColorMatrix postColorMatrix = null;
    /**
     * A nonzero color takes precedence over tint, and zero turns either one off.
     */
    @RevertibleField
    private int color = 0;
    @RevertibleField
    private int tint = 0;
    @RevertibleField
    private float contrast = 0f;
    @RevertibleField
    private float hue = 0f;
    @RevertibleField
    private float brightness = 0f;

    private boolean editMode = false;
    private boolean positionSet = false;

    public double scale = 1d;
    private WeakReference<LayerI> layerRef = new WeakReference<LayerI>(null);

    public ImageStickerLayerSettings(StickerConfigInterface configInterface) {
        super(Event.class);
        stickerConfig = configInterface;
    }

    public ImageStickerLayerSettings flipVerticalWithRotation() {
        // A vertical flip equals a horizontal mirror plus a half turn, so the flag is toggled and
        // 180 degrees added: 270 becomes 90. Java's remainder keeps the sign, so -270 becomes -90.
        rotation = (rotation + 180) % 360;
        flipped = !isFlipped();
        dispatchEvent(Event.FLIP_VERTICAL);
        dispatchEvent(Event.PLACEMENT_INVALID);
        return this;
    }

    @Override
    public boolean isFixedLayer() {
        return false;
    }

    public ScaleContext createScaleContext(Rect copy) {
        return new ScaleContext(copy);
    }

    @Override
    public Class<? extends AbstractEditorTool> getEditorToolClass() {
        // Text stickers open the text options tool; every other config opens the sticker options
        // tool.
        if (getStickerConfig() instanceof TextStickerConfig) {
            return TextOptionsEditorTool.class;
        }
        return StickerOptionsEditorTool.class;
    }

    public float getHue() {
        return hue;
    }

    @Override
    public LayerI getLayer() {
        return layerRef.get();
    }

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }

    public float getContrast() {
        return contrast;
    }

    @Override
    public StickerConfigInterface getStickerConfig() {
        return stickerConfig;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public StickerLayerSettings withStickerConfig(StickerConfigInterface stickerConfig) {
        setStickerConfig(stickerConfig);
        return this;
    }

    public float getBrightness() {
        return brightness;
    }

    public float getRotation() {
        return rotation;
    }

    public double getSize() {
        // For example, a stored 3 reads as 2.5 and a stored 0.001 reads as 0.01.
        return Math.min(Math.max(size, .01), 2.5);
    }

    public boolean isPositionSet() {
        return positionSet;
    }

    public boolean isFlipped() {
        return flipped;
    }

    public boolean isEditModeActive() {
        return editMode;
    }

    /**
     * Like the hue, contrast, brightness, tint and color setters, this rebuilds the whole matrix
     * and reports COLOR_FILTER rather than its own event.
     */
    public void setHue(float hue) {
        this.hue = hue;
        updateColorMatrix();
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
        updateColorMatrix();
    }

    /**
     * Expects values already normalized to the bounds; ScaleContext.setPlacement converts from
     * pixels.
     */
    public ImageStickerLayerSettings setPlacement(double x, double y, float rotation, double size) {
        this.x = x;
        this.y = y;
        this.size = size;
        this.rotation = rotation;
        positionSet = true;
        dispatchEvent(Event.POSITION);
        dispatchEvent(Event.PLACEMENT_INVALID);
        return this;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
        updateColorMatrix();
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    /**
     * Binds the normalized placement to one pixel Rect. With left 100, top 50, width 400 and
     * height 300, x 0.5 gives centerX 0.5*400+100 = 300, and size 0.75 gives 0.75*300 = 225
     * because the shorter side is used.
     */
    public class ScaleContext {
        private final Rect bounds;

        public ScaleContext(Rect bounds) {
            this.bounds = bounds;
        }

        public float getScaledSize() {
            return (float) getSize() * Math.min(bounds.width(), bounds.height());
        }

        public float getRotation() {
            return ImageStickerLayerSettings.this.getRotation();
        }

        public float getCenterX() {
            return (float) x * bounds.width() + bounds.left;
        }

        public float getCenterY() {
            return (float) y * bounds.height() + bounds.top;
        }

        public boolean isFlipped() {
            return ImageStickerLayerSettings.this.isFlipped();
        }

        public void setPlacement(float centerX, float centerY, float rotation, float scaledSize) {
            // A zero-sized side would make the divisions below infinite or NaN, so the placement
            // is left unchanged.
            if (bounds.width() == 0 || bounds.height() == 0) {
                return;
            }
            // Inverse of getCenterX and getCenterY: centerX 300 in the example bounds maps back to
            // (300-100)/400 = 0.5.
            double centerXScaled = (centerX - bounds.left) / bounds.width();
            double centerYScaled = (centerY - bounds.top) / bounds.height();
            double sizeScaled = scaledSize / Math.min(bounds.width(), bounds.height());
            ImageStickerLayerSettings.this.setPlacement(centerXScaled, centerYScaled, rotation, sizeScaled);


        }
    }

    public ImageStickerLayerSettings setStickerConfig(StickerConfigInterface stickerConfig) {
        this.stickerConfig = stickerConfig;
        dispatchEvent(Event.CONFIG);
        return this;

    }

    /**
     * Unlike setPlacement, this changes only the rotation and leaves positionSet unchanged.
     */
    public ImageStickerLayerSettings applyRotation(float rotation) {
        this.rotation = rotation;
        dispatchEvent(Event.POSITION);
        dispatchEvent(Event.PLACEMENT_INVALID);
        return this;
    }

    protected void updateColorMatrix() {
        // Rebuilt from scratch on each call, so the result depends only on the current fields.
        // postConcat applies each added matrix after those already in place, giving the order
        // color or tint, pre matrix, brightness, contrast, hue, post matrix.
        colorMatrix.reset();

        // After desaturating, this matrix ignores the input RGB and sets each channel to the
        // color's 0 to 255 value as an offset, and it multiplies alpha by the color's alpha over
        // 255. For opaque red, 0xFFFF0000, every pixel becomes 255, 0, 0 with its alpha unchanged.
        if (color != 0) {
            float r = Color.red(color);
            float g = Color.green(color);
            float b = Color.blue(color);

            float a = Color.alpha(color) / 255f;

            ColorMatrix prePostTint = new ColorMatrix();
            prePostTint.setSaturation(0);
            prePostTint.postConcat(new ColorMatrix(new float[]{
                    0, 0, 0, 0, r,
                    0, 0, 0, 0, g,
                    0, 0, 0, 0, b,
                    0, 0, 0, a, 0
            }));
            colorMatrix.postConcat(prePostTint);
        } else if (tint != 0) {
            ColorMatrix prePostTint = new ColorMatrix();
            colorMatrix.setSaturation(0);
            colorMatrix.postConcat(new ColorMatrix(new float[]{
                    Color.red(tint) / 255f, 0, 0, 0, 0,
                    0, Color.green(tint) / 255f, 0, 0, 0,
                    0, 0, Color.blue(tint) / 255f, 0, 0,
                    0, 0, 0, Color.alpha(tint) / 255f, 0
            }));
            colorMatrix.postConcat(prePostTint);
        }

        if (preColorMatrix != null) {
            colorMatrix.postConcat(preColorMatrix);
        }
        colorMatrix.postConcat(ColorMatrixUtils.createBrightnessMatrix(brightness));
        colorMatrix.postConcat(ColorMatrixUtils.createContrastMatrix(contrast));
        colorMatrix.postConcat(ColorMatrixUtils.createHueMatrix(hue));
        if (postColorMatrix != null) {
            colorMatrix.postConcat(postColorMatrix);
        }

        dispatchEvent(Event.COLOR_FILTER);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void setEditMode(boolean newValue) {
        editMode = newValue;
        dispatchEvent(Event.EDIT_MODE);
    }

    @Override
    public StickerLayerSettings flipVertical() {
        flipVerticalWithRotation();
        return this;
    }

    @Override
    public int getTint() {
        return tint;
    }

    @Override
    public StickerLayerSettings flipHorizontal() {
        mirrorHorizontally();
        return this;
    }

    @Override
    public LayerI getOrCreateLayer(Context context) {
        LayerI layer = getLayer();
        if (layer == null) {
            layer = new StickerGlLayer(context, this);
            layerRef = new WeakReference<>(layer);
        }
        return layer;
    }

    @Override
    public void revertState(SaveState saveState) {
        super.revertState(saveState);
        updateColorMatrix();
    }

    @Override
    public StickerLayerSettings setRotation(float rotation) {
        applyRotation(rotation);
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (PESDK.hasFeature(Feature.STICKER)) {
            dest.writeFloat(rotation);
            dest.writeDouble(x);
            dest.writeDouble(y);
            dest.writeDouble(size);
            dest.writeByte(flipped ? (byte) 1 : 0);
            dest.writeByte(positionSet ? (byte) 1 : 0);

            dest.writeParcelable(stickerConfig, flags);

            dest.writeInt(color);
            dest.writeInt(tint);

            // Each optional matrix is written as a flag of 1 or 0, followed by its 20 floats only
            // when the matrix is present.
            if (preColorMatrix != null) {
                dest.writeInt(1);
                dest.writeFloatArray(preColorMatrix.getArray());
            } else {
                dest.writeInt(0);
            }

            if (postColorMatrix != null) {
                dest.writeInt(1);
                dest.writeFloatArray(postColorMatrix.getArray());
            } else {
                dest.writeInt(0);
            }

            dest.writeFloat(contrast);
            dest.writeFloat(hue);
            dest.writeFloat(brightness);
            dest.writeDouble(scale);
        }
    }

    @Override
    public void setTint(int tint) {
        this.tint = tint;
        updateColorMatrix();
    }

    @Override
    public void setColor(int newValue) {
        color = newValue;
        updateColorMatrix();
    }

    public ImageStickerLayerSettings mirrorHorizontally() {
        // This toggles the same flag as flipVerticalWithRotation, so doing both restores flipped
        // and leaves the rotation turned by 180 degrees.
        flipped = !isFlipped();
        dispatchEvent(Event.FLIP_HORIZONTAL);
        dispatchEvent(Event.PLACEMENT_INVALID);
        return this;
    }

    public static final Parcelable.Creator<ImageStickerLayerSettings> CREATOR =
            new Parcelable.Creator<ImageStickerLayerSettings>() {
                public ImageStickerLayerSettings createFromParcel(Parcel in) {
                    return new ImageStickerLayerSettings(in);
                }

                public ImageStickerLayerSettings[] newArray(int size) {
                    return new ImageStickerLayerSettings[size];
                }
            };

    protected ImageStickerLayerSettings(Parcel in) {
        super(in);
        if (PESDK.hasFeature(Feature.STICKER)) {
            rotation = in.readFloat();
            x = in.readDouble();
            y = in.readDouble();
            size = in.readDouble();
            flipped = in.readByte() != 0;
            positionSet = in.readByte() != 0;

            stickerConfig = in.readParcelable(StickerConfigInterface.class.getClassLoader());

            color = in.readInt();
            tint = in.readInt();
            if (in.readInt() == 1) {
                // readFloatArray needs an array of the written length, which is 20 for a
                // ColorMatrix.
                float[] array = new float[20];
                in.readFloatArray(array);
                preColorMatrix = new ColorMatrix(array);
            }
            if (in.readInt() == 1) {
                float[] array = new float[20];
                in.readFloatArray(array);
                postColorMatrix = new ColorMatrix(array);
            }

            contrast = in.readFloat();
            hue = in.readFloat();
            brightness = in.readFloat();
            // Runs once every color input has been read, so the rebuilt matrix matches them.
            updateColorMatrix();
            scale = in.readDouble();
        }
        // edit mode is never restored from a parcel
        editMode = false;
    }
}
