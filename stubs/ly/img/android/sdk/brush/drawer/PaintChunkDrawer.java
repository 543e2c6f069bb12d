package ly.img.android.sdk.brush.drawer;

import android.graphics.Matrix;

import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.sdk.brush.models.PaintChunk;
import ly.img.android.sdk.utils.RelativeContext;

/**
 * Stand-in for the photo-editor SDK's GL stroke drawer (the SDK is not served by any registry).
 * GL rendering is not rebuilt: a stroke is "drawn" at once, spending one budget unit per point,
 * and the stroke buffer is shown with the plain shape program.
 */
public class PaintChunkDrawer {
    private GlProgramShapeDraw program;
    private PaintChunk chunk;

    public void setup() {
        program = new GlProgramShapeDraw();
    }

    public void setChunk(PaintChunk chunk, RelativeContext context) {
        this.chunk = chunk;
    }

    /**
     * Draws the stroke from {@code progress}; returns where it stopped, 0 once it is complete.
     */
    public float draw(Matrix toTexture, float progress, int[] budget) {
        budget[0] -= chunk == null ? 0 : chunk.points.length();
        return 0;
    }

    public GlProgram prepareTextureProgram(GlFrameBufferTexture texture) {
        program.setImage(texture);
        return program;
    }
}
