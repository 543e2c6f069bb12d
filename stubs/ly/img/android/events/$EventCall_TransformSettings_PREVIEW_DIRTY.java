package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): TransformSettings.PREVIEW_DIRTY, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_TransformSettings_PREVIEW_DIRTY<T> {
    default void onTransformSettingsPreviewDirty(T host) {
    }
}
