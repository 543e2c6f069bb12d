/*
 * The contract every layer meets so callers can treat GL surfaces, texture layers and UI layers
 * alike. A layer exposes itself as a View, receives the image rect and a transformation, may take
 * motion events, and may supply an export Operator; the base classes here return null for the
 * Operator.
 */
package ly.img.android.sdk.layer.base;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.chunk.Transformation;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.utils.TransformedMotionEvent;
import ly.img.android.sdk.views.LayerView;

public interface LayerI {
    Operator createOperator(StateHandler stateHandler);

    View asView(Context context);

    boolean consumeMotionEvent(TransformedMotionEvent transformedMotionEvent);

    boolean hasOverlay();

    boolean isEnabled();

    boolean isEnabled2();

    void onMotionEvent(TransformedMotionEvent transformedMotionEvent);

    void onSourceAnswer(SourceRequestAnswerI sourceRequestAnswerI);

    void setImageRect(Rect rect);

    void setLayerContainerCallback(LayerView layerView);

    void setTransformation(Transformation transformation);
}
