package ly.img.android.sdk.models.config.interfaces;

import android.os.Parcelable;
import android.view.View;

import ly.img.android.ui.adapter.DataSourceListAdapter;

/**
 * The DataSourceInterface provides {@link DataSourceListAdapter} with all attributes needed to
 * represent an entry in a list where the user can select one entry.
 */
public interface DataSourceInterface<DATA> extends Parcelable {

    /**
     * The layout resource id of the view that represents this entry.
     *
     * @return a layout resource id
     */
    int getLayoutResId();

    /**
     * The string resource id of the name or title of this entry.
     *
     * @return a string resource id to the name or title of this representation
     */
    int getTitleResId();

    /**
     * The data object that is bound to the views of this entry.
     *
     * @return the data to hand over to the views
     */
    DATA getData();

    /**
     * @return true if this entry is visible
     */
    boolean isVisible();

    /**
     * Indicate if the DataSource is currently selected.
     */
    boolean isSelected();

    /**
     * Sets the selection state.
     */
    void setSelected(boolean selected);

    /**
     * Creates the view holder that binds this entry to the given view.
     *
     * @param view     the view of this entry
     * @param selected the selection flag
     * @return the view holder for this entry
     */
    DataSourceListAdapter.DataSourceViewHolder<DATA> createViewHolder(View view, boolean selected);

    /**
     * The data item of this entry.
     *
     * @return the data item
     */
    DATA getDataItem();
}
