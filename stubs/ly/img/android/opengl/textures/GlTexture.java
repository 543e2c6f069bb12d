package ly.img.android.opengl.textures;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.sdk.models.chunk.Transformation;

/**
 * Stand-in for the photo-editor SDK's GL texture base (the SDK is not served by any registry):
 * the texture name, its target and filter and wrap parameters. It only runs on a GL thread.
 */
public abstract class GlTexture extends GlObject {
    /**
     * The largest texture side the stand-in assumes (GL is not queried).
     */
    private static final int MAX_TEXTURE_SIZE = 4096;

    private final int textureTarget;
    private final Transformation transformation = new Transformation();
    protected int textureHandle;
    /**
     * How often the texture's content was replaced.
     */
    protected int updateCount;
    protected int defaultMinFilter = GLES20.GL_LINEAR;
    protected int defaultMagFilter = GLES20.GL_LINEAR;
    protected int defaultWrapS = GLES20.GL_CLAMP_TO_EDGE;
    protected int defaultWrapT = GLES20.GL_CLAMP_TO_EDGE;

    protected GlTexture(int textureTarget) {
        this.textureTarget = textureTarget;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract boolean isExternalTexture();

    protected abstract void onTextureCreated(int textureName);

    protected void onTextureUpdated() {
    }

    /**
     * The content changed; it is drawn from the next frame on.
     */
    protected void invalidate() {
    }

    protected void notifyTextureUpdated() {
    }

    public int getTextureTarget() {
        return textureTarget;
    }

    public int getTextureType() {
        return isExternalTexture() ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;
    }

    /**
     * How the texture lies in the preview.
     */
    public Transformation getTransformation() {
        return transformation;
    }

    protected static int getMaxTextureSize() {
        return MAX_TEXTURE_SIZE;
    }

    /**
     * Rounds a size up to an even number of texels.
     */
    protected static int alignTextureSize(int size) {
        return (size + 1) / 2 * 2;
    }

    protected void ensureCreated() {
        if (textureHandle == 0) {
            int[] names = new int[1];
            GLES20.glGenTextures(1, names, 0);
            textureHandle = names[0];
            GLES20.glBindTexture(textureTarget, textureHandle);
            onTextureCreated(textureHandle);
        }
    }

    public void bindTexture(int uniformLocation, int glActiveTexture) {
        ensureCreated();
        GLES20.glActiveTexture(glActiveTexture);
        GLES20.glBindTexture(textureTarget, textureHandle);
        GLES20.glUniform1i(uniformLocation, glActiveTexture - GLES20.GL_TEXTURE0);
    }

    public void setTextureParameters(int minFilter, int magFilter, int wrapS, int wrapT) {
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MIN_FILTER, minFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_MAG_FILTER, magFilter);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_S, wrapS);
        GLES20.glTexParameteri(textureTarget, GLES20.GL_TEXTURE_WRAP_T, wrapT);
    }

    public void setTextureParameters(int filter, int wrap) {
        setFilterAndWrap(filter, wrap);
    }

    public void setFilterAndWrap(int filter, int wrap) {
        setMinMagFilterAndWrap(filter, filter, wrap);
    }

    public void setMinMagFilterAndWrap(int minFilter, int magFilter, int wrap) {
        defaultMinFilter = minFilter;
        defaultMagFilter = magFilter;
        defaultWrapS = wrap;
        defaultWrapT = wrap;
    }

    @Override
    protected void onRelease() {
        if (textureHandle != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureHandle}, 0);
            textureHandle = 0;
        }
    }
}
