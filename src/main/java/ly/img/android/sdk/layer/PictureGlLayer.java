/*
 * Draws the edited photo as the ground layer by running a GlOperator sized to the viewport.
 * initLayer builds the operator with operation stages from loading through filter, clarity, adjust
 * and focus to layers, and drawLayer renders it. Operation updates, refresh calls and image-rect
 * changes all just schedule another render. After refreshAfterChange, the next drawLayer also
 * reports once to EditorShowState that the preview was rendered.
 */
package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Rect;

import ly.img.android.sdk.layer.base.GlGround;
import ly.img.android.sdk.models.state.layer.PictureLayerSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.preview.GlAdjustOperation;
import ly.img.android.sdk.operator.preview.GlClarityOperation;
import ly.img.android.sdk.operator.preview.GlFilterOperation;
import ly.img.android.sdk.operator.preview.GlFocusOperation;
import ly.img.android.sdk.operator.preview.GlLayerOperation;
import ly.img.android.sdk.operator.preview.GlLoadOperation;
import ly.img.android.sdk.operator.preview.GlOperator;

public class PictureGlLayer extends GlGround implements GlOperator.Callback {
    public GlOperator operator;

    /**
     * Volatile, so a flag set by refreshAfterChange on one thread is visible to the thread running
     * drawLayer.
     */
    private volatile boolean hasPendingChanges = false;

    public PictureGlLayer(Context context, PictureLayerSettings sameAs) {
        super(context);
    }

    @Override
    public void initLayer() {
        // The operator takes the viewport size at the moment initLayer runs.
        operator = new GlOperator(getStateHandler(), viewport.width(), viewport.height());
        operator.setOperations(
                GlLoadOperation.class,
                GlFilterOperation.class,
                GlClarityOperation.class,
                GlAdjustOperation.class,
                GlFocusOperation.class,
                GlLayerOperation.class
        );
        operator.setCallback(this);
    }

    @Override
    public void drawLayer() {
        operator.render(null, true);

        // The flag is cleared before notifying, so several changes before one frame produce a
        // single notifyPreviewRendered call.
        if (hasPendingChanges) {
            hasPendingChanges = false;
            editorShowState.notifyPreviewRendered();
        }
    }

    protected void refreshAfterChange() {
        hasPendingChanges = true;
        scheduleRender();
    }

    /**
     * Unlike refreshAfterChange, this does not mark the next render for a preview-rendered
     * notification.
     */
    protected void refreshAfterUpdate() {
        scheduleRender();
    }

    @Override
    public boolean isEnabled2() {
        return false;
    }

    @Override
    public void onOperationsUpdated() {
        scheduleRender();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && getClass() == o.getClass();
    }

    @Override
    public void setImageRect(Rect imageRect) {
        // Only schedules a render; this layer does not store the rect.
        scheduleRender();
    }

    @Override
    protected void onStateHandlerDetached(StateHandler previousState) {
        super.onStateHandlerDetached(previousState);
    }
}
