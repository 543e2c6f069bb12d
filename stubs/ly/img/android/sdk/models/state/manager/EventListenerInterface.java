package ly.img.android.sdk.models.state.manager;

/**
 * Stand-in for the photo-editor SDK's state listener (the SDK is not served by any registry).
 * A StateObservable calls it with each event it dispatches.
 */
public interface EventListenerInterface<E> {
    void onStateChangeEvent(E event);
}
