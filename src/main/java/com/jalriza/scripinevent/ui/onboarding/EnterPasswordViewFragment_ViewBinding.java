/*
 * Connects an EnterPasswordViewFragment to its layout, and unbind reverses that. The constructor
 * looks up each required view in the source view, stores it in the fragment's fields and wires two
 * debounced click handlers. A lookup throws an exception naming the field or method when a view is
 * missing or has the wrong type. The two clickable views are kept here so unbind can detach their
 * listeners, and clearing target marks the binding as released.
 */
package com.jalriza.scripinevent.ui.onboarding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriza.scripinevent.R;

public final class EnterPasswordViewFragment_ViewBinding implements Unbinder {
  private EnterPasswordViewFragment target;

  private View forgetPasswordView;

  private View nextView;

  public EnterPasswordViewFragment_ViewBinding(final EnterPasswordViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvCreateYourPassword = Utils.findRequiredViewAsType(source, R.id.tv_create_your_password, "field 'tvCreateYourPassword'", TextView.class);
    // These ids come from the R class of a different package than tvCreateYourPassword and
    // ll_next, so they have to exist in that resource set.
    target.edtPassword = Utils.findRequiredViewAsType(source, com.scripin.scripinweddings.R.id.passwordEt, "field 'edtPassword'", EditText.class);
    // One view serves as both the click source and the tvForgetPassword field, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, com.scripin.scripinweddings.R.id.tv_forget_password, "method 'onClickForgetPassword'");
    target.tvForgetPassword = Utils.castView(view, com.scripin.scripinweddings.R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickForgetPassword();
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, com.scripin.scripinweddings.R.id.nextTv, "field 'tvNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'onClickNext'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNext();
      }
    });
  }

  @Override
  public void unbind() {
    EnterPasswordViewFragment target = this.target;
    // A second unbind call throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateYourPassword = null;
    target.edtPassword = null;
    target.tvForgetPassword = null;
    target.tvNext = null;

    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
