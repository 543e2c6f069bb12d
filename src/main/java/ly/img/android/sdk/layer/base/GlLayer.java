/*
 * A UI view whose content is drawn into textures by an outside caller; it never renders by itself.
 * scheduleRedraw marks the preview dirty, and later a caller passes a texture and size to
 * renderTexture. renderTexture sets the viewport, runs onFirstDraw once on the first call, then
 * calls drawTexture. Redraw requests are throttled: while one is pending, further requests set a
 * flag, and the posted frameCallback turns them into one more redraw.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

public abstract class GlLayer extends ImgLyUIView implements LayerI {
    private boolean firstDraw;
    private Runnable frameCallback;
    /**
     * Both transformation fields receive the same values on every setTransformation. Subclasses
     * read them.
     */
    protected Transformation layerTransformation;
    protected Transformation lastTransformation;
    /**
     * Gate for scheduleRedraw. It is volatile so the write from frameCallback on the UI thread is
     * seen by callers on other threads.
     */
    private volatile boolean readyToRender;
    private volatile boolean redrawQueued;
    protected Rect viewport;

    public abstract void onFirstDraw();

    @Override // ly.img.android.sdk.layer.base.LayerI
    public boolean hasOverlay() {
        return false;
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void onMotionEvent(TransformedMotionEvent transformedMotionEvent) {
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void onSourceAnswer(SourceRequestAnswerI sourceRequestAnswerI) {
    }

    protected abstract void drawTexture(GlTexture glTexture);

    private void onTransformationChanged() {
    }

    public GlLayer(Context context) {
        super(context);
        this.layerTransformation = new Transformation();
        this.lastTransformation = new Transformation();
        this.viewport = new Rect();
        this.readyToRender = true;
        this.redrawQueued = false;
        this.frameCallback = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                GlLayer.this.readyToRender = true;
                if (GlLayer.this.redrawQueued) {
                    GlLayer.this.redrawQueued = false;
                    GlLayer.this.scheduleRedraw();
                }
            }
        };
        // onFirstDraw waits for the first renderTexture call instead of running here.
        this.firstDraw = true;
    }

    /**
     * If the gate is open, this closes it, invalidates the UI overlay when enabled, marks the
     * preview dirty and posts frameCallback; otherwise it only queues the request. Example: three
     * calls before the callback runs give one notification now and one after the callback, not
     * three.
     */
    public void scheduleRedraw() {
        if (this.readyToRender) {
            this.readyToRender = false;
            if (this.willDrawUi) {
                postInvalidateUi();
            }
            showState.notifyPreviewDirty();
            post(this.frameCallback);
            return;
        }
        this.redrawQueued = true;
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public Operator createOperator(StateHandler stateHandler) {
        return null;
    }

    @Override // android.view.View
    @Deprecated
    public final void invalidate() {
        super.invalidate();
        // invalidate is final so every invalidation also marks the preview dirty.
        scheduleRedraw();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public boolean consumeMotionEvent(TransformedMotionEvent transformedMotionEvent) {
        return false;
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public final View asView(Context context) {
        return this;
    }

    @Override // android.view.View
    @Deprecated
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    @Deprecated
    public final void postInvalidate() {
        super.postInvalidate();
        scheduleRedraw();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public abstract void setImageRect(Rect rect);

    @Override // ly.img.android.sdk.layer.base.LayerI
    @Deprecated
    public void setLayerContainerCallback(LayerView layerView) {
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void setTransformation(Transformation transformation) {
        // Values are written into the held objects with set, so the caller's reference is not
        // kept.
        this.lastTransformation.set(transformation);
        this.layerTransformation.set(transformation);
        onTransformationChanged();
    }

    /**
     * i and i2 are the target width and height, and the viewport always starts at the origin.
     * firstDraw is cleared only after onFirstDraw returns, so if onFirstDraw throws, the next call
     * runs it again.
     */
    public void renderTexture(GlTexture glTexture, int i, int i2) {
        this.viewport.set(0, 0, i, i2);
        if (this.firstDraw) {
            onFirstDraw();
            this.firstDraw = false;
        }
        drawTexture(glTexture);
    }
}
