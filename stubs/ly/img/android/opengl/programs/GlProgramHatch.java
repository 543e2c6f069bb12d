package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's hatching GL program (the SDK is not served by any registry).
 * GL rendering is not rebuilt: its uniform setters do not bind anything.
 */
public class GlProgramHatch extends GlProgram {
    public GlProgramHatch() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformCellSize(int size) {
    }

    public void setUniformWidth(int width) {
    }

    public void setUniformHeight(int height) {
    }
}
