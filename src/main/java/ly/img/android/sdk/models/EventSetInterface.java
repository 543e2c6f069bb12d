package ly.img.android.sdk.models;

import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Listeners are passed as plain Objects, so nothing here checks their type at compile time.
 */
public interface EventSetInterface {
    /**
     * Passes the state handler and its change flags to this event set.
     *
     * @param stateHandler the state handler
     * @param changed      the change flags
     */
    public void updateState(StateHandler stateHandler, boolean[] changed);

    /**
     * Add a new Listener
     *
     * @param listener new Listener
     */
    public void add(Object listener);

    /**
     * remove a Listener
     *
     * @param listener the Listener which should be removed
     */
    public boolean remove(Object listener);
}
