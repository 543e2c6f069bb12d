/*
 * Shows the selected frame over the edited image and, while the editor is in frame mode, turns
 * pinch, drag and rotate gestures into crop and rotation changes. loadFrame either queues
 * loadFrameRunnable on a worker thread, or clears frameBitmapLayer at once when there is no frame
 * config or it has patch enabled. The worker renders the frame into frameBitmapLayer and raises
 * frameNeedsUpdate. drawTexture, on the GL thread, then uploads that bitmap into frameTexture and
 * draws it as a quad over the frame destination. frameSettings and transformSettings come from
 * onAttached and the GL objects from onFirstDraw, so both must run before frames load or draw.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BitmapLayer;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.constant.EditMode;
import ly.img.android.sdk.models.frame.FrameDrawer;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FrameSettings;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * Layer class to display and alter the frame.
 *
 */
public class FrameGlLayer extends GlLayer implements ProcessableLayerI {

    /**
     * Created in onFirstDraw on the GL thread and used only by drawTexture.
     */
    private GlProgramShapeDraw shapeDrawProgram;
    private GlImageTexture frameTexture;
    private GlRect glRect;

    /**
     * Written by the worker through loadFrameRunnable and read by drawTexture; frameNeedsUpdate is
     * volatile so the GL thread sees a flag raised on the worker, and drawTexture lowers it after
     * uploading.
     */
    private BitmapLayer frameBitmapLayer;
    private volatile boolean frameNeedsUpdate;
    private RectF imageRectF = new RectF();

    /**
     * Runs on the worker; frameConfig is stored before rendering so drawOnCanvas and
     * recycleStaleFrame see the config this bitmap is being rendered for.
     */
    ThreadUtils.ReplaceThreadRunnable loadFrameRunnable = new ThreadUtils.ReplaceThreadRunnable("FrameLoad") {
        @Override
        public synchronized void run() {

            final FrameConfigInterface fci = frameSettings.getFrameConfig();
            frameConfig = fci;
            frameBitmapLayer = renderFrame(frameBitmapLayer, fci);

            // Raised only after renderFrame returns, so the next drawTexture uploads the finished
            // bitmap.
            frameNeedsUpdate = true;
            scheduleRedraw();
        }
    };

    /**
     * Takes the editor's rect under a copy of lastTransformation, fits its size into the viewport
     * with MultiRect.fitInto, and uses the rounded-out result as the bitmap size; the temporary
     * MultiRects and Rects go back to their pools along the way.
     */
    private synchronized BitmapLayer renderFrame(BitmapLayer canvasLayer, final FrameConfigInterface fci) {
        Rect surfaceRect;
        frameTransformation.set(lastTransformation);
        final MultiRect surfaceMultiRect = MultiRect.obtain();
        editorShowState.getTransformedRect(frameTransformation, surfaceMultiRect);
        surfaceRect = surfaceMultiRect.toRoundedOutRect();
        surfaceMultiRect.recycle2();
        final MultiRect surfaceMultiRectFit = MultiRect.obtain();
        MultiRect.fitInto(surfaceMultiRectFit, surfaceRect.width(), surfaceRect.height(), viewport.width(), viewport.height());
        RectRecycler.recycle(surfaceRect);
        surfaceRect = surfaceMultiRectFit.toRoundedOutRect();
        surfaceMultiRectFit.recycle2();
        // Moved to the origin because the rect serves as drawing bounds inside the bitmap, not as
        // a screen position.
        surfaceRect.offsetTo(0, 0);

        // The old layer is kept only if its size already matches; otherwise a new ARGB_8888 layer
        // replaces it.
        if (canvasLayer == null || !canvasLayer.hasSize(surfaceRect.width(), surfaceRect.height())) {
            canvasLayer = new BitmapLayer(surfaceRect.width(), surfaceRect.height(), Bitmap.Config.ARGB_8888);
        }

        // No config, or a patch-enabled one, leaves the layer cleared instead of drawn.
        if (fci == null || fci.isPatchEnabled()) {
            RectRecycler.recycle(surfaceRect);
            canvasLayer.clear();
        } else {
            canvasLayer.beginDraw();
            FrameDrawer.drawToLayer(fci, canvasLayer, surfaceRect, frameSettings.getFrameScale());
            canvasLayer.endDraw();
            RectRecycler.recycle(surfaceRect);
        }

        return canvasLayer;
    }

    // Darkens everything around the frame destination rect
    private void drawOutsideFrame(Canvas canvas, RectF frameRect) {
        // Four bands cover the canvas outside frameRect without overlap: full width above and
        // below, and side strips between its top and bottom. The paint is semi-transparent black
        // during a gesture and opaque black otherwise.
        framePaint.setColor(transforming ? dimOverlayColor : opaqueBlackColor);
        framePaint.setStyle(Paint.Style.FILL);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        float canvasWidth = width;
        canvas.drawRect(0.0F, 0.0F, canvasWidth, frameRect.top, framePaint);
        canvas.drawRect(0.0F, frameRect.top, frameRect.left, frameRect.bottom, framePaint);
        canvas.drawRect(frameRect.right, frameRect.top, canvasWidth, frameRect.bottom, framePaint);
        canvas.drawRect(0.0F, frameRect.bottom, canvasWidth, height, framePaint);
    }

    protected void recycleStaleFrame() {
        BitmapLayer layer = frameBitmapLayer;
        // Identity comparison: the bitmap is cleared only when the settings now hold a different
        // config object than the one last loaded.
        if (layer != null && frameConfig != frameSettings.getFrameConfig()) {
            layer.clear();
        }
        loadFrame();
    }

    public static int opaqueBlackColor = 0xff000000;
    public static int dimOverlayColor = 0xCC000000;

    /**
     * True from a gesture start until its release; moves are ignored while it is false and
     * drawOutsideFrame uses it to pick the color.
     */
    boolean transforming = false;
    /**
     * State captured at gesture start; each move rebuilds crop and rotation from it rather than
     * from the previous move.
     */
    private MultiRect touchStartCropRect = MultiRect.obtainPermanent();

    private float touchStartCenterX;
    private float touchStartCenterY;
    private float touchStartAngle;

    private FrameSettings frameSettings;
    private TransformSettings transformSettings;

    private FrameConfigInterface frameConfig = null;
    private Paint framePaint = new Paint();
    /**
     * Shared by every getCropRect call, so each call overwrites what earlier callers received.
     */
    private MultiRect cropRect = MultiRect.obtainPermanent();
    private Transformation frameTransformation = new Transformation();

    public FrameGlLayer(Context context) {
        super(context);
        setWillNotDraw(false);
        setWillDrawUi(true);
        // Starts disabled; updateEnabledState enables it only in frame mode.
        setEnabled(false);
    }

    protected void refresh() {
        scheduleRedraw();
    }

    protected void reloadFrame() {
        loadFrame();
    }

    /**
     * Sets the correct enabled state of the layer in relation to the editor
     */
    public void updateEnabledState() {
        final boolean shouldBeEnabled = editorShowState.getEditMode() == EditMode.FRAME;
        // The crop rect is pushed into the editor state only when the enabled state actually
        // flips.
        if (shouldBeEnabled != isEnabled()) {
            editorShowState.applyRect(getCropRect(), true);
        }
        setEnabled(shouldBeEnabled);
    }

    protected synchronized void loadFrame() {
        final FrameConfigInterface fci = frameSettings.getFrameConfig();

        // Only a real, non-patch frame needs the background render; otherwise the state is updated
        // right here on the calling thread.
        if (fci != null && !fci.isPatchEnabled()) {
            ThreadUtils.getWorker().addTask(loadFrameRunnable);
        } else {
            frameConfig = fci;
            BitmapLayer layer = frameBitmapLayer;
            if (layer != null) {
                layer.clear();
                // Raised only when a layer exists; with none, drawTexture keeps its current
                // texture.
                frameNeedsUpdate = true;
            }
            scheduleRedraw();
        }

    }

    @Override
    public boolean isEnabled2() {
        return true;
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
        super.onMotionEvent(event);
        if (isEnabled()) {
            MultiRect rect = getCropRect();
            EditorShowState state;

            // A start event returns early, so editorShowState is updated only on moves and on
            // release.
            if (event.isRelease()) {
                transforming = false;
                state = editorShowState;
            } else if (event.isStart()) {
                touchStartCenterX = rect.centerX();
                touchStartCenterY = rect.centerY();
                touchStartAngle = transformSettings.getRotation();
                touchStartCropRect.copyFrom(rect);

                transforming = true;
                return;
            } else {
                // A move without a preceding start is dropped.
                if (!transforming) {
                    return;
                }

                TransformedMotionEvent.TransformDiff diff = event.getTransformDiff();
                rect.copyFrom(touchStartCropRect);

                // The scale divides, so a pinch with diff.scale 2 turns a 400x300 start crop into
                // 200x150.
                rect.scaleFromCenter(1f / diff.scale);

                // The center shifts opposite to the finger offset: dragging 50 px right moves the
                // crop center 50 px left of where it started.
                rect.setCenter(
                        touchStartCenterX - diff.xDiff,
                        touchStartCenterY - diff.yDiff
                );

                setCropRect(rect);
                diff.updateAngle();
                // Rotation is absolute from the start too: touchStartAngle 10 plus angleDiff 15
                // gives 25.
                transformSettings.setRotation(touchStartAngle + diff.angleDiff);

                state = editorShowState;
                // Re-read so the editor state receives the rect as transformSettings holds it
                // after setCropRect.
                rect = getCropRect();
            }
            state.applyRect(rect, false);
        }

    }

    @Override
    public void drawUi(Canvas canvas) {
        super.drawUi(canvas);
        if (isEnabled()) {
            // The UI uses lastTransformation while drawTexture uses layerTransformation, so each
            // side positions the frame with its own transformation.
            drawOutsideFrame(canvas, getFrameDestinationUiSafe());
        }
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    /**
     * Filled fresh from transformSettings on each call.
     */
    protected MultiRect getCropRect() {
        transformSettings.applyEditorCropRect(cropRect);
        return cropRect;
    }

    /**
     * Each call obtains a new MultiRect from the pool; drawTexture returns its one with recycle2.
     */
    protected MultiRect getFrameDestinationGlSafe() {
        MultiRect destination = MultiRect.obtain();
        editorShowState.getTransformedRect(layerTransformation, destination);
        return destination;
    }

    protected MultiRect getFrameDestinationUiSafe() {
        MultiRect destination = MultiRect.obtain();
        editorShowState.getTransformedRect(lastTransformation, destination);
        return destination;
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Rect clipRect, Rect srcRect, Transformation transformation) {
        // Draws from frameConfig with srcRect as destination rather than from the GL bitmap; no
        // config or a patch-enabled one draws nothing.
        if (frameConfig != null && !frameConfig.isPatchEnabled()) {
            final MultiRect destinationMultiRect = MultiRect.fromRect(srcRect);
            FrameDrawer.drawToCanvas(frameConfig, canvas, clipRect, destinationMultiRect, frameSettings.getFrameScale());
            destinationMultiRect.recycle2();
        }
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);

        // Every other method reads these models, so attachment must come before any load or draw.
        frameSettings = stateHandler.getStateModel(FrameSettings.class);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
    }

    @Override
    public boolean isProcessingNeeded() {
        // Returning false means the layer is not used as a processing step.
        return false;
    }

    protected void setCropRect(MultiRect cropRect) {
        transformSettings.setCropRect(cropRect);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setImageRect(Rect imageRect) {
        // not used
    }

    /**
     * Re-renders because the frame bitmap is sized from the editor's current rect.
     */
    protected void setImageRect(EditorShowState editorShowState) {
        imageRectF.set(editorShowState.getImageRect());
        loadFrame();
        scheduleRedraw();
    }

    @Override
    public void onFirstDraw() {
        glRect = new GlRect();
        frameTexture = new GlImageTexture();
        frameTexture.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        // The empty bitmap gives the texture valid contents until the first rendered frame
        // arrives.
        frameTexture.loadBitmap(BitmapFactoryUtils.EMPTY_BITMAP);
        shapeDrawProgram = new GlProgramShapeDraw();
        loadFrame();
    }

    @Override
    protected void drawTexture(GlTexture toDrawTexture) {

        // At most one upload per raised flag; this runs even in TRANSFORM mode so a finished
        // render is not left waiting.
        if (frameNeedsUpdate && frameBitmapLayer != null) {
            frameTexture.loadBitmap(frameBitmapLayer.getBitmap());
            frameNeedsUpdate = false;
        }

        if (editorShowState.getEditMode() == EditMode.TRANSFORM) {
            return;
        }

        MultiRect glFrameDest = getFrameDestinationGlSafe();

        // Positions the quad in viewport pixels.
        glRect.applyRect(glFrameDest, null, viewport.width(), viewport.height());

        glRect.enable(shapeDrawProgram);
        shapeDrawProgram.setImageTexture(frameTexture);
        glRect.drawQuad();

        glRect.disable();
        glFrameDest.recycle2();
    }
}
