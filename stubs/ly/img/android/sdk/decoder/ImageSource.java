package ly.img.android.sdk.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.InputStream;

import ly.img.android.PESDK;
import ly.img.android.sdk.models.ImageSize;

/**
 * Stand-in for the photo-editor SDK's image source (the SDK is not served by any registry): an
 * image from a resource of the app or from a Uri, decoded at the size asked for. A resource that
 * is no bitmap (a drawable in XML) is drawn instead.
 */
public class ImageSource implements Parcelable {
    private final int resId;
    private final Uri uri;

    private ImageSource(int resId, Uri uri) {
        this.resId = resId;
        this.uri = uri;
    }

    public static ImageSource create(int resId) {
        return new ImageSource(resId, null);
    }

    public static ImageSource create(Uri uri) {
        return new ImageSource(0, uri);
    }

    private static Resources resources() {
        return PESDK.getAppResource();
    }

    private Bitmap decode(BitmapFactory.Options options) {
        if (uri == null) {
            return BitmapFactory.decodeResource(resources(), resId, options);
        }
        try (InputStream in = PESDK.getAppContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public ImageSize getSize() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(options);
        if (options.outWidth > 0) {
            return new ImageSize(options.outWidth, options.outHeight);
        }
        if (isVector()) {
            Drawable drawable = resources().getDrawable(resId, null);
            return new ImageSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return ImageSize.UNDEFINED;
    }

    public float width() {
        return getSize().width;
    }

    public float height() {
        return getSize().height;
    }

    /**
     * A resource that does not decode as a bitmap.
     */
    public boolean isVector() {
        if (uri != null) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources(), resId, options);
        return options.outWidth <= 0;
    }

    /**
     * The image at least as large as asked (sampled down by powers of two), or exactly that size
     * when {@code exact}.
     */
    public Bitmap getBitmap(int width, int height, boolean exact) {
        if (isVector()) {
            Drawable drawable = resources().getDrawable(resId, null);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        }
        ImageSize size = getSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (width > 0 && height > 0 && size.width / (options.inSampleSize * 2) >= width
                && size.height / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(options);
        if (bitmap != null && exact && width > 0 && height > 0
                && (bitmap.getWidth() != width || bitmap.getHeight() != height)) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        return bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resId);
        dest.writeParcelable(uri, flags);
    }

    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel in) {
            return new ImageSource(in.readInt(), in.<Uri>readParcelable(Uri.class.getClassLoader()));
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };
}
