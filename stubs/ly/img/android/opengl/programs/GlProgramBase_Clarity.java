package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's generated clarity GL program (the SDK is not served by any registry).
 * GL rendering is not rebuilt: its uniform setters do not bind anything.
 */
public class GlProgramBase_Clarity extends GlProgram {
    public GlProgramBase_Clarity() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformTexelSize(float width, float height) {
    }

    public void setUniformClarity(float clarity) {
    }

    public void setColorMatrix(float[] matrix) {
    }

    public void setColOffset(float red, float green, float blue, float alpha) {
    }
}
