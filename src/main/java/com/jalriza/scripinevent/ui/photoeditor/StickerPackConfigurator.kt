/*
 * Builds the photo editor's sticker menu from drawable resources. Each id becomes an
 * ImageStickerConfig whose id, name and both images come from that one resource. The two packs'
 * configs are joined, first pack first, into a single StickerCategoryConfig, which is the only
 * entry of the returned list. Nothing is cached, so every read of stickerLists repeats the whole
 * mapping. To add a sticker, append its drawable to one of the id lists; its place in that list
 * becomes its place in the category.
 */
package com.jalriza.scripinevent.ui.photoeditor

import com.jalriza.scripinevent.R
import ly.img.android.sdk.decoder.ImageSource
import ly.img.android.sdk.models.config.ImageStickerConfig
import ly.img.android.sdk.models.config.StickerCategoryConfig
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface

/**
 * Stateless singleton.
 */
object StickerPackConfigurator {

    /**
     * Rebuilds every sticker config and a new outer list on each call, so callers may modify the
     * result without affecting later calls.
     */
    val stickerLists: ArrayList<StickerListConfigInterface>
        get() {
            // The configs built from each id list keep that list's order.
            val stickerList1 = listOf(R.drawable.sticker_pack01_asset_classic, R.drawable.sticker_pack01_asset_9, R.drawable.sticker_pack01_asset_11, R.drawable.sticker_pack01_asset_12_v02, R.drawable.sticker_pack01_asset_13, R.drawable.sticker_pack01_asset_14, R.drawable.sticker_pack01_asset_15, R.drawable.sticker_pack01_asset_16, R.drawable.sticker_pack01_asset_17, R.drawable.sticker_pack01_asset_18, R.drawable.sticker_pack01_asset_19, R.drawable.sticker_pack01_asset_20, R.drawable.sticker_pack01_asset_21, R.drawable.sticker_pack01_asset_22, R.drawable.sticker_pack01_asset_23, R.drawable.sticker_pack01_asset_24, R.drawable.sticker_pack01_asset_25, R.drawable.sticker_pack01_asset_26, R.drawable.sticker_pack01_asset_27, R.drawable.sticker_pack01_asset_28, R.drawable.sticker_pack01_asset_29)
                .map { drawableToImageStickerConfig(it) }
            // In the combined category these 15 follow all 21 of the first list, giving 36
            // stickers in one category.
            val stickerList2 = listOf(R.drawable.sticker_pack02_asset_bouquet, R.drawable.sticker_pack02_asset_cake_toppers, R.drawable.sticker_pack02_asset_cupid, R.drawable.sticker_pack02_asset_doves, R.drawable.sticker_pack02_asset_flowers, R.drawable.sticker_pack02_asset_heart, R.drawable.sticker_pack02_asset_heart_eyes, R.drawable.sticker_pack02_asset_heart_with_arrow, R.drawable.sticker_pack02_asset_male_female, R.drawable.sticker_pack02_asset_presents, R.drawable.sticker_pack02_asset_ring_box, R.drawable.sticker_pack02_asset_rings, R.drawable.sticker_pack02_asset_roses, R.drawable.sticker_pack02_asset_roses_v02, R.drawable.sticker_pack02_asset_two_hearts)
                .map { drawableToImageStickerConfig(it) }
            // The category title and icon are fixed here; the icon drawable also appears as a
            // sticker in the second list.
            return arrayListOf<StickerListConfigInterface>(StickerCategoryConfig("Pack 01", ImageSource.create(R.drawable.sticker_pack02_asset_two_hearts), ArrayList<StickerConfigInterface>(stickerList1 + stickerList2)))
        }

    /**
     * Both ImageSource arguments are made from the same drawable, so the sticker and its second
     * image always show the same resource.
     */
    private fun drawableToImageStickerConfig(resId: Int): ImageStickerConfig {
        // The decimal resource id serves as both sticker id and name, e.g. resId 42 gives "42"
        // for each. Listing a drawable twice yields duplicate ids.
        return ImageStickerConfig(resId.toString(), resId.toString(), ImageSource.create(resId), ImageSource.create(resId))
    }
}
