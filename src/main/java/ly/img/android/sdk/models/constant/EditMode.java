/*
 * Defines named edit modes as shared instances, each numbered by a static counter when
 * constructed. Equality compares these numbers; the hash comes from the name.
 */
package ly.img.android.sdk.models.constant;

/**
 * The edit mode of the editor.
 */
public class EditMode {
    public static final EditMode TRANSFORM = new EditMode(
            "TRANSFORM"
    );

    public static final EditMode FRAME = new EditMode(
            "FRAME"
    );

    public static final EditMode BRUSH = new EditMode(
            "BRUSH"
    );

    public static final EditMode FOCUS = new EditMode(
            "FOCUS"
    );

    public static final EditMode NORMAL = new EditMode(
            "NORMAL"
    );

    private static int nextOrdi = 0;
    private final int ordinal;

    public final String name;

    protected EditMode(String name) {
        // TRANSFORM to NORMAL take ordinals 0 to 4 in declaration order.
        ordinal = nextOrdi++;
        this.name = name;
    }

    @Override
    @Deprecated
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class check, so an instance of a subclass equals only itself.
        if (o == null || EditMode.class != o.getClass()) return false;

        EditMode editMode = (EditMode) o;

        return ordinal == editMode.ordinal;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }
}
