package ly.img.android.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import ly.img.android.PESDK;

/**
 * Stand-in for the photo-editor SDK's preferences (the SDK is not served by any registry): values
 * kept in the app's shared preferences file "imgly", each under its property's name.
 */
public class PrefManger {
    private PrefManger() {
    }

    /**
     * A property: its key and default value.
     */
    public interface TYPE_PROPERTY {
        PropertyConfig getConfig();
    }

    public static class PropertyConfig {
        final String key;
        final Object defaultValue;

        public PropertyConfig(String key, Object defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    static SharedPreferences preferences() {
        return PESDK.getAppContext().getSharedPreferences("imgly", Context.MODE_PRIVATE);
    }
}
