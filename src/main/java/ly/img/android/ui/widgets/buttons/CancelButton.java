/*
 * An image button that backs out of the editor's current step. Clicking closes the editor when the
 * tool menu is current, and otherwise cancels the active tool. The shared EditorMenuState is
 * fetched from the StateHandler on attach and cleared on detach, and every action checks it for
 * null first. updateVisibility hides the button for tools that cannot be cancelled.
 */
package ly.img.android.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;
import ly.img.android.ui.widgets.AutoRotateImageSource;

public class CancelButton extends AutoRotateImageSource implements View.OnClickListener {

    private EditorMenuState menuState;

    protected void updateVisibility() {
        AbstractEditorTool tool = menuState != null ? menuState.getCurrentTool() : null;
        // Only an active tool changes visibility; otherwise the button keeps its current state.
        if (tool != null && tool.isActive()) {
            // GONE removes the button from layout as well as hiding it.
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
            // Without a handler, menuState stays null and the button does nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (menuState != null) {
            // instanceof also catches subclasses of EditorToolMenu, which then close the editor.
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

    protected CancelButton() {
        super(null, null);
    }

    public CancelButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }
}
