/*
 * Shows one competition's description and rules in two text views. The text comes from arguments
 * that newInstance puts in a Bundle. onCreateView binds the views, then fills them from those
 * arguments.
 */
package com.jalriza.scripinevent.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalriza.scripinevent.R;
import com.jalriza.scripinevent.data.model.Competition;
import com.jalriza.scripinevent.ui.base.BaseFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CompetitionDetailFragment extends BaseFragment {

    @BindView(R.id.tv_competition_description)
    TextView tvCompetitionDescription;
    @BindView(R.id.tv_competition_rules)
    TextView tvCompetitionRules;
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreateView, which reads them.
     */
    private static final String ARG_CONTENT = "content";
    private static final String ARG_RULES = "rules";

    public CompetitionDetailFragment() {
    }

    /**
     * The competition's content and rules are kept in arguments, so they must be set through this
     * factory before onCreateView reads them.
     */
    public static CompetitionDetailFragment newInstance(Competition competition) {
        CompetitionDetailFragment fragment = new CompetitionDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, competition.getContent());
        args.putString(ARG_RULES, competition.getRules());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Nothing is injected; the screen only reads its arguments.
     */
    @Override
    protected void injectDependencies() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_competition_detail, container, false);
        // Binding must happen before the setText calls below, because the text view fields stay
        // null until then.
        ButterKnife.bind(this, view);

        // Falls back to an empty Bundle when no arguments were set, so both texts below end up
        // empty instead of failing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String content = args.getString(ARG_CONTENT);
        String rules = args.getString(ARG_RULES);
        tvCompetitionDescription.setText(content != null ? content : "");
        // Removes every occurrence of the literal heading text. For example, "Competition Rules:
        // be on time" is shown as ": be on time". Null rules show as an empty string.
        tvCompetitionRules.setText(rules != null ? rules.replace("Competition Rules", "") : "");

        // MainFragment writes the same "fragment" key, so the value reflects whichever screen set
        // it last.
        FirebaseCrashlytics.getInstance().setCustomKey("fragment", "CompetitionDetailFragment started");
        return view;
    }
}
