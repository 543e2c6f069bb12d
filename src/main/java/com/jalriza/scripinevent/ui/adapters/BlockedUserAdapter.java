package com.jalriza.scripinevent.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalriza.scripinevent.Global;
import com.jalriza.scripinevent.R;
import com.jalriza.scripinevent.data.api.ResponseCallBack;
import com.jalriza.scripinevent.data.api.ServiceApi;
import com.jalriza.scripinevent.data.model.User;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Shows a list of User rows, each with an avatar, a name and an unblock button. OnCreateViewHolder
 * inflates the row layout and wraps it in a BlockUserItem, and setData fills that row for one
 * user. A tap on unblock sends the user's id to the unblock endpoint. The outcome returns through
 * the RefreshListener given to the constructor: onRefresh on success, or showErrorMessage with the
 * failure text. The holder is an inner class, so it reads the adapter's context and listener
 * fields directly.
 */
public class BlockedUserAdapter extends RecyclerArrayAdapter<User> {

    /**
     * May be null; both callbacks check it first, so without a listener a finished or failed
     * unblock is dropped silently.
     */
    private RefreshListener listener;
    private Context context;

    public BlockedUserAdapter(Context context, RefreshListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_block_user, parent, false);
        return new BlockUserItem(view);
    }

    public class BlockUserItem extends BaseViewHolder<User> {
        @BindView(R.id.userAvatarCiv)
        CircleImageView ivUserAvatar;
        @BindView(com.scripin.scripinweddings.R.id.userNameTv)
        TextView tvUserName;
        @BindView(R.id.btn_unblock)
        Button btnUnblock;

        BlockUserItem(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view; setData relies on them being set
            // before it runs.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(User user) {
            // Colours come from the shared Global object and are applied again every time a row is
            // bound.
            Global.INSTANCE.setFontColors(btnUnblock, tvUserName);
            Global.INSTANCE.setBackgroundColors(btnUnblock);
            // Glide loads a non-null, non-empty photo URL. With no URL, a null load cancels any
            // earlier request and clears the avatar view.
            if (user.getPhotoURL() != null && !user.getPhotoURL().isEmpty()) {
                Glide.with(context).load(user.getPhotoURL()).into(ivUserAvatar);
            } else {
                Glide.with(context).load((String) null).into(ivUserAvatar);
            }
            tvUserName.setText(user.getUsername());
            // The listener is replaced on every bind, so a recycled row unblocks the user it now
            // shows, not the one it held before.
            btnUnblock.setOnClickListener(v -> onUnblockClicked(user, v));
        }

        private void onUnblockClicked(User user, View view) {
            unblockUser(user, btnUnblock.getContext());
        }

        private void unblockUser(User user, Context context) {
            ServiceApi.Companion.newInstance(context).unblockUser(user.getId(), new ResponseCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }

                @Override
                public void onFailure(String result) {
                    if (listener != null) {
                        listener.showErrorMessage(result);
                    }
                }
            });
        }
    }
}
