/*
 * Displays one image sticker as an OpenGL layer, draws its edit frame and corner handles, moves it
 * with touch gestures, and draws it onto a plain Canvas for export. For screen display, the
 * sticker image is decoded on a worker task into a GlCanvasTexture. The texture's pixel size
 * follows the sticker's on-screen area through updateCacheSize, requestCache and
 * LoadPictureCacheTask. Placement lives in the ScaleContext made in setImageRect, and
 * applyScaleContext turns it into a matrix for drawing, hit testing and handle drawing.
 * onFirstDraw must run before drawTexture, and setImageRect before any method that reads
 * scaleContext.
 */
package ly.img.android.sdk.layer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.opengl.canvas.GlLayerRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlCanvasTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.ImageSize;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.ImageStickerLayerSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

@SuppressLint("ViewConstructor")
public class StickerGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<ImageStickerLayerSettings.Event> {

    /**
     * RGBA components, each in the 0..1 range, passed unchanged to the sticker program as its
     * background color uniform.
     */
    public static final float[] backgroundColor = {
            0.06666667f,
            0.06666667f,
            0.06666667f,
            1.00000000f
    };
    /**
     * Reusable matrix holding sticker placement followed by layerTransformation; only drawTexture
     * rebuilds it, once per frame.
     */
    private final Transformation renderTransformation = new Transformation();
    /**
     * Reusable matrix overwritten by findNearestEdge, isTouchInside and onDrawUi; each of them
     * rebuilds it before use.
     */
    private final Transformation editTransformation = new Transformation();
    private Paint framePaint;
    private GlLayerRect layerRect;
    private GlCanvasTexture canvasTexture;
    private GlProgramStickerDraw stickerProgram;
    private float layerAlpha = 1f;
    /**
     * Placement captured at gesture start; later motion events add their deltas to these, and
     * viewport clamping shifts them.
     */
    private float startCenterX = 0;
    private float startCenterY = 0;
    private float startScale = 1;
    private float startRotation = 0;
    private DisplayMetrics displayMetrics;
    /**
     * Pixel area of the last requested cache; -1 means none, which forces the next requestCache to
     * schedule a render.
     */
    private long lastCacheSize = -1;
    private long requestedSize = -1;
    /**
     * Upper bound for requested cache area; it stays unbounded until the first render reads the
     * source size.
     */
    private long maxPixelCount = Long.MAX_VALUE;
    private Rect imageRect = new Rect();
    private Rect textureRect = new Rect();
    /**
     * True while a render task is queued or running; requestCache does nothing while it is set.
     */
    private boolean cacheScheduled = false;
    private boolean edgeSnapped = false;
    private boolean initialized = false;
    private Paint bitmapPaint = new Paint();
    private ImageStickerLayerSettings.ScaleContext scaleContext;
    private LoadPictureCacheTask loadCacheTask = new LoadPictureCacheTask();
    private Path edgePath = new Path();
    private int screenWidth;
    private int screenHeight;
    private ImageStickerLayerSettings settings;
    /**
     * Set when invalidateCache runs during a pending render, so that afterLayoutRunnable repeats
     * the invalidation once the render finishes.
     */
    private volatile boolean deferredUpdate = false;

    /**
     * Posted after each finished render: it places the sticker on first use, then runs any
     * invalidation that was deferred.
     */
    private ThreadUtils.MainThreadRunnable afterLayoutRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            fitStickerToScreen();
            if (deferredUpdate) {
                deferredUpdate = false;
                invalidateCache();
            }
        }
    };
    /**
     * Keeps the cache size matched to the sticker. Until fitStickerToScreen has set initialized,
     * it reposts itself and requests redraws, so it keeps polling until the image rect is known.
     */
    private ThreadUtils.MainThreadRunnable setupRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            updateCacheSize();
            if (!initialized) {
                ThreadUtils.postToMainThread(setupRunnable);
                scheduleRedraw();
            }
        }
    };

    public StickerGlLayer(Context context, ImageStickerLayerSettings settings) {
        super(context);
        this.settings = settings;
        this.setWillDrawUi(true);
        initLayer();
    }

    /**
     * Euclidean distance between the first two coordinates of each array, for example (0,0) and
     * (3,4) give 5.
     */
    private float distance(float[] points1, float[] points2) {
        float x = points1[0] - points2[0];
        float y = points1[1] - points2[1];
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Draws four side bars, each inset by barSize from both corners so the corner marks fill the
     * gaps. Sizes are divided by the matrix scale and so keep a constant on-screen size after
     * mapping. Alpha is the color's 0x99 (153) times layerAlpha; for example, 0.5 gives 77.
     */
    private void drawFrame(Canvas canvas, RectF rect, Transformation mat) {
        framePaint.setColor(0x99FFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(uiDensity * 2f);

        float scale = mat.getScale();
        float barSize = (uiDensity * 16) / scale;

        float rWidth = barSize;
        float rHeight = barSize;

        // Eight x,y pairs forming four segments: top, left, right, bottom, in the pairs drawLines
        // expects.
        float[] pts = new float[16];
        pts[0] = rect.left + rWidth;
        pts[1] = rect.top;
        pts[2] = rect.right - rWidth;
        pts[3] = rect.top;

        pts[4] = rect.left;
        pts[5] = rect.top + rHeight;
        pts[6] = rect.left;
        pts[7] = rect.bottom - rHeight;

        pts[8] = rect.right;
        pts[9] = rect.top + rHeight;
        pts[10] = rect.right;
        pts[11] = rect.bottom - rHeight;

        pts[12] = rect.left + rWidth;
        pts[13] = rect.bottom;
        pts[14] = rect.right - rWidth;
        pts[15] = rect.bottom;

        mat.mapPoints(pts);
        framePaint.setAlpha(Math.round(layerAlpha * Color.alpha(0x99FFFFFF)));
        canvas.drawLines(pts, framePaint);
    }

    /**
     * Builds an L-shaped mark with arms of 14 UI units on screen. Each arm points inward along the
     * two sides that meet at the given corner. The mark is moved to that corner in sticker space
     * and then mapped to the screen by mat.
     */
    private void drawCorner(Canvas canvas, MultiRect rect, Transformation mat, RectEdge edge) {
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(uiDensity * 2f);

        float scale = mat.getScale();
        edgePath.reset();
        switch (edge) {
            case TOP_LEFT:
                edgePath.moveTo(0, uiDensity * 14 / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * 14 / scale, 0);
                break;
            case TOP_RIGHT:
                edgePath.moveTo(0, uiDensity * 14 / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * -14 / scale, 0);
                break;
            case BOTTOM_RIGHT:
                edgePath.moveTo(0, uiDensity * -14 / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * -14 / scale, 0);
                break;
            case BOTTOM_LEFT:
                edgePath.moveTo(0, uiDensity * -14 / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * 14 / scale, 0);
                break;
            default:
                throw new RuntimeException("EDGE unknown");
        }

        // The path is built around the origin, so offsetting by the corner position anchors the
        // elbow of the L on the corner.
        float[] pos = rect.getEdgePos(edge);
        edgePath.offset(pos[0], pos[1]);

        edgePath.transform(mat);

        framePaint.setAlpha(Math.round(layerAlpha * Color.alpha(Color.WHITE)));
        canvas.drawPath(edgePath, framePaint);
    }

    /**
     * Caches display metrics and the screen size used to cap cache requests. Placement is posted
     * to run after the view is attached, because fitStickerToScreen needs the image rect.
     */
    private void initLayer() {
        Resources resources = getResources();
        displayMetrics = resources.getDisplayMetrics();

        framePaint = new Paint();
        framePaint.setAlpha(255);
        framePaint.setFilterBitmap(true);
        framePaint.setAntiAlias(true);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        post(new Runnable() {
            @Override
            public void run() {
                fitStickerToScreen();
            }
        });
    }

    /**
     * Internal resize to the size of the texture
     */
    private void setTextureSize(int width, int height) {
        textureRect.set(0, 0, width, height);

        // Stores the sticker's width-to-height ratio in the settings, for example 400x200 gives
        // 2.0.
        settings.setScale(((double) width) / height);

        scheduleRedraw();
    }

    /**
     * Sticker rect in sticker-local coordinates, centered on the origin; callers must recycle it.
     */
    private MultiRect getStickerDestinationRect() {
        return createStickerRect(scaleContext);
    }

    /**
     * Responsible for caching the render stickers into the canvas
     */
    private class LoadPictureCacheTask extends ThreadUtils.ReplaceThreadRunnable {
        private ImageStickerConfig config;
        private float pixelScale = 1;
        private Lock lock = new ReentrantLock();
        private Paint paint = new Paint();

        private LoadPictureCacheTask() {
            // The identity hash makes the task name different for each layer instance.
            super("StickerRenderer" + System.identityHashCode(StickerGlLayer.this));
            paint.setAntiAlias(false);
            paint.setFilterBitmap(true);
        }

        /**
         * Turns the requested pixel area into canvas dimensions with the source's aspect ratio.
         * Example: area 40000 with a 400x200 source (aspect 2) gives width sqrt(80000)=282 and
         * height sqrt(20000)=141. Areas below 16384 are raised to 16384.
         */
        synchronized void renderBitmapToTexture() {
            double desiredAreaSize = Math.max(requestedSize * pixelScale, 16384f);

            ImageSource source = config.getStickerImage();
            ImageSize size = source.getSize();

            int[] desiredSize = new int[]{
                    size.width,
                    size.height
            };

            setTextureSize(desiredSize[0], desiredSize[1]);

            // Raster sources cap future cache requests at their native pixel count, since larger
            // caches add no detail; vector sources get a very large cap.
            maxPixelCount = source.isVector() ?
                    Integer.MAX_VALUE :
                    (long) Math.ceil(desiredSize[0] * desiredSize[1]);

            double aspectOfSize = ((double) desiredSize[0] / desiredSize[1]);

            int newCanvasWidth = (int) Math.sqrt(desiredAreaSize * aspectOfSize);
            int newCanvasHeight = (int) Math.sqrt(desiredAreaSize / aspectOfSize);

            // A null bitmap ends the render without touching the texture; onCacheFinished still
            // runs afterwards.
            Bitmap bitmap = source.getBitmap(newCanvasWidth, newCanvasHeight, true);
            if (bitmap == null) {
                return;
            }

            canvasTexture.resize(newCanvasWidth, newCanvasHeight);

            try {
                Canvas canvas = canvasTexture.lockCanvas();
                if (canvas == null) {
                    return;
                }

                // Clears the previous contents so transparent regions of the new image do not show
                // old pixels.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);

                MultiRect rect = MultiRect.obtainWithBounds(0, 0, newCanvasWidth, newCanvasHeight);
                canvas.drawBitmap(bitmap, null, rect, paint);
                rect.recycle2();
            } finally {
                // The canvas is always posted back, even when drawing fails, so the texture lock
                // is released.
                canvasTexture.postCanvas();
            }
        }

        /**
         * Clears the scheduled flag before posting afterLayoutRunnable, so a deferred
         * invalidateCache there can schedule a new render.
         */
        void onCacheFinished() {
            cacheScheduled = false;
            ThreadUtils.postToMainThread(afterLayoutRunnable);
            scheduleRedraw();
        }

        @Override
        public synchronized void run() {
            lock.lock();

            StickerConfigInterface sci = settings.getStickerConfig();
            pixelScale = 1;
            config = (ImageStickerConfig) sci;
            renderBitmapToTexture();
            onCacheFinished();
            lock.unlock();
        }
    }

    /**
     * Returns the corner within 20 UI units of the given screen point, or null. The corner
     * positions come from the sticker rect, expanded by 10dp mapped into image space. The point is
     * mapped into sticker-local space in place, so the caller's array is changed. The closest
     * corner wins because minDist shrinks with each match.
     */
    public RectEdge findNearestEdge(float[] points) {
        MultiRect stickerRect = getStickerDestinationRect();
        stickerRect.expand(lastTransformation.inverted().mapRadius(10 * displayMetrics.density));

        applyScaleContext(editTransformation, scaleContext);
        editTransformation.postConcat(lastTransformation);

        editTransformation.inverted().mapPoints(points);

        float minDist = editTransformation.inverted().mapRadius(20 * uiDensity);
        RectEdge found = null;
        for (RectEdge edge : RectEdge.EDGES) {
            float edgeDist = distance(points, stickerRect.getEdgePos(edge));
            if (edgeDist < minDist) {
                found = edge;
                minDist = edgeDist;
            }
        }

        stickerRect.recycle2();
        return found;
    }

    /**
     * Draws bitmap of the sticker on canvas
     *
     * @param canvas         to draw on
     * @param clipStickerRec rect that should be used for clipping
     * @param source         sticker image rect
     */
    public void drawStickerBitmap(Canvas canvas, RectF clipStickerRec, RectF source) {
        // Clip areas under one pixel in either dimension would draw nothing visible, so no bitmap
        // is decoded.
        if (clipStickerRec.width() < 1 || clipStickerRec.height() < 1) {
            return;
        }

        // Decodes the sticker at the destination size, limited to 2048 per side. The bitmap is
        // recycled right after drawing, because it is created fresh for each call.
        int desiredWidth = Math.min(2048, Math.round(source.width()));
        int desiredHeight = Math.min(2048, Math.round(source.height()));

        Bitmap renderOutput = settings.getStickerConfig()
                .getStickerImage().getBitmap(desiredWidth, desiredHeight, true);
        if (renderOutput != null) {
            canvas.drawBitmap(renderOutput, null, source, bitmapPaint);
            renderOutput.recycle();
        }
    }

    /**
     * Maps the touch position back through the inverse placement only and tests it against the
     * sticker rect, which is expanded by 10dp for easier grabbing.
     */
    protected boolean isTouchInside(TransformedMotionEvent touchEvent) {
        MultiRect stickerRect = getStickerDestinationRect();
        stickerRect.expand(10 * displayMetrics.density);

        applyScaleContext(editTransformation, scaleContext);

        float[] points = touchEvent.getPosition(0);

        editTransformation.inverted().mapPoints(points);
        boolean inside = stickerRect.contains(points[0], points[1]);
        stickerRect.recycle2();
        return inside;
    }

    /**
     * Requests a cache update matching the current area of the sticker on screen.
     */
    protected void updateCacheSize() {
        // An empty image rect means layout is not known yet; the flag is cleared so a later call
        // can schedule.
        if (imageRect.width() <= 0 || imageRect.height() <= 0) {
            cacheScheduled = false;
            return;
        }

        MultiRect rect = getStickerDestinationRect();
        // The requested cache area equals the sticker's area in image units, for example 300x150
        // gives 45000.
        StickerGlLayer.this.requestCache(Math.round(rect.width() * rect.height()));
        rect.recycle2();
    }

    /**
     * Method that handles a new size request
     *
     * @param originalPixelSize is the resolution
     */
    protected void requestCache(final long originalPixelSize) {
        // Clamps the area to at least 128*128, at most the screen area, and at most the source's
        // pixel count. The clamps run in that order, so maxPixelCount has the final say.
        long pixelSize = originalPixelSize;

        if (pixelSize < 128 * 128) {
            pixelSize = 128 * 128;
        }
        if (pixelSize > screenHeight * screenWidth) {
            pixelSize = screenHeight * screenWidth;
        }

        if (pixelSize > maxPixelCount) {
            pixelSize = maxPixelCount;
        }

        if (cacheScheduled) {
            return;
        }

        // The threshold is the area gained by adding two pixels to each texture side:
        // (w+2)(h+2)-wh = 2w+2h+4. It is never less than 16384, so small changes in zoom do not
        // re-render. Example: 500x500 gives 2004, which is raised to 16384.
        int sizeDiffThreshold = canvasTexture == null ? 0 :
                ((canvasTexture.getWidth() + 2) * (canvasTexture.getHeight() + 2)) -
                        canvasTexture.getWidth() * canvasTexture.getHeight();
        if (sizeDiffThreshold < 128 * 128) {
            sizeDiffThreshold = 128 * 128;
        }

        // A negative lastCacheSize, set by invalidateCache, bypasses the threshold so the render
        // always runs.
        if (lastCacheSize < 0 || Math.abs(pixelSize - lastCacheSize) >= sizeDiffThreshold) {
            cacheScheduled = true;
            requestedSize = pixelSize;
            lastCacheSize = pixelSize;
            ThreadUtils.getWorker().addTask(loadCacheTask);
        }
    }

    @Override
    public void onStateChangeEvent(ImageStickerLayerSettings.Event event) {
        switch (event) {
            // STATE_REVERTED invalidates the cache and then falls through to schedule a redraw,
            // like the placement events below it.
            case STATE_REVERTED:
                invalidateCache();
            case EDIT_MODE:
            case PLACEMENT_INVALID:
            case POSITION:
            case COLOR_FILTER: {
                scheduleRedraw();
                break;
            }
            case CONFIG: {
                invalidateCache();
            }
        }
    }

    /**
     * During a pending render, the invalidation is only recorded and runs from
     * afterLayoutRunnable. Otherwise the size memory is cleared, so updateCacheSize schedules a
     * render right away.
     */
    protected void invalidateCache() {
        if (cacheScheduled) {
            deferredUpdate = true;
        } else {
            lastCacheSize = -1;
            cacheScheduled = false;
            updateCacheSize();
        }
    }

    /**
     * Runs its body only once, after the image rect is known. If the settings have no position
     * yet, the sticker is centered in the visible image area. It gets the opposite of the view's
     * rotation and a size of 75% of the shorter visible side; for example, 800x600 gives 450.
     */
    protected void fitStickerToScreen() {
        if (imageRect.width() == 0) {
            return;
        }
        if (!initialized) {
            initialized = true;
            ImageStickerLayerSettings settings = this.settings;
            if (!settings.isPositionSet()) {
                ImageStickerLayerSettings.ScaleContext scaleContext = this.scaleContext;
                MultiRect rect = MultiRect.obtain();
                showState.getTransformedRect(lastTransformation, rect);

                // The visible rect comes in screen space; mapping it through the inverse
                // transformation gives image coordinates, where the scale context lives.
                lastTransformation.inverted().transformRect(rect, true);
                scaleContext.setPlacement(rect.centerX(),
                        rect.centerY(),
                        -lastTransformation.getRotation(),
                        Math.min(rect.width(), rect.height()) * 0.75f);

                rect.recycle2();

                boolean isHorizontally = getStateHandler()
                        .getStateModel(TransformSettings.class).isHorizontalFlip();

                // With a horizontally flipped image, the new sticker is flipped too, through the
                // settings' flip-with-rotation call.
                if (isHorizontally) {
                    settings.flipVerticalWithRotation();
                }
            }
            scheduleRedraw();
        }
    }

    /**
     * Builds the sticker-to-image matrix: move the origin-centered sticker to its center, mirror
     * it there if flipped, then rotate it about that same center.
     */
    public void applyScaleContext(Transformation local, ImageStickerLayerSettings.ScaleContext scaleContext) {
        local.reset();
        local.postTranslate(scaleContext.getCenterX(), scaleContext.getCenterY());
        if (scaleContext.isFlipped()) {
            local.postScale(-1, 1, scaleContext.getCenterX(), scaleContext.getCenterY());
        }
        local.postRotate(scaleContext.getRotation(), scaleContext.getCenterX(), scaleContext.getCenterY());
    }

    /**
     * Fits the texture dimensions into a square of the scaled size, then shifts the rect so its
     * center lies on the origin. Example: a 0..300 by 0..150 rect becomes -150..150 by -75..75.
     */
    public MultiRect createStickerRect(ImageStickerLayerSettings.ScaleContext context) {
        MultiRect rect = MultiRect.obtainFitted(
                textureRect.width(),
                textureRect.height(),
                context.getScaledSize(),
                context.getScaledSize());
        rect.offset(-rect.centerX(), -rect.centerY());
        return rect;
    }

    @Override
    public boolean isEnabled2() {
        return false;
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
        // Gestures only move the sticker while edit mode is active; the redraw below also happens
        // only then.
        if (settings.isEditModeActive()) {
            ImageStickerLayerSettings.ScaleContext sc = scaleContext;

            if (event.isGestureStart()) {
                startCenterX = sc.getCenterX();
                startCenterY = sc.getCenterY();
                startRotation = sc.getRotation();
                startScale = sc.getScaledSize();

                // Corner snapping is off when the layer is nearly transparent, at layerAlpha 0.2
                // or lower. Otherwise a gesture that starts near a corner pins the center, so the
                // gesture scales and rotates about the sticker center.
                if (layerAlpha <= 0.2) {
                    edgeSnapped = false;
                } else {
                    edgeSnapped = findNearestEdge(event.getScreenEvent().getPosition(0)) != null;
                }

                if (edgeSnapped) {
                    event.setFixedCenterPoint(startCenterX, startCenterY);
                }
            } else {
                if (edgeSnapped) {
                    event.setFixedCenterPoint(startCenterX, startCenterY);
                }

                TransformedMotionEvent.TransformDiff diff = event.obtainTransformDifference();

                // Deltas are added to the start placement rather than to the current one, so
                // rounding does not build up across events.
                float newCenterX = diff.xDiff + startCenterX;
                float newCenterY = diff.yDiff + startCenterY;

                float newRotation = diff.angleDiff + startRotation;
                float newScale = diff.scale * startScale;

                diff.recycle();

                {
                    Rect cint = viewport;

                    // Keeps the center inside the viewport. The start value moves by the same
                    // amount, so later drags continue from the clamped spot without a jump.
                    // Example: left 0 and newCenterX -30 give startCenterX += 30 and newCenterX =
                    // 0.
                    if (cint.left > newCenterX) {
                        startCenterX += cint.left - newCenterX;
                        newCenterX = cint.left;
                    }
                    if (cint.right < newCenterX) {
                        startCenterX += cint.right - newCenterX;
                        newCenterX = cint.right;
                    }

                    if (cint.top > newCenterY) {
                        startCenterY += cint.top - newCenterY;
                        newCenterY = cint.top;
                    }
                    if (cint.bottom < newCenterY) {
                        startCenterY += cint.bottom - newCenterY;
                        newCenterY = cint.bottom;
                    }
                }

                sc.setPlacement(newCenterX, newCenterY, newRotation, newScale);
            }
            scheduleRedraw();
        }
    }

    @Override
    public void onDrawUi(Canvas canvas) {
        super.onDrawUi(canvas);

        // Draws handles only in edit mode while the layer is visible. The rect is expanded by 10dp
        // and kept at least 14*2.1 = 29.4 UI units wide on screen, just over two corner arms.
        if (settings.isEditModeActive() && layerAlpha > 0) {
            MultiRect stickerRect = createStickerRect(scaleContext);
            stickerRect.expand(lastTransformation.inverted().mapRadius(10 * displayMetrics.density));

            {
                float density = lastTransformation.getScale();
                stickerRect.setMinSize(uiDensity * 14 * 2.1f / density);
            }

            applyScaleContext(editTransformation, scaleContext);
            editTransformation.postConcat(lastTransformation);

            drawCorner(canvas, stickerRect, editTransformation, RectEdge.TOP_LEFT);
            drawCorner(canvas, stickerRect, editTransformation, RectEdge.TOP_RIGHT);
            drawCorner(canvas, stickerRect, editTransformation, RectEdge.BOTTOM_RIGHT);
            drawCorner(canvas, stickerRect, editTransformation, RectEdge.BOTTOM_LEFT);

            drawFrame(canvas, stickerRect, editTransformation);

            stickerRect.recycle2();
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public boolean isEnabled() {
        View view = (View) getParent();
        return view != null && view.isEnabled() && super.isEnabled();
    }

    @Override
    public boolean consumeMotionEvent(TransformedMotionEvent event) {
        return isTouchInside(event);
    }

    @Override
    public void drawOnCanvas(final Canvas canvas, final Rect maxRect, final Rect rectClip, final Transformation mat) {

        ImageStickerLayerSettings.ScaleContext scaleContext = settings.createScaleContext(maxRect);
        Transformation local = new Transformation();

        applyScaleContext(local, scaleContext);
        local.postConcat(mat);

        MultiRect canvasRect = MultiRect.fromRect(rectClip);

        MultiRect stickerRect = createStickerRect(scaleContext);

        MultiRect rectTransformed = MultiRect.copyOf(stickerRect);
        local.mapRect(rectTransformed);

        // When the mapped sticker misses the clip, drawing is skipped and the pooled rects are
        // still recycled below.
        if (RectF.intersects(canvasRect, rectTransformed)) {
            canvasRect.intersect(rectTransformed);

            local.inverted().mapRect(canvasRect);

            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setFilterBitmap(true);

            bitmapPaint.setColorFilter(
                    new ColorMatrixColorFilter(settings.getColorMatrix()));

            canvas.save();
            canvas.concat(local);

            drawStickerBitmap(canvas, canvasRect, stickerRect);

            canvas.restore();
        }

        canvasRect.recycle2();
        stickerRect.recycle2();
        rectTransformed.recycle2();
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);
        settings.addCallback(this);
    }

    @Override
    public boolean isProcessingNeeded() {
        return true;
    }

    @Override
    protected void onDetached(StateHandler stateHandler) {
        super.onDetached(stateHandler);
        if (settings != null) {
            settings.removeCallback(this);
        }
    }

    @Override
    public void setImageRect(Rect imageSize) {
        this.imageRect = imageSize;
        scaleContext = settings.createScaleContext(imageSize);
    }

    /**
     * Creates the GL objects on the render side and starts the setupRunnable polling that sizes
     * the cache. The texture starts at 1x1 until the first render resizes it.
     */
    @Override
    public void onFirstDraw() {
        layerRect = new GlLayerRect();
        canvasTexture = new GlCanvasTexture(1, 1);
        canvasTexture.setTextureParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        stickerProgram = new GlProgramStickerDraw();
        stickerProgram.setBlendingEnabled(true);

        ThreadUtils.postToMainThread(setupRunnable);
    }

    /**
     * Draws the cached texture as a quad placed by sticker placement times layerTransformation.
     * The visible image rect is passed as a crop rect in viewport fractions. Example: a 1000x500
     * viewport with its center at (500,250) gives (0.5,0.5) and an aspect ratio of 2.
     */
    @Override
    protected void drawTexture(GlTexture texture) {
        applyScaleContext(renderTransformation, scaleContext);
        renderTransformation.postConcat(layerTransformation);

        MultiRect stickerRect = createStickerRect(scaleContext);
        layerRect.setShape(stickerRect, renderTransformation, viewport.width(), viewport.height());

        EditorShowState stateHandler = this.showState;
        Transformation mat = this.layerTransformation;

        MultiRect transformed = MultiRect.obtain();
        stateHandler.getTransformedRect(mat, transformed);
        layerRect.setTextureRect(stickerRect, renderTransformation, transformed);

        float tX = transformed.centerX();
        float tY = transformed.centerY();
        float tWidth = transformed.width();
        float tHeight = transformed.height();

        tX /= viewport.width();
        tY /= viewport.height();
        tWidth /= viewport.width();
        tHeight /= viewport.height();

        float wScale = (float) viewport.width() / viewport.height();

        stickerRect.recycle2();
        transformed.recycle2();

        layerRect.enable(stickerProgram);

        stickerProgram.setUniformImage(canvasTexture);
        stickerProgram.applyColorMatrix(this.settings.getColorMatrix());
        stickerProgram.setUniformBackgroundColor(backgroundColor);
        stickerProgram.setUniformAspectRatio(wScale);
        stickerProgram.setUniformCropRect(tX, tY, tWidth, tHeight);

        layerRect.draw();
        layerRect.disable();

        // Reposting after each frame lets the cache size follow zoom changes; requestCache ignores
        // changes below its threshold.
        ThreadUtils.postToMainThread(setupRunnable);
    }

    @Override
    public void scheduleRedraw() {
        super.scheduleRedraw();
    }
}
