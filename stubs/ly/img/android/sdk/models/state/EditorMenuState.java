package ly.img.android.sdk.models.state;

import java.util.ArrayList;

import ly.img.android.sdk.models.state.manager.StateObservable;
import ly.img.android.sdk.operator.export.ColorAdjustmentOperation;
import ly.img.android.sdk.operator.export.ImageSaveOperation;
import ly.img.android.sdk.operator.export.LayerOperation;
import ly.img.android.sdk.operator.export.LoadOperation;
import ly.img.android.sdk.operator.export.Operator;
import ly.img.android.sdk.operator.export.TransformOperation;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.tools.AbstractColorEditorTool;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Stand-in for the photo-editor SDK's menu state (the SDK is not served by any registry): the
 * stack of open tools, the root tool menu at its bottom. After each change it dispatches
 * ENTER_TOOL (a tool is on top) or LEAVE_TOOL (the root is on top), then TOOL_STACK_CHANGED.
 * Accepting commits the tool's history step; cancelling lets the tool put its state back.
 * Saving renders the edit into EditorSaveSettings' output path and dispatches EXPORT_DONE.
 */
public class EditorMenuState extends StateObservable<EditorMenuState.Event> {

    public enum Event {
        STATE_REVERTED, ENTER_TOOL, LEAVE_TOOL, TOOL_STACK_CHANGED, EXPORT_DONE, CLOSE_EDITOR
    }

    private final ArrayList<AbstractEditorTool> tools = new ArrayList<>();

    public EditorMenuState() {
        super(Event.class);
        EditorToolMenu root = new EditorToolMenu();
        root.onActiveChanged(true);
        tools.add(root);
    }

    public synchronized AbstractEditorTool getCurrentTool() {
        return tools.get(tools.size() - 1);
    }

    public void openTool(AbstractEditorTool tool) {
        pushTool(tool);
    }

    public void setSelectedTool(AbstractEditorTool tool) {
        pushTool(tool);
    }

    public void setColorSelection(AbstractColorEditorTool colorTool) {
        pushTool(colorTool);
    }

    public void pushTool(AbstractEditorTool tool) {
        AbstractEditorTool current;
        synchronized (this) {
            current = getCurrentTool();
            tools.add(tool);
        }
        current.onActiveChanged(false);
        tool.onActiveChanged(true);
        notifyStackChanged();
    }

    /**
     * Closes the topmost tool of that class and every tool above it.
     */
    public void popToolClass(Class<? extends AbstractEditorTool> toolClass) {
        for (int i = tools.size() - 1; i > 0; i--) {
            if (toolClass.isInstance(tools.get(i))) {
                while (tools.size() > i) {
                    popTool(true);
                }
                return;
            }
        }
    }

    public void acceptTool() {
        AbstractEditorTool tool = getCurrentTool();
        if (!(tool instanceof EditorToolMenu)) {
            tool.commitState();
            popTool(true);
        }
    }

    public void cancelTool() {
        AbstractEditorTool tool = getCurrentTool();
        if (!(tool instanceof EditorToolMenu)) {
            tool.applyState();
            popTool(false);
        }
    }

    private void popTool(boolean makeChangesPermanent) {
        AbstractEditorTool tool;
        synchronized (this) {
            if (tools.size() < 2) {
                return;
            }
            tool = tools.remove(tools.size() - 1);
        }
        tool.dismissPanel(makeChangesPermanent);
        tool.onActiveChanged(false);
        getCurrentTool().onActiveChanged(true);
        notifyStackChanged();
    }

    private void notifyStackChanged() {
        dispatchEvent(getCurrentTool() instanceof EditorToolMenu ? Event.LEAVE_TOOL : Event.ENTER_TOOL);
        dispatchEvent(Event.TOOL_STACK_CHANGED);
    }

    /**
     * Opens the editor tool of the selected layer when another tool is on top.
     */
    protected void updateSelectedLayer(LayerListSettings layerListSettings) {
        LayerListSettings.LayerSettings layer = layerListSettings.getCurrentLayer();
        Class<? extends AbstractEditorTool> toolClass = layer != null ? layer.getEditorToolClass() : null;
        if (toolClass != null && !toolClass.isInstance(getCurrentTool())) {
            try {
                openTool(toolClass.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Renders the edit on the worker thread into the output path of EditorSaveSettings, then
     * dispatches EXPORT_DONE on the main thread.
     */
    public void saveEditor() {
        Operator operator = new Operator(getStateHandler(), false);
        operator.bindOperation(new LoadOperation());
        operator.bindOperation(new TransformOperation());
        operator.bindOperation(new ColorAdjustmentOperation());
        operator.bindOperation(new LayerOperation());
        operator.bindOperation(new ImageSaveOperation());
        operator.renderResult(new Operator.Callback() {
            @Override
            public void onRenderResult(Operator operator, SourceRequestAnswerI requestAnswer) {
                ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                    @Override
                    public void run() {
                        dispatchEvent(Event.EXPORT_DONE);
                    }
                });
            }
        });
    }

    public void closeEditor() {
        dispatchEvent(Event.CLOSE_EDITOR);
    }
}
