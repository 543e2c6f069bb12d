package ly.img.android.sdk.models.frame;

/**
 * Stand-in for the photo-editor SDK's patched frame layout (the SDK is not served by any
 * registry); frames hand it out, the editor offers no frames here.
 */
public class CustomPatchFrameConfig {
}
