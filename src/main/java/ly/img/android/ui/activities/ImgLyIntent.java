/*
 * Carries an Android intent, the activity class it targets and an editor settings list, and can
 * start that intent once runtime permissions are granted. The settings list travels inside a
 * Bundle stored under the SETTINGS_LIST extra: setSettingsList wraps it there and getSettingsList
 * unwraps it. startWithPermissions checks permissions through PermissionRequest, then starts the
 * intent through a ResultDelegator, which sends the call to an activity or a fragment. Instances
 * can be written to a Parcel and read back through CREATOR.
 */
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.ui.utilities.PermissionRequest;

/**
 * Wraps an Android intent together with the activity class it opens and the settings list passed to the editor.
 */
@SuppressWarnings("WeakerAccess")
public abstract class ImgLyIntent implements Parcelable {
    public static final Creator<ImgLyIntent> CREATOR = new Creator<ImgLyIntent>() {
        @Override
        public ImgLyIntent createFromParcel(Parcel in) {
            // Whatever subclass was written, reading it back always yields an AbstractBreak built
            // from the stored class and intent.
            return new AbstractBreak(in);
        }

        @Override
        public ImgLyIntent[] newArray(int size) {
            return new ImgLyIntent[size];
        }
    };
    /**
     * Key of the single entry inside the Bundle that holds the settings list; wrapParcelable and
     * extractParcelable must use the same key.
     */
    private String bundleKey = "BUNDLE";

    /**
     * Activity class that opens when the intent is fired
     */
    protected final Class activityClass;
    /**
     * Android Intent to open the activity
     */
    protected Intent intent;


    protected ImgLyIntent(Activity activity, Class activityClass) {
        intent = new Intent(activity, activityClass);
        this.activityClass = activityClass;
    }

    /**
     * Creates an ImgLyIntent from a given Android intent
     *
     * @param intent Android intent to wrap
     * @return wrapping ImgLyIntent
     */
    public static ImgLyIntent createFromIntent(Intent intent, Class activityClass) {
        // The returned wrapper's start method does nothing, so it serves to read data from an
        // existing intent.
        return new AbstractBreak(intent, activityClass);
    }

    private static class AbstractBreak extends ImgLyIntent {
        public AbstractBreak(Intent i, Class activityClass) {
            super(i, activityClass);
        }

        protected AbstractBreak(Parcel in) {
            super(in);
        }

        @Override
        public void start(Activity activity, int requestCode) {

        }
    }

    /**
     * @param intent Android intent to wrap
     */
    protected ImgLyIntent(Intent intent, Class activityClass) {
        this.intent = intent;
        this.activityClass = activityClass;

    }

    protected ImgLyIntent(Parcel in) {
        // Reads fields in the same order writeToParcel writes them: class first, then intent.
        activityClass = (Class) in.readSerializable();
        intent = in.readParcelable(Intent.class.getClassLoader());
    }


    protected SettingsList getSettingsList() {
        // A missing extra yields a null Bundle, so extractParcelable returns null and the
        // exception below is thrown.
        SettingsList settingsList = extractParcelable(intent.getBundleExtra(Extra.SETTINGS_LIST.name()));
        if (settingsList == null) {
            throw new RuntimeException("Editor Started without Intent, please use CameraPreviewBuilder or PhotoEditorBuilder");
        }
        return settingsList;
    }

    /**
     * Replaces any earlier settings list on the intent and returns this so calls can be chained.
     */
    public ImgLyIntent setSettingsList(SettingsList settingsList) {
        intent.removeExtra(Extra.SETTINGS_LIST.name());
        intent.putExtra(Extra.SETTINGS_LIST.name(), wrapParcelable(settingsList));
        return this;
    }

    /**
     * Starts the wrapped intent from the given activity.
     */
    public abstract void start(Activity activity, int requestCode);

    @Override
    public int describeContents() {
        // Zero because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Requests permissions and if they are granted runs Activity for result
     *
     * @param context     context to run this from
     * @param requestCode request code to be run
     * @param permissions permission to request
     */
    protected void startWithPermissions(final ResultDelegator context, final int requestCode, String[] permissions) {
        // If every permission is already held, the intent starts at once; otherwise it starts only
        // from the granted callback, after the listener has been notified.
        if (PermissionRequest.hasAllPermissions(context.getContext(), permissions)) {
            context.startIntentForResult(intent, requestCode);
        } else {
            //Request permission
            PermissionRequest.requestPermissions(context, permissions, new PermissionRequest.Response() {
                @Override
                public void permissionDenied() {
                    // On denial the listener is notified and the intent is not started.
                    context.notifyPermissionDenied();
                }

                @Override
                public void permissionGranted() {
                    context.notifyPermissionGranted();
                    context.startIntentForResult(intent, requestCode);
                }
            });
        }
    }


    protected <T extends Parcelable> T extractParcelable(Bundle bundle) {
        if (bundle == null) return null;
        return bundle.getParcelable(bundleKey);
    }

    protected Bundle wrapParcelable(Parcelable p) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(bundleKey, p);
        return bundle;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor.
        dest.writeSerializable(activityClass);
        dest.writeParcelable(intent, flags);
    }

    protected enum Extra {
        SETTINGS_LIST
    }

    /**
     * Forwards permission requests and activity starts to an activity or fragment.
     */
    public static class ResultDelegator {
        /**
         * Set only when the activity itself implements PermissionRequest.Response; otherwise
         * permission results are not passed on.
         */
        private final PermissionRequest.Response responseCallback;

        @SuppressWarnings("deprecation")
        private android.app.Fragment fragment;
        private androidx.fragment.app.Fragment supportFragment;

        private Activity activity;

        public ResultDelegator(Activity activity) {
            this.activity = activity;
            this.responseCallback = activity instanceof PermissionRequest.Response ? (PermissionRequest.Response) activity : null;
        }

        /**
         * Prefers the activity, then the platform fragment's activity, then the support fragment's
         * activity.
         */
        public Context getContext() {
            if (activity == null) {
                if (fragment != null) {
                    return fragment.getActivity();
                } else {
                    return supportFragment.getActivity();
                }
            } else {
                return activity;
            }
        }

        public void notifyPermissionDenied() {
            if (responseCallback != null) {
                responseCallback.permissionDenied();
            }
        }

        public void notifyPermissionGranted() {
            if (responseCallback != null) {
                responseCallback.permissionGranted();
            }
        }

        public void requestPermissions(String[] permissions, int requestCode) {
            // Runtime permission requests exist from API 23; below that this call does nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                if (activity != null) {
                    activity.requestPermissions(permissions, requestCode);
                } else {
                    if (fragment != null) {
                        fragment.requestPermissions(permissions, requestCode);
                    } else {
                        supportFragment.requestPermissions(permissions, requestCode);
                    }
                }
            }
        }

        public void startIntentForResult(Intent intent, int requestCode) {
            // Brings an existing instance of the target activity to the front of its task instead
            // of creating a new one; the flag is added to the caller's intent itself.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // The target is chosen in the same order as in getContext: activity, platform
            // fragment, support fragment.
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    supportFragment.startActivityForResult(intent, requestCode);
                }
            }
        }

    }

}
