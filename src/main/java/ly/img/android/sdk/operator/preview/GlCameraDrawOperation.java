/*
 * Preview screen pass that draws a texture as a full-screen quad. It either renders into the
 * supplied frame buffer and returns that buffer, or draws into whatever target is bound and
 * returns null. The quad's vertex positions are rewritten into the shared vertex array before each
 * draw.
 */
package ly.img.android.sdk.operator.preview;

import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

public class GlCameraDrawOperation extends GlScreenOperation {
  private float[] positions = new float[8];
  /**
   * Interleaved as x, y, u, v per vertex, so each vertex uses four floats. Top-left (-1, 1) maps
   * to texture (0, 0), which flips the image vertically relative to clip space.
   */
  private float[] vertices = new float[]{
      -1.0f, 1.0f, 0.0f, 0.0f,
      -1.0f, -1.0f, 0.0f, 1.0f,
      1.0f, 1.0f, 1.0f, 0.0f,
      1.0f, -1.0f, 1.0f, 1.0f
  };

  private GlShape shape;
  private GlProgramShapeDraw shapeProgram;

  @Override
  public void bindStateHandler(StateHandler stateHandler) {
  }

  @Override
  protected void onSetup() {
    shape = new GlShape(vertices, false);
    shapeProgram = new GlProgramShapeDraw();
  }

  @Override
  public GlTexture drawTexture(GlTexture texture, boolean toBackground, GlFrameBufferTexture secondFrameBuffer) {
    GlFrameBufferTexture frameBuffer = secondFrameBuffer;
    // Only when drawing to the background is the second frame buffer bound and cleared; otherwise
    // the current target receives the draw.
    if(toBackground) {
      frameBuffer.bindAndClear();
    }
    {
      // Set from the input texture's type so one program can sample different texture types.
      shapeProgram.setTextureType(texture.getTextureType());
      positions[0] = -1.0f;
      positions[1] = 1.0f;

      positions[2] = -1.0f;
      positions[3] = -1.0f;

      positions[4] = 1.0f;
      positions[5] = 1.0f;

      positions[6] = 1.0f;
      positions[7] = -1.0f;

      // Positions go into the x, y slots at offsets 0, 4, 8 and 12, leaving the u, v slots
      // untouched.
      vertices[0] = positions[0];
      vertices[1] = positions[1];

      vertices[4] = positions[2];
      vertices[5] = positions[3];

      vertices[8] = positions[4];
      vertices[9] = positions[5];

      vertices[12] = positions[6];
      vertices[13] = positions[7];

      // The updated array must be uploaded before enable, or the previous vertices are drawn.
      shape.updateVertices(vertices);
      shape.enable(shapeProgram);
      shapeProgram.setUniformImage(texture);
      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
      shape.disable();
    }
    if(toBackground) {
      frameBuffer.unbind();
      texture = frameBuffer;
    } else {
      // When not drawing to the background there is no texture to hand on, so callers get null.
      texture = null;
    }

    return texture;
  }
}
