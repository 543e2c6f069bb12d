package ly.img.android.events;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ly.img.android.sdk.models.EventSetInterface;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.LayerListSettings;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.TransformSettings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Stand-in for the photo-editor SDK's generated base of every event accessor (the SDK is not
 * served by any registry). It holds the objects registered for one host class and the
 * StateHandler's shared event flags, under the three names the accessors read.
 */
public class $EventSet implements EventSetInterface {
    protected boolean[] triggeredEvents;
    protected boolean[] eventFlags;
    protected boolean[] v2;
    private StateHandler stateHandler;
    private final Set<Object> bound = new LinkedHashSet<>();

    @Override
    public void updateState(StateHandler stateHandler, boolean[] changed) {
        this.stateHandler = stateHandler;
        triggeredEvents = changed;
        eventFlags = changed;
        v2 = changed;
    }

    @Override
    public synchronized void add(Object listener) {
        bound.add(listener);
    }

    @Override
    public synchronized boolean remove(Object listener) {
        return bound.remove(listener);
    }

    public synchronized List<Object> getBound() {
        return new ArrayList<>(bound);
    }

    protected EditorShowState getEditorShowState() {
        return stateHandler.getStateModel(EditorShowState.class);
    }

    protected EditorLoadSettings getEditorLoadSettings() {
        return stateHandler.getStateModel(EditorLoadSettings.class);
    }

    protected EditorLoadSettings getLoadState() {
        return getEditorLoadSettings();
    }

    protected TransformSettings getTransformSettings() {
        return stateHandler.getStateModel(TransformSettings.class);
    }

    protected EditorMenuState getEditorMenuState() {
        return stateHandler.getStateModel(EditorMenuState.class);
    }

    protected EditorMenuState p() {
        return getEditorMenuState();
    }

    protected LayerListSettings getLayerListSettings() {
        return stateHandler.getStateModel(LayerListSettings.class);
    }

    protected PESDKConfig getFrameConfig() {
        return stateHandler.getStateModel(PESDKConfig.class);
    }

    protected HistoryState B() {
        return stateHandler.getStateModel(HistoryState.class);
    }
}
