/*
 * Blends the selected overlay image over the edited image, both in the GL preview and on a plain
 * canvas. The GL path loads the overlay bitmap into overlayTexture lazily from drawTexture,
 * tracked by bitmapLoaded; OverlaySettings events either clear that flag or only request a redraw.
 * Both paths size the overlay with fitImageRegion, which reads bitmapRect, so whichever path set
 * bitmapRect last decides the aspect ratio of the next fit. The layer consumes no touch input and
 * listens to the settings only while attached.
 */
package ly.img.android.sdk.layer;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.View;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramLayerDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.layer.base.GlLayer;
import ly.img.android.sdk.layer.base.ProcessableLayerI;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.config.OverlayConfig;
import ly.img.android.sdk.models.config.interfaces.OverlayConfigInterface;
import ly.img.android.sdk.models.state.OverlaySettings;
import ly.img.android.sdk.models.state.manager.EventListenerInterface;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.Trace;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * This Class renders the overlay image on top of the edited image.
 *
 */
@SuppressLint("ViewConstructor")
public class OverlayGlLayer extends GlLayer implements ProcessableLayerI, EventListenerInterface<OverlaySettings.Event> {
    /**
     * One UV per corner covering the whole texture, in the order the four-vertex triangle strip in
     * drawTexture uses them.
     */
    private final float[] texCoords = {
            0.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 0.0f,
            1.0f, 1.0f
    };
    /**
     * Each holds four corners as x,y pairs; vertexCoords become GL positions and transformedCoords
     * the base-texture coordinates of the same screen points.
     */
    private final float[] transformedCoords = new float[8];
    private final float[] vertexCoords = new float[8];
    private GlLayerShape layerShape;
    private GlImageTexture overlayTexture;
    private GlProgramLayerDraw layerProgram;
    private OverlaySettings overlaySettings;
    /**
     * Permanent and reused each frame to avoid pool churn in drawTexture.
     */
    private MultiRect visibleRegion = MultiRect.obtainPermanent();
    private Rect imageRect = new Rect();
    private Rect bitmapRect = new Rect();
    private RectF imageRectF = new RectF();
    /**
     * False until a bitmap is uploaded; drawTexture retries the load while it stays false.
     */
    private boolean bitmapLoaded = false;

    public OverlayGlLayer(Context context, OverlaySettings overlaySettings) {
        super(context);
        new Transformation();
        this.overlaySettings = overlaySettings;
        // No UI pass is drawn for this layer.
        setWillDrawUi(false);
    }

    /**
     * Loads the overlay image into the texture, if an overlay is selected
     */
    private void loadOverlayBitmap() {
        OverlayConfigInterface overlaySettings = this.overlaySettings.getOverlayConfig();
        if (!OverlayConfig.NO_OVERLAY.equals(overlaySettings)) {
            // The source is asked for a bitmap at viewport size; a null result falls back to the
            // bundled resource.
            Bitmap overlayBitmap = overlaySettings.getOverlaySource().getBitmap(viewport.width(), viewport.height(), false);
            if (overlayBitmap == null) {
                overlayBitmap = BitmapFactory.decodeResource(PESDK.getAppResource(), R.drawable.overlay_fallback);
            }
            overlayTexture.loadBitmap(overlayBitmap);
            bitmapRect.set(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
            // Only the position changes: an 800x600 bitmap ends at left -400, top -300, keeping
            // the width and height that fitImageRegion reads.
            bitmapRect.offsetTo(
                    -bitmapRect.centerX(),
                    -bitmapRect.centerY()
            );
            // Not reached for NO_OVERLAY, so the flag stays false and each draw tries again.
            bitmapLoaded = true;
            scheduleRedraw();
        }
    }

    /**
     * Updates the overlay if it changes in the settings
     */
    @Override
    public void onStateChangeEvent(OverlaySettings.Event fromEvent) {
        // STATE_REVERTED and BACKDROP clear bitmapLoaded and fall through, so the next GL draw
        // reloads the bitmap; INTENSITY and BLEND_MODE only redraw, since drawTexture reads
        // opacity and blend mode each time.
        switch (fromEvent) {
            case STATE_REVERTED:
            case BACKDROP:
                bitmapLoaded = false;
            case INTENSITY:
            case BLEND_MODE:
                scheduleRedraw();
        }
    }

    @Override
    public boolean isEnabled2() {
        return true;
    }

    @Override
    public void onMotionEvent(TransformedMotionEvent event) {

    }

    public MultiRect getVisibleImageRegionGl() {
        MultiRect region = MultiRect.obtain();
        editorShowState.getTransformedRect(layerTransformation, region);
        return region;
    }

    public MultiRect getVisibleImageRegionUi() {
        MultiRect region = MultiRect.obtain();
        editorShowState.getTransformedRect(lastTransformation, region);
        return region;
    }

    @Override
    public boolean isEnabled() {
        View parent = ((View) getParent());
        // Disabled whenever the view has no parent or the parent is disabled.
        return parent != null && parent.isEnabled() && super.isEnabled();
    }

    @Override
    public boolean consumeMotionEvent(TransformedMotionEvent event) {
        // Touch events pass on to other layers.
        return false;
    }

    @Override
    public void drawOnCanvas(Canvas canvas, Rect clipRect, Rect srcRect, Transformation transformation) {
        Trace.log("overlay", clipRect, srcRect);
        OverlayConfigInterface overlaySettings = this.overlaySettings.getOverlayConfig();
        if (!OverlayConfig.NO_OVERLAY.equals(overlaySettings)) {
            // Each canvas draw fetches its own bitmap and recycles it after drawing, leaving the
            // GL texture untouched.
            Bitmap overlayBitmap = overlaySettings.getOverlaySource().getBitmap(viewport.width(), viewport.height(), false);
            if (overlayBitmap == null) {
                overlayBitmap = BitmapFactory.decodeResource(PESDK.getAppResource(), R.drawable.overlay_fallback);
            }
            if (overlayBitmap != null) {
                // Fitted to the bitmap drawn here, not to the one the GL path loaded last.
                bitmapRect.set(0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight());
            }
            // Fitted over clipRect, with the top-left corner anchored there.
            MultiRect destinationRect = fitImageRegion(new RectF(clipRect));
            // Rounded outward, e.g. left 10.4 becomes 10 and right 99.2 becomes 100, so the
            // overlay covers whole pixels at its edges.
            destinationRect.set(
                    (float) Math.floor(destinationRect.getLeft()),
                    (float) Math.floor(destinationRect.getTop()),
                    (float) Math.ceil(destinationRect.getRight()),
                    (float) Math.ceil(destinationRect.getBottom())
            );

            canvas.save();
            // Shifts clipRect-based coordinates by the srcRect origin; save and restore keep this
            // translation from leaking into later drawing.
            canvas.translate(-srcRect.left, -srcRect.top);

            if (overlayBitmap != null) {
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                canvas.drawBitmap(overlayBitmap, null, destinationRect, paint);
                overlayBitmap.recycle();
            }
            destinationRect.recycle2();
            canvas.restore();
        }
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);
        // Fades and scales the layer in from zero when it is attached. The listener added
        // here is removed in onDetached.
        AnimatorSet showAnimator = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.0f, 1.0f);
        showAnimator.playTogether(fadeIn, scaleX, scaleY);
        showAnimator.start();
        overlaySettings.addEventListener(this);
    }

    @Override
    public boolean isProcessingNeeded() {
        return false;
    }

    @Override
    protected void onDetached(StateHandler stateHandler) {
        super.onDetached(stateHandler);
        // Removes the listener added in onAttached so no events reach a detached layer.
        if (overlaySettings != null) {
            overlaySettings.removeEventListener(this);
        }
    }

    @Override
    public void setImageRect(Rect imageRect) {
        // Only stored here; drawing takes its region from editorShowState instead.
        this.imageRect.set(imageRect);
        this.imageRectF.set(imageRect);
    }

    @Override
    public void onFirstDraw() {
        // Only GL objects are made here; the bitmap itself loads in the first drawTexture because
        // bitmapLoaded is still false.
        layerShape = new GlLayerShape(GlShape.QUAD_VERTICES, false);
        overlayTexture = new GlImageTexture();
        overlayTexture.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        layerProgram = new GlProgramLayerDraw();
    }

    @Override
    protected void drawTexture(GlTexture toDrawTexture) {
        if (!bitmapLoaded) {
            loadOverlayBitmap();
        }
        if (OverlayConfig.NO_OVERLAY.equals(overlaySettings.getOverlayConfig())) {
            return;
        }

        // The visible region under layerTransformation is fitted, copied into visibleRegion, and
        // both pooled rects are returned at once.
        MultiRect visibleImageRect = getVisibleImageRegionGl();
        MultiRect cropped = fitImageRegion(visibleImageRect);
        visibleRegion.copyFrom(cropped);
        cropped.recycle2();
        visibleImageRect.recycle2();
        visibleRegion.getCorners(vertexCoords);
        // Copied before conversion because the same corners are turned into two coordinate
        // systems.
        System.arraycopy(vertexCoords, 0, transformedCoords, 0, 8);
        GlShape.toGlCoordinates(vertexCoords, viewport.width(), viewport.height());
        GlShape.toTextureCoordinates(transformedCoords, viewport.width(), viewport.height());
        layerShape.setCoordinates(transformedCoords, texCoords, vertexCoords);
        layerShape.enableProgram(layerProgram);
        layerProgram.setBaseTexture(toDrawTexture);
        // Blend mode and opacity are read from the settings on every draw, so changing them needs
        // only a redraw.
        layerProgram.setBlendMode(this.overlaySettings.getBlendMode());
        layerProgram.setOverlayTexture(overlayTexture);
        layerProgram.setOpacity(this.overlaySettings.getOpacity());
        // Four vertices as a triangle strip draw the quad as two triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        layerShape.disableProgram();
    }

    @Override
    public void scheduleRedraw() {
        super.scheduleRedraw();
    }

    // Places the overlay bitmap at the rect's top left, scaled to cover the rect while keeping its aspect ratio
    public MultiRect fitImageRegion(RectF destinationRect) {
        // With a 1000x500 rect (ratio 2) and an 800x600 bitmap (ratio 1.33, smaller), textureScale
        // is 800/1000 = 0.8, giving 1000x750, so the width fits and the height runs 250 past the
        // bottom. A 1600x400 bitmap (ratio 4) uses 400/500 = 0.8 and gives 2000x500 instead.
        double imageRatio = destinationRect.width() / destinationRect.height();
        double textureScale =
                (bitmapRect.width() / (float) bitmapRect.height()) < imageRatio ?
                        bitmapRect.width() / destinationRect.width() :
                        bitmapRect.height() / destinationRect.height();

        MultiRect textureRect = MultiRect.obtainWithBounds(
                destinationRect.left,
                destinationRect.top,
                destinationRect.left + (float) (bitmapRect.width() / textureScale),
                destinationRect.top + (float) (bitmapRect.height() / textureScale)
        );
        return textureRect;
    }
}
