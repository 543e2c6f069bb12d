/*
 * Describes an image size as an immutable width and height plus a mutable Bitmap.Config, with
 * sentinels for empty (0 by 0) and undefined (-1 by -1) sizes. Equality and hashing cover all
 * three fields, but the parcel carries only width and height.
 */
package ly.img.android.sdk.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class ImageSize implements Parcelable {
    /**
     * A 0 by 0 size. isValid() is false for any size with a zero side.
     */
    public static final ImageSize EMPTY = new ImageSize(0, 0);
    /**
     * The no-argument constructor gives -1 by -1 with a null config.
     */
    public static final ImageSize UNDEFINED = new ImageSize();
    public static final Creator<ImageSize> CREATOR = new Creator<ImageSize>() {
        @Override
        public ImageSize createFromParcel(Parcel in) {
            return new ImageSize(in);
        }

        @Override
        public ImageSize[] newArray(int size) {
            return new ImageSize[size];
        }
    };
    public final int width;
    public final int height;
    public Bitmap.Config config;

    public ImageSize() {
        this.width = -1;
        this.height = -1;
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.config = Bitmap.Config.ARGB_8888;
    }

    public ImageSize(int[] size) {
        this.width = size[0];
        this.height = size[1];
        this.config = Bitmap.Config.ARGB_8888;
    }

    public ImageSize(int width, int height, Bitmap.Config config) {
        this.width = width;
        this.height = height;
        this.config = config;
    }


    /**
     * Reads the two ints in the same order writeToParcel writes them; config is not in the parcel
     * and stays null.
     */
    protected ImageSize(Parcel in) {
        width = in.readInt();
        height = in.readInt();
    }

    public boolean isUndefined() {
        // Either side at -1 is enough, e.g. (-1, 200) counts as undefined.
        return width == UNDEFINED.width || height == UNDEFINED.height;
    }

    /**
     * True unless the size is undefined or has a zero side.
     */
    public boolean isValid() {
        // For example (640, 480) is valid, while (640, 0) and (-1, 480) are not.
        return !(
                isUndefined() ||
                        (width == EMPTY.width || height == EMPTY.height));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (getClass() == o.getClass()) {
            ImageSize imageSize = (ImageSize) o;
            return width == imageSize.width &&
                    height == imageSize.height &&
                    config == imageSize.config;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = width;
        result = 31 * result + height;
        // A null config hashes as 0, matching equals, where two null configs compare equal.
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImageSize{" +
                "width=" + width +
                ", height=" + height +
                ", config=" + config +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
