/*
 * Renders a text sticker over the edited image, both live on the GL preview and into an export
 * canvas, and lets the user move, scale, rotate and rewrap it by touch. A TextInBoundsDrawer lays
 * the text out with a paint of size 1000, so any drawer measurement times the scale context's
 * scale divided by 1000 gives image units. Layout changes go through updateTextLayout, which picks
 * a texture pixel budget and queues LoadPictureCacheTask on a worker thread; the task rasterizes
 * the text into a GL canvas texture and posts updateRunnable back to the main thread. The
 * updateScheduled and pendingUpdate flags hold back layout requests while a render is running, and
 * drawTexture draws the cached texture each frame. setImageRect must run before layout, touch
 * handling or drawing, since it creates the scale context and the drawer.
 */
package ly.img.android.sdk.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.opengl.GLES20;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.opengl.canvas.GlLayerRect;
import ly.img.android.opengl.programs.GlProgramStickerDraw;
import ly.img.android.opengl.textures.GlCanvasTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.TextStickerConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.constant.RectEdge;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.layer.TextLayerSettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.text.TextInBoundsDrawer;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * This is the Layer to show a text(sticker) in the Editor.
 */
@SuppressLint("ViewConstructor")
public class TextGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<TextLayerSettings.Event> {


    /**
     * Opaque dark gray (0x11 of 0xff per channel, full alpha) as RGBA floats in 0..1, handed to
     * the sticker program in drawTexture as its background color.
     */
    public static final float[] backgroundColor = {
            (float) 0x11 / (float) 0xff,
            (float) 0x11 / (float) 0xff,
            (float) 0x11 / (float) 0xff,
            (float) 0xff / (float) 0xff
    };
    /**
     * This is the color of the box frame around the text
     */
    public static int frameColor = 0x99ffffff;
    /**
     * This is the color of the handle
     */
    public static int handleColor = 0xffffffff;
    /**
     * This is the scale for the stroke width of the handle
     */
    public static float handleStrokeScale = 2f;
    /**
     * This is the scale for the stroke width of the frame
     */
    public static float frameStrokeScale = 2f;
    /**
     * This Scale is the cross line len
     */
    public static float handleTailLength = 7f * 2;
    /**
     * This Scale is the Y len
     */
    public static float cornerHandleSize = 7f * 2;
    /**
     * This is the frame corner undistanced x len
     */
    public static float frameCornerLength = cornerHandleSize + 2f;
    /**
     * This is the frame corner undistanced y len
     */
    public static float frameCornerWidth = cornerHandleSize + 2f;
    /**
     * This if true then the text will get a new layout on resize.
     */
    public static boolean relayoutOnChange = true;
    /**
     * Shared fill paint with diagonal stripes, built by setHiddenAreaColor; SRC_IN makes it paint
     * only where the destination already has content.
     */
    public static Paint hiddenAreaPaint;

    static {
        // Initializes hiddenAreaPaint when the class loads.
        setHiddenAreaColor(0xff222222);
    }
    /**
     * Returned by getTransformation and overwritten on every call, so a caller that keeps a result
     * across another call must copy it, as onDrawUi and findEdgeNear do.
     */
    private final Transformation cachedTransformation = new Transformation();
    private final Transformation tempTransformation = new Transformation();
    /**
     * Reused in onMotionEvent to turn a drag vector back into the sticker's unrotated, unmirrored
     * frame.
     */
    Transformation rotateTransformation = new Transformation();
    private Paint strokePaint;
    private Paint filterPaint = new Paint();
    /**
     * Multiplies the alpha of frame and handles; at 0.2 or below a touch no longer picks an edge,
     * and at 0 or below onDrawUi draws nothing.
     */
    private float alpha = 1f;
    /**
     * Factor applied to requestedPixelCount when the worker sizes the texture.
     */
    private float resolutionScale = 1.0f;
    private int screenWidth, screenHeight;
    /**
     * Values captured on touch-down; every move recomputes the sticker from them rather than from
     * the previous move.
     */
    private float anchorX = 0f, anchorY = 0f, startScale = 1f, startRotation = 0f, startWidth = 0f;
    /**
     * A lastPixelCount of -1 forces the next requestTextureSize to queue a render;
     * requestedPixelCount is the budget the worker reads; maxPixelCount is one more upper cap.
     */
    private long lastPixelCount = -1, requestedPixelCount = -1, maxPixelCount = Long.MAX_VALUE;
    private Rect imageRect = new Rect();
    /**
     * Written by both the main thread and the worker task, hence volatile. updateScheduled is true
     * while a render is queued or running; pendingUpdate records a layout request that arrived
     * meanwhile.
     */
    private volatile boolean pendingUpdate = false, updateScheduled = false;
    private boolean isHorizontalEdge = false;
    private boolean isResizing = false;
    private boolean isInitialized = false;
    /**
     * Becomes true only after the worker completes a render into textTexture; until then
     * redrawRunnable keeps reposting itself.
     */
    private boolean hasCachedPicture = false;
    /**
     * One task instance is reused for every render request.
     */
    private LoadPictureCacheTask pictureCacheTask = new LoadPictureCacheTask();
    private DisplayMetrics displayMetrics;
    private Path edgePath = new Path();
    private RectEdge touchEdge;
    /**
     * Posted by the render task when it finishes: completes initialization once the image rect is
     * known, then replays a layout request that was held back while the render was busy.
     */
    private ThreadUtils.MainThreadRunnable updateRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            initializeLayer();
            if (pendingUpdate) {
                pendingUpdate = false;
                updateTextLayout();
            }
        }
    };
    /**
     * Posted after each GL frame and on first draw; it re-evaluates the texture budget so the
     * texture follows size changes, and reposts itself with a redraw until a first texture exists.
     */
    private ThreadUtils.MainThreadRunnable redrawRunnable = new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
            updatePixelCount();
            if (!hasCachedPicture) {
                ThreadUtils.runOnMainThread(redrawRunnable);
                scheduleRedraw();
            }
        }
    };
    private TextInBoundsDrawer textDrawer;
    private TextLayerSettings layerSettings;
    private TextLayerSettings.ScaleContext scaleContext;
    private GlLayerRect layerRect;
    private GlCanvasTexture textTexture;
    private GlProgramStickerDraw stickerProgram;
    /**
     * Here are the cached Images Matix stored.
     */
    private Transformation tempStickerMatrix = new Transformation();

    /**
     * Creates the layer for a text sticker.
     *
     * @param context  the context of the view
     * @param settings the settings of the text layer
     */
    public TextGlLayer(Context context, TextLayerSettings settings) {
        super(context);
        layerSettings = settings;

        setWillDrawUi(true);
    }

    /**
     * Euclidean distance between two {x, y} points.
     */
    private static float distance(float[] b0, float[] b1) {
        float diffX = b0[0] - b1[0];
        float diffY = b0[1] - b1[1];
        return (float) Math.sqrt((diffX * diffX) + (diffY * diffY));
    }

    /**
     * This will draw the box around the text
     *
     * @param canvas The canvas you have to draw on.
     * @param rect   The rect of the stickers initial size
     * @param matrix The actual matrix that is scaled on the texture
     */
    private void drawFrame(Canvas canvas, RectF rect, Transformation matrix) {
        // The shared strokePaint is reconfigured on each call because drawEdgeHandle changes its
        // color, width and alpha as well.
        strokePaint.setColor(frameColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(uiDensity * frameStrokeScale);

        // Scale X and Y Len with Canvas scaling
        final float scale = matrix.getScale();
        // Lengths are divided by the matrix scale so the corner gaps keep a fixed on-screen size
        // after mapping: with uiDensity 2, frameCornerLength 16 and scale 4, each gap is 8 units
        // in sticker space and 32 pixels on screen.
        final float scaleDevide = uiDensity * frameCornerLength / scale;
        final float scaleDevideY = uiDensity * frameCornerWidth / scale;


        // Eight points form four segments, the top, left, right and bottom edges, each shortened
        // at both ends so the corners stay free for the handles.
        float[] coords = {
                rect.left + scaleDevide, rect.top,
                rect.right - scaleDevide, rect.top,
                rect.left, rect.top + scaleDevideY,
                rect.left, rect.bottom - scaleDevideY,
                rect.right, rect.top + scaleDevideY,
                rect.right, rect.bottom - scaleDevideY,
                rect.left + scaleDevide, rect.bottom,
                rect.right - scaleDevide, rect.bottom,
        };

        // Map points to the canvas scale and draw the lines
        matrix.mapPoints(coords);
        // frameColor's own alpha (0x99) is scaled by the layer alpha, so the frame stays
        // translucent while it fades with the handles.
        strokePaint.setAlpha(Math.round(alpha * Color.alpha(frameColor)));
        canvas.drawLines(coords, strokePaint);
    }

    /**
     * This will draw the handler arrow for a given Edge
     *
     * @param canvas The canvas you have to draw on.
     * @param rect   The rect of the stickers initial size
     * @param matrix The actual matrix that is scaled on the texture
     * @param edge   Type of the edge to draw.
     */
    private void drawEdgeHandle(Canvas canvas, MultiRect rect, Transformation matrix, RectEdge edge) {
        strokePaint.setColor(handleColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(uiDensity * handleStrokeScale);

        // Scale Y Len with Canvas scaling
        final float scale = matrix.getScale();

        // Each handle is built around the origin in sticker units, then moved to its edge point
        // and mapped to the screen; corner shapes point their two arms inward along the rect's
        // sides.
        edgePath.reset();
        switch (edge) {
            case TOP_LEFT:
                edgePath.moveTo(0, uiDensity * cornerHandleSize / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * handleTailLength / scale, 0);
                break;
            case TOP_RIGHT:
                edgePath.moveTo(0, uiDensity * cornerHandleSize / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * -handleTailLength / scale, 0);
                break;
            case BOTTOM_RIGHT:
                edgePath.moveTo(0, uiDensity * -cornerHandleSize / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * -handleTailLength / scale, 0);
                break;
            case BOTTOM_LEFT:
                edgePath.moveTo(0, uiDensity * -cornerHandleSize / scale);
                edgePath.lineTo(0, 0);
                edgePath.lineTo(uiDensity * handleTailLength / scale, 0);
                break;
            case LEFT:
            case RIGHT:
                // Side handles are single straight bars drawn twice as thick, marking them as
                // width grips.
                strokePaint.setStrokeWidth(uiDensity * handleStrokeScale * 2f);
                edgePath.moveTo(0, uiDensity * -cornerHandleSize / scale);
                edgePath.lineTo(0, uiDensity * cornerHandleSize / scale);
                break;
            // Only the four corners and the two sides have a shape; any other edge value throws.
            default:
                throw new RuntimeException("EDGE unknown");
        }
        // Offsetting before the transform puts the handle on the edge in sticker space, so it
        // rotates and flips with the sticker.
        float[] point = rect.getEdgePos(edge);
        edgePath.offset(point[0], point[1]);
        edgePath.transform(matrix);
        strokePaint.setAlpha(Math.round(alpha * 255));
        canvas.drawPath(edgePath, strokePaint);
    }

    private void initTextDrawer() {
        // Loads the config's text, typeface and alignment into a fresh drawer; it reads and writes
        // scaleContext, which setImageRect creates first.
        displayMetrics = getResources().getDisplayMetrics();

        TextStickerConfig config = (TextStickerConfig) layerSettings.getStickerConfig();

        textDrawer = new TextInBoundsDrawer();
        TextPaint textPaint = textDrawer.getTextPaint();
        textPaint.setTypeface(config.getTypeface());
        // Text is measured at size 1000, so every drawer measurement becomes image units as value
        // * scale / 1000.
        textPaint.setTextSize(1000f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(config.getAlign());
        textPaint.setSubpixelText(true);
        textPaint.setHinting(TextPaint.HINTING_ON);
        textDrawer.init(config.getText(), false, textPaint);

        strokePaint = new Paint();
        strokePaint.setAlpha(255);
        strokePaint.setFilterBitmap(true);
        strokePaint.setAntiAlias(true);

        // The screen pixel count later caps the texture budget in requestTextureSize.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        initializeLayer();

        // A stored positive sticker width is kept and the wrap width derived from it; otherwise
        // the width follows the drawer's text width.
        if (layerSettings.getStickerWidth() > 0) {
            updateWrapWidth();
        } else {
            updateScaleFromWidth();
        }

        updateTextLayout();
    }

    private void updateScaleFromWidth() {
        // Converts the drawer's text width to image units: a text width of 5000 at scale 100 gives
        // a width of 500.
        scaleContext.setWidth(textDrawer.getTextWidth() * scaleContext.getScale() / 1000f);
    }

    private void updateWrapWidth() {
        // Inverse of updateScaleFromWidth: width 500 at scale 100 gives a wrap width of ceil(1000
        // * 500 / 100) = 5000 drawer units.
        textDrawer.setWrapWidth((int) Math.ceil((1000f * scaleContext.getWidth()) / scaleContext.getScale()));
    }

    private TextStickerConfig getConfig() {
        return (TextStickerConfig) layerSettings.getStickerConfig();
    }

    private float getDrawerLineHeight() {
        // Line height in image units; half of it is the smallest width a side drag can reach.
        return textDrawer.getLineHeight() * scaleContext.getScale() / 1000f;
    }

    private float getDrawerWidth() {
        return textDrawer.getBoundsWidth() * scaleContext.getScale() / 1000f;
    }

    private MultiRect getStickerDestinationRect() {
        return createStickerRect(scaleContext);
    }

    private float getTextPadding() {
        // Padding in drawer units, a fifth of a line height; createStickerRect adds it before
        // scaling.
        return textDrawer.getLineHeight() / 5F;
    }

    public static void setHiddenAreaColor(int color) {
        // Builds a new paint instead of changing the old one. The gradient runs from (0, 32) to
        // (32, 0) and repeats, giving diagonal bands of color with a transparent band between
        // stops 0.4375 and 0.5625, the middle eighth of each repeat.
        hiddenAreaPaint = new Paint();
        hiddenAreaPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        hiddenAreaPaint.setStyle(Paint.Style.FILL);
        hiddenAreaPaint.setShader(new LinearGradient(
                0, 32, 32, 0,
                new int[]{
                        color, color, 0, 0, color, color
                },
                new float[]{
                        0f, 0.4375f, 0.4375f, 0.5625f, 0.5625f, 1f
                }, Shader.TileMode.REPEAT
        ));
    }

    public void drawTextToCanvas(Canvas canvas, RectF cropRect, RectF textRect) {
        // Nothing visible to draw when the target area is under one pixel in either dimension.
        if (cropRect.width() < 1f || cropRect.height() < 1f) {
            return;
        }

        TextInBoundsDrawer.WorkerSafe worker = textDrawer.getWorkerSafe();
        // Layout runs before the bounds are read, so the sizes below reflect the current text and
        // wrap width.
        worker.layout();

        StickerConfigInterface config = layerSettings.getStickerConfig();

        RectF selectionRect = worker.getBounds();
        float selectionWidth = selectionRect.width();
        float selectionHeight = selectionRect.height();
        int[] size = {
                (int) Math.ceil(selectionWidth),
                (int) Math.ceil(selectionHeight),
        };
        // Drawer units per target unit; the canvas is scaled by its inverse so the text bounds
        // fill textRect's width. With bounds 5000 wide and textRect 500 wide, w is 10 and the
        // scale is 0.1. One factor serves both axes, keeping glyph proportions.
        float w = size[0] / textRect.width();

        canvas.save();
        canvas.translate(textRect.left, textRect.top);

        Matrix scale = new Matrix();
        scale.setScale(1f / w, 1f / w);
        canvas.concat(scale);

        drawTextContent(canvas, (TextStickerConfig) config, worker);
        canvas.restore();
    }

    /**
     * Synchronized on the layer because both drawOnCanvas and the worker render call it, and it
     * changes the text paint's color.
     */
    protected synchronized void drawTextContent(Canvas canvas, TextStickerConfig config, TextInBoundsDrawer.WorkerSafe worker) {
        Paint rectPaint = new Paint();
        worker.getTextPaint().setColor(config.getColor());
        rectPaint.setColor(config.getBackgroundColor());

        MultiRect rect = worker.getBounds();

        canvas.save();
        // Moves the bounds' top-left corner to the canvas origin, matching the scale the callers
        // set up, then paints the background box under the text; the bounds rect returns to the
        // pool once drawn.
        canvas.translate(-rect.getLeft(), -rect.getTop());
        canvas.drawRect(rect, rectPaint);
        rect.recycle2();
        worker.draw(canvas);
        canvas.restore();
    }

    public MultiRect createStickerRect(TextLayerSettings.ScaleContext settings) {
        // Pooled rect that every caller must recycle2. The bounds are centered on the origin,
        // padded in drawer units and then scaled to image units, so buildTransformation's
        // translation puts the center at the sticker position.
        MultiRect rect = MultiRect.obtain();
        textDrawer.getBounds(rect);
        float scale = settings.getScale() / 1000f;
        rect.offset(-rect.width() / 2f, -rect.height() / 2f);
        rect.expand(getTextPadding());
        rect.scale(scale);
        return rect;
    }

    public MultiRect getTextRect(TextLayerSettings.ScaleContext settings) {
        TextInBoundsDrawer.WorkerSafe worker = textDrawer.getWorkerSafe();

        MultiRect rect = MultiRect.obtain();

        // Same centering and scaling as createStickerRect, but from the worker's text bounds and
        // its own padding; drawTexture uses the result as the quad shape.
        worker.getTextBounds(rect);
        float scale = settings.getScale() / 1000f;
        rect.offset(-rect.width() / 2f, -rect.height() / 2f);
        rect.expand(worker.getPadding());
        rect.scale(scale);
        return rect;
    }

    public Transformation getTransformation(TextLayerSettings.ScaleContext settings) {
        buildTransformation(settings, cachedTransformation);
        return cachedTransformation;
    }

    public Transformation buildTransformation(TextLayerSettings.ScaleContext settings, Transformation cache) {
        // Order matters: translate to the position, then mirror and rotate about that same point,
        // so a rect centered at the origin ends up centered at (x, y) with flip and rotation
        // applied around its center.
        cache.reset();
        cache.postTranslate(settings.getX(), settings.getY());
        if (settings.isFlipped()) {
            cache.postScale(-1f, 1f, settings.getX(), settings.getY());
        }

        cache.postRotate(settings.getRotation(), settings.getX(), settings.getY());
        return cache;
    }

    /**
     * Calculate the edge next to a given point
     *
     * @param points float[]{x,y}
     * @return the found edge
     */
    public RectEdge findEdgeNear(float[] points) {
        MultiRect rect = getStickerDestinationRect();
        // The hit rect grows by 10 density pixels, turned into image units through the inverted
        // view transformation, so grips stay equally easy to reach at any zoom.
        rect.expand(lastTransformation.inverted().mapRadius(displayMetrics.density * 10f));
        Transformation stickerMatrix = new Transformation();
        // Copied because getStickerMatrix returns the shared cached instance.
        stickerMatrix.set(getStickerMatrix());
        stickerMatrix.postConcat(lastTransformation);
        // Maps the caller's array in place into sticker space; the 20 pixel touch radius is mapped
        // the same way.
        stickerMatrix.inverted().mapPoints(points);
        float touchRadius = stickerMatrix.inverted().mapRadius(uiDensity * 20f);
        RectEdge resultEdge = null;
        // Keeps the closest edge inside the radius by shrinking the radius to each hit; returns
        // null when no edge is near enough.
        for (RectEdge edge : RectEdge.EDGES_AND_HORIZONTAL_SIDES) {
            float[] position = rect.getEdgePos(edge);
            float distance = distance(points, position);
            if (distance < touchRadius) {
                touchRadius = distance;
                resultEdge = edge;
            }

        }
        rect.recycle2();
        return resultEdge;
    }

    protected boolean containsTouch(TransformedMotionEvent transformedEvent) {
        MultiRect rect = getStickerDestinationRect();
        // Unlike findEdgeNear, the 10 density pixel margin is added directly in sticker units,
        // without undoing the view zoom.
        rect.expand(displayMetrics.density * 10f);
        Matrix transformation = new Matrix();
        getStickerMatrix().invert(transformation);

        float[] point = transformedEvent.getPosition(0);
        transformation.mapPoints(point);
        boolean contains = rect.contains(point[0], point[1]);
        rect.recycle2();
        return contains;
    }

    protected void updatePixelCount() {
        // Skipped until an image rect exists; clearing updateScheduled then keeps later layout
        // requests from being held back.
        if (imageRect.width() > 0) {
            MultiRect rect = getStickerDestinationRect();
            float width = rect.width();
            float height = rect.height();

            // The sticker's area in image units is the texture pixel budget; a 400 by 100 sticker
            // asks for 40000 pixels.
            long pixelCount = Math.round(width * height);
            requestTextureSize(pixelCount);

            rect.recycle2();
        } else {
            updateScheduled = false;
        }
    }

    protected void requestTextureSize(long pixelCount) {
        // Clamps the budget to at least 16384 (64 * 64 * 4) and at most the screen's pixel count
        // and maxPixelCount; the 40000 example stays unchanged on a 1080 by 1920 screen.
        if (pixelCount < 64 * 64 * 4) {
            pixelCount = 64 * 64 * 4;
        }

        if (pixelCount > screenHeight * screenWidth) {
            pixelCount = screenHeight * screenWidth;
        }

        if (pixelCount > maxPixelCount) {
            pixelCount = maxPixelCount;
        }

        // The tolerance is how many pixels the current texture gains when grown by one pixel on
        // each side, 2w + 2h + 4, with the same 16384 floor; a 1000 by 500 texture gives 3004,
        // raised to 16384.
        int tolerance;
        if (textTexture == null) {
            tolerance = 0;
        } else {
            int oldWidth = textTexture.getWidth() + 2;
            int oldHeight = textTexture.getHeight() + 2;
            tolerance = oldWidth * oldHeight - textTexture.getWidth() * textTexture.getHeight();
        }
        if (tolerance < 64 * 64 * 4) {
            tolerance = 64 * 64 * 4;
        }

        // we do only start a render task if the difference is large enough
        if (!hasCachedPicture || lastPixelCount < 0 || Math.abs(pixelCount - lastPixelCount) >= tolerance) {
            // A render is queued when no texture exists yet, after a forced layout, or when the
            // budget moved by at least the tolerance; smaller zoom changes reuse the current
            // texture.
            requestedPixelCount = pixelCount;
            lastPixelCount = pixelCount;

            // We set the task to renderer.
            // If a old task still exists it will only execute the last one
            textDrawer.invalidate();
            ThreadUtils.getWorker().addTask(pictureCacheTask);
        } else {
            // No render is needed, so the scheduled flag is released here instead of by the task.
            updateScheduled = false;
        }
    }

    @Override
    public void onStateChangeEvent(TextLayerSettings.Event event) {
        // Events that arrive before initializeLayer has placed the sticker are ignored.
        if (!isInitialized) {
            return;
        }
        switch (event) {
            case COLOR_FILTER:
                // Drops the cached filter so drawOnCanvas rebuilds it from the current color
                // matrix.
                filterPaint.setColorFilter(null);
                scheduleRedraw();
                break;

            case BOUNDING_BOX:
                // No break: BOUNDING_BOX continues into STATE_REVERTED and then into the redraw
                // cases; unless the first render has already finished, the second updateTextLayout
                // finds updateScheduled set and only sets pendingUpdate.
                updateTextLayout();

            case STATE_REVERTED:
                updateTextLayout();

            case PLACEMENT_INVALID:
            case POSITION:
            case EDIT_MODE:
                scheduleRedraw();
                break;

            case CONFIG:
                updateTextLayout();
                break;
        }
    }

    protected void updateTextLayout() {
        // While a render is queued the request is only recorded; updateRunnable replays it when
        // the task finishes.
        if (updateScheduled) {
            pendingUpdate = true;
            return;
        }
        updateScheduled = true;
        // Forces requestTextureSize to queue a render even if the size is unchanged.
        lastPixelCount = -1;
        TextPaint textDrawerPaint = textDrawer.getTextPaint();
        textDrawerPaint.setTextAlign(getConfig().getAlign());
        // When typeface or text changed, relayoutOnChange decides whether the width follows the
        // new text or the old width is kept and the text rewrapped. Otherwise a negative sticker
        // width means no fixed width, so the width follows the text, and any other value keeps the
        // width.
        if (!textDrawer.getTypeface().equals(getConfig().getTypeface())
                || !textDrawer.getText().equals(getConfig().getText())) {
            textDrawer.setRelayout(relayoutOnChange);
            textDrawerPaint.setTypeface(getConfig().getTypeface());
            textDrawerPaint.setTextAlign(getConfig().getAlign());
            textDrawer.setText(getConfig().getText(), relayoutOnChange);
            if (!relayoutOnChange) {
                updateWrapWidth();
            } else {
                updateScaleFromWidth();
            }
        } else if (layerSettings.getStickerWidth() < 0) {
            updateScaleFromWidth();
        } else {
            updateWrapWidth();
        }
        updatePixelCount();
        scheduleRedraw();
    }

    @Override
    public boolean isEnabled2() {
        return false;
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {
        // Touches count only in edit mode and once the drawer exists.
        if (!layerSettings.isInEditMode() || textDrawer == null) {
            return;
        }

        if (event.isDown()) {
            // A nearly faded sticker (alpha 0.2 or less) gets no edge, so the gesture moves it
            // instead of resizing.
            touchEdge = alpha <= 0.2 ? null : findEdgeNear(event.getScreenEvent().getPosition(0));

            isHorizontalEdge = touchEdge == RectEdge.LEFT || touchEdge == RectEdge.RIGHT;

            // Side grips change only the wrap width, starting from the laid-out width in image
            // units. Corner grips scale and rotate about the fixed center; no edge means a plain
            // move, scale and rotate gesture.
            if (isHorizontalEdge) {
                anchorX = scaleContext.getX();
                anchorY = scaleContext.getY();
                startRotation = scaleContext.getRotation();
                startWidth = getDrawerWidth();
                isResizing = false;
            } else {
                anchorX = scaleContext.getX();
                anchorY = scaleContext.getY();
                startRotation = scaleContext.getRotation();
                startWidth = scaleContext.getWidth();
                startScale = scaleContext.getScale();
                isResizing = touchEdge != null;
            }

            if (isResizing) {
                event.setFixedCenter(anchorX, anchorY);
            }
        } else {
            if (isResizing) {
                event.setFixedCenter(anchorX, anchorY);
            }

            if (isHorizontalEdge) {
                TransformedMotionEvent.TransformDiff diff = event.getTransformDiff();

                // The anchor is mapped into sticker space with the current matrix and back after
                // the shift, so the new center comes from the touch-down state and does not build
                // up over moves.
                float[] point = {anchorX, anchorY};
                Transformation matrix = getStickerMatrix();
                matrix.inverted().mapPoints(point);

                float[] diffVec = {
                        diff.xDiff,
                        diff.yDiff};
                diff.recycle();

                // Undoes the start rotation and the mirror so diffVec[0] is the drag along the
                // sticker's own x axis.
                rotateTransformation.reset();
                rotateTransformation.setRotate(-startRotation);
                if (scaleContext.isFlipped()) {
                    rotateTransformation.postScale(-1, 1);
                }

                rotateTransformation.mapPoints(diffVec);

                float width;
                // The grabbed side follows the finger while the opposite side stays put, because
                // the center shifts by half the width change: dragging RIGHT by 40 from width 300
                // gives 340 and moves the center 20 to the right in sticker space. Width never
                // drops below half a line height.
                if (touchEdge == RectEdge.LEFT) {
                    width = Math.max(getDrawerLineHeight() / 2, Math.round((startWidth - diffVec[0])));
                    point[0] += (startWidth - width) / 2f;
                } else {
                    width = Math.max(getDrawerLineHeight() / 2, Math.round(startWidth + diffVec[0]));
                    point[0] -= (startWidth - width) / 2f;
                }

                matrix.mapPoints(point);

                // Keeps rotation and scale and stores the new center and width; updateWrapWidth
                // then rewraps the text to that width.
                scaleContext.setPosition(point[0], point[1], scaleContext.getRotation(), scaleContext.getScale(), width);

                updateWrapWidth();
            } else {
                TransformedMotionEvent.TransformDiff diff = event.getTransformDiff();
                // Position, rotation and scale are all taken relative to the touch-down values.
                float setXPos = anchorX + diff.xDiff;
                float setYPos = anchorY + diff.yDiff;
                float rotate = startRotation + diff.angleDiff;
                float scaleX = startScale * diff.scale;

                diff.recycle();
                Rect viewPort = viewport;
                // The center is clamped to the viewport, and the anchor shifts by the overshoot so
                // dragging back moves the sticker at once: anchorX 50, viewport left 0 and a diff
                // of -80 give setXPos 0 and anchorX 80.
                if (viewPort.left > setXPos) {
                    anchorX += (viewPort.left - setXPos);
                    setXPos = viewPort.left;
                }
                if (viewPort.right < setXPos) {
                    anchorX += (viewPort.right - setXPos);
                    setXPos = viewPort.right;
                }
                if (viewPort.top > setYPos) {
                    anchorY += (viewPort.top - setYPos);
                    setYPos = viewPort.top;
                }
                if (viewPort.bottom < setYPos) {
                    anchorY += (viewPort.bottom - setYPos);
                    setYPos = viewPort.bottom;
                }
                // The stored width follows the new scale so it matches the current layout.
                float width = textDrawer.getBoundsWidth() * scaleX / 1000f;
                scaleContext.setPosition(setXPos, setYPos, rotate, scaleX, width);
            }
        }

        if (event.isUp()) {
            // isResizing is left as set; the next touch-down recomputes it.
            isHorizontalEdge = false;
        }


        scheduleRedraw();
    }

    protected void initializeLayer() {
        // Needs a non-empty image rect and runs its body once; later calls only redraw.
        if (imageRect.width() == 0 || isInitialized) {
            scheduleRedraw();
            return;
        }

        isInitialized = true;

        // A stored placement is kept.
        if (layerSettings.hasPosition()) {
            scheduleRedraw();
            return;
        }
        // Places new text at the center of the visible area in image coordinates, turned against
        // the view's rotation so it reads upright, with a scale of a tenth of the shorter visible
        // side; a 1000 by 600 visible area gives scale 60.
        MultiRect layer = MultiRect.obtain();
        showState.getTransformedRect(lastTransformation, layer);
        lastTransformation.inverted().mapRect(layer, true);
        scaleContext.setInitialPlacement(
                layer.centerX(),
                layer.centerY(),
                -lastTransformation.getRotation(),
                Math.min(layer.width(), layer.height()) * 0.1f);
        layer.recycle2();

        // When the transform settings report changes, the layer settings are told their placement
        // is invalid.
        if (getStateHandler().getStateModel(TransformSettings.class).hasChanges()) {
            layerSettings.invalidatePlacement();
        }
        scheduleRedraw();
    }

    @Override
    public void onDrawUi(Canvas canvas) {

        super.onDrawUi(canvas);
        // Handles and frame appear only in edit mode while the layer alpha is above zero.
        if (!layerSettings.isInEditMode() || alpha <= 0) {
            return;
        }

        MultiRect areaRect = getStickerDestinationRect();
        areaRect.expand(lastTransformation.inverted().mapRadius(displayMetrics.density * 10f));


        // Scale Len with Canvas scaling
        float scale = lastTransformation.getScale();
        // Keeps the rect at least 3.1 corner handles wide on screen, so opposite handles cannot
        // overlap on tiny text.
        areaRect.setMinSize(uiDensity * cornerHandleSize * 3.1f / scale);

        Transformation matrix = tempTransformation;
        // Copied into tempTransformation before concatenation, because getTransformation hands out
        // the shared cached instance.
        matrix.set(getTransformation(scaleContext));

        matrix.postConcat(lastTransformation);

        drawEdgeHandle(canvas, areaRect, matrix, RectEdge.TOP_LEFT);
        drawEdgeHandle(canvas, areaRect, matrix, RectEdge.TOP_RIGHT);
        drawEdgeHandle(canvas, areaRect, matrix, RectEdge.BOTTOM_RIGHT);
        drawEdgeHandle(canvas, areaRect, matrix, RectEdge.BOTTOM_LEFT);
        drawEdgeHandle(canvas, areaRect, matrix, RectEdge.LEFT);
        drawEdgeHandle(canvas, areaRect, matrix, RectEdge.RIGHT);
        // The frame uses the same expanded rect, so its corner gaps line up with the corner
        // handles.
        drawFrame(canvas, areaRect, matrix);

        areaRect.recycle2();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }


    public Transformation getStickerMatrix() {
        return getTransformation(scaleContext);
    }

    @Override
    public boolean isEnabled() {
        // Enabled only when the parent view exists and is enabled as well.
        View parent = (View) getParent();
        return parent != null && parent.isEnabled() && super.isEnabled();
    }

    @Override
    public boolean consumeMotionEvent(TransformedMotionEvent transformedEvent) {
        // Claims a touch only when it lands in the padded sticker rect.
        return containsTouch(transformedEvent);
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Rect virtualViewport, Rect rect, Transformation transformation) {
        // Export path: a scale context for the virtual viewport places the sticker in output
        // coordinates, independent of the preview's scale context.
        TextLayerSettings.ScaleContext stickerSettings = layerSettings.createScaleContext(virtualViewport);

        Transformation stickerMatrix = new Transformation();
        buildTransformation(stickerSettings, stickerMatrix);
        stickerMatrix.postConcat(transformation);

        MultiRect frameExportRect = MultiRect.fromRect(rect);

        // Create the size of the sticker
        MultiRect stickerRect = createStickerRect(stickerSettings);

        // Transfer from size the size in Image
        MultiRect stickerOnImage = MultiRect.copyOf(stickerRect);
        // The sticker's mapped bounds decide whether it overlaps the output region at all; if not,
        // nothing is drawn.
        stickerMatrix.mapRect(stickerOnImage);
        if (RectF.intersects(frameExportRect, stickerOnImage)) {
            frameExportRect.intersect(stickerOnImage);
            // The visible part is brought back into sticker space; drawTextToCanvas only uses it
            // to skip areas under one pixel.
            stickerMatrix.inverted().mapRect(frameExportRect);

            filterPaint.setAntiAlias(true);
            filterPaint.setFilterBitmap(true);
            // The color filter is built once from the layer's color matrix and kept until a
            // COLOR_FILTER event clears it.
            if (filterPaint.getColorFilter() == null) {
                filterPaint.setColorFilter(new ColorMatrixColorFilter(layerSettings.getColorMatrix()));
            }
            // The text goes into a separate layer bounded by its mapped rect, and the filter paint
            // applies the color matrix when restore composites that layer.
            canvas.saveLayer(stickerOnImage, filterPaint, Canvas.ALL_SAVE_FLAG);

            canvas.concat(stickerMatrix);
            drawTextToCanvas(canvas, frameExportRect, stickerRect);
            canvas.restore();
        }

        frameExportRect.recycle2();
        stickerRect.recycle2();
        stickerOnImage.recycle2();
    }

    @Override
    protected void onAttached(StateHandler context) {
        super.onAttached(context);

        // Animates the alpha, scaleX and scaleY properties together from 0 to 1, then registers
        // for settings events.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f),
                ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f)
        );
        set.start();

        layerSettings.addCallback(this);
    }

    @Override
    public boolean isProcessingNeeded() {
        return true;
    }

    @Override
    protected void onDetached(StateHandler context) {
        super.onDetached(context);
        // Stops receiving settings events after detaching.
        if (layerSettings != null) {
            layerSettings.removeCallback(this);
        }
    }

    @Override
    public void setImageRect(Rect imageRect) {
        this.imageRect = imageRect;
        // The scale context must exist before initTextDrawer, which reads and writes its width and
        // scale.
        this.scaleContext = layerSettings.createScaleContext(imageRect);
        initTextDrawer();
    }

    /**
     * Creates the GL resources of the layer.
     */
    @Override
    public void onFirstDraw() {
        // GL objects are created on the first draw rather than in the constructor; the texture
        // starts at 1 by 1 and the worker resizes it.
        layerRect = new GlLayerRect();

        textTexture = new GlCanvasTexture(1, 1);
        textTexture.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        stickerProgram = new GlProgramStickerDraw();
        stickerProgram.setUseBlending(true);

        // Starts the budget loop that queues the first render.
        ThreadUtils.runOnMainThread(redrawRunnable);
    }

    @Override
    protected void drawTexture(GlTexture glTexture) {
        // Nothing is drawn until the sticker has been placed.
        if (!isInitialized) {
            return;
        }

        TextLayerSettings.ScaleContext stickerSettings = scaleContext;

        // Build the Sticker to image matrix position
        Transformation stickerMatrix = tempStickerMatrix;
        // Sticker-to-image matrix followed by the layer's view transformation gives the quad's
        // placement in the viewport.
        buildTransformation(stickerSettings, stickerMatrix);

        tempTransformation.set(stickerMatrix);
        tempTransformation.postConcat(layerTransformation);

        MultiRect stickerRect = getTextRect(scaleContext);
        layerRect.setShape(stickerRect, tempTransformation, viewport.width(), viewport.height());

        // Get the correct position in the texture.
        Transformation matrix = layerTransformation;
        MultiRect textureRect = MultiRect.obtain();
        // The visible image area in view coordinates tells the program which part of the
        // background to sample.
        showState.getTransformedRect(matrix, textureRect);

        layerRect.setTexturePosition(stickerRect, tempTransformation, textureRect);

        // Center and size of that area as fractions of the viewport: a 540 wide area centered at x
        // 540 in a 1080 wide viewport gives cX 0.5 and w 0.5.
        float cX = textureRect.centerX() / viewport.width();
        float cY = textureRect.centerY() / viewport.height();
        float w = textureRect.width() / viewport.width();
        float h = textureRect.height() / viewport.height();
        float backgroundBoxRatio = viewport.width() / (float) viewport.height();

        // Release Object back on the Pool
        stickerRect.recycle2();
        textureRect.recycle2();

        // Drawing and Release
        layerRect.enable(stickerProgram);

        stickerProgram.setTexture(textTexture);
        stickerProgram.applyColorMatrix(layerSettings.getColorMatrix());

        stickerProgram.setBackgroundColor(backgroundColor);
        stickerProgram.setAspectRatio(backgroundBoxRatio);
        stickerProgram.setTextureRegion(cX, cY, w, h);
        layerRect.draw();
        layerRect.disable();
        // Re-evaluating the budget after each frame lets the texture resolution follow zoom.
        ThreadUtils.runOnMainThread(redrawRunnable);
    }

    @Override
    public void scheduleRedraw() {
        super.scheduleRedraw();
    }

    /**
     * Worker task that rasterizes the current text into textTexture; its name includes this
     * layer's identity hash, so each layer runs its renders under its own name.
     */
    private class LoadPictureCacheTask extends ThreadUtils.ReplaceThreadRunnable {
        TextStickerConfig config;
        private Lock lock = new ReentrantLock();

        LoadPictureCacheTask() {
            super("TextRenderer" + System.identityHashCode(TextGlLayer.this));
        }

        private void renderTexture() {
            // Splits the pixel budget by the bounds' aspect ratio so width * height stays near
            // count: count 40000 with ratio 4 gives 400 by 100. Each side is capped at 2048, with
            // the other side rescaled to keep the ratio.
            double count = Math.round(requestedPixelCount * resolutionScale);
            TextInBoundsDrawer.WorkerSafe sync = textDrawer.getWorkerSafe();
            sync.layout();
            MultiRect mRect = sync.getBounds();
            double ratio = mRect.getAspectRatio();

            int width = Math.max((int) Math.sqrt(count * ratio), 1);
            int height = Math.max((int) Math.sqrt(count / ratio), 1);
            if (width > 2048) {
                width = 2048;
                height = (int) Math.round(2048 / ratio);
            }
            if (height > 2048) {
                height = 2048;
                width = (int) Math.round(2048 * ratio);
            }

            if (width < 1 || height < 1) {
                return;
            }

            textTexture.resize(width, height);
            try {
                Canvas canvas = textTexture.lockCanvas();
                if (canvas == null) {
                    return;
                }
                // Clears the previous texture content before drawing.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

                Matrix scale = new Matrix();
                // Maps the drawer bounds onto the whole texture.
                scale.setScale(width / mRect.width(), height / mRect.height());
                canvas.setMatrix(scale);

                drawTextContent(canvas, config, sync);
            } finally {
                // The canvas is posted even when drawing throws or returns early.
                textTexture.postCanvas();
            }
            mRect.recycle2();
            // Only a completed render marks a cached picture, which ends the redrawRunnable loop.
            hasCachedPicture = true;
        }

        void finishUpdate() {
            // Releases the scheduled flag before posting updateRunnable, so a replayed
            // pendingUpdate is not held back again.
            updateScheduled = false;
            ThreadUtils.runOnMainThread(updateRunnable);
            scheduleRedraw();
        }

        @Override
        public synchronized void run() {
            lock.lock();
            try {
                // Config is read on the worker when the task runs, so the render uses the latest
                // text color and background color.
                config = (TextStickerConfig) layerSettings.getStickerConfig();

                renderTexture();
                finishUpdate();
            } catch (Exception e) {
                // A failed render still releases the flag and triggers a redraw, so later layout
                // requests are not blocked.
                finishUpdate();
            }
            lock.unlock();
        }
    }
}
