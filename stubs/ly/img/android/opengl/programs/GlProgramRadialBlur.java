package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's radial blur GL program (the SDK is not served by any registry).
 * GL rendering is not rebuilt: its uniform setters do not bind anything.
 */
public class GlProgramRadialBlur extends GlProgram {
    public GlProgramRadialBlur() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformCenter(float x, float y) {
    }

    public void setUniformBlurRadius(float radius) {
    }

    public void setUniformGradientStart(float start) {
    }

    public void setUniformGradientSize(float size) {
    }

    public void setUniformTextureSize(int width, int height) {
    }

    public void setUniformDelta(float x, float y) {
    }
}
