/*
 * A TextView version of the cancel button. On click it closes the editor when the current tool is
 * the tool menu, and cancels the tool otherwise. It takes the shared EditorMenuState from the
 * StateHandler while attached to a window and forgets it on detach, so without that state, clicks
 * and visibility updates are skipped. updateVisibility shows it only for cancelable tools.
 */
package ly.img.android.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;

public class CancelTextButton extends TextView implements View.OnClickListener {

    private EditorMenuState menuState;

    protected void updateVisibility() {
        AbstractEditorTool tool = menuState != null ? menuState.getCurrentTool() : null;
        // Without an active tool, visibility is left as it was.
        if (tool != null && tool.isActive()) {
            setVisibility(tool.isCancelable() ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            StateHandler stateHandler = StateHandler.fromContext(getContext());
            stateHandler.registerListener(this);
            menuState = stateHandler.getStateModel(EditorMenuState.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            // A missing handler is only printed; menuState then stays null.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (menuState != null) {
            // instanceof means subclasses of EditorToolMenu also close the editor.
            if (menuState.getCurrentTool() instanceof EditorToolMenu) {
                menuState.closeEditor();
            } else {
                menuState.cancelTool();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            StateHandler.fromContext(getContext()).unregisterListener(this);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        // Later clicks are ignored until the view is attached again.
        menuState = null;
    }

    protected CancelTextButton() {
        super(null);
    }

    public CancelTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }
}
