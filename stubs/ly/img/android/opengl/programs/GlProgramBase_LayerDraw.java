package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's generated layer drawing program (the SDK is not served by
 * any registry). GL rendering is not rebuilt: its uniform setters do not bind anything.
 */
public class GlProgramBase_LayerDraw extends GlProgram {
    public GlProgramBase_LayerDraw() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setMode(int mode) {
    }

    public void setOpacity(float opacity) {
    }

    public void setBaseTexture(GlTexture texture) {
    }

    public void setOverlayTexture(GlTexture texture) {
    }
}
