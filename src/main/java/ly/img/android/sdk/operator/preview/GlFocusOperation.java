/*
 * Renders a focus effect, either a radial or a linear blur with a sharp area and a gradient band,
 * as set in FocusSettings. When the source changes, the input is copied into blurFrameBufferA.
 * When the operation is dirty, the blur is computed in two passes: blurFrameBufferA into
 * blurFrameBufferB, then into resultBuffer. Blur positions come from a FocusSettings scale context
 * built on the image rect from EditorShowState. NO_FOCUS returns the input unchanged. For other
 * modes the last resultBuffer is returned.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramLinearBlur;
import ly.img.android.opengl.programs.GlProgramRadialBlur;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.FocusSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.FocusEditorTool;

public class GlFocusOperation extends GlOperation {

    private GlFrameBufferTexture resultBuffer;
    private GlProgramLinearBlur linearBlurProgram;
    private GlShape shape;
    private GlFrameBufferTexture blurFrameBufferA;
    private GlFrameBufferTexture blurFrameBufferB;
    private GlProgramShapeDraw shapeDrawProgram;
    private GlProgramRadialBlur radialBlurProgram;
    private FocusSettings focusSettings;
    private EditorShowState editorShowState;
    private Matrix matrix = new Matrix();


    @Override
    public void onBindState(StateHandler stateHandler) {
        editorShowState = stateHandler.getStateModel(EditorShowState.class);
        focusSettings = stateHandler.getSettingsModel(FocusSettings.class);
    }

    @Override
    public GlTexture onRender(GlTexture lastTexture) {
        if (focusSettings.getMode() == FocusEditorTool.MODE.NO_FOCUS) {
            return lastTexture;
        }

        // The source is copied only when it changes. A change to blur parameters alone reuses the
        // existing copy.
        if (isSourceDirty()) {
            clearSourceDirty();
            blurFrameBufferA.setSizeFrom(lastTexture);
            blurFrameBufferA.bindAndClear();
            shape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(lastTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            blurFrameBufferA.unbind();
        }

        if (isDirty()) {
            // Both targets are resized to the input before the passes bind them.
            blurFrameBufferB.setSizeFrom(lastTexture);
            resultBuffer.setSizeFrom(lastTexture);

            Rect imageRect = editorShowState.getImageRect();
            // The scale context is built on a rect at the origin with the image's size, so its
            // centre and radii are in image pixels.
            FocusSettings.ScaleContext sc = focusSettings.createScaleContext(RectRecycler.obtainWithBounds(0, 0, imageRect.width(), imageRect.height()));

            float minTextureSide = (float) Math.min(imageRect.width(), imageRect.height());
            // Example: intensity 0.5 on a 1080x1920 image gives 0.5 * (1080 / 20) + 1 = 28. Zero
            // intensity gives a radius of 1.
            float blurRadius   = focusSettings.getIntensity() * (minTextureSide / 20f) + 1f;


            if (focusSettings.getMode() == FocusEditorTool.MODE.RADIAL) {
                // The last argument is the width of the gradient band, that is, the scaled max
                // gradient radius minus the sharp radius.
                renderRadialBlur(
                        blurFrameBufferA,
                        imageRect,
                        blurRadius,
                        sc.getCenterX(),
                        sc.getCenterY(),
                        sc.getScaledRadius(),
                        sc.getScaledMaxGradientRadius() - sc.getScaledRadius()
                );


            } else if (focusSettings.getMode() == FocusEditorTool.MODE.LINEAR) {
                renderLinearBlur(
                        blurFrameBufferA,
                        imageRect,
                        blurRadius,
                        sc.getCenterX(),
                        sc.getCenterY(),
                        sc.getAngle(),
                        sc.getScaledRadius(),
                        sc.getScaledMaxGradientRadius() - sc.getScaledRadius()
                );
            }
            // Modes other than RADIAL and LINEAR draw nothing here, so resultBuffer keeps its
            // previous contents.
            clearDirty();
        }

        return resultBuffer;
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onCreate() {
        shape = new GlShape(GlShape.QUAD_ROTATION_0, true);
        shapeDrawProgram = new GlProgramShapeDraw();

        linearBlurProgram = new GlProgramLinearBlur();
        radialBlurProgram = new GlProgramRadialBlur();


        blurFrameBufferA = new GlFrameBufferTexture(width, height);
        blurFrameBufferB = new GlFrameBufferTexture(width, height);
        resultBuffer = new GlFrameBufferTexture(width, height);

        // All three buffers use mipmapped linear minification.
        blurFrameBufferA.setFilterAndWrap(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        blurFrameBufferB.setFilterAndWrap(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        resultBuffer.setFilterAndWrap(GLES20.GL_LINEAR_MIPMAP_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }


    /**
     * Two passes with the same program: the source goes into blurFrameBufferB, then that buffer
     * goes into resultBuffer. The focus line is passed as two endpoints, normalised by the source
     * texture size. Gradient values are divided by the texture's shorter side.
     */
    protected void renderLinearBlur(
            GlTexture lastTexture,
            Rect renderArea,
            float blurRadius,
            float centerX, float centerY,
            float rotation,
            float min, float max) {

        shape.enable(linearBlurProgram);

        // Points 1000 px left and right of the centre are rotated about it. Example: centre
        // (500,400) at 90 degrees gives (500,-600) and (500,1400).
        float[] interestPointRotated = new float[]{centerX - 1000, centerY, centerX + 1000, centerY};
        matrix.setRotate(rotation, centerX, centerY);
        matrix.mapPoints(interestPointRotated);


        int lastTextureWidth = lastTexture.getWidth();
        int lastTextureHeight = lastTexture.getHeight();
        int minTextureSize = Math.min(lastTextureWidth, lastTextureHeight);


        // The endpoints can fall outside 0..1, because they lie 1000 px from the centre.
        linearBlurProgram.setUniformStartPoint(
                interestPointRotated[0] / lastTextureWidth,
                interestPointRotated[1] / lastTextureHeight
        );
        linearBlurProgram.setUniformEndPoint(
                interestPointRotated[2] / lastTextureWidth,
                interestPointRotated[3] / lastTextureHeight
        );

        linearBlurProgram.setUniformBlurRadius(blurRadius);
        // Example: min 200 and a shorter side of 1000 give a gradient start of 0.2.
        linearBlurProgram.setUniformGradientStart(min / minTextureSize);
        linearBlurProgram.setUniformGradientSize(max / minTextureSize);
        linearBlurProgram.setUniformTextureSize(
                renderArea.width(),
                renderArea.height()
        );

        // The first pass uses delta (0.5, 0.5) on the source. The second uses (-0.5, 0.5) on the
        // first pass's output, so the two passes differ in the sign of x.
        blurFrameBufferB.bindAndClear();
        linearBlurProgram.setUniformDelta(0.5f, 0.5f);
        linearBlurProgram.setUniformImage(lastTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        blurFrameBufferB.unbind();

        resultBuffer.bindAndClear();
        linearBlurProgram.setUniformDelta(-0.5f, 0.5f);
        linearBlurProgram.setUniformImage(blurFrameBufferB);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        resultBuffer.unbind();

        shape.disable();
    }


    /**
     * Same two-pass flow as renderLinearBlur. Here the centre is normalised by the source width
     * and height, and the gradient values by its shorter side.
     */
    protected void renderRadialBlur(
            GlTexture lastTexture,
            Rect renderArea,
            float blurRadius,
            float centerX, float centerY,
            float min, float max) {

        shape.enable(radialBlurProgram);

        int lastTextureWidth = lastTexture.getWidth();
        int lastTextureHeight = lastTexture.getHeight();
        int minTextureSize = Math.min(lastTextureWidth, lastTextureHeight);

        radialBlurProgram.setUniformGradientStart(min / minTextureSize);
        radialBlurProgram.setUniformCenter(
                centerX / lastTextureWidth,
                centerY / lastTextureHeight
        );
        radialBlurProgram.setUniformBlurRadius(blurRadius);
        radialBlurProgram.setUniformGradientSize(max / minTextureSize);
        radialBlurProgram.setUniformTextureSize(
                renderArea.width(),
                renderArea.height()
        );


        blurFrameBufferB.bindAndClear();
        radialBlurProgram.setUniformDelta(0.5f, 0.5f);
        radialBlurProgram.setUniformImage(lastTexture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        blurFrameBufferB.unbind();

        resultBuffer.bindAndClear();
        radialBlurProgram.setUniformDelta(-0.5f, 0.5f);
        radialBlurProgram.setUniformImage(blurFrameBufferB);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        resultBuffer.unbind();

        // The program stays enabled across both passes and is disabled only after the second draw.
        shape.disable();
    }

}
