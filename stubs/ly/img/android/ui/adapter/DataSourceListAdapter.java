package ly.img.android.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the photo-editor SDK's list adapter (the SDK is not served by any registry); the
 * callers use its view holder.
 */
public class DataSourceListAdapter {

    /**
     * Shows one entry's data in the entry's view.
     */
    public abstract static class DataSourceViewHolder<DATA> extends RecyclerView.ViewHolder {
        protected DataSourceViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindData(DATA data);
    }
}
