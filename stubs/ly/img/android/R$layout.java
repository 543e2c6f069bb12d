package ly.img.android;

import com.jalriza.scripinevent.R;

/**
 * Stand-in for the photo-editor SDK's layout ids (see {@link ly.img.android.R}); the shortened
 * name is the one the SDK's shrunk classes use.
 */
public final class R$layout {
    /** A tool's item in the editor's tool list. */
    public static final int p = R.layout.imgly_list_item_tool;

    private R$layout() {
    }
}
