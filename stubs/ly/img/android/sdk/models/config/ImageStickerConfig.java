package ly.img.android.sdk.models.config;

import android.os.Parcel;

import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.config.interfaces.StickerConfigInterface;

/**
 * Stand-in for the photo-editor SDK's image sticker entry (the SDK is not served by any
 * registry): a thumbnail for the list and the sticker image.
 */
public class ImageStickerConfig extends AbstractConfig implements StickerConfigInterface {
    private final ImageSource stickerImage;

    public ImageStickerConfig(String id, String name, ImageSource thumbnail, ImageSource stickerImage) {
        super(id, name, thumbnail);
        this.stickerImage = stickerImage;
    }

    @Override
    public ImageSource getStickerImage() {
        return stickerImage;
    }

    protected ImageStickerConfig(Parcel in) {
        super(in);
        stickerImage = in.readParcelable(ImageSource.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(stickerImage, flags);
    }

    public static final Creator<ImageStickerConfig> CREATOR = new Creator<ImageStickerConfig>() {
        @Override
        public ImageStickerConfig createFromParcel(Parcel in) {
            return new ImageStickerConfig(in);
        }

        @Override
        public ImageStickerConfig[] newArray(int size) {
            return new ImageStickerConfig[size];
        }
    };
}
