/*
 * Renders brush strokes as an OpenGL layer over the image, and records new strokes from
 * single-finger touches while the brush settings are in edit mode. Touch input adds points to the
 * shared Painting, whose callbacks schedule redraws. drawTexture then replays paint chunks into an
 * off-screen chunk buffer under a per-frame budget, folds each finished chunk into a stroke
 * buffer, and composites both onto the view clipped to the image. After enough drawing it
 * snapshots the stroke buffer into BrushHistoryCache, so a later rebuild can start from a cached
 * bitmap instead of replaying every chunk. setImageRect and onFirstDraw supply the contexts and GL
 * objects that drawTexture uses.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.widget.Toast;

import ly.img.android.R;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlRect;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.brush.BrushHistoryCache;
import ly.img.android.sdk.brush.drawer.PaintChunkDrawer;
import ly.img.android.sdk.brush.drawer.PaintingDrawer;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.layer.BrushLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.RelativeContext;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.ui.utilities.MemoryUtility;

public class PaintGlLayer extends GlLayer implements ProcessableLayerI, Painting.Callback {
    /**
     * Static, so every instance shares one padded-to-unpadded texture mapping, which onFirstDraw
     * fills.
     */
    private static Matrix toTextureMatrix = new Matrix();
    protected Painting painting = null;
    private MultiRect imageRect = MultiRect.obtain();
    private float paddingWidth;
    private GlFrameBufferTexture strokeBuffer;
    private GlFrameBufferTexture chunkBuffer;
    private GlShape quadShape;
    private PaintChunkDrawer chunkDrawer;
    private GlProgramShapeDraw shapeProgram;
    private float drawProgress = 0;
    private int chunkIndex = 0;
    /**
     * Starts true, so the first drawTexture passes through the rebuild step, which leaves
     * chunkIndex at 0 and replays from the first chunk.
     */
    private boolean needsRedraw = true;
    private RelativeContext eventContext;
    private RelativeContext drawContext;
    /**
     * Drawing cost spent since the last history snapshot; drawTexture saves a new snapshot only
     * once this reaches 5000.
     */
    private int usedBudget = 0;
    private float eventPoint[] = new float[2];
    protected boolean memoryWarningShown = false;
    protected boolean touchPainting = false;
    private GlImageTexture brushTexture;
    private GlRect layerRect;
    private GlClearScissor frameClearScissor;
    private GlClearScissor clipScissor;
    /**
     * Index of the last chunk that existed when the layer was built, or -1 if there were none;
     * snapshots are only taken for chunks whose completion moves chunkIndex to this value or past
     * it.
     */
    private int lastChunkIndex = 0;
    /**
     * A one-element array lets PaintChunkDrawer.draw lower the remaining budget in place; a
     * negative value afterwards means the chunk did not finish this frame.
     */
    private final int drawBudget[] = new int[]{5000};
    private BrushLayerSettings brushSettings;

    public PaintGlLayer(Context context, BrushLayerSettings brushLayerSettings) {
        super(context);
        this.brushSettings = brushLayerSettings;

        final EditorLoadSettings loadSettings = brushLayerSettings.getSettingsModel(EditorLoadSettings.class);
        painting = brushLayerSettings.getPainting();

        // The chunk list is only read under its lock, here and in every other method.
        painting.getPaintChunks().lock();
        lastChunkIndex = painting.getPaintChunks().size() - 1;
        painting.getPaintChunks().unlock();

        setPivotX(0);
        setPivotY(0);

        // Turns off the View's own onDraw; painting goes through drawTexture.
        disableDrawing();
    }

    private void applyClearScissor() {
        // A local pooled rect shadows the field, so the image rect stored by setImageRect stays
        // unchanged; the local rect is recycled at the end.
        MultiRect imageRect = MultiRect.obtain();

        final GlClearScissor scissor = clipScissor;
        editorShowState.getTransformedRect(layerTransformation, imageRect);
        // clipScissor gets the layer's on-screen rect, so anything drawn outside the image,
        // including buffer padding, is cut off.
        scissor.setRect(imageRect, viewport.width(), viewport.height());

        imageRect.recycle2();
    }

    private boolean hasEnoughMemory() {
        final long freeMemory = MemoryUtility.getFreeMemory();

        // Needs more free memory than 16 bytes per viewport pixel; a 1000 x 1000 viewport requires
        // more than 16,000,000.
        final long requiredMemory = (viewport.width() * viewport.height() * 4 * 4);
        return freeMemory > requiredMemory;
    }

    public void disableDrawing() {
        setWillNotDraw(true);
    }

    public void startDrawing() {
        Trace.log("GlDraw", "create");
        scheduleRedraw();
    }


    @Override
    public boolean isEnabled2() {
        return false;
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent transformedMotionEvent) {
        if (!brushSettings.isEditMode()) {
            return;
        }
        if (transformedMotionEvent.getPointerCount() == 1) {
            // A gesture starts a chunk only when memory is sufficient. On low memory the toast
            // appears once until memory recovers, and the gesture's later events are dropped by
            // the check below.
            if (transformedMotionEvent.isGestureStart()) {

                if (!hasEnoughMemory()) {
                    if (!memoryWarningShown) {
                        Toast.makeText(getContext(), R.string.paint_low_memory_warning, Toast.LENGTH_SHORT).show();
                        memoryWarningShown = true;
                    }
                    return;
                } else {
                    memoryWarningShown = false;
                }
                painting.startPaintChunk(brushSettings.getBrush());
                touchPainting = true;
            }

            if (memoryWarningShown || !touchPainting) {
                return;
            }
            final RelativeContext relativeContext = eventContext;
            final float[] point = eventPoint;
            transformedMotionEvent.getPosition(0, point);
            // Points are stored relative to the image rect, and drawContext maps them back at draw
            // time.
            relativeContext.toRelative(point);
            painting.addPoint(point);
            // Action value 1 is MotionEvent.ACTION_UP: the lifted finger's point is added first,
            // then the chunk is finished.
            if (transformedMotionEvent.getActionMasked() == 1) {
                if (painting.finishPaintChunk()) {
                    startDrawing();
                }

                touchPainting = false;
            }
            scheduleRedraw();
        }
    }

    @Override
    public void onPaintingHistoryChanged(Painting painting) {
        final int size;
        Painting.PaintingChunkList chuckList = painting.getPaintChunks();
        chuckList.lock();
        size = chuckList.size();
        chuckList.unlock();

        // A chunk count at or below chunkIndex means chunks were removed; for example, chunkIndex
        // 5 with 4 chunks left forces a rebuild from the history cache.
        if (size <= chunkIndex) {
            needsRedraw = true;
        }
        scheduleRedraw();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public void onPaintChunkCreated(Painting painting, PaintChunk paintChunk) {
        Trace.log("GlDraw", "create");
        scheduleRedraw();
    }

    @Override
    public void onPaintChunkDestroyed(Painting painting, PaintChunk paintChunk) {
        Trace.log("GlDraw", "destory");
        // The removed chunk may already be folded into the stroke buffer, so the buffer is rebuilt
        // on the next frame.
        needsRedraw = true;
        scheduleRedraw();
    }

    @Override
    public void onPaintingUpdated(Painting drawing) {
        scheduleRedraw();
    }


    @Override
    public void drawOnCanvas(Canvas canvas, Rect viewPortBound, Rect finalPortBound, Transformation layerMatrix) {
        // Non-GL path: draws the whole painting with PaintingDrawer relative to viewPortBound,
        // under layerMatrix, and restores the canvas afterwards.
        canvas.save();
        canvas.concat(layerMatrix);
        new PaintingDrawer(painting, new RelativeContext(viewPortBound)).draw(canvas, false);
        canvas.restore();
    }

    @Override
    protected void onStateHandlerAttached(StateHandler stateHandler) {
        super.onStateHandlerAttached(stateHandler);
        editorShowState = stateHandler.getStateModel(EditorShowState.class);

    }

    @Override
    public boolean isProcessingNeeded() {
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Painting callbacks are registered only while the view is attached, so detached layers
        // get no redraw requests.
        painting.addCallback(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        painting.removeCallback(this);
    }

    @Override
    public void setImageRect(Rect imageRect) {
        // Both contexts convert for the same rect; onFirstDraw later sizes its buffers from the
        // copy stored in imageRect.
        eventContext = new RelativeContext(imageRect);
        drawContext = new RelativeContext(imageRect);
        this.imageRect.set(imageRect);
    }

    @Override
    public void onFirstDraw() {
        frameClearScissor = new GlClearScissor();

        clipScissor = new GlClearScissor();

        shapeProgram = new GlProgramShapeDraw();

        brushTexture = new GlImageTexture();
        brushTexture.setTextureParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        // Pad the buffer width to a multiple of 8
        paddingWidth = (imageRect.width() % 8) == 0 ? 0 : 8 - (imageRect.width() % 8);
        // For example, width 1001 gives padding 7 and 1008-pixel-wide buffers; stroke and chunk
        // buffers share this size, so chunks copy across one to one.
        strokeBuffer = new GlFrameBufferTexture(Math.round(imageRect.width() + paddingWidth), Math.round(imageRect.height()));
        strokeBuffer.setTextureParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        chunkBuffer = new GlFrameBufferTexture(Math.round(imageRect.width() + paddingWidth), Math.round(imageRect.height()));
        chunkBuffer.setTextureParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

        // Map the padded texture coordinates onto the unpadded ones
        float xtCord = (imageRect.width() + paddingWidth) / imageRect.width();
        // xtCord is the padded-to-unpadded width ratio, 1008/1001 in that example. It becomes the
        // right edge of newTex, which setPolyToPoly maps onto oldTex for chunkDrawer.draw.
        float oldTex[] = new float[]{
                0, 0,
                0, 1,
                1, 0,
                1, 1,
        };
        GlShape.convertCoordinates(oldTex, 1, 1);

        float newTex[] = new float[]{
                0, 0,
                0, 1,
                xtCord, 0,
                xtCord, 1,
        };
        toTextureMatrix.setPolyToPoly(newTex, 0, oldTex, 0, 4);

        chunkDrawer = new PaintChunkDrawer();
        chunkDrawer.setup();

        layerRect = new GlRect(false);
        quadShape = new GlShape(true);
    }

    @Override
    protected void drawTexture(GlTexture frame) {
        boolean hasMoreToDraw = false;
        // frameClearScissor stays pushed for the whole frame and is popped just before the redraw
        // request.
        frameClearScissor.push();

        Painting.PaintingChunkList chunkList = painting.getPaintChunks();
        // The list stays locked until after the history snapshot, so chunks cannot change while
        // they are replayed.
        chunkList.lock();
        PaintChunk lastChunk = null;

        // Rebuild: walk back from chunkIndex (capped at the last chunk) to the newest chunk with a
        // cached snapshot, draw it into the stroke buffer and resume right after it. With 5 chunks
        // and chunkIndex 7, the search starts at 4; if chunk 2 is cached, chunkIndex becomes 3 and
        // chunks 3 and 4 are replayed. Index 0 is never looked up, and with no hit chunkIndex ends
        // at 0.
        if (needsRedraw) {
            drawProgress = 0;
            strokeBuffer.bind(true);
            for (chunkIndex = Math.min(chunkIndex, chunkList.size() - 1); chunkIndex > 0; chunkIndex--) {
                PaintChunk chunk = chunkList.get(chunkIndex);
                Bitmap cache = BrushHistoryCache.getBitmap(chunk);

                if (cache == null) {
                    continue;
                } else {
                    // Draw the cached history bitmap onto the stroke buffer
                    quadShape.enable(shapeProgram);
                    brushTexture.loadBitmap(cache);
                    shapeProgram.setImage(brushTexture);

                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                    quadShape.disable();
                    chunkIndex++;
                    break;
                }
            }
            // An empty list makes the loop above start and stop at -1.
            if (chunkIndex < 0) {
                chunkIndex = 0;
            }
            needsRedraw = false;
            strokeBuffer.unbind();
        }

        // Each frame gets a fresh budget of 5000 units.
        drawBudget[0] = 5000;
        for (; chunkIndex < chunkList.size(); ) {
            // Prepare next chunk to be drawn in current chucks buffer
            chunkBuffer.bind(drawProgress == 0);
            PaintChunk chunk = chunkList.get(chunkIndex);
            chunkDrawer.setChunk(chunk, drawContext);
            // Draw chunk with limited budget
            drawProgress = chunkDrawer.draw(toTextureMatrix, drawProgress, drawBudget);

            // The final chunk is never folded into the stroke buffer here; it stays in chunkBuffer
            // and is composited separately below.
            if (drawBudget[0] < 0 || chunkIndex >= chunkList.size() - 1) {
                // Chunk is unfinished or the last one, keep it in the chunk buffer
                usedBudget += 5000 - drawBudget[0];
                chunkBuffer.unbind();
                if (drawBudget[0] < 0) {
                    hasMoreToDraw = true;
                }
                break;
            }
            // If current chunk is drawn prepare to draw next one
            drawProgress = 0;
            chunkIndex++;

            lastChunk = chunk;
            // Chunks that leave chunkIndex below lastChunkIndex are not snapshotted.
            if (chunkIndex < lastChunkIndex) {
                lastChunk = null;
            }

            usedBudget += 5000 - drawBudget[0];
            chunkBuffer.unbind();
            strokeBuffer.bind(false);

            // Draw onto stroke buffer
            quadShape.enable(chunkDrawer.prepareTextureProgram(chunkBuffer));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            quadShape.disable();

            strokeBuffer.unbind();
        }
        // No snapshot is taken until at least 5000 units have been spent since the last one.
        if (usedBudget < 5000) {
            lastChunk = null;
        }

        // Draw image
        MultiRect paintingRect = MultiRect.obtainWithBounds(
                imageRect.getLeft(),
                imageRect.getBottom(),
                imageRect.getRight() + paddingWidth,
                imageRect.getTop()
        );
        // The rect is widened on the right by paddingWidth to match the buffer width, so the image
        // keeps its scale and the extra columns fall outside clipScissor.
        layerRect.applyRect(paintingRect, layerTransformation, viewport.width(), viewport.height());
        paintingRect.recycle2();


        applyClearScissor();
        clipScissor.push();
        layerRect.enable(shapeProgram);
        shapeProgram.setImage(strokeBuffer);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        layerRect.disable();

        // Draws whatever the loop left in chunkBuffer on top of the stroke buffer.
        if (drawProgress != 0) {
            // Draw unfinished chunk
            layerRect.enable(chunkDrawer.prepareTextureProgram(chunkBuffer));
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            layerRect.disable();
        }
        clipScissor.pop();

        // The snapshot holds the stroke buffer after lastChunk was folded in. usedBudget resets
        // only when this branch runs, so on low memory it keeps growing and the next completed
        // chunk is tried again.
        if (lastChunk != null && hasEnoughMemory()) {
            Trace.log("glDraw", "Save history");
            if (!BrushHistoryCache.hasBitmap(lastChunk)) {
                BrushHistoryCache.putBitmap(lastChunk, strokeBuffer.readPixels(null));
            }
            usedBudget = 0;
        }
        chunkList.unlock();
        frameClearScissor.pop();

        // Another frame is requested only when the budget ran out, so long histories replay across
        // several frames.
        if (hasMoreToDraw) {
            scheduleRedraw();
        }
    }
}
