/*
 * Wraps an android.os.Environment directory name in an EnvironmentDir and shares it as a static
 * constant, so callers read the folder name through its directoryName field.
 */
package ly.img.android.sdk.models.constant;

import android.annotation.SuppressLint;
import android.os.Environment;

/**
 * Provides EnvironmentDir instances for android.os.Environment directory names.
 */
@SuppressLint("unused")
public class Directory {
    /**
     * The android.os.Environment.DIRECTORY_DCIM directory.
     */
    public final static EnvironmentDir dcimDirectory = new EnvironmentDir(Environment.DIRECTORY_DCIM);

    static {
        String downloadDirectory = Environment.DIRECTORY_DOWNLOADS;
        String storageDirectory = Environment.DIRECTORY_PICTURES;
    }

    // Inner EnvironmentDir wrapper class
    public static class EnvironmentDir {
        public final String directoryName;

        /**
         * Package-private, so only code in this package can create instances.
         */
        EnvironmentDir(String name) {
            directoryName = name;
        }

    }
}
