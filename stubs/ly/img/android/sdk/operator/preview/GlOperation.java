package ly.img.android.sdk.operator.preview;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Stand-in for the photo-editor SDK's GL preview step (the SDK is not served by any registry).
 * Its steps override one of two names for each hook (bindStateHandler or onBindState,
 * renderTexture or onRender, onSetup or onCreate); each first name calls the second. A step is
 * dirty until it has drawn, and again after invalidate (also flagAsDirty), which also asks the
 * GlOperator that runs it for a new frame.
 */
public abstract class GlOperation {
    protected int width;
    protected int height;
    protected StateHandler stateHandler;
    private volatile boolean dirty = true;
    private volatile boolean sourceDirty = true;
    GlOperator operator;
    boolean created;

    public void bindStateHandler(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        onBindState(stateHandler);
    }

    public void onBindState(StateHandler stateHandler) {
    }

    protected void onSetup() {
        onCreate();
    }

    protected void onCreate() {
    }

    public GlTexture renderTexture(GlTexture texture) {
        return onRender(texture);
    }

    /**
     * Draws this step over the texture of the step below; without work to do it hands that on.
     */
    public GlTexture onRender(GlTexture texture) {
        return texture;
    }

    public void flagAsDirty() {
        invalidate();
    }

    public void invalidate() {
        dirty = true;
        sourceDirty = true;
        if (operator != null) {
            operator.onOperationInvalid();
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void clearDirty() {
        dirty = false;
    }

    public void flagAsClean() {
        clearDirty();
    }

    /**
     * Whether the input changed since the step last took it.
     */
    public boolean isSourceDirty() {
        return sourceDirty;
    }

    public void clearSourceDirty() {
        sourceDirty = false;
    }
}
