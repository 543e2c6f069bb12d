/*
 * Top-level menu tool shown through MenuToolPanel, with icon id 0. selectTool forwards a chosen
 * AbstractEditorTool to EditorMenuState. onCancel restores the history at step 0. onConfirm stores
 * and then commits at that step.
 */
package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.R$string;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.ui.panels.MenuToolPanel;

public class EditorToolMenu extends AbstractEditorTool {
    public static final Parcelable.Creator<EditorToolMenu> CREATOR = new Parcelable.Creator<EditorToolMenu>() {
        @Override
        public EditorToolMenu createFromParcel(Parcel source) {
            return new EditorToolMenu(source);
        }

        @Override
        public EditorToolMenu[] newArray(int size) {
            return new EditorToolMenu[size];
        }
    };

    public EditorToolMenu() {
        super(R$string.X0, 0, MenuToolPanel.class);
    }

    public void selectTool(ToolConfigInterface tool) {
        // Tool configs that are not AbstractEditorTool instances are silently ignored.
        if (tool instanceof AbstractEditorTool) {
            getStateHandler().get(EditorMenuState.class).setSelectedTool((AbstractEditorTool) tool);
        }
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    public void onCancel() {
        restoreState();
    }

    public void onConfirm() {
        commitState();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public View createView(ViewGroup container, StateHandler stateHandler) {
        View view = super.createView(container, stateHandler);
        return view;
    }

    @Override
    protected int getHistorySize() {
        // With step 0, saveInitialState and undoState pass step -1 to the history state.
        return 0;
    }

    @Override
    protected Class<? extends Settings>[] getSettingsClasses() {
        // Empty rather than null, so restoreState, pushState and commitState still reach the
        // HistoryState; only null disables them.
        return new Class[0];
    }

    protected EditorToolMenu(Parcel in) {
        // The base constructor reads the panel class back from the parcel.
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    @Override
    public boolean isCloseable() {
        return true;
    }
}
