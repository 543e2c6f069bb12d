package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's shape drawing program (the SDK is not served by any
 * registry). GL rendering is not rebuilt: the program draws the image texture as it is, and the
 * image setters do not bind anything.
 */
public class GlProgramShapeDraw extends GlProgram {
    public GlProgramShapeDraw() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void prepare() {
        use();
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setImage(GlTexture texture) {
    }

    public void setImageTexture(GlTexture texture) {
    }

    public void setUseExternalTexture(boolean external) {
    }

    public void setTextureType(int textureType) {
    }
}
