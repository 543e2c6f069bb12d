package ly.img.android.sdk.models.config.interfaces;

import java.util.ArrayList;

import ly.img.android.sdk.models.config.AbstractConfig;

/**
 * The configuration of a list of stickers.
 */
public interface StickerListConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {

    /**
     * Return the list of stickers of this sticker list
     *
     * @return a list of stickerConfigInterfaces objects
     */
    ArrayList<StickerConfigInterface> getStickers();
}
