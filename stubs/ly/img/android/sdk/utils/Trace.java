package ly.img.android.sdk.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the photo-editor SDK's debug tracing (the SDK is not served by any registry).
 */
public class Trace {
    private Trace() {
    }

    /**
     * Logs the values under the tag.
     */
    public static void log(String tag, Object... values) {
        Log.d(tag, Arrays.deepToString(values));
    }

    /**
     * Where the caller was called from, for a log line.
     */
    public static String a() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        return stack.length > 2 ? "at " + stack[2] : "";
    }
}
