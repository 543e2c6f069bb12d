package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.AbstractConfig;

/**
 * The configuration of a sticker that can be bound to a UI element where the user selects a
 * sticker.
 */
public interface StickerConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {

    /**
     * This returns the image of the sticker.
     *
     * @return an image source
     */
    ImageSource getStickerImage();

    /**
     * The sticker type
     */
    enum STICKER_TYPE {
        /**
         * IMAGE and TEXT are the only sticker types, so a switch over this enum needs a branch for
         * each of them.
         */
        IMAGE,
        TEXT
    }

}
