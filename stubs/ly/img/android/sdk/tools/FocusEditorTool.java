package ly.img.android.sdk.tools;

import android.os.Parcel;

import ly.img.android.Feature;

/**
 * Stand-in for the photo-editor SDK's focus (tilt-shift) tool (the SDK is not served by any
 * registry). The editor offers no focus tool here; FocusSettings uses its modes.
 */
public abstract class FocusEditorTool extends AbstractEditorTool {

    public enum MODE {
        NO_FOCUS, RADIAL, LINEAR
    }

    protected FocusEditorTool(Parcel in) {
        super(in);
    }

    @Override
    public Feature getFeature() {
        return Feature.FOCUS;
    }
}
