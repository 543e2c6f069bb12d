package ly.img.android.opengl.programs;

import android.graphics.ColorMatrix;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's colour adjustment GL program (the SDK is not served by any registry).
 * GL rendering is not rebuilt: its uniform setters do not bind anything.
 */
public class GlProgramAdjust extends GlProgram {
    public GlProgramAdjust() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setUniformShadow(float shadow) {
    }

    public void setUniformHighlight(float highlight) {
    }

    public void setUniformTemperature(float temperature) {
    }

    public void setUniformColorMatrix(ColorMatrix matrix) {
    }
}
