/*
 * Stand-in for the Nodes architecture library's BasePresenterImpl (dk.nodes.arch:base; the served build is
 * made on the pre-AndroidX lifecycle classes and cannot link): holds the view and observes its androidx
 * Lifecycle, calling onStart/onResume/onPause/onStop as it moves and onViewDetached at ON_DESTROY; runAction
 * runs an action on the view on the main thread once the view is started, keeping it until then.
 */
package dk.nodes.arch.presentation.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayDeque;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BasePresenterImpl<V> implements BasePresenter<V>, LifecycleEventObserver {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayDeque<Function1<? super V, Unit>> pendingActions = new ArrayDeque<>();
    private V view;
    private Lifecycle lifecycle;

    protected V getView() {
        return view;
    }

    protected Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onViewCreated(V view, @NonNull Lifecycle lifecycle) {
        if (this.lifecycle != null) {
            this.lifecycle.removeObserver(this);
        }
        this.view = view;
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public void onViewDetached() {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        view = null;
        lifecycle = null;
        pendingActions.clear();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                onStart();
                runPendingActions();
                break;
            case ON_RESUME:
                onResume();
                break;
            case ON_PAUSE:
                onPause();
                break;
            case ON_STOP:
                onStop();
                break;
            case ON_DESTROY:
                // the view is gone: the presenter ends with it, as in the library
                onViewDetached();
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /** Runs the action on the view now if it is started, else once a view is started. */
    protected void runAction(Function1<? super V, Unit> action) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(() -> runAction(action));
            return;
        }
        pendingActions.add(action);
        runPendingActions();
    }

    private void runPendingActions() {
        while (view != null && lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)
                && !pendingActions.isEmpty()) {
            pendingActions.poll().invoke(view);
        }
    }
}
