package ly.img.android.sdk.utils;

/**
 * Stand-in for the photo-editor SDK's enum preference (the SDK is not served by any registry;
 * its callers import it under this binary name). The constant is kept by name.
 */
public class PrefManger$Config$EnumPref<E extends Enum<E>> {
    private final PrefManger.PropertyConfig config;

    public PrefManger$Config$EnumPref(PrefManger.TYPE_PROPERTY property) {
        config = property.getConfig();
    }

    @SuppressWarnings("unchecked")
    public E get() {
        E defaultValue = (E) config.defaultValue;
        String name = PrefManger.preferences().getString(config.key, defaultValue.name());
        return Enum.valueOf(defaultValue.getDeclaringClass(), name);
    }

    public void set(E value) {
        PrefManger.preferences().edit().putString(config.key, value.name()).apply();
    }
}
