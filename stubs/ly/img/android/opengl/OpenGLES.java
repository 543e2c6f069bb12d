package ly.img.android.opengl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import ly.img.android.PESDK;

/**
 * Stand-in for the photo-editor SDK's GL helpers (the SDK is not served by any registry).
 */
public class OpenGLES {
    private OpenGLES() {
    }

    /**
     * The text of a raw resource (a shader's source).
     */
    public static String readRawTextResource(int resId) throws IOException {
        try (InputStream in = PESDK.getAppResource().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
