package ly.img.android.ui.panels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalriza.scripinevent.R;

import ly.img.android.sdk.models.state.HistoryState;
import ly.img.android.sdk.tools.AbstractEditorTool;
import ly.img.android.sdk.tools.AbstractToolPanel;

/**
 * The plain panel the photo-editor SDK stand-in's tool panels share (layout imgly_panel_tool):
 * the tool's title, and undo and redo buttons for one history step. It fades in on opening and
 * out on closing.
 */
abstract class PlainToolPanel<T extends AbstractEditorTool> extends AbstractToolPanel<T> {
    protected View root;
    protected T tool;

    @Override
    protected int getLayoutId() {
        return R.layout.imgly_panel_tool;
    }

    @Override
    protected Animator createHideAnimator(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1).setDuration(200);
    }

    @Override
    protected Animator createShowAnimator(View view) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, 1, 0).setDuration(200);
    }

    @Override
    protected void onPrepareView(Context context, View rootView, T tool) {
        this.root = rootView;
        this.tool = tool;
        setTitle(tool.d());
    }

    @Override
    protected void onDetach() {
        root = null;
    }

    protected TextView title() {
        return root == null ? null : (TextView) root.findViewById(R.id.imgly_panel_title);
    }

    protected void setTitle(CharSequence text) {
        if (root != null) {
            title().setText(text);
        }
    }

    /**
     * Undo and redo act on the step, and are enabled while it has something to undo or redo.
     */
    protected void showHistory(final HistoryState history, final int step) {
        if (root == null) {
            return;
        }
        View undo = root.findViewById(R.id.imgly_panel_undo);
        View redo = root.findViewById(R.id.imgly_panel_redo);
        undo.setEnabled(history.hasUndo(step));
        redo.setEnabled(history.hasRedo(step));
        undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history.undo(step);
            }
        });
        redo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history.redo(step);
            }
        });
    }
}
