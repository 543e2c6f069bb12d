/*
 * An image button that confirms the editor's current step. Clicking saves the whole editor when
 * the tool menu is current, and otherwise accepts the active tool. It fetches the shared
 * EditorMenuState through the StateHandler when attached to a window and drops it when detached.
 * While detached, or when no handler is found, clicks and tool updates do nothing. updateForTool
 * shows or hides the button and swaps its image according to the current tool.
 */
package ly.img.android.ui.widgets.buttons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorMenuState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.EditorToolMenu;
import ly.img.android.ui.widgets.AutoRotateImageSource;

public class AcceptButton extends AutoRotateImageSource implements View.OnClickListener{

    private EditorMenuState menuState;
    /**
     * Image used when the current tool is exactly EditorToolMenu; null leaves the current image in
     * place.
     */
    private ImageSource toolMenuImageSource;
    /**
     * Image for every other active tool; null likewise keeps the current image.
     */
    private ImageSource defaultImageSource;

    protected void applyLoadSettings(EditorLoadSettings editorLoadSettings) {
        // INVISIBLE keeps the button's layout space, unlike the GONE used by updateForTool.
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
            // A missing handler is only printed; menuState then stays null and every click is
            // ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (menuState != null) {
            // instanceof also matches subclasses of EditorToolMenu, whereas updateForTool compares
            // the exact class.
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
        // Clearing the reference makes clicks after detaching do nothing until the view is
        // attached again.
        menuState = null;
    }

    protected void updateForTool() {
        AbstractEditorTool tool = menuState != null ? menuState.getCurrentTool() : null;
        // An inactive or missing tool leaves both visibility and image unchanged.
        if (tool != null && tool.isActive()) {
            setVisibility(tool.isAcceptable() ? VISIBLE : GONE);
            ImageSource imageSource = EditorToolMenu.class.equals(tool.getClass()) ? toolMenuImageSource : defaultImageSource;
            if (imageSource != null) {
                setImageSource(imageSource);
            }
        }
    }

    protected AcceptButton() {
        super(null, null);
    }

    public AcceptButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }
}
