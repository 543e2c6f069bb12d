package ly.img.android.opengl.textures;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.util.Log;

import ly.img.android.acs.Camera;

/**
 * This class provides the Android camera as texture for opengl.
 */
public class GlCameraTexture extends GlTexture implements SurfaceTexture.OnFrameAvailableListener {
    private SurfaceTexture surfaceTexture;
    private int width = 0;
    private int height = 0;
    private OnFrameAvailableListener frameListener;

    /**
     * Calls {@link GlTexture} with param {@link GLES11Ext#GL_TEXTURE_EXTERNAL_OES}
     */
    public GlCameraTexture() {
        super(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    /**
     * This binds the camera with the TextureBuffer its in memory on the gpu
     * After camera has update this buffer frameListener.onFrameReady will be called to update
     *
     *
     * @param camera The camera instance
     * @param frameListener The listener which is called when camera has update the buffer
     */
    public synchronized void bindCamera(Camera camera, OnFrameAvailableListener frameListener) {
        // If creation yields no handle, textureHandle stays 0 and an error is only logged.
        ensureCreated();
        this.frameListener = frameListener;
        if(textureHandle != 0){
            // Width and height stay 0 until a camera with a preview size is bound.
            Camera.Size s = camera.getPreviewSize();
            if(s != null) {
                width = s.width;
                height = s.height;

                // The SurfaceTexture is created once and reused on rebinding. Frames reach
                // frameListener through this object's onFrameAvailable.
                if (surfaceTexture == null) {
                    surfaceTexture = new SurfaceTexture(textureHandle);
                    surfaceTexture.setOnFrameAvailableListener(this);
                }
                setTextureParameters(defaultMinFilter, defaultMagFilter, defaultWrapS, defaultWrapT);
                camera.setPreviewTexture(surfaceTexture);
            } else {
                Log.e("Texture", "Camera provides no preview size.");
            }
        } else {
            Log.e("Texture", "Error binding camera texture.");
        }
    }

    /**
     * @param output A 16 float Array which get the Matrix Data placed
     */
    public void readTransformMatrix(float[] output){
        // Leaves output untouched when no camera has been bound. Output must hold 16 floats.
        if(surfaceTexture != null){
            surfaceTexture.getTransformMatrix(output);
        }
    }

    /**
     * Loads the newest frame from camera into the ByteBuffer on the Gpu
     * After this process getTransformMatrix returns the relating opengl transform for the newest frame
     */
    public void updateFrame() {
        if(surfaceTexture != null) {
            // SurfaceTexture requires this call on the thread owning the GL context of the
            // texture.
            surfaceTexture.updateTexImage();
            onTextureUpdated();
        }
    }


    @Override
    protected void onRelease() {
        super.onRelease();
        if(surfaceTexture != null){
            // Detaching the listener keeps frames from reaching a released texture.
            surfaceTexture.setOnFrameAvailableListener(null);
            surfaceTexture = null;
        }
    }

    @Override
    public int getHeight() { return height; }

    @Override
    public int getWidth() { return width; }


    @Override
    public boolean isExternalTexture() { return true; }

    @Override
    public void onTextureCreated(int textureName) {
        setTextureParameters(defaultMagFilter, defaultMinFilter, defaultWrapS, defaultWrapT);
    }

    /**
     * Implementing this interface for {@link GlCameraTexture#bindCamera(Camera, OnFrameAvailableListener)}
     * as callback for new available frame by a camera
     */
    public interface OnFrameAvailableListener {
        void onFrameReady(GlCameraTexture glCameraTexture);
    }

    @Override
    public synchronized void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // This is synchronized with bindCamera, so the listener is never read while it is being
        // replaced.
        frameListener.onFrameReady(this);
    }
}
