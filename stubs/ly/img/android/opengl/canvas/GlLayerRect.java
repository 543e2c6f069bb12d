package ly.img.android.opengl.canvas;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

/**
 * Stand-in for the photo-editor SDK's layer quad (the SDK is not served by any registry): a
 * GlRect placed by a rect and a transformation, with texture coordinates for the part of the
 * layer's texture it shows.
 */
public class GlLayerRect extends GlRect {
    public void setShape(MultiRect rect, Transformation transformation, int previewWidth, int previewHeight) {
        applyRect(rect, transformation, previewWidth, previewHeight);
    }

    /**
     * The texture coordinates of {@code rect}, placed by the transformation, within
     * {@code textureRect}.
     */
    public void setTextureRect(MultiRect rect, Transformation transformation, MultiRect textureRect) {
        float[] corners = new float[8];
        rect.getCorners(corners);
        transformation.mapPoints(corners);
        for (int i = 0; i < corners.length; i += 2) {
            corners[i] = (corners[i] - textureRect.left) / textureRect.width();
            corners[i + 1] = (corners[i + 1] - textureRect.top) / textureRect.height();
        }
        System.arraycopy(corners, 0, texCoords, 0, corners.length);
        dirty = true;
    }

    public void setTexturePosition(MultiRect rect, Transformation transformation, MultiRect textureRect) {
        setTextureRect(rect, transformation, textureRect);
    }

    public void draw() {
        drawQuad();
    }
}
