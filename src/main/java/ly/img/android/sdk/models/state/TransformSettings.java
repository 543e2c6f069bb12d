/*
 * Holds the editor's crop and orientation state: a chosen aspect config and ratio, a crop
 * rectangle stored relative to the image bounds, a rotation split into a multiple of 90 degrees
 * plus a fine remainder, and a horizontal flip. Setters store values and fire Event notifications
 * for listeners. loadState supplies the image rect and the minimum crop size that later calls
 * depend on, and it may open the crop tool. transformRect turns the relative crop into absolute
 * coordinates and fitCropRect clamps it to the aspect and to the rotated bounds. Parcel reading
 * and writing use the same field order and the same feature check.
 */
package ly.img.android.sdk.models.state;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.sdk.layer.TransformUILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.CropAspectConfig;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.constant.ForceCrop;
import ly.img.android.sdk.models.constant.RevertStrategy;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.TransformEditorTool;

@SuppressWarnings("WeakerAccess")
public class TransformSettings extends Settings<TransformSettings.Event> implements LayerListSettings.LayerSettings {

    /**
     * Implement the CREATOR constant of Parcelable
     */
    public static final Parcelable.Creator<TransformSettings> CREATOR
            = new Parcelable.Creator<TransformSettings>() {
        // Delegates to the protected constructor, which reads fields in the order writeToParcel
        // writes them.
        @Override
        public TransformSettings createFromParcel(Parcel in) {
            return new TransformSettings(in);
        }

        @Override
        public TransformSettings[] newArray(int size) {
            return new TransformSettings[size];
        }
    };
    /**
     * Stays null until onAttached or setAspectConfig assigns it; getAspectConfig picks a fallback
     * while it is null.
     */
    @Settings.RevertibleField
    private AspectConfigInterface aspectConfig = null;
    /**
     * The value -1 means the image's own aspect ratio is used, as getAspectRatio shows.
     */
    @Settings.RevertibleField(isNonHasChangesMarker = true)
    private double aspectRatio = -1;
    @Settings.RevertibleField
    private boolean horizontalFlip = false;
    @Settings.RevertibleField
    private boolean aspectFixed = false;
    /**
     * Holds degrees, not a count of quarter turns: setRotation stores a multiple of 90 here, and
     * getRotation adds it to fineRotation.
     */
    @Settings.RevertibleField
    protected int rotationSteps;
    @Settings.RevertibleField
    private float fineRotation = 0;

    /**
     * Minimum crop width and height as a fraction of the image, set in loadState; it is 0 before
     * that, so setRelativeCropRect enlarges nothing until then.
     */
    private double minCropSize;

    /**
     * Starts as the full image (0,0 to 1,1) and is cloned when state is reverted.
     */
    @Settings.RevertibleField(strategy = RevertStrategy.CLONE_REVERT)
    private RelativeRectFast relativeCropRect;
    /**
     * Read by loadState to decide whether to open the crop tool; it can be null after unparceling,
     * and then neither open condition matches.
     */
    private ForceCrop forceCrop = ForceCrop.SHOW_WHEN_CROP_UNMATCHED;

    /**
     * Image rect from EditorShowState, assigned in loadState and empty until then; it is the bound
     * used by applyEditorCropRect, setCropRect, setTransformedCropRect and transformRectWith.
     */
    private Rect editorCropRect = new Rect();
    /**
     * Held weakly, so the layer can be collected; getOrCreateLayer builds a new one when get()
     * returns null.
     */
    private WeakReference<TransformUILayer> uiLayer = new WeakReference<>(null);
    /**
     * Scratch rect reused by each call to setTransformedCropRect.
     */
    private RectF tempRectF = new RectF();
    /**
     * Reused by fitCropRect for its rotation mapping.
     */
    private Transformation transformation = new Transformation();

    /**
     * Basic empty constructor that take no arguments.
     */
    public TransformSettings() {
        super(Event.class);
        relativeCropRect = new RelativeRectFast(0, 0, 1, 1, 1);
        // Lets listeners read the initial full-image crop.
        notifyPropertyChanged(TransformSettings.Event.CROP_RECT);
    }

    /**
     * Basic constructor that set the internal field form the parcel
     *
     * @param in the parcel that contains the parameter to set
     */
    protected TransformSettings(Parcel in) {
        super(in);
        // Set before the feature check so that, without the TRANSFORM feature, the crop stays at
        // the full image.
        relativeCropRect = new RelativeRectFast(0, 0, 1, 1, 1);
        // The reads must match writeToParcel in both order and feature condition, or later fields
        // would be read from the wrong bytes.
        if (PESDK.hasFeature(Feature.TRANSFORM)) {
            aspectConfig = in.readParcelable(AspectConfigInterface.class.getClassLoader());
            aspectRatio = in.readDouble();
            horizontalFlip = in.readByte() != 0;
            aspectFixed = in.readByte() != 0;
            rotationSteps = in.readInt();
            fineRotation = in.readFloat();
            relativeCropRect = in.readParcelable(RelativeRectFast.class.getClassLoader());
            int id = in.readInt();
            // -1 encodes null; any other value is an ordinal index into ForceCrop.
            forceCrop = id == -1 ? null : ForceCrop.values()[id];
        }
        notifyPropertyChanged(TransformSettings.Event.CROP_RECT);
    }

    @Override
    public boolean isSettingsEnabled() {
        return true;
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);
        // Instances created with no config, or unparceled without one, take the first configured
        // aspect.
        if (aspectConfig == null) {
            aspectConfig = stateHandler.getStateModel(PESDKConfig.class).getAspectConfigs().get(0);
        }
    }

    @Override
    public void setDirty(boolean ignore) {

    }

    @Override
    public Class<? extends AbstractEditorTool> getToolClass() {
        return null;
    }

    public double getAspectRatio() {
        // For example, when aspectRatio is -1 and the loaded image is 1600x900, this returns the
        // image ratio from EditorLoadSettings.
        return aspectRatio == -1 ? getStateModel(EditorLoadSettings.class).getImageAspectRatio() : aspectRatio;
    }

    /**
     * Marks the preview as dirty.
     */
    public void markPreviewDirty() {
        // Fires PREVIEW_DIRTY without changing any stored value.
        notifyPropertyChanged(Event.PREVIEW_DIRTY);
    }

    /*
     * Apply the current transformation to the given rect
     */
    public MultiRect applyEditorCropRect(MultiRect rect) {
        // Uses editorCropRect as the bound, so the result depends on loadState having run.
        transformRect(rect, editorCropRect);
        return rect;
    }

    /**
     * Applies the crop information
     * <p>
     * The passed rect needs to have pixel coordinates and will be overridden.
     * Image coordinates means that top, left is the origin (upper-left corner) and bottom, right is defined
     * by the width and height of the image(top, left, width, height).
     *
     * @param rect      the rect that should have the crop applied
     * @param containIn the bound of the rect
     * @return is the passed rect
     */
    public MultiRect transformRect(MultiRect rect, Rect containIn) {
        // The relative rect is written into rect as absolute coordinates inside containIn, then
        // fitCropRect adjusts its size and position in place.
        getRelativeCropRect().toAbsolute(rect, containIn);
        fitCropRect(rect, containIn);
        return rect;
    }

    @Override
    public boolean hasChanges() {
        // A change is reported for a non-full crop, a fine rotation above 0.001 degrees, non-zero
        // rotation steps, a chosen config that is not aspect-locked, or a flip; aspectRatio and
        // aspectFixed alone are not checked.
        if (!relativeCropRect.isEqual(0, 0, 1, 1)
                || Math.abs(fineRotation) > 0.001f
                || rotationSteps != 0
                || (aspectConfig != null && !aspectConfig.isAspectLocked())
                || horizontalFlip) {
            return true;
        }

        return false;
    }

    @Override
    public TransformUILayer getLayer() {
        return uiLayer.get();
    }

    @Override
    public TransformUILayer getOrCreateLayer(Context context) {
        // The returned layer is referenced only weakly here, so it lasts only as long as a caller
        // keeps it.
        TransformUILayer layer = getLayer();
        if (layer == null) {
            layer = new TransformUILayer(context);
            uiLayer = new WeakReference<>(layer);
        }
        return layer;
    }

    public float getFineRotation() {
        return fineRotation;
    }

    public int getRotationSteps() {
        return rotationSteps;
    }

    public RelativeRectFast getRelativeCropRect() {
        return relativeCropRect;
    }

    public float getRotation() {
        // Adding 360 maps small negative sums into range: steps -90 with fine 0 gives 270, and
        // steps 270 with fine -10 gives 260.
        return (rotationSteps + fineRotation + 360) % 360;
    }

    public boolean isAspectFixed() {
        return aspectFixed;
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    /**
     * Sets whether the crop keeps a fixed aspect ratio.
     */
    public void setAspectFixed(boolean aspectFixed) {
        this.aspectFixed = aspectFixed;
        notifyPropertyChanged(Event.ASPECT);
    }

    /**
     * This method sets the aspect of the image
     *
     * @param aspect the aspect config to use
     * @return return this instance
     */
    public TransformSettings setAspectConfig(AspectConfigInterface aspect) {

        // A locked config clears aspectFixed and leaves aspectRatio unchanged; any other config
        // fixes the aspect and takes its ratio, or -1 when getAspect returns null.
        this.aspectConfig = aspect;
        if (aspect.isAspectLocked()) {
            aspectFixed = false;
        } else {
            aspectFixed = true;
            BigDecimal aspectValue = aspect.getAspect();
            aspectRatio = aspectValue == null ? -1 : aspectValue.doubleValue();
        }

        notifyPropertyChanged(Event.ASPECT);

        return this;
    }

    public void refreshCropRect() {
        // Fires CROP_RECT with no change, so listeners re-read the current crop.
        notifyPropertyChanged(Event.CROP_RECT);
    }

    protected void loadState(EditorShowState showState, EditorLoadSettings loadSettings) {
        // Order matters: the image rect is stored first, then the aspect config is re-applied
        // through setAspectConfig, which may come from getAspectConfig's image-based fallback.
        editorCropRect = showState.getImageRect();
        AspectConfigInterface aspectConfig = getAspectConfig();
        setAspectConfig(aspectConfig);
        // Example: a 1000x800 image gives 64/800 = 0.08; an image whose short side is under 64
        // pixels gives 1, the full image.
        minCropSize = Math.min(1, 64d / Math.min(loadSettings.getImageWidth(), loadSettings.getImageHeight()));

        float currentAspect = editorCropRect.width() / (float) editorCropRect.height();
        float diffAspect = Math.abs(aspectConfig.getAspect().floatValue() - currentAspect);

        // load with crop if needed
        if (forceCrop == ForceCrop.SHOW_ALWAYS
                || (forceCrop == ForceCrop.SHOW_WHEN_CROP_UNMATCHED
                && !aspectConfig.isAspectLocked() && diffAspect > 0.01)) {
            // Reached for SHOW_ALWAYS, or for SHOW_WHEN_CROP_UNMATCHED with an unlocked config
            // whose ratio differs from the image rect by over 0.01; a 1600x900 rect (1.78) with a
            // 1.0 config differs by 0.78 and opens the tool.
            TransformEditorTool transform = null;

            // Keeps the last TransformEditorTool found in the tool list.
            for (ToolConfigInterface toolConfig : getSettingsModel(PESDKConfig.class).getTools()) {
                if (toolConfig instanceof TransformEditorTool) {
                    transform = (TransformEditorTool) toolConfig;
                }
            }

            if (transform != null) {
                getStateModel(EditorMenuState.class)
                        .openTool(transform);
            } else {
                // Without a configured transform tool, a new one with the crop name and icon is
                // opened.
                getStateModel(EditorMenuState.class)
                        .openTool(
                                new TransformEditorTool(
                                        R.string.imgly_tool_name_crop,
                                        R.drawable.imgly_icon_tool_crop
                                )
                        );
            }
        }
        // Runs after all the above, so the revert baseline includes the loaded config and rect.
        saveInitState();
    }

    /**
     * Set the crop rect in the screen coordination on the image
     *
     * @param cropRectUIViewSpace the new crop rect
     */
    public void setCropRect(MultiRect cropRectUIViewSpace) {
        // Updates the stored relative rect in place, then passes it through setRelativeCropRect
        // for the minimum-size rule and the CROP_RECT_TRANSLATE event.
        RelativeRectFast old = getRelativeCropRect();
        old.setFromAbsolute(editorCropRect, cropRectUIViewSpace);
        setRelativeCropRect(old);
    }

    /**
     * Set the crop rect after mapping it back with the inverse of the given transformation
     *
     * @param transform the transformation that was applied to the rect
     * @param cropRect  the new crop rect
     */
    public void setTransformedCropRect(Transformation transform, MultiRect cropRect) {
        // The crop is copied, mapped back through the inverse transform into image space, and then
        // stored relative to editorCropRect.
        tempRectF.set(cropRect);
        transform.createInverted().applyToRect(tempRectF, false);
        relativeCropRect.setFromAbsolute(editorCropRect, tempRectF);
        setRelativeCropRect(relativeCropRect);
    }

    /**
     * Sets the horizontally flip state
     *
     * @param isFlip true to flip the image horizontally
     */
    public void setHorizontalFlip(boolean isFlip) {
        this.horizontalFlip = isFlip;
        notifyPropertyChanged(Event.HORIZONTAL_FLIP);
    }

    public void setFineRotation(float fineRotation) {
        // No range is enforced; getRotation adds this value to rotationSteps.
        this.fineRotation = fineRotation;
        notifyPropertyChanged(Event.ROTATION);
        notifyPropertyChanged(Event.ORIENTATION_OFFSET);
    }

    /**
     * Sets the rotation steps
     *
     * @param rotateSteps the rotation of the image in degrees.
     */
    public void setRotationSteps(int rotateSteps) {
        // if the rotation switches between portrait and landscape orientation
        if (rotationSteps % 180 != rotateSteps % 180) {
            // When the orientation class changes, the current absolute crop gets width and height
            // swapped about its centre: 400x300 centred at (500,400) becomes left 350, top 200,
            // right 650, bottom 600.
            MultiRect oldCropRect = MultiRect.obtain();
            applyEditorCropRect(oldCropRect);

            // Same pooled object as oldCropRect, recycled once below.
            MultiRect newCropRect = oldCropRect;
            newCropRect.set(
                    newCropRect.centerX() - newCropRect.height() / 2.f,
                    newCropRect.centerY() - newCropRect.width() / 2.f,
                    newCropRect.centerX() + newCropRect.height() / 2.f,
                    newCropRect.centerY() + newCropRect.width() / 2.f
            );

            // A free aspect takes the swapped rect and the inverted ratio; -1 stays -1, since 1/-1
            // is -1, so the image-ratio fallback survives.
            if (!aspectFixed) {
                setCropRect(newCropRect);
                aspectRatio = 1d / aspectRatio;

                rotationSteps = rotateSteps;
                notifyPropertyChanged(Event.ROTATION);
                notifyPropertyChanged(Event.ORIENTATION);
                notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
            } else {
                // A fixed aspect looks for a config within 0.01 of the inverse ratio, and the last
                // match wins; for example 1.5 inverts to 0.667. With no match, only the rotation
                // changes and the crop rect and aspect stay as they were.
                double newAspectValue = 1d / aspectRatio;
                boolean setAspect = false;

                for (AspectConfigInterface aspect : getSettingsModel(PESDKConfig.class).getAspectConfigs()) {
                    if (Math.abs(aspect.getAspect().doubleValue() - newAspectValue) < 0.01) {
                        aspectConfig = aspect;
                        aspectRatio = aspect.getAspect().doubleValue();
                        setAspect = true;
                    }
                }

                rotationSteps = rotateSteps;
                notifyPropertyChanged(Event.ROTATION);
                notifyPropertyChanged(Event.ORIENTATION);

                if (setAspect) {
                    setCropRect(newCropRect);
                    notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
                    notifyPropertyChanged(Event.ASPECT);
                }
            }

            oldCropRect.recycle2();
        } else {
            // Moves within the same orientation class (for example 0 to 180) change only the
            // rotation, because the crop's width and height are unaffected.
            rotationSteps = rotateSteps;
            notifyPropertyChanged(Event.ROTATION);
            notifyPropertyChanged(Event.ORIENTATION);
        }
    }

    /**
     * Set the new rect that define the pixel that will be included in the output image of the image editor
     *
     * @param relativeCropRect the new relative crop rect, enlarged if smaller than the minimum crop size
     */
    public void setRelativeCropRect(RelativeRectFast relativeCropRect) {
        // Enlarges a too-small crop about its centre while keeping its ratio. The variable named
        // height holds half the horizontal span and width half the vertical span. With minCropSize
        // 0.08, a 0.04x0.02 rect (aspect 2) becomes 0.16x0.08.
        if (relativeCropRect.getWidth() < minCropSize || relativeCropRect.getHeight() < minCropSize) {
            double aspect = relativeCropRect.getWidth() / relativeCropRect.getHeight();

            double height = aspect > 1 ? minCropSize * aspect : minCropSize;
            height /= 2.0;
            double width = aspect > 1 ? minCropSize : minCropSize / aspect;
            width /= 2.0;

            double middleX = relativeCropRect.centerX();
            double middleY = relativeCropRect.centerY();

            relativeCropRect.set(
                    middleX - height,
                    middleY - width,
                    middleX + height,
                    middleY + width
            );
        }

        // Stores the passed object itself, so later edits to it change this state.
        this.relativeCropRect = relativeCropRect;
        notifyPropertyChanged(Event.CROP_RECT_TRANSLATE);
    }

    public void setRotation(float rotation) {
        // Splits a rotation into the nearest multiple of 90 plus a remainder: 100 gives steps 90
        // and fine 10, and 225 rounds 2.5 up to give steps 270 and fine -45.
        int rotations = (int) (Math.round(((rotation % 360f) / 90d)) * 90);
        fineRotation = rotation - rotations;
        rotationSteps = rotations;
        notifyPropertyChanged(Event.ROTATION);
    }

    public AspectConfigInterface getAspectConfig() {
        if (aspectConfig != null) {
            return aspectConfig;
        }

        // With no config set, one is chosen from PESDKConfig based on the image size.
        PESDKConfig config = getStateModel(PESDKConfig.class);
        CropAspectConfig configPortrait = config.getCropAspectPortrait();
        CropAspectConfig configLandscape = config.getCropAspectLandscape();
        EditorLoadSettings loadSettings = getSettingsModel(EditorLoadSettings.class);

        int width = loadSettings.getImageWidth();
        int height = loadSettings.getImageHeight();

        // An unknown width (-1) with no portrait config returns the first configured aspect.
        if (width == -1 && configPortrait == null) {
            return config.getAspectConfigs().get(0);
        }

        float aspect = width / (float) height;
        // Without a portrait config, the first locked config in list order is returned as soon as
        // it is reached; otherwise the config whose ratio is closest to the image ratio wins.
        if (configPortrait == null) {
            float bestMatchDiff = Float.MAX_VALUE;
            AspectConfigInterface bestMatch = null;

            for (AspectConfigInterface aspectConfigInterface : config.getAspectConfigs()) {
                float currentDiff = Math.abs(aspectConfigInterface.getAspect().floatValue() - aspect);
                if (aspectConfigInterface.isAspectLocked()) {
                    return aspectConfigInterface;
                }

                if (bestMatchDiff > currentDiff) {
                    bestMatch = aspectConfigInterface;
                    bestMatchDiff = currentDiff;
                }
            }
            return bestMatch;
        }

        // A ratio exactly 1, or a negative one from an unknown width of -1, selects the portrait
        // config.
        return aspect > 1 ? configLandscape : configPortrait;
    }

    /**
     * Prepare transform for exporting rect src by the transform state
     */
    public MultiRect transformRectWith(MultiRect rectR, Transformation transform) {
        // Uses the image rect stored by loadState as the bound.
        return transformRectWithin(rectR, transform, editorCropRect);
    }

    /**
     * Prepare transform for exporting rect src by the transform state
     */
    public MultiRect transformRectWithin(MultiRect rectR, Transformation transform, Rect containIn) {
        // The crop is applied first, then the given transform maps the cropped rect.
        transformRect(rectR, containIn);
        transform.applyToRect(rectR, false);
        return rectR;
    }

    /**
     * Adjusts the crop in three passes: to the config's aspect, then down to the size limit found
     * under the current rotation, then a centre shift toward containIn.
     */
    private void fitCropRect(MultiRect cropRect, Rect containIn) {
        double nextWidth = cropRect.width();
        double nextHeight = cropRect.height();
        double a1 = nextWidth / nextHeight;
        boolean rePosition = false;

        boolean locked = getAspectConfig().isAspectLocked();

        // An unlocked config forces its ratio: 400x300 with aspect 1.0 keeps the height and
        // becomes 300x300, while aspect 2.0 keeps the width and becomes 400x200.
        if (!locked) {
            double aspect = getAspectConfig().getAspect().doubleValue();
            if (a1 != aspect) {
                if (aspect >= a1) {
                    rePosition = true;
                    nextHeight = nextWidth / aspect;
                } else if (aspect < a1) {
                    rePosition = true;
                    nextWidth = nextHeight * aspect;
                }
                a1 = aspect;
            }
        }

        // The copy's size after limitRectToBounds, under a rotation about the crop centre, serves
        // as the largest size allowed below.
        MultiRect containInRect = MultiRect.copyOf(cropRect);
        transformation.setRotate(getRotation(), cropRect.centerX(), cropRect.centerY());
        transformation.limitRectToBounds(containInRect, containIn, true);

        double containInWidth = containInRect.width();
        double containInHeight = containInRect.height();

        double b1 = containInWidth / containInHeight;
        // Scales down while keeping ratio a1: with a 300x300 limit (b1 = 1), a 400x200 crop (a1 =
        // 2) becomes 300x150.
        if ((a1 >= b1 && nextWidth > containInWidth)) {
            rePosition = true;
            nextHeight = containInWidth / a1;
            nextWidth = containInWidth;
        } else if ((a1 <= b1 && nextHeight > containInHeight)) {
            rePosition = true;
            nextWidth = containInHeight * a1;
            nextHeight = containInHeight;
        }

        // Resizes about the old centre, so the centre stays fixed.
        if (rePosition) {
            double centerX = cropRect.centerX();
            double halfWidth = nextWidth / 2f;
            double centerY = cropRect.centerY();
            double halfHeight = nextHeight / 2f;
            cropRect.set((float) (centerX - halfWidth),
                    (float) (centerY - halfHeight),
                    (float) (cropRect.centerX() + halfWidth),
                    (float) (cropRect.centerY() + halfHeight));
        }

        // Reuses the copy to hold the rotated crop; it is limited to containIn and only its centre
        // is carried back, so the crop keeps its size and only moves.
        MultiRect cropRectCopy = containInRect;
        cropRectCopy.copyFrom(cropRect);
        transformation.setRotate(getRotation(), cropRectCopy.centerX(), cropRectCopy.centerY());
        transformation.mapRect(cropRectCopy);

        cropRectCopy.setLimit(containIn);

        cropRect.setCenter(cropRectCopy.centerX(), cropRectCopy.centerY());
        // Releases the copy made by copyOf.
        cropRectCopy.recycle2();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields follow the superclass data in the order the Parcel constructor reads them, and
        // only when TRANSFORM is available.
        super.writeToParcel(dest, flags);
        if (PESDK.hasFeature(Feature.TRANSFORM)) {
            dest.writeParcelable(aspectConfig, flags);

            dest.writeDouble(aspectRatio);
            dest.writeByte((byte) (horizontalFlip ? 1 : 0));
            dest.writeByte((byte) (aspectFixed ? 1 : 0));
            dest.writeInt(rotationSteps);
            dest.writeFloat(fineRotation);
            dest.writeParcelable(relativeCropRect, flags);
            // Null is written as -1; the constructor turns it back into null.
            dest.writeInt(forceCrop == null ? -1 : forceCrop.ordinal());
        }
    }

    /**
     * Property names passed to notifyPropertyChanged for listeners.
     */
    public enum Event {
        STATE_REVERTED,

        /**
         * The aspect of the crop has changed
         */
        ASPECT,

        /**
         * The crop rect of the crop box has changed
         */
        CROP_RECT,

        /**
         * The rotation of the image has changed
         */
        ROTATION,
        /**
         * The orientation of the image has changed
         */
        ORIENTATION,
        /**
         * Fired by setFineRotation together with ROTATION.
         */
        ORIENTATION_OFFSET,
        /**
         * Fired by setHorizontalFlip.
         */
        HORIZONTAL_FLIP,

        /**
         * The crop rect of the final image has changed
         */
        CROP_RECT_TRANSLATE,

        /**
         * The Image need a new basic rendering
         */
        PREVIEW_DIRTY

    }
}
