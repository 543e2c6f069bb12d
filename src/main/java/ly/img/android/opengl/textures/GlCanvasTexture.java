/*
 * Makes an external OES texture drawable through an Android Canvas. onTextureCreated builds a
 * SurfaceTexture and a Surface on the new texture name. Callers then lock a canvas, draw on it,
 * and post it, which marks an update as pending. The posted frame is copied into the texture only
 * when updateTexture runs, which bindTexture does before every bind.
 */
package ly.img.android.opengl.textures;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

public class GlCanvasTexture extends GlTexture {

    private int width, height;
    private Surface surface;
    private Canvas canvas;
    private SurfaceTexture surfaceTexture;
    /**
     * Set by postCanvas and consumed and cleared by updateTexture.
     */
    private volatile boolean pendingUpdate = false;

    public GlCanvasTexture(int width, int height) {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        this.width = width;
        this.height = height;
    }

    /**
     * Returns null until onTextureCreated has made the surface; the locked canvas is kept so
     * postCanvas can unlock it.
     */
    public Canvas lockCanvas() {
        if(surface != null) {
            canvas = surface.lockCanvas(null);
            return canvas;
        }
        return null;
    }

    /**
     * Does nothing unless a canvas is locked; posting bumps updateCount and flags the frame for
     * the next updateTexture.
     */
    public void postCanvas() {
        if(canvas != null) {
            surface.unlockCanvasAndPost(canvas);
            canvas = null;
            this.pendingUpdate = true;
            updateCount++;
            invalidate();
        }
    }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth() { return width; }

    public void resize(int width, int height) {
        ensureCreated();
        // Stored sizes are clamped, so with a 4096 limit a 5000x300 request stores 4096x300, and
        // repeating it reruns this block.
        if(this.width != width || height != this.height) {
            int ms = getMaxTextureSize();
            width = Math.min(width, ms);
            height = Math.min(height, ms);
            surfaceTexture.setDefaultBufferSize(width, height);
            this.width = width;
            this.height = height;
        }
    }

    @Override
    public boolean isExternalTexture() { return true; }

    @Override
    public void onTextureCreated(int textureName) {
        setTextureParameters(defaultMagFilter, defaultMinFilter, defaultWrapS, defaultWrapT);
        if (surfaceTexture == null) {
            surfaceTexture = new SurfaceTexture(textureName);
        }
        // Reset the size so that resize() applies it to the new surface texture
        int w = width;
        int h = height;
        width = 0;
        height = 0;
        resize(w, h);

        if (surface == null) {
            surface = new Surface(surfaceTexture);
        }
    }


    @Override
    protected void onRelease() {
        super.onRelease();
        surface.release();
        surface = null;
        surfaceTexture = null;
    }

    @Override
    protected void onTextureUpdated() {
        notifyTextureUpdated();
    }

    /**
     * The flag is cleared even when there is no surface texture yet, so that pending frame is not
     * consumed later.
     */
    public void updateTexture() {
        if(pendingUpdate && surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            onTextureUpdated();
        }
        this.pendingUpdate = false;
    }

    @Override
    public void bindTexture(int addAttributeLoc, int glActiveTexture) {
        updateTexture();
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        super.bindTexture(addAttributeLoc, glActiveTexture);
    }

}
