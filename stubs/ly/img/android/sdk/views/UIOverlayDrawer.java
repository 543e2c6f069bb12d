package ly.img.android.sdk.views;

/**
 * Stand-in for the photo-editor SDK's overlay drawer (the SDK is not served by any registry):
 * something the editor's show state keeps to draw over the stage.
 */
public interface UIOverlayDrawer {
}
