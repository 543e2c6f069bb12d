/*
 * Applies the selected filter, either as a 3D LUT colour lookup or as a hatch effect, by drawing
 * the input into an owned framebuffer. Each render compares the filter in FilterSettings with the
 * cached activeFilter, uploads a new LUT bitmap when needed and invalidates. While dirty, it draws
 * with the program that matches the active filter type. Any other filter type leaves activeFilter
 * null and returns the input unchanged.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram3DLut;
import ly.img.android.opengl.programs.GlProgramHatch;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.filter.GlFilterHatch;
import ly.img.android.sdk.filter.LutColorFilter;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.FilterSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * The Filter operation draw the effects and filters with different Programs.
 */
public class GlFilterOperation extends GlOperation {
    private GlProgram3DLut lut3DProgram;
    private GlProgramHatch hatchProgram;
    private GlFrameBufferTexture frameBuffer;
    private GlImageTexture lutTexture;
    /**
     * A null value means no supported filter is set up, and the input is passed through.
     */
    private ImageFilterInterface activeFilter = null;
    private GlShape shape;
    private FilterSettings filterSettings;

    @Override
    public void onBindState(StateHandler stateHandler) {
        filterSettings = stateHandler.getSettingsModel(FilterSettings.class);
    }

    @Override
    public GlTexture onRender(GlTexture lastTexture) {
        ImageFilterInterface filter = filterSettings.getFilter();
        // The LUT bitmap is uploaded only when the filter changes. A LUT or hatch filter that
        // becomes active forces a redraw. Any other filter clears activeFilter, so the input is
        // passed through; while it is null this check runs on every frame.
        if (activeFilter == null || !activeFilter.equals(filter)) {
            if (filter instanceof LutColorFilter) {
                activeFilter = filter;
                // The LUT bitmap is uploaded on the render thread, before the redraw that samples
                // it.
                lutTexture.loadBitmap(((LutColorFilter) filter).getLutBitmap());
                invalidate();
            } else if (filter instanceof GlFilterHatch) {
                activeFilter = filter;
                invalidate();
            } else {
                activeFilter = null;
            }
        }

        // If activeFilter is null, this branch only clears the dirty flag, because neither draw
        // case matches.
        if (isDirty()) {
            frameBuffer.setSizeFrom(lastTexture);

            if (activeFilter instanceof LutColorFilter) {
                LutColorFilter lutFilter = (LutColorFilter) activeFilter;

                frameBuffer.bindAndClear();

                // The sampler type must match the input, which may be an external (camera)
                // texture.
                lut3DProgram.setUseExternalTexture(lastTexture.isExternalTexture());
                shape.enable(lut3DProgram);

                // The layout values the LUT filter reports are passed along so the shader can read
                // its lookup bitmap.
                lut3DProgram.setUniformHorizontalTileCount(lutFilter.getHorizontalTileCount());
                lut3DProgram.setUniformVerticalTileCount(lutFilter.getVerticalTileCount());
                lut3DProgram.setUniformTextureSize(lutFilter.getTextureSize());

                lut3DProgram.setUniformIntensity(filterSettings.getIntensity());

                lut3DProgram.setUniformImage(lastTexture);
                lut3DProgram.setUniformLutTexture(lutTexture);

                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                shape.disable();
                frameBuffer.unbind();
            } else if (activeFilter instanceof GlFilterHatch) {
                frameBuffer.bindAndClear();
                shape.enable(hatchProgram);

                // The cell size is the shorter side divided by 60, using integer division.
                // Example: 1080x1920 gives 18. An output shorter than 60 px on one side gives 0.
                int cellSize = Math.min(width, height) / 60;

                hatchProgram.setUniformCellSize(cellSize);
                hatchProgram.setUniformWidth(width);
                hatchProgram.setUniformHeight(height);
                hatchProgram.setUniformImage(lastTexture);
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

                shape.disable();
                frameBuffer.unbind();
            }

            clearDirty();
        }

        // The framebuffer is returned only when a filter was set up. Otherwise the previous
        // operation's texture is passed on.
        if (activeFilter != null) {
            return frameBuffer;
        } else {
            return lastTexture;
        }
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onCreate() {
        shape = new GlShape(GlShape.QUAD_ROTATION_0, true);
        lut3DProgram = new GlProgram3DLut();
        hatchProgram = new GlProgramHatch();
        lutTexture = new GlImageTexture();
        // Nearest sampling keeps lookups in the LUT bitmap from blending neighbouring entries.
        lutTexture.setFilterAndWrap(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE);

        // The initial size is the operation's size. It is resized to each input before drawing.
        frameBuffer = new GlFrameBufferTexture(width, height);
        frameBuffer.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }
}
