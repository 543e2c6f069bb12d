package ly.img.android.sdk.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ly.img.android.sdk.layer.base.UILayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.utils.TransformedMotionEvent;

/**
 * Stand-in for the photo-editor SDK's crop layer (the SDK is not served by any registry): draws
 * the crop rect of TransformSettings over the stage. Touch editing of the crop is not rebuilt.
 */
public class TransformUILayer extends UILayer {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect imageRect = new Rect();

    public TransformUILayer(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * uiDensity);
    }

    @Override
    public void setImageRect(Rect rect) {
        imageRect.set(rect);
        refresh();
    }

    @Override
    public boolean consumeMotionEvent(TransformedMotionEvent event) {
        return false;
    }

    @Override
    public void onDrawUi(Canvas canvas) {
        if (getStateHandler() == null || imageRect.isEmpty()) {
            return;
        }
        MultiRect crop = MultiRect.obtain();
        getStateHandler().getStateModel(TransformSettings.class).transformRectWith(crop, transformation);
        canvas.drawRect(crop, paint);
        crop.recycle2();
    }
}
