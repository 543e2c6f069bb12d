package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): OverlaySettings.BACKDROP, delivered on the dispatching thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_OverlaySettings_BACKDROP<T> {
    default void onOverlaySettingsBackdrop(T host) {
    }
}
