package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Rect;

import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.state.layer.FocusLayerSettings;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * Stand-in for the photo-editor SDK's focus layer (the SDK is not served by any registry). The
 * editor offers no focus tool here, so the layer draws nothing.
 */
public class FocusUILayer extends UILayer {
    public FocusUILayer(Context context, FocusLayerSettings settings) {
        super(context);
    }

    @Override
    public void setImageRect(Rect rect) {
    }

    @Override
    public boolean consumeMotionEvent(TransformedMotionEvent event) {
        return false;
    }
}
