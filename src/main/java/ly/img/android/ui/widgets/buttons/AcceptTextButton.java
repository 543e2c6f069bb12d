/*
 * A TextView counterpart of the image accept button. On click it saves the editor while the tool
 * menu is current, and otherwise accepts the active tool. It binds to the shared EditorMenuState
 * through the StateHandler on attach and releases it on detach; without that state, clicks and
 * updates are ignored. updateForTool sets visibility from whether the tool can be accepted and
 * picks one of two string resources.
 */
package ly.img.android.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;

public class AcceptTextButton extends TextView implements View.OnClickListener {
    private EditorMenuState menuState;
    /**
     * String resource shown for the exact EditorToolMenu class; 0 means keep the current text.
     */
    private int toolMenuTextRes;
    /**
     * String resource for any other active tool; 0 also keeps the current text.
     */
    private int defaultTextRes;

    protected void applyLoadSettings(EditorLoadSettings editorLoadSettings) {
        // INVISIBLE still reserves layout space, so neighbouring views do not shift.
        setVisibility(editorLoadSettings.hidesAcceptButton() ? INVISIBLE : VISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            StateHandler stateHandler = StateHandler.fromContext(getContext());
            stateHandler.registerListener(this);
            menuState = stateHandler.getStateModel(EditorMenuState.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            // If no handler exists for this context, menuState stays null and every click is a
            // no-op.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (menuState != null) {
            if (menuState.getCurrentTool() instanceof EditorToolMenu) {
                menuState.saveEditor();
            } else {
                menuState.acceptTool();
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
        // Clearing the reference makes clicks after detaching do nothing.
        menuState = null;
    }

    protected void updateForTool() {
        AbstractEditorTool tool = menuState != null ? menuState.getCurrentTool() : null;
        if (tool != null && tool.isActive()) {
            setVisibility(tool.isAcceptable() ? VISIBLE : GONE);
            // This is an exact class match, so a subclass of EditorToolMenu gets defaultTextRes
            // here even though onClick treats it as the menu and saves.
            int textRes = EditorToolMenu.class.equals(tool.getClass()) ? toolMenuTextRes : defaultTextRes;
            if (textRes != 0) {
                setText(textRes);
            }
        }
    }

    protected AcceptTextButton() {
        super(null);
    }

    public AcceptTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }
}
