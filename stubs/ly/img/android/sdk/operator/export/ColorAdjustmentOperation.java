package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;

import java.math.BigDecimal;

import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.sdk.utils.ColorMatrixUtils;

/**
 * Stand-in for the photo-editor SDK's colour adjustment on export (the SDK is not served by any
 * registry): the adjustments of ColorAdjustmentSettings on the image below, with the colour
 * matrix the GL preview uses, the tone curves (gamma, shadows, highlights) per pixel and the
 * vignette as a dark radial gradient over the whole output.
 */
public class ColorAdjustmentOperation extends Operation<ColorAdjustmentSettings> {

    public ColorAdjustmentOperation() {
        super(ColorAdjustmentSettings.class);
    }

    /**
     * Brightness, contrast, saturation and exposure as one colour matrix.
     */
    public static void fillColorMatrix(ColorAdjustmentSettings settings, ColorMatrix matrix) {
        matrix.reset();
        matrix.postConcat(ColorMatrixUtils.createBrightnessMatrix(settings.getBrightness()));
        matrix.postConcat(ColorMatrixUtils.createContrastMatrix(settings.getContrast()));
        matrix.postConcat(ColorMatrixUtils.getSaturationMatrix(settings.getSaturation()));
        float exposure = (float) Math.pow(2, settings.getExposure());
        matrix.postConcat(new ColorMatrix(new float[]{
                exposure, 0, 0, 0, 0,
                0, exposure, 0, 0, 0,
                0, 0, exposure, 0, 0,
                0, 0, 0, 1, 0}));
    }

    @Override
    protected RequestResultI render(Operator operator, ColorAdjustmentSettings settings, ResultRegionI resultRegion) {
        SourceRequestAnswerI answer = requestSource(operator, resultRegion.getRequest());
        Bitmap source = answer.getBitmap();
        RequestResultI result = resultRegion.getResult();
        if (!settings.hasChanges()) {
            result.setBitmap(source);
            return result;
        }
        ColorMatrix matrix = new ColorMatrix();
        fillColorMatrix(settings, matrix);
        float clarity = settings.getClarity();
        matrix.postConcat(ColorMatrixUtils.getSaturationMatrix(-.3f * clarity));
        matrix.postConcat(ColorMatrixUtils.getContrastMatrix(.1f * clarity));
        float warmth = settings.getTemperature() * 40f;
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, warmth,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, -warmth,
                0, 0, 0, 1, 0}));
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(source, 0, 0, paint);
        applyToneCurve(bitmap, settings.getGamma(), settings.getShadow(), settings.getHighlight());
        if (settings.getVignette() > 0) {
            Rect region = resultRegion.getRegionRect() != null ? resultRegion.getRegionRect() : new Rect(0, 0, source.getWidth(), source.getHeight());
            Rect whole = getRect(operator, resultRegion.getZoom());
            float radius = (float) Math.hypot(whole.width(), whole.height()) / 2;
            Paint vignette = new Paint();
            vignette.setShader(new RadialGradient(whole.exactCenterX() - region.left, whole.exactCenterY() - region.top, radius,
                    new int[]{0, 0, ((int) (Math.min(1, settings.getVignette()) * 255)) << 24}, new float[]{0, 0.5f, 1},
                    Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), vignette);
        }
        result.setBitmap(bitmap);
        return result;
    }

    /**
     * Gamma, then shadows (dark tones lifted or lowered) and highlights (light tones), per channel.
     */
    private static void applyToneCurve(Bitmap bitmap, float gamma, float shadow, float highlight) {
        if (gamma == 1 && shadow == 0 && highlight == 0) {
            return;
        }
        int[] curve = new int[256];
        for (int i = 0; i < 256; i++) {
            double v = Math.pow(i / 255.0, 1 / Math.max(gamma, 0.01));
            v += shadow * (1 - v) * (1 - v) * v + highlight * v * v * (1 - v);
            curve[i] = (int) Math.round(Math.max(0, Math.min(1, v)) * 255);
        }
        int width = bitmap.getWidth();
        int[] row = new int[width];
        for (int y = 0; y < bitmap.getHeight(); y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                row[x] = (c & 0xFF000000) | curve[(c >> 16) & 0xFF] << 16 | curve[(c >> 8) & 0xFF] << 8 | curve[c & 0xFF];
            }
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        }
    }

    @Override
    public Rect computeRect(Operator operator, float zoom) {
        return getRect(operator, zoom);
    }

    @Override
    protected BigDecimal calculateCost(Operator operator, ColorAdjustmentSettings state) {
        return new BigDecimal("2");
    }

    @Override
    protected Priority getPriority() {
        return Priority.ADJUSTMENT;
    }

    @Override
    public boolean isValidState(ColorAdjustmentSettings state) {
        return true;
    }

    @Override
    protected String getId() {
        return ColorAdjustmentOperation.class.getName();
    }
}
