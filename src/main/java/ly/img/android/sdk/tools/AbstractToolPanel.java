/*
 * Drives the on-screen side of a tool. createView resolves the StateHandler and EditorShowState,
 * builds a ToolView once (which inflates the subclass layout asynchronously), and adds it
 * invisible to the container. After inflation, initAfterInflate lets the subclass prepare the
 * view, has the tool save its initial state, flags the content ready and calls onShown. On a later
 * post it then starts the hide animator, shows the view and registers the panel. dismiss
 * unregisters the panel, lets startAnimation undo unconfirmed state and animate, and removes the
 * view once that animation's duration has passed.
 */
package ly.img.android.sdk.tools;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;

public abstract class AbstractToolPanel<ToolClass extends AbstractEditorTool> {
    private boolean attached = false;
    Animator animator;
    boolean contentReady = false;
    protected ViewGroup container;
    private EditorShowState editorShowState;
    StateHandler stateHandler;
    ToolClass tool;
    protected ToolView toolView;

    @SuppressLint({"ViewConstructor"})
    public static class ToolView extends RelativeLayout implements AsyncLayoutInflater.OnInflateFinishedListener {
        private final AbstractToolPanel panel;

        public ToolView(AbstractToolPanel abstractToolPanel, Context context, int layoutId) {
            super(context);
            this.panel = abstractToolPanel;
            // AsyncLayoutInflater inflates off the main thread and reports back on it through
            // onInflateFinished, with this ToolView as the parent.
            new AsyncLayoutInflater(getContext()).inflate(layoutId, this, this);
        }

        @Override
        public void onInflateFinished(View view, int resid, ViewGroup parent) {
            // The async inflater does not attach the inflated view to the parent, so it is added
            // here before the panel continues.
            parent.addView(view);
            this.panel.initAfterInflate(getContext(), this);
        }

        public AbstractEditorTool getTool() {
            return this.panel.tool;
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            this.panel.onDetach();
            // Clearing these makes the next createView build a new ToolView instead of reusing the
            // detached one.
            this.panel.toolView = null;
            this.panel.container = null;
        }
    }

    protected abstract Animator createHideAnimator(View view);

    protected abstract Animator createShowAnimator(View view);

    protected abstract int getLayoutId();

    public void onShown() {
    }

    protected abstract void onDetach();

    protected void onPrepareView(Context context, View rootView, ToolClass tool) {
    }

    public final View createView(ViewGroup container) {
        try {
            // A handler set earlier is kept. If none can be found, the exception is only printed
            // and editorShowState stays null, which turns setEditorState into a no-op.
            if (this.stateHandler == null) {
                this.stateHandler = StateHandler.fromContext(container.getContext());
            }
            this.editorShowState = this.stateHandler.get(EditorShowState.class);
        } catch (StateHandler.StateHandlerNotFoundException e) {
            e.printStackTrace();
        }
        float density = container.getResources().getDisplayMetrics().density;
        this.attached = true;
        this.container = container;
        if (this.toolView == null) {
            Context context = container.getContext();
            this.toolView = new ToolView(this, context, getLayoutId());
            // MATCH_PARENT width and WRAP_CONTENT height, with rule 12 (ALIGN_PARENT_BOTTOM)
            // pinning the panel to the container's bottom edge.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
            lp.addRule(12);
            this.toolView.setLayoutParams(lp);
        }
        // A view may have only one parent, so a reused ToolView is detached from its old container
        // before addView.
        if (this.toolView.getParent() instanceof ViewGroup) {
            ((ViewGroup) this.toolView.getParent()).removeView(this.toolView);
        }
        container.addView(this.toolView);
        this.toolView.setVisibility(4);
        return this.toolView;
    }

    protected final void initAfterInflate(final Context context, final View rootView) {
        rootView.post(new Runnable() {
            @Override
            public void run() {
                rootView.setVisibility(8);
                AbstractToolPanel<ToolClass> abstractToolPanel = AbstractToolPanel.this;
                abstractToolPanel.onPrepareView(context, rootView, abstractToolPanel.tool);
                // Runs after onPrepareView and before contentReady is set, so isReady stays false
                // until the initial state is saved.
                AbstractToolPanel.this.tool.saveInitialState();
                AbstractToolPanel.this.contentReady = true;
                AbstractToolPanel.this.onShown();
                // Posted again so that the animation and the visibility change happen in a later
                // main-thread message, after the GONE state and the preparation above are
                // processed.
                rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AbstractToolPanel.this.animator != null) {
                            AbstractToolPanel.this.animator.cancel();
                        }
                        Animator animator = AbstractToolPanel.this.createHideAnimator(rootView);
                        rootView.setVisibility(0);
                        animator.start();
                        AbstractToolPanel.this.animator = animator;
                        if (AbstractToolPanel.this.stateHandler != null) {
                            AbstractToolPanel.this.stateHandler.register(AbstractToolPanel.this);
                        }
                    }
                });
            }
        });
    }

    public final void dismiss(boolean makeChangesPermanent) {
        if (this.stateHandler != null) {
            this.stateHandler.unregister(this);
        }
        this.attached = false;
        if (this.container != null) {
            // The removal waits for the duration startAnimation returns: for example 300 for an
            // animator lasting 300 ms, or 0 when there is no animator.
            this.toolView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If createView reattached the panel meanwhile, attached is true again and the
                    // view is left in its container.
                    if (!(AbstractToolPanel.this.container == null || AbstractToolPanel.this.attached)) {
                        AbstractToolPanel.this.container.removeView(AbstractToolPanel.this.toolView);
                    }
                    AbstractToolPanel.this.container = null;
                    AbstractToolPanel.this.toolView = null;
                }
            }, (long) startAnimation(this.toolView, makeChangesPermanent));
        }
    }

    protected int startAnimation(View rootView, boolean makeChangesPermanent) {
        if (!makeChangesPermanent) {
            // A dismiss without makeChangesPermanent rolls the tool back through undoState before
            // animating.
            this.tool.undoState();
        }
        setEditorState(-1);
        Animator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        // The exit animator is created only when content was ready. Otherwise the cancelled
        // earlier animator stays in this.animator, and its duration sets the removal delay.
        if (this.contentReady) {
            try {
                animator = createShowAnimator(rootView);
                animator.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.animator = animator;
        this.contentReady = false;
        return animator != null ? (int) animator.getDuration() : 0;
    }

    protected final void setTool(ToolClass tool) {
        this.tool = tool;
    }

    public boolean isShown() {
        return this.toolView != null && this.attached;
    }

    public boolean isReady() {
        return this.toolView != null && this.contentReady;
    }

    public void setEditorState(int state) {
        if (this.editorShowState != null) {
            this.editorShowState.setStageOverlap(state);
        }
    }
}
