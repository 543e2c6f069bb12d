package ly.img.android.sdk.exif;

import androidx.exifinterface.media.ExifInterface;

/**
 * Stand-in for the photo-editor SDK's EXIF tags (the SDK is not served by any registry).
 */
public class Exify {
    private Exify() {
    }

    public enum TAG {
        ORIENTATION(ExifInterface.TAG_ORIENTATION);

        final String name;

        TAG(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
