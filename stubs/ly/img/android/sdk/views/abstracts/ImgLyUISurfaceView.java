package ly.img.android.sdk.views.abstracts;

import android.content.Context;
import android.opengl.GLSurfaceView;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Stand-in for the photo-editor SDK's GL surface base (the SDK is not served by any registry):
 * the GLSurfaceView counterpart of {@link ImgLyUIView}, whose GL work runs on the surface's own
 * GL thread.
 */
public abstract class ImgLyUISurfaceView extends GLSurfaceView {
    protected EditorShowState showState;
    protected EditorShowState editorShowState;
    protected boolean willDrawUi;
    protected boolean isAttached;
    private StateHandler stateHandler;

    public ImgLyUISurfaceView(Context context) {
        super(context);
    }

    public StateHandler getStateHandler() {
        return stateHandler;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stateHandler = EditorViews.stateHandlerOf(this);
        if (stateHandler != null) {
            showState = editorShowState = EditorViews.showStateOf(stateHandler);
            isAttached = true;
            onAttachedToUI(stateHandler);
            stateHandler.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateHandler != null) {
            stateHandler.unregister(this);
            onStateHandlerDetached(stateHandler);
        }
        isAttached = false;
    }

    protected void onAttachedToUI(StateHandler stateHandler) {
    }

    protected void onStateHandlerDetached(StateHandler stateHandler) {
    }

    /**
     * Asks the stage to draw its overlay again.
     */
    public void postInvalidateUi() {
        EditorViews.invalidateUi(showState);
    }

    public boolean isEnabled2() {
        return isEnabled();
    }

    public void runOnGlThread(Runnable runnable) {
        queueEvent(runnable);
    }
}
