package ly.img.android;

import com.jalriza.scripinevent.R;

/**
 * Stand-in for the photo-editor SDK's string ids (see {@link ly.img.android.R}); the shortened
 * names are those the SDK's shrunk classes use.
 */
public final class R$string {
    public static final int imgly_tool_name_crop = R.string.imgly_tool_name_crop;
    public static final int paint_low_memory_warning = R.string.paint_low_memory_warning;
    /** The editor's tool menu. */
    public static final int X0 = R.string.imgly_tool_name_menu;
    /** The brush colour picker. */
    public static final int Z2 = R.string.imgly_tool_name_brush_color;
    /** The sticker options tool. */
    public static final int g3 = R.string.imgly_tool_name_sticker;
    /** The text colour picker. */
    public static final int i3 = R.string.imgly_tool_name_text_color;
    /** The text editing and font tools. */
    public static final int j3 = R.string.imgly_tool_name_text_edit;
    /** The text options tool. */
    public static final int k3 = R.string.imgly_tool_name_text;

    private R$string() {
    }
}
