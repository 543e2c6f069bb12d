package ly.img.android.sdk.tools;

import android.os.Parcel;

import ly.img.android.Feature;

/**
 * Stand-in for the photo-editor SDK's frame tool (the SDK is not served by any registry). The
 * editor offers no frame tool here; the editor's show state knows its class.
 */
public abstract class FrameEditorTool extends AbstractEditorTool {

    protected FrameEditorTool(Parcel in) {
        super(in);
    }

    @Override
    public Feature getFeature() {
        return Feature.FRAME;
    }
}
