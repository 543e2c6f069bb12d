/*
 * A toggle button with no text that rotates itself to show its state. It sits upright when checked
 * and turned 180 degrees when unchecked, with a bouncing animation on each change. It installs
 * itself as its own click and checked-change listener and keeps any caller's listeners in fields.
 * Each event goes to the caller's listener first, then runs the button's own behaviour.
 */
package ly.img.android.ui.widgets.buttons;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import ly.img.android.R;

public class ExpandToggleButton extends ToggleButton implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Caller's click listener, set through the override below; null means clicks are simply
     * ignored.
     */
    View.OnClickListener clickListener;
    OnCheckedChangeListener checkedChangeListener;

    public ExpandToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.expand_toggle_background);

        // Calling super bypasses the overrides below, which only store the caller's listener, so
        // this internal listener stays attached whatever callers set.
        super.setOnClickListener(this);
        super.setOnCheckedChangeListener(this);

        setTextOn("");
        setTextOff("");

        // Matches the initial rotation to the state without animating.
        if (!isChecked()) {
            setRotation(180);
        }
    }

    private AnimatorSet createRotationAnimator(boolean isChecked) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Starts from the current angle, so toggling mid-animation continues from where the button
        // is; for example, at 90 degrees, switching to checked animates from 90 to 0.
        animatorSet.play(ObjectAnimator.ofFloat(this, "rotation", getRotation(), isChecked ? 0 : 180));
        animatorSet.setDuration(500);
        animatorSet.setInterpolator(new BounceInterpolator());
        return animatorSet;
    }

    private void animateRotation() {
        // Posting defers the animation, and isChecked() is read when it runs, not when the change
        // fired.
        post(new Runnable() {
            @Override
            public void run() {
                createRotationAnimator(isChecked()).start();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
        // The caller is notified first, then the rotation starts.
        animateRotation();
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkedChangeListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        clickListener = l;
    }
}
