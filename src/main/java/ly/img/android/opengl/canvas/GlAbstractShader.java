package ly.img.android.opengl.canvas;

import android.opengl.GLES20;
import android.util.Log;

import java.io.IOException;

import ly.img.android.opengl.OpenGLES;

/**
 * Abstract OpenGl shader behaviour.
 */
public abstract class GlAbstractShader extends GlObject {
    /**
     * Kept unprocessed; processSource runs only at compile time, so subclass fields set after
     * super() are already available to it.
     */
    protected final String source;

    /**
     * 0 means not compiled yet or released; compile() retries while it stays 0.
     */
    protected int shaderId = 0;
    protected final int shaderType;

    /**
     * @param sourceResId the resource id of the shader source code.
     * @param shaderType  the shader type.(GLES20.GL_VERTEX_SHADER or GLES20.GL_FRAGMENT_SHADER)
     */
    public GlAbstractShader(int sourceResId, int shaderType) {
        try {
            this.source = OpenGLES.readRawTextResource(sourceResId);
        } catch (IOException e) {
            throw new RuntimeException("Can't read shader SourceCode from resource id: '" + sourceResId);
        }
        this.shaderType = shaderType;
    }

    /**
     * @param source     the shader source code.
     * @param shaderType the shader type.(GLES20.GL_VERTEX_SHADER or GLES20.GL_FRAGMENT_SHADER)
     */
    public GlAbstractShader(String source, int shaderType) {
        this.source = source;
        this.shaderType = shaderType;
    }

    /**
     * @param source     the shader source code.
     * @param shaderType the shader type.(GLES20.GL_VERTEX_SHADER or GLES20.GL_FRAGMENT_SHADER)
     * @return the shader id, or 0 if the compilation failed.
     */
    protected static int compileShader(String source, int shaderType) {
        int shaderId[] = new int[1];
        int[] compiled = new int[1];
        shaderId[0] = GLES20.glCreateShader(shaderType);
        GLES20.glShaderSource(shaderId[0], source);
        GLES20.glCompileShader(shaderId[0]);
        GLES20.glGetShaderiv(shaderId[0], GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile yields 0, so each later getShaderId() call tries to compile again.
        if (compiled[0] == 0) {
            Log.d("GlShader", " Shader compilation error \n" +
                    GLES20.glGetShaderInfoLog(shaderId[0]) + "\n" +
                    source
            );
            return 0;
        }
        return shaderId[0];
    }

    @Override
    protected void onRelease() {
        if (shaderId != 0) {
            GLES20.glDeleteShader(shaderId);
            shaderId = 0;
        }
    }

    /**
     * Lazy and idempotent: compiles once, and compiles again after onRelease() reset the id. It
     * needs a current GL context on the calling thread.
     */
    protected void compile() {
        if (shaderId == 0) {
            shaderId = compileShader(processSource(source), shaderType);
        }
    }

    /**
     * Called before compiling a shader.<br>
     * You can modify source if it is needed if you override this method.
     *
     * @param source the shader source code
     * @return the modified source
     */
    protected String processSource(String source) {
        return source;
    }

    /**
     * Triggers compilation on first access.
     */
    public int getShaderId() {
        compile();
        return shaderId;
    }
}
