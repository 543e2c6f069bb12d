package ly.img.android.ui.activities;

import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Stand-in for the photo-editor SDK's editor context (the SDK is not served by any registry): a
 * context (the editor activity) that holds the editor's StateHandler.
 */
public interface ImgLyContext {
    StateHandler getStateHandler();
}
