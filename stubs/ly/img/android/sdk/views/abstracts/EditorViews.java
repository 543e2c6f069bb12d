package ly.img.android.sdk.views.abstracts;

import android.view.View;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * What the photo-editor SDK stand-in's editor views share: the editor a view belongs to.
 */
final class EditorViews {
    private EditorViews() {
    }

    /**
     * The StateHandler of the editor the view is shown in, or null outside an editor.
     */
    static StateHandler stateHandlerOf(View view) {
        try {
            return StateHandler.fromContext(view.getContext());
        } catch (StateHandler.StateHandlerNotFoundException e) {
            return null;
        }
    }

    static EditorShowState showStateOf(StateHandler stateHandler) {
        return stateHandler.getStateModel(EditorShowState.class);
    }

    /**
     * Asks the stage to draw its overlay again.
     */
    static void invalidateUi(EditorShowState showState) {
        if (showState != null) {
            showState.notifyUiOverlayInvalid();
        }
    }
}
