package ly.img.android;

import com.jalriza.scripinevent.R;

/**
 * Stand-in for the photo-editor SDK's view ids (see {@link ly.img.android.R}).
 */
public final class R$id {
    public static final int glGroundView = R.id.glGroundView;

    private R$id() {
    }
}
