/*
 * Keeps a flat list of x,y floats in a direct native-order FloatBuffer and copies it into a GL
 * array buffer that is drawn as points. updatePoints fills the local buffer from a FloatPointList
 * and uploads it. bindToProgram points the a_position attribute at the GL buffer, two floats per
 * vertex. draw then renders one point per float pair. The dirty flag chooses between allocating
 * new GL storage with glBufferData and overwriting the existing storage with glBufferSubData.
 */
package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import ly.img.android.sdk.utils.FloatPointList;

/**
 * Represent vertex based particles.
 */
public class GlParticles extends GlObject {

    private int bufferId = 0;
    private boolean dirty = true;
    private FloatBuffer vertexBuffer;
    /**
     * Counts floats, not points: 6 floats describe 3 points.
     */
    private int vertexCount = 0;
    /**
     * Location of the a_position attribute, -1 until it is looked up.
     */
    private int positionLocation = -1;

    public GlParticles() {
        super();
        // An empty array still allocates a zero-capacity buffer, because 0 is greater than the
        // initial lastLen of -1, so vertexBuffer is non-null afterwards.
        setVertices(new float[]{});
    }

    private void uploadBuffer() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        if (dirty) {
            dirty = false;
            // The byte size is floats times 4, since Float.SIZE is 32 bits: 6 floats give 24
            // bytes.
            GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexCount * Float.SIZE / 8, vertexBuffer, GLES20.GL_DYNAMIC_DRAW);
        } else {
            // Only runs when the float count and the local buffer are unchanged, so the existing
            // GL storage already has the right size.
            GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, vertexCount * Float.SIZE / 8, vertexBuffer);
        }
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    private void fillFromPoints(FloatPointList vertices) {
        if (vertexCount != vertices.getFloatCount()) {
            dirty = true;
        }
        vertexCount = vertices.getFloatCount();
        FloatBuffer vertexBuffer = this.vertexBuffer;
        int lastLen = vertexBuffer != null ? vertexBuffer.capacity() : -1;
        if (vertexCount > lastLen) {
            // Allocates vertexCount*2*4 bytes, which is twice the needed floats: 10 floats give a
            // capacity of 20, so later growth up to 20 floats reuses this buffer.
            vertexBuffer = ByteBuffer.allocateDirect(vertexCount * 2 * Float.SIZE / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
            dirty = true;
        }
        // The limit caps later reads and the upload at vertexCount floats even when the capacity
        // is larger.
        vertexBuffer.limit(vertexCount);
        vertexBuffer.put(vertices.getFloatArray(), 0, vertexCount).position(0);

        this.vertexBuffer = vertexBuffer;
    }

    private void setVertices(float[] vertices) {
        if (vertexCount != vertices.length) {
            dirty = true;
        }
        vertexCount = vertices.length;
        FloatBuffer vertexBuffer = this.vertexBuffer;
        int lastLen = vertexBuffer != null ? vertexBuffer.capacity() : -1;
        if (vertices.length > lastLen) {
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * 2 * Float.SIZE / 8).order(ByteOrder.nativeOrder()).asFloatBuffer();
            dirty = true;
        }
        vertexBuffer.limit(vertexCount);
        vertexBuffer.put(vertices).position(0);

        this.vertexBuffer = vertexBuffer;
    }

    @Override
    protected void onRelease() {
        int buffers[] = new int[1];
        buffers[0] = bufferId;
        GLES20.glDeleteBuffers(1, buffers, 0);
        bufferId = 0;
        // A newly generated buffer has no storage, so the next upload must use glBufferData.
        dirty = true;
    }

    public void createBuffer() {
        if (bufferId == 0) {
            int buffers[] = new int[1];
            GLES20.glGenBuffers(1, buffers, 0);
            bufferId = buffers[0];
            uploadBuffer();
        }
    }

    public void disableAttribute() {
        if (bufferId != 0) {
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
            GLES20.glDisableVertexAttribArray(positionLocation);
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        }
    }

    public void draw() {
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, vertexCount / 2);
    }

    public void bindToProgram(GlProgram shader) {
        shader.use();
        createBuffer();

        if (positionLocation == -1) {
            // getAttribLocation throws unless this program is current, which is why use() runs
            // first.
            positionLocation = shader.getAttribLocation("a_position");
        }

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glVertexAttribPointer(positionLocation, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    public void updatePoints(FloatPointList vertices) {
        createBuffer();
        fillFromPoints(vertices);
        uploadBuffer();
    }
}
