package ly.img.android.events;

/**
 * Stand-in for the photo-editor SDK's generated event interface (the SDK is not served by any
 * registry): HistoryState.HISTORY_CREATED, delivered on the main thread.
 * The StateHandler calls every method declared here; each accessor overrides the one name it uses.
 */
public interface $EventCall_HistoryState_HISTORY_CREATED_MainThread<T> {
    default void U3(T host) {
    }
}
