package ly.img.android;

import com.jalriza.scripinevent.R;

/**
 * Stand-in for the photo-editor SDK's drawable ids (see {@link ly.img.android.R}); the shortened
 * names are those the SDK's shrunk classes use.
 */
public final class R$drawable {
    public static final int default_image = R.drawable.default_image;
    public static final int expand_toggle_background = R.drawable.expand_toggle_background;
    public static final int imgly_icon_tool_crop = R.drawable.imgly_icon_tool_crop;
    public static final int logo_pattern = R.drawable.logo_pattern;
    public static final int overlay_fallback = R.drawable.overlay_fallback;
    public static final int shutter_animation = R.drawable.shutter_animation;
    /** The sticker options tool's icon. */
    public static final int O0 = R.drawable.imgly_icon_tool_sticker;
    /** The icon of the text and colour option tools. */
    public static final int P0 = R.drawable.imgly_icon_tool_option;

    private R$drawable() {
    }
}
