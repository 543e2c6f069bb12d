/*
 * Holds the editor stage's on-screen state and broadcasts each change to observers as an Event:
 * the view's source rect, the image rect fitted into it, the crop rect, the edit mode and the
 * current Transformation that maps the image onto the stage. setSourceRect supplies the view size.
 * applyLoadSettings then fits the loaded image into it and posts an applyRect on the main thread.
 * applyRect and applySettings derive a scale and two centres from a crop rect, the mode's
 * down-scale factor and the clipped source rect. They then apply the result at once or animate it
 * through one shared ValueAnimator. Rotation and flip come from the TransformSettings captured in
 * onAttached, so the transformation methods need attachment first.
 */
package ly.img.android.sdk.models.state;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;

import androidx.annotation.Keep;

import java.util.HashSet;

import ly.img.android.sdk.decoder.ImageFileFormat;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.FrameEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TransformEditorTool;
import ly.img.android.sdk.utils.ImageViewUtil;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.views.UIOverlayDrawer;

/**
 * This stateMode contains every UI related state properties: Current scale, visibleRect, ...
 */
public class EditorShowState extends StateObservable<EditorShowState.Event> {


    /**
     * Caches all UI overlay drawers. See {@link #getUiOverlayDrawers()}
     */
    private HashSet<UIOverlayDrawer> uiOverlayDrawers = new HashSet<UIOverlayDrawer>();
    /**
     * Obtained once and reused, so getCropRect hands out this same instance each time;
     * applyLoadSettings resets it to the fitted imageRect on every successful load.
     */
    private MultiRect cropRect = MultiRect.obtainPermanent();

    private boolean ready = false;
    private boolean previewReady = false;
    private EditMode editMode;

    /**
     * Stays null until getCurrentTransformation builds it; applyTransformation and
     * animateTransformation read the field directly, so getCurrentTransformation or
     * setCurrentTransformation must have run first.
     */
    private Transformation currentTransformation = null;
    /**
     * Start and end points of the animation, reused and overwritten by each animateTransformation
     * call instead of being allocated anew.
     */
    private Transformation startTransformation = new Transformation();
    private Transformation endTransformation = new Transformation();
    /**
     * Created on the first animateTransformation and then reused with new object values; because
     * there is only one, starting an animation or applying a transformation directly cancels the
     * one that is running.
     */
    private ValueAnimator animator = null;

    /**
     * Null until applyLoadSettings runs with an image and a source rect of positive size.
     */
    private Rect imageRect;
    private Rect sourceRect = new Rect();
    private Rect tempRect = new Rect();
    /**
     * Returns the source rect moved to origin 0,0, with its bottom cut to stageOverlap when that
     * is positive. Example: source 0,100,1080,1900 with overlap 1500 gives bottom 1500, then
     * 0,0,1080,1400 after the offset. The returned rect is the shared tempRect, so the next call
     * overwrites it.
     */
    private Rect getClippedSourceRect() {
        tempRect.set(sourceRect);
        if(stageOverlap > 0){
            tempRect.bottom = Math.min(sourceRect.bottom, stageOverlap);
        }
        tempRect.offsetTo(0,0);
        return tempRect;
    }

    private float scale = 1;
    /**
     * Exponential moving average fed by addSmoothedValue and read through getSmoothedValueRounded.
     */
    private float smoothedValue = 0;

    /**
     * Extra zoom-out divisors chosen by getModeScale: applyRectTransformation divides the fitting
     * scale by them, which leaves room around the crop in transform mode (1.25) and frame mode
     * (1.1).
     */
    private float downScaleFactorInCropMode = 1.25f;
    private float downScaleFactorInFrameMode = 1.1f;
    private TransformSettings transformSettings;
    private boolean pngFormat = false;
    private float smoothingFactor = 30;
    /**
     * Any value not above 0, such as this default of -1, means no overlap, so getClippedSourceRect
     * keeps the full source height.
     */
    private int stageOverlap = -1;
    /**
     * Scratch objects reused by applyRectTransformation; centerSource and centerTarget are also
     * handed to the animation listener, so they hold the target of the running animation until the
     * next fit overwrites them.
     */
    private Transformation tempTransformation = new Transformation();
    private final float[] centerSource = new float[2];
    private final float[] centerTarget = new float[2];
    private TransformationAnimatorListener transformationListener = new TransformationAnimatorListener();

    public EditorShowState() {
        super(Event.class);
    }

    /**
     * Re-applies the exact target once an animation finishes normally. Android calls
     * onAnimationEnd after onAnimationCancel as well, so the cancelled flag stops a cancelled
     * animation from jumping to its target.
     */
    private class TransformationAnimatorListener implements Animator.AnimatorListener {
        boolean cancelled = false;
        float startScale;
        float[] startValues;
        float[] endValues;

        @Override
        public void onAnimationStart(Animator animation) {
            cancelled = false;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!cancelled) {
                applyTransformation(startScale, startValues, endValues);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    /**
     * Returns downScaleFactorInCropMode for TRANSFORM, downScaleFactorInFrameMode for FRAME, and 1
     * for any other mode, including a null editMode before a mode is set.
     */
    private float getModeScale() {
        return editMode == EditMode.TRANSFORM ? downScaleFactorInCropMode :
                editMode == EditMode.FRAME ? downScaleFactorInFrameMode : 1;
    }

    public int getSmoothedValueRounded() {
        return Math.round(smoothedValue);
    }

    /**
     * Getter method to access to the imageRect variable from outer class.
     *
     * @return imageRect visible rect of the stage in stage coords
     */
    public Rect getImageRect() {
        return imageRect;
    }

    /**
     * Getter method to access to the cropRect variable from outer class.
     *
     * @return cropRect current crop rect of the stage in stage coords.
     */
    public MultiRect getCropRect() {
        return cropRect;
    }

    /**
     * Getter method to access to the scale variable from outer class.
     *
     * @return scale actual scale of stage
     */
    public float getScale() {
        return scale;
    }

    public int getStageOverlap() {
        return stageOverlap;
    }

    /**
     * Lazily creates the transformation and at once fits it to the current crop through
     * applySettings, so the first caller receives one that is already scaled and centred; this
     * needs transformSettings from onAttached.
     */
    public Transformation getCurrentTransformation() {
        if (currentTransformation == null) {
            currentTransformation = new Transformation();
            applySettings(transformSettings);
        }
        return currentTransformation;
    }

    /**
     * Returns a attached set of UIOverlayDrawers.
     *
     * @return HashSet with instances of UIOverlayDrawers
     */
    public HashSet<UIOverlayDrawer> getUiOverlayDrawers() {
        return uiOverlayDrawers;
    }

    /**
     * Transforms rect in place through TransformSettings and returns the same instance, so calls
     * can be chained.
     */
    public MultiRect getTransformedRect(Transformation transformation, MultiRect rect) {
        getSettings(TransformSettings.class).transformRectWith(rect, transformation);
        return rect;
    }

    /**
     * PREVIEW_IS_READY is sent only on the first render and PREVIEW_RENDERED on every call, so
     * listeners see both events, in that order, on the first render.
     */
    public void notifyPreviewRendered() {
        if (!previewReady) {
            previewReady = true;
            dispatchEvent(Event.PREVIEW_IS_READY);
        }
        dispatchEvent(Event.PREVIEW_RENDERED);
    }

    /**
     * Whether the preview shows the tiled logo pattern: nothing in the editor turns it on.
     */
    public boolean isLogoVisible() {
        return false;
    }

    public boolean isPngFormat() {
        return pngFormat;
    }

    protected void applyLoadSettings(EditorLoadSettings loadSettings) {
        // Leaves all state untouched when no image is loaded or the view has no size yet, because
        // fitting needs a positive source width and height.
        if (!loadSettings.hasImage() || sourceRect.width() <= 0 || sourceRect.height() <= 0) {
            return;
        }
        pngFormat = loadSettings.getImageFormat() == ImageFileFormat.PNG;

        // Fits the image size into the view with the load settings' scale mode; the crop rect then
        // starts out as the whole fitted image.
        imageRect = ImageViewUtil.fitRectToView(
                loadSettings.getImageSize(),
                loadSettings.getScaleMode(),
                sourceRect.width(),
                sourceRect.height()
        );

        cropRect.set(imageRect);

        dispatchEvent(Event.IMAGE_RECT);
        // The first fit to the settings' crop rect runs on the main thread; the pooled rect is
        // recycled right after use, so it must not be kept past this block.
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
            @Override
            public void run() {
                MultiRect rect = fillRectFromSettings(MultiRect.obtain());
                applyRect(rect, false);
                rect.recycle2();
            }
        });
    }


    public boolean isReady() {
        return ready;
    }


    public void notifyLayerDoubleTapped() {
        dispatchEvent(Event.LAYER_DOUBLE_TAPPED);
    }

    public void notifyLayerTouchEnd() {
        dispatchEvent(Event.LAYER_TOUCH_END);
    }

    public void notifyLayerTouchStart() {
        dispatchEvent(Event.LAYER_TOUCH_START);
    }

    /**
     * Re-fits the stage to the editor crop rect from the given settings, using the current mode's
     * scale and no animation; it runs when a down-scale factor changes and when the transformation
     * is first created.
     */
    protected void applySettings(TransformSettings stateSettings) {
        MultiRect rect = MultiRect.obtain();
        stateSettings.applyEditorCropRect(rect);
        applyRectTransformation(rect, getModeScale(), false);
        rect.recycle2();
    }

    /**
     * Maps the current tool's class to an edit mode by testing the tool families in order, and the
     * first match wins; a tool that matches none leaves the mode unchanged and sends no EDIT_MODE
     * event.
     */
    protected void updateEditModeFromTool(EditorMenuState menuState) {
        Class toolClass = menuState.getCurrentTool().getClass();

        EditMode currentMode = null;
        if (
                EditorToolMenu.class.isAssignableFrom(toolClass) ||
                        StickerEditorTool.class.isAssignableFrom(toolClass)
                ) {
            currentMode = EditMode.NORMAL;
        } else if (TransformEditorTool.class.isAssignableFrom(toolClass)) {
            currentMode = EditMode.TRANSFORM;
        } else if (FocusEditorTool.class.isAssignableFrom(toolClass)) {
            currentMode = EditMode.FOCUS;
        } else if (FrameEditorTool.class.isAssignableFrom(toolClass)) {
            currentMode = EditMode.FRAME;
        } else if (BrushEditorTool.class.isAssignableFrom(toolClass)) {
            currentMode = EditMode.BRUSH;
        }

        if (currentMode != null) {
            setEditMode(currentMode);
        }
    }

    public void setEditMode(EditMode editMode) {
        this.editMode = editMode;
        dispatchEvent(Event.EDIT_MODE);
    }

    /**
     * Weights the new value by 1/smoothingFactor. With the factor at 30, a smoothed value of 0 and
     * an input of 30 give (0 * 29 + 30) / 30 = 1.
     */
    public void addSmoothedValue(float value) {
        smoothedValue = (smoothedValue * (smoothingFactor - 1) + value) / smoothingFactor;
    }

    /**
     * Takes origin and size and computes right and bottom as left + width and top + height; for
     * example (0, 100, 1080, 1800) becomes the rect 0,100,1080,1900.
     */
    public EditorShowState setSourceRect(int left, int top, int width, int height) {
        sourceRect.set(left, top, width + left, height + top);
        dispatchEvent(Event.CHANGE_SIZE);
        return this;
    }

    /**
     * Sets the stage overlap.
     * The stage overlap indicates a overlap if its value is positive.
     * The overlap will be used in {@link #getClippedSourceRect()} to calculate the allowed crop
     * section in the screen.
     *
     * @param top the top of the stage relative to the top which is 0
     */
    public void setStageOverlap(int top) {
        stageOverlap = top;
        dispatchEvent(Event.STAGE_OVERLAP);
    }

    /**
     * Cancels any running animation first so that its later frames cannot overwrite this result,
     * then writes scale, rotation and horizontal flip onto the existing currentTransformation. The
     * animation listener also calls this method to land exactly on its target.
     */
    public void applyTransformation(float scale, float[] centerSource, float[] centerTarget) {
        if (animator != null) {
            animator.cancel();
        }
        this.scale = scale;
        currentTransformation.applyScaleAndCenter(
                scale,
                transformSettings.getRotation(),
                transformSettings.isHorizontalFlip(),
                centerSource,
                centerTarget
        );
        dispatchEvent(Event.TRANSFORMATION);
    }

    public void setCurrentTransformation(Transformation currentTransformation) {
        this.currentTransformation = currentTransformation;
        dispatchEvent(Event.TRANSFORMATION);
    }

    @Keep
    public float getDownScaleFactorInCropMode() {
        return downScaleFactorInCropMode;
    }

    @Keep
    public void setDownScaleFactorInCropMode(float downScaleFactorInCropMode) {
        // Re-fits at once so the new factor shows up in the current transformation.
        this.downScaleFactorInCropMode = downScaleFactorInCropMode;
        applySettings(transformSettings);
    }

    @Keep
    public float getDownScaleFactorInFrameMode() {
        return downScaleFactorInFrameMode;
    }

    @Keep
    public void setDownScaleFactorInFrameMode(float downScaleFactorInFrameMode) {
        this.downScaleFactorInFrameMode = downScaleFactorInFrameMode;
        applySettings(transformSettings);
    }

    public void notifyUiOverlayInvalid() {
        dispatchEvent(Event.UI_OVERLAY_INVALID);
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);
        // Cached here because every transformation method reads rotation and flip from it.
        transformSettings = stateHandler.getSettings(TransformSettings.class);
    }

    /**
     * Interpolates from the current transformation to a target built from endScale and the two
     * centres, using Transformation.TYPE_EVALUATOR, and publishes each frame through
     * setCurrentTransformation; delay and duration are in milliseconds.
     */
    public void animateTransformation(int delay, int duration, float endScale, float[] centerSource, float[] centerTarget) {
        if (animator != null) {
            animator.cancel();
        }

        // Snapshots the current state into the reused start object before the animated frames
        // begin replacing currentTransformation.
        startTransformation.set(currentTransformation);

        // Reset first, so the end point is built from a fresh state rather than on top of the
        // previous animation's target.
        endTransformation.reset();
        endTransformation.applyScaleAndCenter(
                endScale,
                transformSettings.getRotation(),
                transformSettings.isHorizontalFlip(),
                centerSource,
                centerTarget
        );

        if (animator == null) {
            animator = ObjectAnimator.ofObject(Transformation.TYPE_EVALUATOR, startTransformation, endTransformation);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setCurrentTransformation((Transformation) animation.getAnimatedValue());
                }
            });
            animator.addListener(transformationListener);
        } else {
            animator.setObjectValues(startTransformation, endTransformation);
        }

        // Hands the target to the listener, which re-applies it exactly when the animation ends
        // without being cancelled; clearing cancelled here keeps an earlier cancel from
        // suppressing that step.
        transformationListener.cancelled = false;
        transformationListener.startScale = endScale;
        transformationListener.startValues = centerSource;
        transformationListener.endValues = centerTarget;

        animator.setStartDelay(delay);
        animator.setDuration(duration);

        animator.start();
    }

    public void notifyPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    public void setReady() {
        ready = true;
        dispatchEvent(Event.IS_READY);
    }

    public void removeUiOverlayDrawer(UIOverlayDrawer uiOverlayDrawer) {
        uiOverlayDrawers.remove(uiOverlayDrawer);
    }

    public void addUiOverlayDrawer(UIOverlayDrawer uiOverlayDrawer) {
        uiOverlayDrawers.add(uiOverlayDrawer);
    }

    /**
     * Chooses the largest scale at which the rect, enlarged by modeScale, still fits the clipped
     * source rect on both axes, with a floor of 0.1, and maps the rect's centre onto the centre of
     * the clipped area.
     */
    public void applyRectTransformation(MultiRect multiRect, float modeScale, boolean animate) {
        tempTransformation.reset();
        tempTransformation.setRotate(transformSettings.getRotation());

        Rect clippedSourceRect = getClippedSourceRect();
        // Example: clipped area 1080x1400, rect 2000x1500 and modeScale 1.25 give 1080/2500 =
        // 0.432 and 1400/1875 ≈ 0.747, so the scale is 0.432; a rect so large that the result
        // falls below 0.1 is clamped to 0.1.
        float scale = Math.max(Math.min(
                clippedSourceRect.width() / (multiRect.width() * modeScale),
                clippedSourceRect.height() / (multiRect.height() * modeScale))
                , 0.1f);

        centerSource[0] = multiRect.centerX();
        centerSource[1] = multiRect.centerY();

        centerTarget[0] = clippedSourceRect.centerX();
        centerTarget[1] = clippedSourceRect.centerY();

        // An animated fit waits 200 ms and then runs for 500 ms.
        if (animate) {
            animateTransformation(200, 500, scale, centerSource, centerTarget);
        } else {
            applyTransformation(scale, centerSource, centerTarget);
        }
    }

    public void applyRect(MultiRect multiRect, boolean animate) {
        applyRectTransformation(multiRect, getModeScale(), animate);
    }

    /**
     * Fills the caller's rect in place with the editor crop rect from TransformSettings and
     * returns that same rect.
     */
    public MultiRect fillRectFromSettings(MultiRect rect) {
        TransformSettings stateSettings = getSettings(TransformSettings.class);
        stateSettings.applyEditorCropRect(rect);
        return rect;
    }

    public EditMode getEditMode() {
        return editMode;
    }

    public enum Event {
        CHANGE_SIZE, IMAGE_RECT, EDIT_MODE, IS_READY, STAGE_OVERLAP, PREVIEW_IS_READY, TRANSFORMATION, UI_OVERLAY_INVALID, LAYER_DOUBLE_TAPPED, PREVIEW_DIRTY, PREVIEW_RENDERED, LAYER_TOUCH_START, LAYER_TOUCH_END
    }
}
