package ly.img.android.opengl.programs;

import com.jalriza.scripinevent.R;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;
import ly.img.android.opengl.textures.GlTexture;

/**
 * Stand-in for the photo-editor SDK's generated sticker drawing program (the SDK is not served by
 * any registry). GL rendering is not rebuilt: its uniform setters, under both names its callers
 * use, do not bind anything.
 */
public class GlProgramBase_StickerDraw extends GlProgram {
    public GlProgramBase_StickerDraw() {
        super(new GlVertexShader(), new GlFragmentShader(R.raw.imgly_shader_image));
    }

    public void setColorMatrix(float[] matrix) {
    }

    public void setColorOffset(float red, float green, float blue, float alpha) {
    }

    public void setUniformImage(GlTexture texture) {
    }

    public void setTexture(GlTexture texture) {
        setUniformImage(texture);
    }

    public void setUniformBackgroundColor(float[] color) {
    }

    public void setBackgroundColor(float[] color) {
        setUniformBackgroundColor(color);
    }

    public void setUniformAspectRatio(float ratio) {
    }

    public void setAspectRatio(float ratio) {
        setUniformAspectRatio(ratio);
    }

    public void setUniformCropRect(float centerX, float centerY, float width, float height) {
    }

    public void setTextureRegion(float centerX, float centerY, float width, float height) {
        setUniformCropRect(centerX, centerY, width, height);
    }

    public void setBlendingEnabled(boolean enabled) {
    }

    public void setUseBlending(boolean enabled) {
        setBlendingEnabled(enabled);
    }
}
