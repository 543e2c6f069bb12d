/*
 * Connects CompetitionDetailFragment's two text view fields to views found by id in the inflated
 * layout. Each lookup throws if the id is missing or the view is not a TextView. unbind nulls both
 * fields.
 */
package com.jalriza.scripinevent.ui.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriza.scripinevent.R;

public class CompetitionDetailFragment_ViewBinding implements Unbinder {
  private CompetitionDetailFragment target;

  @UiThread
  public CompetitionDetailFragment_ViewBinding(CompetitionDetailFragment target, View source) {
    this.target = target;

    target.tvCompetitionDescription = Utils.findRequiredViewAsType(source, R.id.tv_competition_description, "field 'tvCompetitionDescription'", TextView.class);
    target.tvCompetitionRules = Utils.findRequiredViewAsType(source, R.id.tv_competition_rules, "field 'tvCompetitionRules'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompetitionDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second unbind fails the null check above and throws
    // instead of running twice.
    this.target = null;

    target.tvCompetitionDescription = null;
    target.tvCompetitionRules = null;
  }
}
