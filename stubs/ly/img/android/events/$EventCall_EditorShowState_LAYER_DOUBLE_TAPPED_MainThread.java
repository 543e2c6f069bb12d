package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): EditorShowState.LAYER_DOUBLE_TAPPED, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<T> {
    default void V5(T host) {
    }
}
