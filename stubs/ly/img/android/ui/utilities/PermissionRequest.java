package ly.img.android.ui.utilities;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import ly.img.android.ui.activities.ImgLyIntent;

/**
 * Stand-in for the photo-editor SDK's runtime permission requests (the SDK is not served by any
 * registry). The activity that gets the answer hands it to {@link #onRequestPermissionsResult}.
 */
public class PermissionRequest {
    private static final SparseArray<Response> PENDING = new SparseArray<>();
    private static int nextRequestCode = 0x4d00;

    private PermissionRequest() {
    }

    public interface Response {
        void permissionGranted();

        void permissionDenied();
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(ImgLyIntent.ResultDelegator delegator, String[] permissions, Response response) {
        int requestCode;
        synchronized (PENDING) {
            requestCode = nextRequestCode++;
            PENDING.put(requestCode, response);
        }
        delegator.requestPermissions(permissions, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Response response;
        synchronized (PENDING) {
            response = PENDING.get(requestCode);
            PENDING.remove(requestCode);
        }
        if (response == null) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                response.permissionDenied();
                return;
            }
        }
        if (grantResults.length > 0) {
            response.permissionGranted();
        } else {
            response.permissionDenied();
        }
    }
}
