package ly.img.android.opengl.canvas;

import android.opengl.GLES20;

import java.io.IOException;

import ly.img.android.opengl.OpenGLES;

/**
 * This Represents an OpenGl fragment shader.
 */
public class GlFragmentShader extends GlAbstractShader {
    private boolean externalTexture;
    private String cachedSource;
    private int sourceResId;

    /**
     * @param sourceResId the shader source code resource id.
     */
    public GlFragmentShader(int sourceResId) {
        this(sourceResId, false);
    }

    /**
     * This constructor loads a fragment shader object from source with {@link OpenGLES#readRawTextResource(int)} as the super() constructor does.
     *
     * @param sourceResId     the shader source code resource id.
     * @param externalTexture if this external texture true <code>#INPUT_TYPE</code> replaced with samplerExternalOES otherwise replace with sampler2D in the shader source.
     * @see #processSource(String)
     */
    public GlFragmentShader(int sourceResId, boolean externalTexture) {
        super(sourceResId, GLES20.GL_FRAGMENT_SHADER);
        this.sourceResId = sourceResId;
        this.externalTexture = externalTexture;
    }

    /**
     * Builds a variant of another shader from that shader's resource source. This instance keeps
     * no resource id of its own.
     */
    public GlFragmentShader(GlFragmentShader sourceShader, boolean externalTexture) {
        super(sourceShader.loadSource(), GLES20.GL_FRAGMENT_SHADER);
        this.externalTexture = externalTexture;
    }

    /**
     * Read at most once per instance and cached. A read failure is printed and yields an empty
     * source.
     */
    private String loadSource() {
        String cacheSource;
        try {
            if (cachedSource == null) {
                cachedSource = OpenGLES.readRawTextResource(sourceResId);
            }
            cacheSource = cachedSource;
        } catch (IOException e) {
            e.printStackTrace();
            cacheSource = "";
        }
        return cacheSource;
    }

    /**
     * if this instance is processed as a external texture <code>#INPUT_TYPE</code> replaced with samplerExternalOES otherwise replace with sampler2D in the shader source.
     *
     * @param source the shader source code
     * @return the source where <code>#INPUT_TYPE</code> is replaced with samplerExternalOES or sampler2D
     */
    @Override
    protected String processSource(String source) {
        String outSource;
        if (externalTexture) {
            // The extension directive is prepended only when it is missing, so it is never
            // duplicated, and it comes before the shader code.
            outSource = source.contains("#extension GL_OES_EGL_image_external : require") ? "" : "#extension GL_OES_EGL_image_external : require\n";
            outSource += source.replace("#INPUT_TYPE", "samplerExternalOES");
        } else {
            // Without an external texture the placeholder becomes a plain 2D sampler.
            outSource = source.replace("#INPUT_TYPE", "sampler2D");
        }
        return super.processSource(outSource);
    }
}
