package ly.img.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the photo-editor SDK's entry point (the SDK is not served by any registry).
 * {@link #init} keeps the application and looks for the licence file in its assets. The SDK's
 * licences are signed by its vendor and this stand-in cannot check such a signature, so it
 * licenses no feature, whatever the assets hold: {@link #hasFeature} is always false and every
 * tool behind ERROR.checkFeature refuses to be made.
 */
public class PESDK {
    private static final String TAG = "PESDK";
    private static Application app;

    private PESDK() {
    }

    public static void init(Application application, String licencePath) {
        app = application;
        try (InputStream licence = application.getAssets().open(licencePath)) {
            Log.w(TAG, "Licence " + licencePath + " found but cannot be verified; no feature is licensed");
        } catch (IOException e) {
            Log.w(TAG, "No licence " + licencePath + " in the assets; no feature is licensed");
        }
    }

    public static boolean hasFeature(Feature feature) {
        return false;
    }

    public static Context getAppContext() {
        return app;
    }

    public static Resources getAppResource() {
        return app.getResources();
    }

    /**
     * The SDK counts saved edits; here a saved edit is only logged.
     */
    public static void saveEdit() {
        Log.i(TAG, "Edit saved");
    }
}
