/*
 * Holds one selected color for an enum-typed color slot and reports every setColor to an
 * OnColorSelected listener. Subclasses only choose the color list through getColorConfigs, which
 * getColors reads from the state handler's PESDKConfig. This tool does not use HistoryState,
 * because getHistoryState returns null. Instead, saveInitialState copies the current color into
 * the private SaveState, and saveState sets that color again through setColor.
 */
package ly.img.android.sdk.tools;

import android.os.Parcel;

import java.util.List;

import ly.img.android.R$drawable;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.models.state.PESDKConfig;
import ly.img.android.ui.panels.ColorOptionToolPanel;

public abstract class AbstractColorEditorTool<T extends Enum> extends AbstractEditorTool {
    private final AbstractColorEditorTool<T>.SaveState saveState = new SaveState();
    private OnColorSelected<T> colorListener = null;
    private int selectedColor;
    protected final T colorType;

    private class SaveState {
        int color = 0;
    }

    public interface OnColorSelected<T extends Enum> {
        void onColorSelected(int i, T t);
    }

    public abstract List<? extends ColorConfigInterface> getColorConfigs(PESDKConfig pESDKConfig);

    public AbstractColorEditorTool(int nameResId, T colortType, int selectedColor, OnColorSelected<T> colorListener) {
        super(nameResId, R$drawable.P0, ColorOptionToolPanel.class);
        this.colorListener = colorListener;
        this.colorType = colortType;
        this.selectedColor = selectedColor;
    }

    @Override
    protected void saveState() {
        setColor(this.saveState.color);
    }

    @Override
    protected void saveInitialState() {
        this.saveState.color = this.selectedColor;
    }

    public List<? extends ColorConfigInterface> getColors() {
        return getColorConfigs(getConfig());
    }

    public void setColor(int color) {
        this.selectedColor = color;
        // The listener is used without a null check. Because saveState goes through here,
        // restoring the saved color notifies the listener as well.
        this.colorListener.onColorSelected(color, this.colorType);
    }

    public int getColor() {
        return this.selectedColor;
    }

    @Override
    public void dismissPanel(boolean makeChangesPermanent) {
        super.dismissPanel(makeChangesPermanent);
    }

    @Override
    protected HistoryState getHistoryState() {
        return null;
    }

    @Override
    protected int getHistorySize() {
        // Read by the base class's historyStep field initializer. Since getHistoryState returns
        // null here, the base history calls that use this step do nothing.
        return Integer.MAX_VALUE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Written after the superclass fields, colorType first and then selectedColor, so any
        // reader has to consume them in that order.
        super.writeToParcel(parcel, flags);
        parcel.writeSerializable(this.colorType);
        parcel.writeInt(this.selectedColor);
    }
}
