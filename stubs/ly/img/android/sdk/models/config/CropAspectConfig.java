/*
 * An aspect entry that keeps its ratio as a BigDecimal; the parcel adds the ratio and then the
 * lock flag after the base fields, and reads them back in that order.
 */
package ly.img.android.sdk.models.config;

import android.os.Parcel;

import java.math.BigDecimal;

import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;

/**
 * Stand-in for the photo-editor SDK's crop aspect (the SDK is not served by any registry). The
 * free crop is "locked" in the SDK's sense: TransformSettings keeps the crop's own aspect for it.
 */
public class CropAspectConfig extends AbstractConfig implements AspectConfigInterface {
    public static final CropAspectConfig FREE_CROP = new CropAspectConfig("imgly_crop_free", "Free", -1, true);

    private final BigDecimal aspect;
    private final boolean aspectLocked;

    public CropAspectConfig(String id, String name, double aspect, boolean aspectLocked) {
        super(id, name, null);
        this.aspect = BigDecimal.valueOf(aspect);
        this.aspectLocked = aspectLocked;
    }

    @Override
    public BigDecimal getAspect() {
        return aspect;
    }

    @Override
    public boolean isAspectLocked() {
        return aspectLocked;
    }

    protected CropAspectConfig(Parcel in) {
        super(in);
        aspect = (BigDecimal) in.readSerializable();
        aspectLocked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeSerializable(aspect);
        dest.writeByte((byte) (aspectLocked ? 1 : 0));
    }

    public static final Creator<CropAspectConfig> CREATOR = new Creator<CropAspectConfig>() {
        @Override
        public CropAspectConfig createFromParcel(Parcel in) {
            return new CropAspectConfig(in);
        }

        @Override
        public CropAspectConfig[] newArray(int size) {
            return new CropAspectConfig[size];
        }
    };
}
