package ly.img.android.ui.panels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalriza.scripinevent.R;

import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.EditorToolMenu;

/**
 * Stand-in for the photo-editor SDK's panel of EditorToolMenu (the SDK is not served by any
 * registry), with the updates its event accessor calls. Below the plain panel bar it lists the
 * tools of the editor's configuration; tapping one opens it.
 */
public class MenuToolPanel extends PlainToolPanel<EditorToolMenu> {

    @Override
    protected int getLayoutId() {
        return R.layout.imgly_panel_tool_menu;
    }

    @Override
    protected void onPrepareView(Context context, View rootView, final EditorToolMenu tool) {
        super.onPrepareView(context, rootView, tool);
        ViewGroup list = rootView.findViewById(R.id.imgly_panel_tools);
        for (final ToolConfigInterface entry : tool.getConfig().getTools()) {
            if (!entry.isVisible()) {
                continue;
            }
            View item = LayoutInflater.from(context).inflate(entry.getLayoutResId(), list, false);
            entry.createViewHolder(item, entry.isSelected()).bindData(entry.getData());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tool.selectTool(entry);
                }
            });
            list.addView(item);
        }
    }

    /**
     * The undo and redo of the editor (step 0).
     */
    public void J(HistoryState history) {
        showHistory(history, 0);
    }

    /**
     * Shows the open tool.
     */
    public void G(EditorMenuState menuState) {
        setTitle(menuState.getCurrentTool().d());
    }
}
