package com.jalriza.scripinevent.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalriza.scripinevent.App;
import com.jalriza.scripinevent.R;
import com.jalriza.scripinevent.data.api.ResponseCallBack;
import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.data.model.Competition;
import com.jalriza.scripinevent.data.model.events.AddCompetitionEvent;
import com.jalriza.scripinevent.ui.camera.CompetitionFragment;
import com.jalriza.scripinevent.ui.common.CompetitionDetailFragment;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Lists competitions with a status icon on each row and two tap targets. A tap on the row asks the
 * RefreshListener to show a detail fragment for that competition, and a tap on the icon enters it.
 * With a non-zero scripelId the entry goes to the server; on success the icon becomes a check and
 * an AddCompetitionEvent is posted on the app event bus. With zero, the id is handed to the
 * CompetitionListener instead and the icon changes at once.
 */
public class CompetitionAdapter extends RecyclerArrayAdapter<Competition> {

    private Context context;
    private RefreshListener listener;
    /**
     * Zero selects the local path in onStarClicked; any other value is sent as the second argument
     * of enterCompetition.
     */
    private int scripelId;
    /**
     * Only used when scripelId is zero; if null, a star tap on that path does nothing.
     */
    private CompetitionFragment.CompetitionListener competitionListener;

    public CompetitionAdapter(Context context, RefreshListener listener,
                              CompetitionFragment.CompetitionListener competitionListener, int scripelId) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.scripelId = scripelId;
        this.competitionListener = competitionListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_competition, parent, false);
        return new CompetitionItem(view);
    }

    public class CompetitionItem extends BaseViewHolder<Competition> {
        @BindView(R.id.ll_competition)
        LinearLayout llCompetition;
        @BindView(R.id.tv_competition_name)
        TextView tvCompetitionName;
        @BindView(R.id.iv_arrow_and_star)
        ImageView ivArrowStar;

        public CompetitionItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(Competition competition) {
            // Both click listeners are set again on each bind, so in a recycled row they refer to
            // the competition it now shows.
            llCompetition.setOnClickListener(view -> onCompetitionClicked(competition, view));
            tvCompetitionName.setText(competition.getName());
            // Icon choice: entered 0 gives the unchecked icon; entered with placed 0 gives the
            // check; placed 1 to 5 gives the matching star, so placed 3 shows ic_star_3.
            if (competition.getEntered() == 0) {
                ivArrowStar.setImageResource(R.drawable.ic_uncheck);
            } else {
                if (competition.getPlaced() == 0) {
                    ivArrowStar.setImageResource(R.drawable.ic_check);
                } else {
                    // A placed value outside 1 to 5 matches no case, so the icon keeps the image
                    // it already shows.
                    switch (competition.getPlaced()) {
                        case 1:
                            ivArrowStar.setImageResource(R.drawable.ic_star_1);
                            break;
                        case 2:
                            ivArrowStar.setImageResource(R.drawable.ic_star_2);
                            break;
                        case 3:
                            ivArrowStar.setImageResource(R.drawable.ic_star_3);
                            break;
                        case 4:
                            ivArrowStar.setImageResource(R.drawable.ic_star_4);
                            break;
                        case 5:
                            ivArrowStar.setImageResource(R.drawable.ic_star_5);
                            break;
                    }
                }
            }
            ivArrowStar.setOnClickListener(view -> onStarClicked(competition, view));
        }

        private void onCompetitionClicked(Competition competition, View view) {
            listener.showFragment(CompetitionDetailFragment.newInstance(competition));
        }

        private void onStarClicked(Competition competition, View view) {
            if (scripelId != 0) {
                // The request carries the competition id and the non-zero scripelId; the result
                // arrives in the callback below.
                ServiceApi.Companion.newInstance(ivArrowStar.getContext()).enterCompetition(competition.getId(), scripelId, new ResponseCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The check is shown only after the server accepts the entry, and the
                        // event lets other bus subscribers react to it.
                        ivArrowStar.setImageResource(R.drawable.ic_check);
                        App.instance.getEventBus().post(new AddCompetitionEvent());
                    }

                    @Override
                    public void onFailure(String result) {
                        if (listener != null) {
                            listener.showErrorMessage(result);
                        }
                    }
                });
            } else {
                if (competitionListener != null) {
                    competitionListener.addCompetition(competition.getId());
                    // On this path the icon changes with no server call, right after the listener
                    // has taken the id.
                    ivArrowStar.setImageResource(R.drawable.ic_check);
                }
            }
        }
    }
}
