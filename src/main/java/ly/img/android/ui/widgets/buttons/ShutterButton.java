/*
 * A button whose background is a frame animation that replays on every click, after any caller's
 * click listener has run.
 */
package ly.img.android.ui.widgets.buttons;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import ly.img.android.R;

public class ShutterButton extends Button implements View.OnClickListener {

    /**
     * Taken from the shutter_animation background; the cast in the constructor requires that
     * drawable to be an AnimationDrawable.
     */
    final AnimationDrawable animation;
    View.OnClickListener clickListener;

    public ShutterButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShutterButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setBackgroundResource(R.drawable.shutter_animation);

        animation = (AnimationDrawable) getBackground();
    }

    private void startShutterAnimation() {
        // Posted, so the restart runs on the view's message queue after the click handling has
        // finished.
        post(new Runnable() {
            @Override
            public void run() {
                // Stopping first makes start replay from the first frame when a previous run is
                // still going.
                if (animation.isRunning()) {
                    animation.stop();
                }
                animation.start();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        startShutterAnimation();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The button registers itself only here, so the animation runs only after some listener,
        // even null, has been set.
        super.setOnClickListener(this);
        clickListener = l;
    }
}
