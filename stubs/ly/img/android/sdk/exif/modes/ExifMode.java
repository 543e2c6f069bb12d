package ly.img.android.sdk.exif.modes;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import ly.img.android.sdk.exif.Exify;

/**
 * Stand-in for the photo-editor SDK's EXIF handling of a saved image (the SDK is not served by
 * any registry): the source's EXIF data is copied to the saved file, with the set tags replaced.
 */
public class ExifMode {
    private static final String[] COPIED = {
            ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_ORIGINAL, ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL, ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF, ExifInterface.TAG_ORIENTATION};
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setTagValue(Exify.TAG tag, short value) {
        values.put(tag.getName(), String.valueOf(value));
    }

    /**
     * Writes into the JPEG at {@code targetPath}; other formats are left as they are.
     */
    public void writeExif(String sourcePath, String targetPath) throws IOException {
        if (!isJpeg(targetPath)) {
            return;
        }
        ExifInterface target = new ExifInterface(targetPath);
        if (sourcePath != null) {
            try {
                ExifInterface source = new ExifInterface(sourcePath);
                for (String tag : COPIED) {
                    String value = source.getAttribute(tag);
                    if (value != null) {
                        target.setAttribute(tag, value);
                    }
                }
            } catch (IOException e) {
                // no readable source: only the set tags are written
            }
        }
        for (Map.Entry<String, String> value : values.entrySet()) {
            target.setAttribute(value.getKey(), value.getValue());
        }
        target.saveAttributes();
    }

    private static boolean isJpeg(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return in.read() == 0xFF && in.read() == 0xD8;
        } catch (IOException e) {
            return false;
        }
    }
}
