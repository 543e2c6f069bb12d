package ly.img.android.opengl.textures;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

/**
 * This class saves a Image as texture on the gpu.
 *
 */
public class GlImageTexture extends GlTexture {
    private int width = 0;
    private int height = 0;

    /**
     * Internal constructor for {@link GlTexture#GlTexture(int)}
     */
    public GlImageTexture() {
        super(GLES20.GL_TEXTURE_2D);
    }


    /**
     * Loads a bitmap into this texture, limited by the maximum texture size of the GPU.
     *
     * @param bitmap the Android Bitmap which should be set into the texture bufffer as rgba byte array
     */
    public void loadBitmap(Bitmap bitmap){
        int ms = getMaxTextureSize();
        loadBitmapSized(bitmap, ms, ms);
    }

    /**
     * Load a bitmap into this texture.
     *
     * @param bitmap The bitmap used for texture creation
     * @param maxWidth The max texture width
     * @param maxHeight The max texture height
     */
    public void loadBitmapSized(Bitmap bitmap, int maxWidth, int maxHeight){
        ensureCreated();
        int ms = getMaxTextureSize();
        maxWidth = alignTextureSize(maxWidth);
        maxHeight = alignTextureSize(maxHeight);
        // Both limits are capped at the GPU maximum.
        maxWidth = Math.min(maxWidth, ms);
        maxHeight = Math.min(maxHeight, ms);


        if(bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    Math.max(1, Math.min(maxWidth, Math.round(bitmap.getWidth() * scale))),
                    Math.max(1, Math.min(maxHeight, Math.round(bitmap.getHeight() * scale))),
                    true);
        }

        if(bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            // Converted so that GLUtils.texImage2D always uploads 8-bit RGBA. The copy is mutable.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888 , true);
        }

        // The size is recorded even when the upload below fails.
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        // A recycled bitmap cannot be uploaded.
        if(textureHandle != 0 && !bitmap.isRecycled()) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            onTextureUpdated();
            // Submits the upload to the GPU without waiting for it to finish.
            GLES20.glFlush();
        } else {
            Log.e("Texture", "Error loading texture.");
        }
    }

    @Override
    protected void onRelease() {
        super.onRelease();
        // A released texture reports size 0 until a bitmap is loaded again.
        width  = 0;
        height = 0;
    }

    @Override
    public boolean isExternalTexture() { return false; }

    @Override
    public void onTextureCreated(int textureName) {
        setTextureParameters(defaultMagFilter, defaultMinFilter, defaultWrapS, defaultWrapT);
    }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth() { return width; }
}
