package ly.img.android;

/**
 * Stand-in for the photo-editor SDK's generated R (the SDK is not served by any registry).
 * Its callers use both {@code R.string.x} and the top-level classes {@code R$string} etc.,
 * which have the same binary names as nested classes would, so the types are the top-level
 * classes and these fields (always null) let {@code R.string.x} reach their static fields.
 * The resources themselves are in stubs/res, merged into the app's resource table.
 */
public final class R {
    public static final R$string string = null;
    public static final R$drawable drawable = null;
    public static final R$id id = null;
    public static final R$layout layout = null;

    private R() {
    }
}
