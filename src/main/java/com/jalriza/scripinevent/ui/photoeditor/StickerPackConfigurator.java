/*
 * Builds the photo editor's sticker configuration from drawable resources. getStickerLists turns
 * two fixed lists of drawable ids into ImageStickerConfig entries through
 * drawableToImageStickerConfig. It then hands both lists to CollectionsKt.n0 and uses the result
 * as the stickers of a single StickerCategoryConfig labelled "Pack 01". The class keeps no state,
 * and its one object is created in the static initializer and exposed as INSTANCE. Every call
 * therefore builds new config objects rather than reusing earlier ones.
 */
package com.jalriza.scripinevent.ui.photoeditor;

import com.jalriza.scripinevent.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.config.StickerCategoryConfig;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;

public final class StickerPackConfigurator {
  /**
   * Assigned once in the static block at the end of the class; the private constructor means no
   * other instance can be made from outside.
   */
  public static final StickerPackConfigurator INSTANCE;

  private StickerPackConfigurator() {
  }

  public final ArrayList<StickerListConfigInterface> getStickerLists() {
    Iterable drawableIds1 = CollectionsKt.l(Integer.valueOf(R.drawable.sticker_pack01_asset_classic), Integer.valueOf(R.drawable.sticker_pack01_asset_9), Integer.valueOf(R.drawable.sticker_pack01_asset_11), Integer.valueOf(R.drawable.sticker_pack01_asset_12_v02), Integer.valueOf(R.drawable.sticker_pack01_asset_13), Integer.valueOf(R.drawable.sticker_pack01_asset_14), Integer.valueOf(R.drawable.sticker_pack01_asset_15), Integer.valueOf(R.drawable.sticker_pack01_asset_16), Integer.valueOf(R.drawable.sticker_pack01_asset_17), Integer.valueOf(R.drawable.sticker_pack01_asset_18), Integer.valueOf(R.drawable.sticker_pack01_asset_19), Integer.valueOf(R.drawable.sticker_pack01_asset_20), Integer.valueOf(R.drawable.sticker_pack01_asset_21), Integer.valueOf(R.drawable.sticker_pack01_asset_22), Integer.valueOf(R.drawable.sticker_pack01_asset_23), Integer.valueOf(R.drawable.sticker_pack01_asset_24), Integer.valueOf(R.drawable.sticker_pack01_asset_25), Integer.valueOf(R.drawable.sticker_pack01_asset_26), Integer.valueOf(R.drawable.sticker_pack01_asset_27), Integer.valueOf(R.drawable.sticker_pack01_asset_28), Integer.valueOf(R.drawable.sticker_pack01_asset_29));
    // Pre-sizes the output from the id list. collectionSizeOrDefault falls back to a capacity of
    // 10 when the iterable's size is unknown, which affects only the initial capacity, not the
    // contents.
    Collection configs1 = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(drawableIds1, 10)));
    Iterator iterator1 = drawableIds1.iterator();

    while (iterator1.hasNext()) {
      // Each id is read from the raw iterator as an Object, so it is cast to Number and unboxed
      // before conversion.
      int drawableId = ((Number) iterator1.next()).intValue();
      StickerConfigInterface config = (StickerConfigInterface) this.drawableToImageStickerConfig(drawableId);
      configs1.add(config);
    }

    List stickerList1 = (List) configs1;
    Iterable drawableIds2 = CollectionsKt.l(Integer.valueOf(R.drawable.sticker_pack02_asset_bouquet), Integer.valueOf(R.drawable.sticker_pack02_asset_cake_toppers), Integer.valueOf(R.drawable.sticker_pack02_asset_cupid), Integer.valueOf(R.drawable.sticker_pack02_asset_doves), Integer.valueOf(R.drawable.sticker_pack02_asset_flowers), Integer.valueOf(R.drawable.sticker_pack02_asset_heart), Integer.valueOf(R.drawable.sticker_pack02_asset_heart_eyes), Integer.valueOf(R.drawable.sticker_pack02_asset_heart_with_arrow), Integer.valueOf(R.drawable.sticker_pack02_asset_male_female), Integer.valueOf(R.drawable.sticker_pack02_asset_presents), Integer.valueOf(R.drawable.sticker_pack02_asset_ring_box), Integer.valueOf(R.drawable.sticker_pack02_asset_rings), Integer.valueOf(R.drawable.sticker_pack02_asset_roses), Integer.valueOf(R.drawable.sticker_pack02_asset_roses_v02), Integer.valueOf(R.drawable.sticker_pack02_asset_two_hearts));
    Iterator iterator2 = drawableIds2.iterator();
    // The second pack repeats the same hand-written conversion loop as the first, with its own
    // capacity taken from drawableIds2.
    Collection stickerList3 = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(drawableIds2, 10)));

    while (iterator2.hasNext()) {
      int drawableId2 = ((Number) iterator2.next()).intValue();
      StickerConfigInterface config2 = (StickerConfigInterface) this.drawableToImageStickerConfig(drawableId2);
      stickerList3.add(config2);
    }

    List stickerList2 = (List) stickerList3;
    // The category icon reuses the two-hearts drawable from the second pack. The combined sticker
    // list is copied into a fresh ArrayList, and the category goes through CollectionsKt.d before
    // being wrapped in the returned ArrayList.
    return new ArrayList(CollectionsKt.d(new StickerCategoryConfig("Pack 01", ImageSource.create(R.drawable.sticker_pack02_asset_two_hearts), new ArrayList(CollectionsKt.n0(stickerList1, stickerList2)))));
  }

  private final ImageStickerConfig drawableToImageStickerConfig(int resId) {
    // The resource id as text fills both string arguments, and two ImageSource objects for the
    // same drawable fill both image slots; for example, an id of 42 gives "42" for both strings.
    return new ImageStickerConfig(String.valueOf(resId), String.valueOf(resId), ImageSource.create(resId), ImageSource.create(resId));
  }

  static {
    // Runs when the class is first initialized, so INSTANCE is set before any caller can read it.
    StickerPackConfigurator instance = new StickerPackConfigurator();
    INSTANCE = instance;
  }
}
