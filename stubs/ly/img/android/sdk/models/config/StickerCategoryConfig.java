package ly.img.android.sdk.models.config;

import android.os.Parcel;

import java.util.ArrayList;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;

/**
 * Stand-in for the photo-editor SDK's sticker category (the SDK is not served by any registry):
 * a named, iconed list of stickers.
 */
public class StickerCategoryConfig extends AbstractConfig implements StickerListConfigInterface {
    private final ArrayList<StickerConfigInterface> stickers;

    public StickerCategoryConfig(String name, ImageSource icon, ArrayList<StickerConfigInterface> stickers) {
        super(name, name, icon);
        this.stickers = stickers;
    }

    @Override
    public ArrayList<StickerConfigInterface> getStickers() {
        return stickers;
    }

    protected StickerCategoryConfig(Parcel in) {
        super(in);
        stickers = new ArrayList<>();
        in.readList(stickers, StickerConfigInterface.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(stickers);
    }

    public static final Creator<StickerCategoryConfig> CREATOR = new Creator<StickerCategoryConfig>() {
        @Override
        public StickerCategoryConfig createFromParcel(Parcel in) {
            return new StickerCategoryConfig(in);
        }

        @Override
        public StickerCategoryConfig[] newArray(int size) {
            return new StickerCategoryConfig[size];
        }
    };
}
