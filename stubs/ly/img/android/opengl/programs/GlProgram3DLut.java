package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's LUT filter GL program (the SDK is not served by any registry).
 * GL rendering is not rebuilt: its uniform setters do not bind anything.
 */
public class GlProgram3DLut extends GlProgram {
    public GlProgram3DLut() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformLutTexture(GlTexture texture) {
    }

    public void setUniformHorizontalTileCount(int count) {
    }

    public void setUniformVerticalTileCount(int count) {
    }

    public void setUniformTextureSize(int size) {
    }

    public void setUniformIntensity(float intensity) {
    }

    public void setUseExternalTexture(boolean external) {
    }
}
