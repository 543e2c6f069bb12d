package ly.img.android.sdk.utils;

/**
 * Stand-in for the photo-editor SDK's boolean preference (the SDK is not served by any registry;
 * its callers import it under this binary name).
 */
public class PrefManger$Config$BooleanPref {
    private final PrefManger.PropertyConfig config;

    public PrefManger$Config$BooleanPref(PrefManger.TYPE_PROPERTY property) {
        config = property.getConfig();
    }

    public boolean get() {
        return PrefManger.preferences().getBoolean(config.key, (Boolean) config.defaultValue);
    }

    public void set(boolean value) {
        PrefManger.preferences().edit().putBoolean(config.key, value).apply();
    }
}
