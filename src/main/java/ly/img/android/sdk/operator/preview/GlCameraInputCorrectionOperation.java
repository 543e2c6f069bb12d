/*
 * Draws the incoming camera preview texture into its own framebuffer and corrects it for sensor
 * rotation, front-camera mirroring and the preview's aspect ratio. On every render pass it reads
 * the preview size, rotation and facing from the Camera singleton. Only when one of these differs
 * from the cached rotation, aspectRatio and mirrored fields, and a preview size is known, does it
 * rebuild the quad's texture and vertex coordinates and push them into the shape. The cached
 * geometry is then drawn each frame. onCreate must run before onRender, because it creates the
 * shape, program and framebuffer.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import ly.img.android.acs.Camera;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlCameraTexture;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RelativeRectFast;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlCameraInputCorrectionOperation extends GlOperation {

    private Camera camera;

    private GlFrameBufferTexture frameBuffer;
    private GlShape shape;
    private GlProgramShapeDraw shapeDrawProgram;

    /**
     * Four x,y pairs in triangle-strip order (top-left, bottom-left, top-right, bottom-right) in
     * clip space. They are overwritten whenever the correction is rebuilt.
     */
    private float[] vertexCoords = new float[]{-1, 1, -1, -1, 1, 1, 1, -1};
    /**
     * Texture coordinates matching vertexCoords pair by pair. They are reset from UNIT_COORDS
     * before each rebuild so earlier rotations do not pile up.
     */
    private float[] textureCoords = new float[]{0, 0, 0, 1, 1, 0, 1, 1};
    private Matrix matrix = new Matrix();
    /**
     * The -1 starting values make the first frame with a known preview size count as a change,
     * because a positive width/height ratio can never equal -1.
     */
    private int rotation = -1;
    private float aspectRatio = -1;
    private boolean mirrored = false;
    private static final float[] UNIT_COORDS = new float[]{0, 0, 0, 1, 1, 0, 1, 1};

    @Override
    public void onBindState(StateHandler stateHandler) {

    }

    @Override
    protected void onCreate() {
        camera = Camera.getInstance();
        shape = new GlShape(GlShape.QUAD_ROTATION_0, false);
        shapeDrawProgram = new GlProgramShapeDraw();

        frameBuffer = new GlFrameBufferTexture(width, height);
        frameBuffer.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public GlTexture onRender(GlTexture lastTexture) {

        // The buffer is cleared before drawing, so areas outside the fitted quad carry no content
        // from earlier frames.
        frameBuffer.bindAndClear();


        // A camera texture must be sampled through the external-texture variant of the program.
        if (lastTexture instanceof GlCameraTexture) {
            shapeDrawProgram.setUseExternalTexture(true);
        }


        Camera.Size size = camera.getPreviewSize();
        int newRotation = camera.getRotation();

        // This stays -1 while no preview size is known. In that case a rebuild is skipped below,
        // and the shape keeps its previous geometry.
        float newPreviewRatio = -1;
        if (size != null) {
            newPreviewRatio = (float) size.width / (float) size.height;
        }
        boolean newMirror = camera.isFrontCamera();

        // Geometry is recomputed only on a change, so steady frames reuse the shape as it is.
        if (aspectRatio != newPreviewRatio || rotation != newRotation || mirrored != newMirror) {
            if (size != null) {
                mirrored = newMirror;
                aspectRatio = newPreviewRatio;
                rotation = newRotation;

                // actualize vertex and textureCoords
                System.arraycopy(UNIT_COORDS, 0, textureCoords, 0, UNIT_COORDS.length);
                // The matrix rotates about the texture centre (0.5, 0.5), then flips y and, for
                // the front camera, also x. Example with rotation 0 and no mirroring: point (0,0)
                // becomes y' = 0.5 - (0 - 0.5) = 1, giving (0,1).
                matrix.reset();
                matrix.postRotate(newRotation, .5f, .5f);
                matrix.postScale((newMirror ? -1f : 1f), -1f, .5f, .5f);
                matrix.mapPoints(textureCoords);


                // calculate vertexCoords
                matrix.reset();

                // The preview dimensions, passed height first, and the output width and height
                // give a relative rect. That rect is resolved against the clip-space square from
                // -1 to 1 to get the quad's edges.
                RelativeRectFast relativeRect = RelativeRectFast.createAspectRect(size.height, size.width, width, height);
                Rect unitRect = RectRecycler.obtainWithBounds(-1, -1, 1, 1);
                MultiRect ratioRect = relativeRect.obtainMultiRect(unitRect);
                // Both pooled rects go back to their pools once the edges have been read out.
                RectRecycler.recycle(unitRect);
                // The corners are written in the same strip order as the initial vertexCoords, so
                // each vertex keeps its matching texture coordinate.
                vertexCoords[0] = ratioRect.getLeft();
                vertexCoords[1] = ratioRect.getTop();
                vertexCoords[2] = ratioRect.getLeft();
                vertexCoords[3] = ratioRect.getBottom();
                vertexCoords[4] = ratioRect.getRight();
                vertexCoords[5] = ratioRect.getTop();
                vertexCoords[6] = ratioRect.getRight();
                vertexCoords[7] = ratioRect.getBottom();
                ratioRect.recycle2();

                matrix.mapPoints(vertexCoords);


                // The new coordinates stay in the shape until the next detected change.
                shape.setShape(vertexCoords, textureCoords);
            }
        }

        shape.enable(shapeDrawProgram);
        shapeDrawProgram.setUniformImage(lastTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();

        // The operation's own framebuffer is returned, and the next frame overwrites its contents.
        frameBuffer.unbind();
        return frameBuffer;
    }
}
