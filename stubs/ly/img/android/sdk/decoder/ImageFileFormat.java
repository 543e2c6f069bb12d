package ly.img.android.sdk.decoder;

/**
 * Stand-in for the photo-editor SDK's image formats (the SDK is not served by any registry).
 */
public enum ImageFileFormat {
    UNSUPPORTED, JPEG, PNG;

    public static ImageFileFormat fromMimeType(String mimeType) {
        if ("image/jpeg".equals(mimeType)) {
            return JPEG;
        }
        return "image/png".equals(mimeType) ? PNG : UNSUPPORTED;
    }
}
