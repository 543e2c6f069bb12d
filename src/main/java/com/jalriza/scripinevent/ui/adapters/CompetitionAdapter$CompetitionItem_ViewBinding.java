package com.jalriza.scripinevent.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriza.scripinevent.R;

/**
 * Binds the container, name text and status icon of a competition row by looking up each id in the
 * row view and casting it. unbind nulls them again so the holder drops its view references.
 */
public class CompetitionAdapter$CompetitionItem_ViewBinding implements Unbinder {
  private CompetitionAdapter.CompetitionItem target;

  public CompetitionAdapter$CompetitionItem_ViewBinding(CompetitionAdapter.CompetitionItem target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw, and the message names the quoted
    // field.
    target.llCompetition = Utils.findRequiredViewAsType(source, R.id.ll_competition, "field 'llCompetition'", LinearLayout.class);
    target.tvCompetitionName = Utils.findRequiredViewAsType(source, R.id.tv_competition_name, "field 'tvCompetitionName'", TextView.class);
    target.ivArrowStar = Utils.findRequiredViewAsType(source, R.id.iv_arrow_and_star, "field 'ivArrowStar'", ImageView.class);
  }

  @Override
  public void unbind() {
    CompetitionAdapter.CompetitionItem target = this.target;
    // target is cleared first, so only the first unbind call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCompetition = null;
    target.tvCompetitionName = null;
    target.ivArrowStar = null;
  }
}
