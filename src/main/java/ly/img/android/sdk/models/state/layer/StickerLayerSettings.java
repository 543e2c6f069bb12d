/*
 * Declares what a sticker layer offers beyond the general layer settings: its sticker config,
 * color and tint, rotation, and vertical and horizontal flips. Several methods return a
 * StickerLayerSettings so that calls can be chained.
 */
package ly.img.android.sdk.models.state.layer;

import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.state.LayerListSettings;

public interface StickerLayerSettings extends LayerListSettings.LayerSettings {
    StickerConfigInterface getStickerConfig();

    StickerLayerSettings withStickerConfig(StickerConfigInterface stickerConfig);

    StickerLayerSettings setStickerConfig(StickerConfigInterface stickerConfig);

    int getColor();

    StickerLayerSettings flipVertical();

    int getTint();

    StickerLayerSettings flipHorizontal();

    StickerLayerSettings setRotation(float rotationData);

    void setTint(int color);

    void setColor(int color);
}
