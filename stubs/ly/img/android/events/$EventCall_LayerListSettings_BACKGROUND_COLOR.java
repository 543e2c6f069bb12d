package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): LayerListSettings.BACKGROUND_COLOR, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_LayerListSettings_BACKGROUND_COLOR<T> {
    default void onLayerListSettingsBackgroundColor(T host) {
    }
}
