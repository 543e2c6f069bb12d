package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.sdk.filter.NoneImageFilter;
import ly.img.android.sdk.models.config.interfaces.ImageFilterInterface;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;

/**
 * Holds the selected image filter and its intensity.
 */
public class FilterSettings extends Settings<FilterSettings.Event> {

    @RevertibleField
    private ImageFilterInterface filter = null;

    @RevertibleField
    private float intensity = 1;

    public FilterSettings() {
        super(Event.class);
    }

    public void setIntensity(float intensity) {
        // Clamp to [0, 1]; anything not above 0 (including NaN) becomes 0.
        if (intensity > 0) {
            if (intensity >= 1) {
                intensity = 1;
            }
        } else {
            intensity = 0;
        }

        this.intensity = intensity;
        dispatchEvent(Event.INTENSITY);
    }

    @Override
    public boolean hasChanges() {
        // Both a null filter and a NoneImageFilter count as no change.
        return filter != null && !(filter instanceof NoneImageFilter);
    }

    public float getIntensity() {
        return intensity;
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);
        // After attach, getFilter() is non-null. A filter restored from a parcel is kept.
        if (filter == null) {
            filter = new NoneImageFilter();
        }
        updateSettings();
    }

    public void notifyPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    public ImageFilterInterface getFilter() {
        return filter;
    }

    public void setFilter(ImageFilterInterface filter) {
        this.filter = filter;
        dispatchEvent(Event.FILTER);
    }

    public static final Parcelable.Creator<FilterSettings> CREATOR = new Parcelable.Creator<FilterSettings>() {
        /**
         * This methods take the received instance and build the receiver instance.
         *
         * @return a new instance restored from the parcel.
         */
        @Override
        public FilterSettings createFromParcel(Parcel source) {
            return new FilterSettings(source);
        }

        /**
         * Returns an array of the relevant class type.
         *
         * @return relevant Array of FilterSettings
         */
        @Override
        public FilterSettings[] newArray(int size) {
            return new FilterSettings[size];
        }
    };

    /**
     * This constructor creates a new receiver instance
     * by restore everything from a parcel and fill all new variables.
     *
     * @param in the Parcel containing.
     */
    protected FilterSettings(Parcel in) {
        super(in);
        // The read order must match writeToParcel: super state, then filter, then intensity.
        filter = in.readParcelable(ImageFilterInterface.class.getClassLoader());
        intensity = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(filter, flags);
        dest.writeFloat(intensity);
    }

    public enum Event {
        STATE_REVERTED, FILTER, INTENSITY, PREVIEW_DIRTY
    }

}
