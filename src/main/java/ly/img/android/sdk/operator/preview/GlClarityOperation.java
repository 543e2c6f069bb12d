/*
 * Applies the clarity adjustment from ColorAdjustmentSettings by drawing the input through
 * GlProgramClarity into an owned framebuffer. When clarity is zero the input passes through
 * untouched. Otherwise it redraws only while the operation is dirty, so the framebuffer caches the
 * last result between frames. The shader gets the clarity value, the texel size and a colour
 * matrix that desaturates and raises contrast in proportion to clarity.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramClarity;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ColorMatrixUtils;

/**
 * The Clarity operation draw the clarity operations with GlProgramClarity.
 */
public class GlClarityOperation extends GlOperation {


    private ColorAdjustmentSettings colorSettings;
    private GlShape shape;
    private ColorMatrix colorMatrix = new ColorMatrix();
    private GlProgramClarity clarityProgram;
    private GlFrameBufferTexture frameBuffer;

    @Override
    public void onBindState(StateHandler stateHandler) {
        colorSettings = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
    }

    @Override
    protected void onCreate() {
        shape = new GlShape(GlShape.QUAD_ROTATION_0, true);
        clarityProgram = new GlProgramClarity();

        frameBuffer = new GlFrameBufferTexture(width, height);
        frameBuffer.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public GlTexture onRender(GlTexture lastTexture) {
        // Zero clarity returns the input directly. The dirty flag is left as it is here.
        if (colorSettings.getClarity() == 0) {
            return lastTexture;
        }
        if (isDirty()) {
            // The buffer is resized to the input before binding, so the draw covers the input's
            // full size.
            frameBuffer.setSizeFrom(lastTexture);
            frameBuffer.bindAndClear();

            shape.enable(clarityProgram);

            float clarity = colorSettings.getClarity();

            // The matrix is reset so factors do not stack across redraws. Example: clarity 0.5
            // gives saturation -0.15 and contrast 0.05.
            colorMatrix.reset();
            colorMatrix.postConcat(ColorMatrixUtils.getSaturationMatrix(-.3f * clarity));
            colorMatrix.postConcat(ColorMatrixUtils.getContrastMatrix(.1f * clarity));


            clarityProgram.setUniformImage(lastTexture);  // input texture to process
            // One texel step in texture space, based on the operation's size. Example: a width of
            // 1000 gives 0.001.
            clarityProgram.setUniformTexelSize(1f / width, 1f / height);
            clarityProgram.setUniformClarity(clarity);
            clarityProgram.applyColorMatrix(colorMatrix);


            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            frameBuffer.unbind();

            // After this, frames return the cached buffer until the operation is invalidated
            // again.
            clearDirty();
        }
        return frameBuffer;
    }

    /**
     * Only forwards to the base implementation.
     */
    @Override
    public void invalidate() {
        super.invalidate();
    }
}
