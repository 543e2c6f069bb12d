package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.frame.CustomPatchFrameConfig;

/**
 * The FrameConfigInterface extends the AspectConfigInterface with the data needed to bind a frame
 * representation.
 */
public interface FrameConfigInterface extends AspectConfigInterface {
    /**
     * Returns the id of the group this frame belongs to.
     *
     * @return return group id of this frame instance.
     */
    int getGroupId();

    /**
     * Returns the image source of the frame.
     *
     * @return an image source
     */
    ImageSource getFrameSource();

    /**
     * Returns the image source used for patching the frame.
     *
     * @return an image source
     */
    ImageSource getPatchSource();

    /**
     * @return true when patching is enabled for this frame.
     */
    boolean isPatchEnabled();

    /**
     * @return true if the frame is flipped.
     */
    boolean isFlipped();

    /**
     * @return the scale of the frame
     */
    float getScale();

    /**
     * @return true if the frame can be rotated.
     */
    boolean isRotatable();

    /**
     * Checks if the given aspect matches this frame.
     *
     * @param matchingAspect the aspect to check
     * @return true if the matchingAspect matches this aspect.
     */
    boolean matchesAspect(AspectConfigInterface matchingAspect);

    /**
     * @return true if this frame is fixed.
     */
    boolean isFixedFrame();

    /**
     * Returns the patch config of this frame.
     *
     * @return return a CustomPatchFrameConfig for this frame.
     */
    CustomPatchFrameConfig getCustomPatchConfig();
}
