package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

/**
 * Stand-in for the photo-editor SDK's vertex shader (the SDK is not served by any registry): the
 * quad shader every program of the stand-in uses.
 */
public class GlVertexShader extends GlAbstractShader {
    static final String QUAD_SOURCE = "attribute vec4 a_position;\n"
            + "attribute vec2 a_texCoord;\n"
            + "varying vec2 v_texCoord;\n"
            + "void main() {\n"
            + "    gl_Position = a_position;\n"
            + "    v_texCoord = a_texCoord;\n"
            + "}\n";

    public GlVertexShader() {
        super(QUAD_SOURCE, GLES20.GL_VERTEX_SHADER);
    }
}
