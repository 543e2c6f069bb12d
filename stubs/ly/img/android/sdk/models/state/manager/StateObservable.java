package ly.img.android.sdk.models.state.manager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the photo-editor SDK's observable state model (the SDK is not served by any
 * registry). A model dispatches its events to its own listeners and, once it belongs to a
 * StateHandler, to the handler, which flags them and calls the registered event accessors.
 * Before a handler exists, sibling models are taken from the SettingsList that holds this one.
 */
public abstract class StateObservable<E extends Enum> {
    private final Class<E> eventClass;
    private final CopyOnWriteArrayList<EventListenerInterface<E>> listeners = new CopyOnWriteArrayList<>();
    private StateHandler stateHandler;
    SettingsList settingsList;

    protected StateObservable(Class<E> eventClass) {
        this.eventClass = eventClass;
    }

    Class<E> getEventClass() {
        return eventClass;
    }

    /**
     * Called once when the model joins a StateHandler, before its event accessor is added.
     */
    protected void onAttached(StateHandler stateHandler) {
    }

    /**
     * Called after the model joined a StateHandler and its event accessor was added.
     */
    protected void onBind(StateHandler stateHandler) {
    }

    final void attach(StateHandler handler) {
        stateHandler = handler;
        onAttached(handler);
        handler.register(this);
        onBind(handler);
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    protected void dispatchEvent(E event) {
        for (EventListenerInterface<E> listener : listeners) {
            listener.onStateChangeEvent(event);
        }
        if (stateHandler != null) {
            stateHandler.dispatch(event.getDeclaringClass().getEnclosingClass().getSimpleName(), event.name());
        }
    }

    protected void notifyPropertyChanged(E event) {
        dispatchEvent(event);
    }

    /**
     * Dispatches STATE_REVERTED: through the model's own enum when it has that constant, else to
     * the handler only.
     */
    @SuppressWarnings("unchecked")
    void dispatchReverted() {
        for (E event : eventClass.getEnumConstants()) {
            if ("STATE_REVERTED".equals(event.name())) {
                dispatchEvent(event);
                return;
            }
        }
        if (stateHandler != null) {
            stateHandler.dispatch(eventClass.getEnclosingClass().getSimpleName(), "STATE_REVERTED");
        }
    }

    public <T> T getStateModel(Class<T> modelClass) {
        if (stateHandler != null) {
            return stateHandler.getStateModel(modelClass);
        }
        if (settingsList != null) {
            return settingsList.getSettingsModel(modelClass);
        }
        throw new IllegalStateException(getClass().getSimpleName() + " belongs to no StateHandler or SettingsList");
    }

    public <T> T getSettingsModel(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    public <T> T getSettings(Class<T> modelClass) {
        return getStateModel(modelClass);
    }

    public void addEventListener(EventListenerInterface<E> listener) {
        listeners.addIfAbsent(listener);
    }

    public void addCallback(EventListenerInterface<E> listener) {
        addEventListener(listener);
    }

    public void removeEventListener(EventListenerInterface<E> listener) {
        listeners.remove(listener);
    }

    public void removeCallback(EventListenerInterface<E> listener) {
        removeEventListener(listener);
    }
}
