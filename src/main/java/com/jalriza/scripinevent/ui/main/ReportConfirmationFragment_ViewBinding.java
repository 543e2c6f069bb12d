/*
 * Binds ReportConfirmationFragment's views and click handlers with Butter Knife. The constructor
 * looks up five optional views into the fragment's fields. It also attaches debounced click
 * listeners to three required views, which call onClickReport, onClickBlockUser and
 * onClickNoThanks. The binding keeps the target and the three clickable views so that unbind can
 * null the fragment fields, detach the listeners and drop its own references. A second unbind
 * throws.
 */
package com.jalriza.scripinevent.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scripin.scripinweddings.R;

public final class ReportConfirmationFragment_ViewBinding implements Unbinder {
  private ReportConfirmationFragment target;

  private View reportView;

  private View blockUserView;

  private View noThanksView;

  public ReportConfirmationFragment_ViewBinding(final ReportConfirmationFragment target,
      View source) {
    this.target = target;

    // An optional lookup sets the field to null when the layout lacks that id, instead of
    // throwing.
    target.rlGradient = Utils.findOptionalViewAsType(source, R.id.fragmentContainerRl, "field 'rlGradient'", RelativeLayout.class);
    target.tvReportTitle = Utils.findOptionalViewAsType(source, com.jalriza.scripinevent.R.id.tv_report_title, "field 'tvReportTitle'", TextView.class);
    target.tvReport = Utils.findOptionalViewAsType(source, com.jalriza.scripinevent.R.id.tv_report, "field 'tvReport'", TextView.class);
    target.tvBlockUser = Utils.findOptionalViewAsType(source, com.jalriza.scripinevent.R.id.tv_block_user, "field 'tvBlockUser'", TextView.class);
    target.tvNoThanks = Utils.findOptionalViewAsType(source, R.id.tv_no_thanks, "field 'tvNoThanks'", TextView.class);
    View view;
    // A required lookup throws if the view is missing, so the layout must contain all three
    // clickable views.
    view = Utils.findRequiredView(source, com.jalriza.scripinevent.R.id.ll_report, "method 'onClickReport'");
    reportView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap runs
    // onClickReport once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport();
      }
    });
    view = Utils.findRequiredView(source, com.jalriza.scripinevent.R.id.ll_block_user, "method 'onClickBlockUser'");
    blockUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_thanks, "method 'onClickNoThanks'");
    noThanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoThanks();
      }
    });
  }

  @Override
  public void unbind() {
    ReportConfirmationFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once, instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGradient = null;
    target.tvReportTitle = null;
    target.tvReport = null;
    target.tvBlockUser = null;
    target.tvNoThanks = null;

    reportView.setOnClickListener(null);
    reportView = null;
    blockUserView.setOnClickListener(null);
    blockUserView = null;
    noThanksView.setOnClickListener(null);
    noThanksView = null;
  }
}
