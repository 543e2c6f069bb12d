package ly.img.android.sdk.views;

/**
 * Stand-in for the photo-editor SDK's layer container (the SDK is not served by any registry):
 * the view that holds the editor's layers; the layers only receive it.
 */
public interface LayerView {
}
