package ly.img.android.acs;

import android.graphics.SurfaceTexture;

/**
 * Stand-in for the photo-editor SDK's camera (the SDK is not served by any registry). A device's
 * camera is not rebuilt: this one has no preview (size 0 x 0), faces back and is not rotated.
 */
public class Camera {
    private static final Camera INSTANCE = new Camera();

    /**
     * A preview size.
     */
    public static class Size {
        public final int width;
        public final int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static Camera getInstance() {
        return INSTANCE;
    }

    public Size getPreviewSize() {
        return new Size(0, 0);
    }

    public int getRotation() {
        return 0;
    }

    public boolean isFrontCamera() {
        return false;
    }

    /**
     * Where the preview would be drawn; there is no preview.
     */
    public void setPreviewTexture(SurfaceTexture texture) {
    }
}
