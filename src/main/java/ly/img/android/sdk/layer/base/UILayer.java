/*
 * A layer drawn through the UI overlay path rather than through its own onDraw or GL. The
 * constructor turns off the view's own drawing and turns on willDrawUi. Each update, from
 * setTransformation or refresh, goes through postInvalidateUi. The class keeps the latest
 * transformation and the view size for subclasses, and several LayerI members are fixed as final
 * no-ops.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;
import ly.img.android.sdk.views.abstracts.ImgLyUIView;

public abstract class UILayer extends ImgLyUIView implements LayerI {
    /**
     * The reference is replaced on each setTransformation, so later changes the caller makes to
     * that object are seen here.
     */
    protected Transformation transformation;
    protected Rect viewport;

    @Override // ly.img.android.sdk.layer.base.LayerI
    @Deprecated
    public final boolean hasOverlay() {
        return false;
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    @Deprecated
    public final void onSourceAnswer(SourceRequestAnswerI sourceRequestAnswerI) {
    }

    /**
     * Asks for a UI redraw without changing the transformation.
     */
    public void refresh() {
        postInvalidateUi();
    }

    public UILayer(Context context) {
        super(context);
        this.transformation = new Transformation();
        this.viewport = new Rect();
        setLayerType(0, null);
        // The view's own onDraw is skipped; drawing relies on the willDrawUi flag, which the GL
        // classes here check before calling postInvalidateUi.
        setWillNotDraw(true);
        setWillDrawUi(true);
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    @Deprecated
    public final Operator createOperator(StateHandler stateHandler) {
        return null;
    }

    @Override // android.view.View
    @Deprecated
    public void invalidate() {
        // Unlike GlGround and GlLayer, invalidate and postInvalidate can be overridden here and
        // schedule no extra render.
        super.invalidate();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void onMotionEvent(TransformedMotionEvent transformedMotionEvent) {
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public final View asView(Context context) {
        return this;
    }

    @Override // android.view.View
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Kept equal to the full view size so subclasses can draw against it.
        this.viewport.set(0, 0, w, h);
    }

    @Override // android.view.View
    @Deprecated
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.view.View
    @Deprecated
    public void postInvalidate() {
        super.postInvalidate();
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public abstract void setImageRect(Rect rect);

    @Override // ly.img.android.sdk.layer.base.LayerI
    @Deprecated
    public void setLayerContainerCallback(LayerView layerView) {
    }

    @Override // ly.img.android.sdk.layer.base.LayerI
    public void setTransformation(Transformation transformation) {
        // Stores the reference and requests a UI redraw. No throttling is done here.
        this.transformation = transformation;
        postInvalidateUi();
    }
}
