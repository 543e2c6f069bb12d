/*
 * Base class for editor tools: it keeps the panel class to build, a history step, and the settings
 * classes that its state methods hand to the HistoryState taken from the StateHandler. createView
 * has to run first, because it stores the handler, marks the history, creates and binds the panel
 * once by reflection, and returns the panel's view. Before that, getHistoryState returns null, so
 * save, push, undo, restore and commit do nothing and getConfig throws NullPointerException.
 * Subclasses pick their step and tracked settings by overriding getHistorySize and
 * getSettingsClasses.
 */
package ly.img.android.sdk.tools;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.Feature;
import ly.img.android.R$layout;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.constant.ERROR;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class AbstractEditorTool extends AbstractConfig implements ToolConfigInterface {
    /**
     * Both field initializers call overridable methods while construction is still in the
     * superclass, so subclass overrides run before the subclass's own fields are assigned. The
     * overrides shown only return constants.
     */
    protected int historyStep = getHistorySize();
    protected final Class<? extends AbstractToolPanel> panelClass;
    protected Class<? extends Settings>[] settingsClasses = getSettingsClasses();
    private StateHandler stateHandler;
    private AbstractToolPanel toolPanel;

    public AbstractEditorTool(int nameResId, int iconId, Class<? extends AbstractToolPanel> panelClass) {
        super(nameResId, iconId);
        this.panelClass = panelClass;
        ERROR.checkFeature(getFeature());
    }

    protected int getHistorySize() {
        return 1;
    }

    protected Class<? extends Settings>[] getSettingsClasses() {
        return new Class[0];
    }

    public boolean isSelectable() {
        return true;
    }

    public void restoreState() {
        HistoryState historyState = getHistoryState();
        // restoreState, pushState and commitState also require settingsClasses to be non-null,
        // whereas saveState, undoState and markState only need a HistoryState.
        if (historyState != null && this.settingsClasses != null) {
            historyState.restore(this.historyStep);
        }
    }

    public void applyState() {
        saveState();
    }

    protected void saveState() {
        HistoryState historyState = getHistoryState();
        if (historyState != null) {
            historyState.save(this.historyStep);
        }
    }

    protected void undoState() {
        HistoryState historyState = getHistoryState();
        if (historyState != null) {
            // With the default step of 1, saveInitialState stores the tracked settings at step 0
            // and undoState pushes step 0 back. Save, restore, push, mark and commit all use step
            // 1.
            historyState.push(this.historyStep - 1, this.settingsClasses);
        }
    }

    protected void saveInitialState() {
        if (this.settingsClasses == null) {
            throw new RuntimeException("You need to call setupHistory before you can call saveInitialState");
        }
        HistoryState historyState = getHistoryState();
        if (historyState != null) {
            historyState.saveInitial(this.historyStep - 1, this.settingsClasses);
        }
    }

    public void pushState() {
        HistoryState historyState = getHistoryState();
        if (historyState != null && this.settingsClasses != null) {
            historyState.push(this.historyStep, this.settingsClasses);
        }
    }

    protected final void markState() {
        HistoryState historyState = getHistoryState();
        if (historyState != null) {
            historyState.mark(this.historyStep);
        }
    }

    public void commitState() {
        HistoryState historyState = getHistoryState();
        if (historyState != null && this.settingsClasses != null) {
            historyState.store(this.historyStep, this.settingsClasses);
            historyState.commit(this.historyStep);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R$layout.p;
    }

    public View createView(ViewGroup container, StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        // The handler is stored before markState so that getHistoryState can resolve it. The mark
        // is set on every createView, not only the first.
        markState();
        if (this.toolPanel == null) {
            try {
                // Needs a no-argument constructor reachable by reflection. On failure the
                // exception is only printed, toolPanel stays null, and the createView call below
                // throws NullPointerException.
                this.toolPanel = this.panelClass.newInstance();
                this.toolPanel.setTool(this);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        }
        return this.toolPanel.createView(container);
    }

    public void dismissPanel(boolean makeChangesPermanent) {
        // Only a panel that reports itself shown is dismissed and dropped; otherwise toolPanel is
        // kept and reused by createView.
        if (isPanelShown()) {
            this.toolPanel.dismiss(makeChangesPermanent);
            this.toolPanel = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equality depends only on the runtime class, so two tools of the same class with
        // different names or icons compare equal.
        return o != null && getClass() == o.getClass();
    }

    public Feature getFeature() {
        return null;
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    public PESDKConfig getConfig() {
        return this.stateHandler.get(PESDKConfig.class);
    }

    protected HistoryState getHistoryState() {
        return this.stateHandler != null ? this.stateHandler.get(HistoryState.class) : null;
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    protected AbstractEditorTool(Parcel in) {
        super(in);
        // Reads the panel class that writeToParcel writes after the superclass fields. The state
        // handler and panel are not restored, so createView must run again.
        this.panelClass = (Class) in.readSerializable();
        this.toolPanel = null;
        ERROR.checkFeature(getFeature());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(this.panelClass);
    }

    public StateHandler getStateHandler() {
        return this.stateHandler;
    }

    public boolean isCloseable() {
        return true;
    }

    public boolean isPanelShown() {
        return this.toolPanel != null && this.toolPanel.isShown();
    }

    public boolean isPanelReady() {
        return this.toolPanel != null && this.toolPanel.isShown() && this.toolPanel.isReady();
    }

    public void onPanelClosing() {
        // Calls the panel's onShown hook only while the panel is both shown and finished preparing
        // its content.
        if (isPanelReady()) {
            this.toolPanel.onShown();
        }
    }
}
