package ly.img.android.sdk.models.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedHashMap;
import java.util.Map;

import ly.img.android.sdk.models.state.PESDKConfig;

/**
 * Stand-in for the photo-editor SDK's settings list (the SDK is not served by any registry): one
 * instance of each settings class, made on first request, that travels to the editor in its
 * Intent and seeds the editor's StateHandler.
 */
public class SettingsList implements Parcelable {
    private final Map<Class<?>, StateObservable<?>> models = new LinkedHashMap<>();

    public SettingsList() {
    }

    /**
     * The editor configuration.
     */
    public PESDKConfig a() {
        return getSettingsModel(PESDKConfig.class);
    }

    public synchronized <T> T getSettingsModel(Class<T> modelClass) {
        StateObservable<?> model = models.get(modelClass);
        if (model == null) {
            model = (StateObservable<?>) StateHandler.newModel(modelClass);
            model.settingsList = this;
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }

    synchronized Map<Class<?>, StateObservable<?>> getModels() {
        return new LinkedHashMap<>(models);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(models.size());
        for (StateObservable<?> model : models.values()) {
            dest.writeParcelable((Parcelable) model, flags);
        }
    }

    protected SettingsList(Parcel in) {
        for (int count = in.readInt(); count > 0; count--) {
            StateObservable<?> model = in.readParcelable(SettingsList.class.getClassLoader());
            model.settingsList = this;
            models.put(model.getClass(), model);
        }
    }

    public static final Creator<SettingsList> CREATOR = new Creator<SettingsList>() {
        @Override
        public SettingsList createFromParcel(Parcel in) {
            return new SettingsList(in);
        }

        @Override
        public SettingsList[] newArray(int size) {
            return new SettingsList[size];
        }
    };
}
