package ly.img.android.sdk.brush.drawer;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.brush.models.Painting;
import ly.img.android.sdk.utils.RelativeContext;

/**
 * Stand-in for the photo-editor SDK's painting drawer (the SDK is not served by any registry):
 * draws the strokes on a Canvas as round-capped paths, their width the brush size times the
 * image's shorter side, soft brushes blurred.
 */
public class PaintingDrawer {
    private final Painting painting;
    private final RelativeContext context;

    public PaintingDrawer(Painting painting, RelativeContext context) {
        this.painting = painting;
        this.context = context;
    }

    public void draw(Canvas canvas, boolean preview) {
        float[] unit = context.toAbsolute(new float[]{0, 0, 1, 1});
        float side = Math.min(unit[2] - unit[0], unit[3] - unit[1]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        Painting.PaintingChunkList chunks = painting.getPaintChunks();
        chunks.lock();
        try {
            for (PaintChunk chunk : chunks) {
                float[] points = context.toAbsolute(java.util.Arrays.copyOf(chunk.points.getFloatArray(), chunk.points.getFloatCount()));
                if (points.length < 2) {
                    continue;
                }
                float width = chunk.brush.size * side;
                paint.setColor(chunk.brush.color);
                paint.setStrokeWidth(width);
                paint.setMaskFilter(chunk.brush.hardness < 1
                        ? new BlurMaskFilter(Math.max(0.5f, width * (1 - chunk.brush.hardness) / 2), BlurMaskFilter.Blur.NORMAL) : null);
                Path path = new Path();
                path.moveTo(points[0], points[1]);
                for (int i = 2; i + 1 < points.length; i += 2) {
                    path.lineTo(points[i], points[i + 1]);
                }
                if (points.length == 2) {
                    path.lineTo(points[0], points[1]);
                }
                canvas.drawPath(path, paint);
            }
        } finally {
            chunks.unlock();
        }
    }
}
