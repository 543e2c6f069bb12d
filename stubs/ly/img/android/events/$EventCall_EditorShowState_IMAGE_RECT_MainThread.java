package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorShowState.IMAGE_RECT, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorShowState_IMAGE_RECT_MainThread<T> {
    default void onEditorShowStateImageRectMainThread(T host) {
    }
}
