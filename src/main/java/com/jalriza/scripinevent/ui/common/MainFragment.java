/*
 * Runs the main screen: a two-page ViewPager with the profile page at index 0 and the scripels
 * page at index 1, opening on page 1. When the view is created it re-enters the saved event, if
 * there is one. Bus events either clear the back stack and return to page 1, or collect
 * competition winners and pulse a star image. Shrink and grow transitions call each other,
 * alternating until five shrinks have run in total. Tapping the star removes it and opens the
 * detail screen for the most recently added winner.
 */
package com.jalriza.scripinevent.ui.common;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalriza.scripinevent.R;
import com.jalriza.scripinevent.data.model.Competition;
import com.jalriza.scripinevent.data.model.Event;
import com.jalriza.scripinevent.data.model.events.CompetitionWinnerEvent;
import com.jalriza.scripinevent.data.model.events.ShowEventScreenEvent;
import com.jalriza.scripinevent.data.repositories.EventController;
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractor;
import com.jalriza.scripinevent.ui.base.BaseFragment;
import com.jalriza.scripinevent.ui.main.FabController;
import com.jalriza.scripinevent.ui.main.scripels.ScripelsFragment;
import com.jalriza.scripinevent.ui.settings.profile.ProfileFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class MainFragment extends BaseFragment {

    @BindView(R.id.vp_main)
    public ViewPager vpMain;
    @BindView(R.id.iv_competition_winner)
    ImageView ivCompetitionWinner;
    @Inject
    EnterEventInteractor enterEventInteractor;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * The star sizes are pixel dimensions read in onCreateView. animationTimes counts shrink
     * steps, and nothing here resets it.
     */
    private int smallStarSize = 0, largeStarSize = 0, animationTimes = 0;
    /**
     * Winners accumulate across every winner event; onClickWinner opens only the last one.
     */
    private ArrayList<Competition> winnerCompetitions = new ArrayList<>();

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Does nothing when no event is saved. Objects.requireNonNull throws if the saved event has no
     * pin.
     */
    private void updateEvent() {
        Event event = EventController.INSTANCE.getSavedEvent();
        if(event != null) {
            enterEventInteractor.setInput(new EnterEventInteractor.Input(Objects.requireNonNull(event.getPin())));
            enterEventInteractor.setOutput(new EnterEventInteractor.Output() {
                @Override
                public void onEventEnteredSuccess() {
                    // The callback can arrive after the fragment has been removed, so the view is
                    // touched only while the fragment is added. The FAB is shown only when the
                    // host activity implements FabController.
                    if (isAdded()) {
                        vpMain.setCurrentItem(1);
                        FragmentActivity activity = getActivity();
                        if (activity instanceof FabController) {
                            ((FabController) activity).showFab(true);
                        }
                    }
                }

                @Override
                public void onEventEnteredError(String message) {
                }
            });
            enterEventInteractor.run();

        }
    }

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @OnClick
    public void onClickWinner() {
        ivCompetitionWinner.setVisibility(View.GONE);
        // Takes the star out of the layout; decreaseWinnerStar adds it back when a later winner
        // event arrives.
        rlMain.removeView(ivCompetitionWinner);
        if (!winnerCompetitions.isEmpty()) {
            startFragmentOverFragment(R.id.fragmentContainerFl, CompetitionDetailFragment.newInstance(winnerCompetitions.get(winnerCompetitions.size() - 1)));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        listenForBusEvents();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);

        // Runs after binding, because the success callback uses vpMain.
        updateEvent();

        FirebaseCrashlytics.getInstance().setCustomKey("fragment", "Mainfragment started");

        smallStarSize = getResources().getDimensionPixelSize(R.dimen.dimen_90);
        largeStarSize = getResources().getDimensionPixelSize(R.dimen.dimen_160);
        return view;
    }

    @Subscribe
    public void onMessage(CompetitionWinnerEvent event) {
        // Appends to earlier winners rather than replacing them.
        winnerCompetitions.addAll(event.getWinnerCompetitions());
        decreaseWinnerStar();
    }

    @Subscribe
    public void onMessage(ShowEventScreenEvent event) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. Page 1 is then selected
        // after a 50 ms delay.
        getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        new Handler().postDelayed(this::showScripelsPage, 50);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the child fragment manager, so the pages belong to this fragment rather than to the
        // activity.
        MainPagerAdapter adapter = new MainPagerAdapter(getChildFragmentManager());
        vpMain.setAdapter(adapter);
        vpMain.setCurrentItem(1);
    }

    private void showScripelsPage() {
        vpMain.setCurrentItem(1);
    }

    /**
     * beginDelayedTransition has to run before the layout params change, so that ChangeBounds
     * records the starting size and animates to smallStarSize over 1000 ms. When that transition
     * ends, increaseWinnerStar runs.
     */
    private void decreaseWinnerStar() {
        animationTimes++;
        // Re-attaches the star if onClickWinner removed it from rlMain.
        if (ivCompetitionWinner.getParent() == null) {
            rlMain.addView(ivCompetitionWinner);
        }
        ivCompetitionWinner.setVisibility(View.VISIBLE);
        Transition transition = new ChangeBounds();
        transition.setDuration(1000);
        transition.setInterpolator(new AccelerateInterpolator());
        transition.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                increaseWinnerStar();
            }
        });
        TransitionManager.beginDelayedTransition(rlMain, transition);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCompetitionWinner.getLayoutParams();
        layoutParams.width = layoutParams.height = smallStarSize;
        ivCompetitionWinner.setLayoutParams(layoutParams);
    }

    /**
     * Grows the star to largeStarSize, then loops back to shrinking while animationTimes is below
     * 5. The first winner event gives five shrink-grow cycles, after which the star is hidden. A
     * later event raises the count from 5 to 6 and so runs one cycle before hiding the star.
     */
    private void increaseWinnerStar() {
        Transition transition = new ChangeBounds();
        transition.setDuration(1000);
        transition.setInterpolator(new AccelerateInterpolator());
        transition.addListener(new Transition.TransitionListenerAdapter() {
            @Override
            public void onTransitionEnd(@NonNull Transition transition) {
                if (animationTimes < 5) {
                    decreaseWinnerStar();
                } else {
                    ivCompetitionWinner.setVisibility(View.GONE);
                }
            }
        });
        TransitionManager.beginDelayedTransition(rlMain, transition);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivCompetitionWinner.getLayoutParams();
        layoutParams.width = layoutParams.height = largeStarSize;
        ivCompetitionWinner.setLayoutParams(layoutParams);
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the page on screen in the resumed state.
     */
    private class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? ProfileFragment.Companion.newInstance() : ScripelsFragment.Companion.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Page 0 is titled with txt_tems_of_use and page 1 with txt_privacy_policy.
            return position == 0 ? getString(R.string.txt_tems_of_use) : getString(R.string.txt_privacy_policy);
        }
    }
}
