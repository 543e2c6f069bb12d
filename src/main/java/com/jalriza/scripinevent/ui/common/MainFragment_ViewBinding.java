/*
 * Connects MainFragment's pager, star image and root layout fields to views found by id in the
 * inflated layout. It also sets a click listener on the star that calls onClickWinner. Each lookup
 * throws if the view is missing or has the wrong type. unbind nulls the three fields and detaches
 * the listener.
 */
package com.jalriza.scripinevent.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scripin.scripinweddings.R;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  /**
   * Holds the star view separately from the target so that unbind can still remove its listener
   * after the target fields are nulled.
   */
  private View ivCompetitionWinnerView;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vpMain'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, com.jalriza.scripinevent.R.id.iv_competition_winner, "field 'ivCompetitionWinner' and method 'onClickWinner'");
    // castView throws unless the view found for iv_competition_winner is an ImageView.
    target.ivCompetitionWinner = Utils.castView(view, com.jalriza.scripinevent.R.id.iv_competition_winner, "field 'ivCompetitionWinner'", ImageView.class);
    ivCompetitionWinnerView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps calls onClickWinner
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWinner();
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, com.jalriza.scripinevent.R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a second unbind throw at the check above.
    this.target = null;

    target.vpMain = null;
    target.ivCompetitionWinner = null;
    target.rlMain = null;

    // Detaches the listener so the view no longer calls into the fragment through target.
    ivCompetitionWinnerView.setOnClickListener(null);
    ivCompetitionWinnerView = null;
  }
}
