package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.operator.Priority;

/**
 * Stand-in for the photo-editor SDK's export source (the SDK is not served by any registry): the
 * lowest operation, which draws the source image (upright by its EXIF orientation, scaled by
 * the zoom) through the request's transformation into the requested region.
 */
public class LoadOperation extends Operation<EditorLoadSettings> {
    private Bitmap source;
    private String sourcePath;

    public LoadOperation() {
        super(EditorLoadSettings.class);
    }

    private synchronized Bitmap source(EditorLoadSettings settings) {
        String path = settings.getImageUri().getPath();
        if (source == null || !path.equals(sourcePath)) {
            Bitmap decoded;
            int degrees;
            try (InputStream image = new BufferedInputStream(new FileInputStream(path));
                 InputStream exif = new BufferedInputStream(new FileInputStream(path))) {
                decoded = BitmapFactory.decodeStream(image);
                degrees = new ExifInterface(exif).getRotationDegrees();
            } catch (IOException e) {
                decoded = null;
                degrees = 0;
            }
            if (decoded != null && degrees != 0) {
                Matrix rotation = new Matrix();
                rotation.setRotate(degrees);
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
            }
            source = decoded;
            sourcePath = path;
        }
        return source;
    }

    @Override
    protected RequestResultI render(Operator operator, EditorLoadSettings settings, ResultRegionI resultRegion) {
        Bitmap image = source(settings);
        if (image == null) {
            return null;
        }
        Rect region = resultRegion.getRegionRect() != null ? resultRegion.getRegionRect() : computeRect(operator, resultRegion.getZoom());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, region.width()), Math.max(1, region.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-region.left, -region.top);
        canvas.concat(resultRegion.getTransformation());
        canvas.scale(resultRegion.getZoom(), resultRegion.getZoom());
        canvas.drawBitmap(image, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        RequestResultI result = resultRegion.getResult();
        result.setBitmap(bitmap);
        return result;
    }

    @Override
    public Rect computeRect(Operator operator, float zoom) {
        Bitmap image = source(getState(operator));
        return image == null ? new Rect() : new Rect(0, 0, Math.round(image.getWidth() * zoom), Math.round(image.getHeight() * zoom));
    }

    @Override
    protected BigDecimal calculateCost(Operator operator, EditorLoadSettings state) {
        return BigDecimal.ONE;
    }

    @Override
    protected Priority getPriority() {
        return Priority.LOAD;
    }

    @Override
    public boolean isValidState(EditorLoadSettings state) {
        return !state.useDefaultImage();
    }

    @Override
    protected String getId() {
        return LoadOperation.class.getName();
    }
}
