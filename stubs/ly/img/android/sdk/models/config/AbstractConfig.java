/*
 * Entries built from resource ids take their class name as id and look up their name in the app
 * resources only when it is asked for. The parcel writes and reads the id, name, name resource and
 * icon in that order, so a subclass has to add its own fields after calling super.
 */
package ly.img.android.sdk.models.config;

import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalriza.scripinevent.R;

import ly.img.android.PESDK;
import ly.img.android.R$layout;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.DataSourceInterface;
import ly.img.android.ui.adapter.DataSourceListAdapter;

/**
 * Stand-in for the photo-editor SDK's config entry (the SDK is not served by any registry): an
 * entry of one of the editor's lists (tools, aspects, stickers...) with its id, name and icon,
 * shown with the list item layout. Two entries are equal when their class and id are.
 */
public abstract class AbstractConfig implements DataSourceInterface<AbstractConfig.BindData> {

    /**
     * What a list item shows: the entry's name and icon.
     */
    public static class BindData {
        public final String name;
        public final ImageSource icon;

        BindData(String name, ImageSource icon) {
            this.name = name;
            this.icon = icon;
        }
    }

    private final String id;
    private final String name;
    private final int nameResId;
    private final ImageSource icon;
    private boolean selected;
    private boolean active;

    public AbstractConfig(int nameResId, int iconResId) {
        this.id = getClass().getName();
        this.name = null;
        this.nameResId = nameResId;
        this.icon = iconResId != 0 ? ImageSource.create(iconResId) : null;
    }

    public AbstractConfig(String id, String name, ImageSource icon) {
        this.id = id;
        this.name = name;
        this.nameResId = 0;
        this.icon = icon;
    }

    protected AbstractConfig(Parcel in) {
        id = in.readString();
        name = in.readString();
        nameResId = in.readInt();
        icon = in.readParcelable(ImageSource.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(nameResId);
        dest.writeParcelable(icon, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    /**
     * The entry's name: the given one, else its string resource.
     */
    public String d() {
        // A given name is returned first; with neither a name nor a name resource, the result is
        // null.
        return name != null || nameResId == 0 ? name : PESDK.getAppResource().getString(nameResId);
    }

    public int getLayoutId() {
        return R$layout.p;
    }

    @Override
    public int getLayoutResId() {
        return getLayoutId();
    }

    @Override
    public int getTitleResId() {
        return nameResId;
    }

    @Override
    public BindData getData() {
        return new BindData(d(), icon);
    }

    @Override
    public BindData getDataItem() {
        return getData();
    }

    @Override
    public boolean isVisible() {
        return true;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isBarVisible() {
        return false;
    }

    public boolean isToolbarEnabled() {
        return false;
    }

    /**
     * The entry became, or stopped being, the one in use (the open tool).
     */
    public void onActiveChanged(boolean isActive) {
        active = isActive;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isAcceptable() {
        return true;
    }

    public boolean isCancelable() {
        return true;
    }

    @Override
    public DataSourceListAdapter.DataSourceViewHolder<BindData> createViewHolder(View view, boolean selected) {
        view.setSelected(selected);
        return new DataSourceListAdapter.DataSourceViewHolder<BindData>(view) {
            @Override
            public void bindData(BindData data) {
                ((TextView) itemView.findViewById(R.id.imgly_list_item_label)).setText(data.name);
                ImageView image = itemView.findViewById(R.id.imgly_list_item_image);
                image.setImageBitmap(data.icon == null ? null : data.icon.getBitmap(image.getWidth(), image.getHeight(), false));
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && id.equals(((AbstractConfig) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
