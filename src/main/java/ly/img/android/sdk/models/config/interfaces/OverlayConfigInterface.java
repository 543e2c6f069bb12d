package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.constant.BlendMode;

/**
 * This DataSourceInterface describes an overlay of the image editor.
 */
public interface OverlayConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    /**
     * Returns the image source of the overlay.
     *
     * @return an image source
     */
    ImageSource getOverlaySource();

    /**
     * The blend mode of this overlay.
     *
     * @return the blend mode.
     */
    BlendMode getBlendMode();

    /**
     * The opacity of this overlay.
     *
     * @return the opacity.
     */
    float getOpacity();
}
