package ly.img.android.sdk.operator.preview;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Stand-in for the photo-editor SDK's GL preview chain (the SDK is not served by any registry):
 * it makes the steps, sized to the preview and bound to the editor's StateHandler (so their event
 * accessors hear the settings), and renders them in order on the GL thread, each over the texture
 * of the step before. A step that becomes invalid asks the callback for a new frame.
 */
public class GlOperator {

    public interface Callback {
        void onOperationsUpdated();
    }

    private final StateHandler stateHandler;
    private final int width;
    private final int height;
    private final List<GlOperation> operations = new ArrayList<>();
    private Callback callback;
    private GlFrameBufferTexture resultTexture;

    public GlOperator(StateHandler stateHandler, int width, int height) {
        this.stateHandler = stateHandler;
        this.width = width;
        this.height = height;
    }

    @SafeVarargs
    public final void setOperations(Class<? extends GlOperation>... operationClasses) {
        for (GlOperation operation : operations) {
            stateHandler.unregister(operation);
        }
        operations.clear();
        for (Class<? extends GlOperation> operationClass : operationClasses) {
            GlOperation operation;
            try {
                operation = operationClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + operationClass.getName(), e);
            }
            operation.width = width;
            operation.height = height;
            operation.bindStateHandler(stateHandler);
            stateHandler.register(operation);
            operation.operator = this;
            operations.add(operation);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    void onOperationInvalid() {
        Callback callback = this.callback;
        if (callback != null) {
            callback.onOperationsUpdated();
        }
    }

    /**
     * Renders the steps over the texture (null: the first step brings its own). Drawn to the
     * screen, the last step draws into the current target and null comes back; else its result
     * is the returned frame buffer.
     */
    public GlTexture render(GlTexture texture, boolean toScreen) {
        for (int i = 0, last = operations.size() - 1; i <= last; i++) {
            GlOperation operation = operations.get(i);
            if (!operation.created) {
                operation.created = true;
                operation.onSetup();
            }
            if (i == last && operation instanceof GlScreenOperation) {
                if (!toScreen && resultTexture == null) {
                    resultTexture = new GlFrameBufferTexture(width, height);
                }
                texture = ((GlScreenOperation) operation).drawTexture(texture, !toScreen, resultTexture);
            } else {
                texture = operation.renderTexture(texture);
            }
        }
        return texture;
    }
}
