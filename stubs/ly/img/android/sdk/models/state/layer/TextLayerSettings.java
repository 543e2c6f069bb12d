package ly.img.android.sdk.models.state.layer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.Rect;
import android.os.Parcel;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;

import ly.img.android.sdk.layer.TextGlLayer;
import ly.img.android.sdk.layer.base.LayerI;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.TextOptionsEditorTool;

/**
 * Stand-in for the photo-editor SDK's text layer settings (the SDK is not served by any
 * registry). The placement is kept relative to the bounds given to a ScaleContext: the centre
 * as fractions of the bounds, the text size ("scale", drawn per 1000 layout units) and the wrap
 * width as fractions of the bounds' shorter side; a width of -1 follows the text. Like the
 * other licensed layers, it is written to a Parcel only when the TEXT feature is licensed.
 */
public class TextLayerSettings extends Settings<TextLayerSettings.Event> implements StickerLayerSettings {

    public enum Event {
        STATE_REVERTED, CONFIG, POSITION, EDIT_MODE, COLOR_FILTER, BOUNDING_BOX, PLACEMENT_INVALID
    }

    @RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private StickerConfigInterface stickerConfig;
    @RevertibleField
    private double x = .5;
    @RevertibleField
    private double y = .5;
    @RevertibleField
    private float rotation;
    @RevertibleField
    private double scale = .1;
    @RevertibleField
    private double width = -1;
    @RevertibleField
    private boolean flipped;
    @RevertibleField
    private boolean positionSet;
    @RevertibleField
    private int color;
    @RevertibleField
    private int tint;
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private boolean editMode;
    private WeakReference<TextGlLayer> layer = new WeakReference<>(null);

    public TextLayerSettings(StickerConfigInterface stickerConfig) {
        super(Event.class);
        this.stickerConfig = stickerConfig;
    }

    /**
     * Converts the placement to and from pixels of one bounds rect.
     */
    public class ScaleContext {
        private final Rect bounds;

        ScaleContext(Rect bounds) {
            this.bounds = bounds;
        }

        private float side() {
            return Math.min(bounds.width(), bounds.height());
        }

        public float getX() {
            return (float) (x * bounds.width() + bounds.left);
        }

        public float getY() {
            return (float) (y * bounds.height() + bounds.top);
        }

        public float getRotation() {
            return rotation;
        }

        public float getScale() {
            return (float) (scale * side());
        }

        public float getWidth() {
            return (float) (width * side());
        }

        public boolean isFlipped() {
            return flipped;
        }

        public void setWidth(float pixels) {
            if (side() > 0) {
                width = pixels / side();
                dispatchEvent(Event.BOUNDING_BOX);
            }
        }

        public void setPosition(float centerX, float centerY, float newRotation, float newScale, float newWidth) {
            if (bounds.width() == 0 || bounds.height() == 0) {
                return;
            }
            x = (centerX - bounds.left) / bounds.width();
            y = (centerY - bounds.top) / bounds.height();
            rotation = newRotation;
            scale = newScale / side();
            width = newWidth / side();
            positionSet = true;
            dispatchEvent(Event.POSITION);
            dispatchEvent(Event.PLACEMENT_INVALID);
        }

        /**
         * The first placement; the width keeps following the text.
         */
        public void setInitialPlacement(float centerX, float centerY, float newRotation, float newScale) {
            double keptWidth = width;
            setPosition(centerX, centerY, newRotation, newScale, 0);
            width = keptWidth;
        }
    }

    public ScaleContext createScaleContext(Rect bounds) {
        return new ScaleContext(bounds);
    }

    @Override
    public StickerConfigInterface getStickerConfig() {
        return stickerConfig;
    }

    @Override
    public TextLayerSettings setStickerConfig(StickerConfigInterface stickerConfig) {
        this.stickerConfig = stickerConfig;
        dispatchEvent(Event.CONFIG);
        return this;
    }

    @Override
    public StickerLayerSettings withStickerConfig(StickerConfigInterface stickerConfig) {
        return setStickerConfig(stickerConfig);
    }

    public double getStickerWidth() {
        return width;
    }

    public boolean hasPosition() {
        return positionSet;
    }

    public void invalidatePlacement() {
        dispatchEvent(Event.PLACEMENT_INVALID);
    }

    public boolean isInEditMode() {
        return editMode;
    }

    @Override
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        dispatchEvent(Event.EDIT_MODE);
    }

    public ColorMatrix getColorMatrix() {
        return colorMatrix;
    }

    private void updateColorMatrix() {
        colorMatrix.reset();
        int filter = color != 0 ? color : tint;
        if (filter != 0) {
            float r = Color.red(filter) / 255f;
            float g = Color.green(filter) / 255f;
            float b = Color.blue(filter) / 255f;
            colorMatrix.setScale(r, g, b, Color.alpha(filter) / 255f);
        }
        dispatchEvent(Event.COLOR_FILTER);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        updateColorMatrix();
    }

    @Override
    public int getTint() {
        return tint;
    }

    @Override
    public void setTint(int tint) {
        this.tint = tint;
        updateColorMatrix();
    }

    @Override
    public StickerLayerSettings flipHorizontal() {
        flipped = !flipped;
        dispatchEvent(Event.PLACEMENT_INVALID);
        return this;
    }

    @Override
    public StickerLayerSettings flipVertical() {
        rotation = (rotation + 180) % 360;
        return flipHorizontal();
    }

    @Override
    public StickerLayerSettings setRotation(float rotation) {
        this.rotation = rotation;
        dispatchEvent(Event.POSITION);
        dispatchEvent(Event.PLACEMENT_INVALID);
        return this;
    }

    @Override
    public void revertState(SaveState saveState) {
        super.revertState(saveState);
        updateColorMatrix();
    }

    @Override
    public LayerI getLayer() {
        return layer.get();
    }

    @Override
    public LayerI getOrCreateLayer(Context context) {
        TextGlLayer textLayer = layer.get();
        if (textLayer == null) {
            layer = new WeakReference<>(textLayer = new TextGlLayer(context, this));
        }
        return textLayer;
    }

    @Override
    public boolean isFixedLayer() {
        return false;
    }

    @Override
    public Class<? extends AbstractEditorTool> getEditorToolClass() {
        return TextOptionsEditorTool.class;
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public boolean hasChanges() {
        return true;
    }

    protected TextLayerSettings(Parcel in) {
        super(in);
        if (!PESDK.hasFeature(Feature.TEXT)) {
            return;
        }
        stickerConfig = in.readParcelable(StickerConfigInterface.class.getClassLoader());
        x = in.readDouble();
        y = in.readDouble();
        rotation = in.readFloat();
        scale = in.readDouble();
        width = in.readDouble();
        flipped = in.readByte() != 0;
        positionSet = in.readByte() != 0;
        color = in.readInt();
        tint = in.readInt();
        updateColorMatrix();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (!PESDK.hasFeature(Feature.TEXT)) {
            return;
        }
        dest.writeParcelable(stickerConfig, flags);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeFloat(rotation);
        dest.writeDouble(scale);
        dest.writeDouble(width);
        dest.writeByte((byte) (flipped ? 1 : 0));
        dest.writeByte((byte) (positionSet ? 1 : 0));
        dest.writeInt(color);
        dest.writeInt(tint);
    }

    public static final Creator<TextLayerSettings> CREATOR = new Creator<TextLayerSettings>() {
        @Override
        public TextLayerSettings createFromParcel(Parcel in) {
            return new TextLayerSettings(in);
        }

        @Override
        public TextLayerSettings[] newArray(int size) {
            return new TextLayerSettings[size];
        }
    };
}
