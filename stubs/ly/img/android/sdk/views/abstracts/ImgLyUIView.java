package ly.img.android.sdk.views.abstracts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Stand-in for the photo-editor SDK's editor view base (the SDK is not served by any registry).
 * Attached to a window inside the editor, the view finds the editor's StateHandler, takes its
 * show state, is registered for events and gets the attach hooks (detaching undoes this). Views
 * that draw UI draw it in {@link #drawUi} when the editor's stage draws its overlay; asking for
 * that is {@link #postInvalidateUi}.
 */
public abstract class ImgLyUIView extends View {
    protected EditorShowState showState;
    protected EditorShowState editorShowState;
    protected boolean willDrawUi;
    protected boolean isAttached;
    protected final float uiDensity;
    private StateHandler stateHandler;

    public ImgLyUIView(Context context) {
        super(context);
        uiDensity = context.getResources().getDisplayMetrics().density;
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
            onStateHandlerAttached(stateHandler);
            onAttached(stateHandler);
            onAttachedToUI(stateHandler);
            stateHandler.register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (stateHandler != null) {
            stateHandler.unregister(this);
            onDetached(stateHandler);
            onStateHandlerDetached(stateHandler);
        }
        isAttached = false;
    }

    protected void onStateHandlerAttached(StateHandler stateHandler) {
    }

    protected void onAttached(StateHandler stateHandler) {
    }

    protected void onAttachedToUI(StateHandler stateHandler) {
    }

    protected void onDetached(StateHandler stateHandler) {
    }

    protected void onStateHandlerDetached(StateHandler stateHandler) {
    }

    public void setWillDrawUi(boolean willDrawUi) {
        this.willDrawUi = willDrawUi;
    }

    /**
     * Asks the stage to draw its overlay again.
     */
    public void postInvalidateUi() {
        EditorViews.invalidateUi(showState);
    }

    public void drawUi(Canvas canvas) {
        onDrawUi(canvas);
    }

    public void onDrawUi(Canvas canvas) {
    }

    public boolean isEnabled2() {
        return isEnabled();
    }

    /**
     * GL work for the editor's GL thread.
     */
    public void runOnGlThread(Runnable runnable) {
        ThreadUtils.getGlWorker().post(runnable);
    }
}
