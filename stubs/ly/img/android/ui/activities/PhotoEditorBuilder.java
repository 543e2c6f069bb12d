package ly.img.android.ui.activities;

import android.app.Activity;

/**
 * Stand-in for the photo-editor SDK's editor intent (the SDK is not served by any registry): it
 * opens {@link PhotoEditorActivity} for a result, with the settings list set on it.
 */
public class PhotoEditorBuilder extends ImgLyIntent {

    public PhotoEditorBuilder(Activity activity) {
        super(activity, PhotoEditorActivity.class);
    }

    @Override
    public void start(Activity activity, int requestCode) {
        new ResultDelegator(activity).startIntentForResult(intent, requestCode);
    }
}
