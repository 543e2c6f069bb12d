/*
 * Stand-in for EasyRecyclerView's BaseViewHolder (com.jude:easyrecyclerview; not served here): a
 * RecyclerView.ViewHolder that is handed its item through setData.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** Shows the item; RecyclerArrayAdapter calls it on each bind. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }
}
