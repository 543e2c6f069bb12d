package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stand-in for the photo-editor SDK's GL quad (the SDK is not served by any registry): vertex
 * and texture coordinates of a triangle strip (top-left, bottom-left, top-right, bottom-right),
 * bound to a program's {@code a_position} and {@code a_texCoord} on a GL thread.
 */
public class GlShape extends GlObject {
    public static final float[] QUAD_VERTICES = {-1, 1, -1, -1, 1, 1, 1, -1};
    public static final float[] DEFAULT_VERTICES = QUAD_VERTICES;
    public static final float[] QUAD_ROTATION_0 = QUAD_VERTICES;
    public static final float[] QUAD_ROTATION_90 = {1, 1, -1, 1, 1, -1, -1, -1};
    public static final float[] QUAD_ROTATION_180 = {1, -1, 1, 1, -1, -1, -1, 1};
    public static final float[] QUAD_ROTATION_270 = {-1, -1, 1, -1, -1, 1, 1, 1};
    private static final float[] TEXTURE_COORDINATES = {0, 0, 0, 1, 1, 0, 1, 1};

    private FloatBuffer vertices;
    private FloatBuffer textureCoordinates;
    private GlProgram program;

    public GlShape() {
        this(QUAD_VERTICES, TEXTURE_COORDINATES, false);
    }

    public GlShape(boolean canHoldPooledBuffer) {
        this(QUAD_VERTICES, TEXTURE_COORDINATES, canHoldPooledBuffer);
    }

    public GlShape(float[] vertices, boolean canHoldPooledBuffer) {
        this(vertices, TEXTURE_COORDINATES, canHoldPooledBuffer);
    }

    public GlShape(float[] vertices, float[] textureCoordinates, boolean canHoldPooledBuffer) {
        setShape(vertices, textureCoordinates);
    }

    private static FloatBuffer buffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void setShape(float[] vertices, float[] textureCoordinates) {
        this.vertices = buffer(vertices);
        this.textureCoordinates = buffer(textureCoordinates);
    }

    public void setVertices(float[] vertices) {
        this.vertices = buffer(vertices);
    }

    public void updateVertices(float[] vertices) {
        setVertices(vertices);
    }

    /**
     * Points of a {@code width} x {@code height} view (y down) in GL coordinates (-1 to 1, y up),
     * in place.
     */
    public static float[] toGlCoordinates(float[] points, int width, int height) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = points[i] / width * 2 - 1;
            points[i + 1] = 1 - points[i + 1] / height * 2;
        }
        return points;
    }

    public static float[] convertCoordinates(float[] points, int width, int height) {
        return toGlCoordinates(points, width, height);
    }

    public static float[] toVertexCoordinates(float[] points, int width, int height) {
        return toGlCoordinates(points, width, height);
    }

    /**
     * Points of a {@code width} x {@code height} image in texture coordinates (0 to 1), in place.
     */
    public static float[] toTextureCoordinates(float[] points, int width, int height) {
        for (int i = 0; i + 1 < points.length; i += 2) {
            points[i] = points[i] / width;
            points[i + 1] = points[i + 1] / height;
        }
        return points;
    }

    public void convertToOpenGlCoordinates(float[] points, int width, int height) {
        toGlCoordinates(points, width, height);
    }

    public void enable(GlProgram program) {
        this.program = program;
        program.use();
        enableAttributes(program);
    }

    public void enableAttributes(GlProgram program) {
        int position = program.getAttribLocation("a_position");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        int texture = program.getAttribLocation("a_texCoord");
        GLES20.glEnableVertexAttribArray(texture);
        GLES20.glVertexAttribPointer(texture, 2, GLES20.GL_FLOAT, false, 0, textureCoordinates);
    }

    public void disable() {
        if (program != null) {
            GLES20.glDisableVertexAttribArray(program.getAttribLocation("a_position"));
            GLES20.glDisableVertexAttribArray(program.getAttribLocation("a_texCoord"));
            program = null;
        }
    }

    @Override
    protected void onRelease() {
    }
}
