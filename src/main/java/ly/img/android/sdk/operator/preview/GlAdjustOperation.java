/*
 * Preview pass that applies shadow, highlight, temperature and a color matrix from
 * ColorAdjustmentSettings to an input texture. It draws the result into its own frame buffer and
 * keeps it until flagged dirty. bindStateHandler must run before the first render, and onSetup
 * must create the GL objects before renderTexture uses them.
 */
package ly.img.android.sdk.operator.preview;

import android.graphics.ColorMatrix;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramAdjust;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.ColorAdjustmentSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.operator.export.ColorAdjustmentOperation;

public class GlAdjustOperation extends GlOperation {
  private GlShape shape;
  private ColorAdjustmentSettings adjustSettings;
  private GlProgramAdjust adjustProgram;
  private GlFrameBufferTexture frameBuffer;
  /**
   * Reused on every redraw to avoid allocating; fillColorMatrix overwrites it from the current
   * settings.
   */
  private ColorMatrix colorMatrix = new ColorMatrix();

  @Override
  public void bindStateHandler(StateHandler stateHandler) {
    adjustSettings = stateHandler.getStateModel(ColorAdjustmentSettings.class);
  }

  @Override
  public void flagAsDirty() {
    super.flagAsDirty();
  }

  @Override
  public GlTexture renderTexture(GlTexture disable) {
    // When clean, the cached frame buffer from the last redraw is returned and the input is
    // ignored.
    if(isDirty()) {
      // Resizing from the input keeps the output the same size as the incoming texture.
      frameBuffer.setSizeFrom(disable);
      frameBuffer.bindAndClear();
      {
        shape.enable(adjustProgram);
        adjustProgram.setUniformImage(disable);
        adjustProgram.setUniformShadow(adjustSettings.getShadow());
        adjustProgram.setUniformHighlight(adjustSettings.getHighlight());
        adjustProgram.setUniformTemperature(adjustSettings.getTemperature());
        ColorAdjustmentOperation.fillColorMatrix(adjustSettings, colorMatrix);
        adjustProgram.setUniformColorMatrix(colorMatrix);
        // Four vertices as a triangle strip form one full quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        shape.disable();
      }
      frameBuffer.unbind();
      // Marked clean only after the draw, so a dirty flag raised before this point is cleared with
      // it.
      flagAsClean();
    }

    return frameBuffer;
  }

  @Override
  protected void onSetup() {
    shape = new GlShape(GlShape.DEFAULT_VERTICES, true);
    adjustProgram = new GlProgramAdjust();
    // Uses the width and height held by the operation at setup time; renderTexture later resizes
    // the buffer from its input.
    frameBuffer = new GlFrameBufferTexture(width, height);
    frameBuffer.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
  }
}
