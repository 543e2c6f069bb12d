package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.Transformation;

/**
 * A rectangular {@link GlShape}.<br>
 * You can use applyRect() to apply a rect to this shape and you can call drawQuad() to draw it.<br>
 * For rendering you need a vertex and a fragment shader.
 */
public class GlRect extends GlShape {
    /**
     * Triangle strip order: top-left, bottom-left, top-right, bottom-right, giving two triangles
     * that share a diagonal.
     */
    protected float vertices[] = new float[]{
            -1.0f, +1.0f, // Position 0
            -1.0f, -1.0f, // Position 1
            +1.0f, +1.0f, // Position 2
            +1.0f, -1.0f, // Position 3
    };
    /**
     * The texture t coordinate is 0 at the top vertices and 1 at the bottom ones, matching the
     * vertex order above.
     */
    protected float texCoords[] = new float[]{
            // Texture coords for the above vertices
            0.0f, 0.0f, // TexCoord 0
            0.0f, 1.0f, // TexCoord 1
            1.0f, 0.0f, // TexCoord 2
            1.0f, 1.0f, // TexCoord 3
    };

    /**
     * Set by applyRect(); it makes the next enableAttributes() pass the arrays to setShape().
     */
    boolean dirty = true;

    /**
     * Create a {@link GlRect}.
     */
    public GlRect() {
        super();
    }

    /**
     * Create a {@link GlRect}.
     *
     * @param canHoldPooledBuffer passed to the {@link GlShape} constructor.
     */
    public GlRect(boolean canHoldPooledBuffer) {
        super(canHoldPooledBuffer);
    }

    @Override
    public void enableAttributes(GlProgram shader) {
        if (dirty) setShape(vertices, texCoords);
        super.enableAttributes(shader);
    }

    /**
     * Call the OpenGl draw vertices with {@link GLES20#GL_TRIANGLE_STRIP} to draw quads.
     */
    public void drawQuad() {
        // The 4 vertices form two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    /**
     * Apply a {@link ly.img.android.sdk.models.chunk.MultiRect} to the model. <br>
     * <br>
     * The height and width describe the size of the current preview.<br>
     * <br>
     * This method converts the given coordinate system in to the opengl x,y coordinate system.<br>
     * To draw call {@link #drawQuad()}
     *
     * @param rect      the mask {@link MultiRect}
     * @param plMatrix  a Transformation applied to the rect.
     * @param previewWidth  the width of the current preview.
     * @param previewHeight the height of the current preview.
     */
    public void applyRect(MultiRect rect, Transformation plMatrix, int previewWidth, int previewHeight) {
        dirty = true;
        // Overwrites the vertex array in place. The optional transformation is applied in preview
        // coordinates, before the conversion to GL coordinates.
        rect.getCorners(vertices);
        if (plMatrix != null) plMatrix.mapPoints(vertices);
        convertToOpenGlCoordinates(vertices, previewWidth, previewHeight);
    }
}
