package ly.img.android.sdk.models.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ly.img.android.sdk.decoder.ImageFileFormat;
import ly.img.android.sdk.models.ImageSize;
import ly.img.android.sdk.models.state.manager.Settings;

/**
 * Stand-in for the photo-editor SDK's load settings (the SDK is not served by any registry): the
 * source image and what is known of it. Setting a source dispatches SOURCE_IMAGE; once the
 * editor's show state is ready, the file's size, format and EXIF orientation are read and
 * SOURCE_IMAGE_INFO follows.
 */
public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {

    public enum Event {
        STATE_REVERTED, SOURCE_IMAGE, SOURCE_IMAGE_INFO
    }

    private static Bitmap previewBitmap;

    private Uri imageUri;
    private ImageSize imageSize = ImageSize.UNDEFINED;
    private ImageFileFormat imageFormat = ImageFileFormat.UNSUPPORTED;
    private int imageOrientation;

    public EditorLoadSettings() {
        super(Event.class);
    }

    /**
     * Sets the source image file. The flag is accepted as the callers give it; nothing here
     * deletes or changes the source.
     */
    public EditorLoadSettings Q(String path, boolean deleteProtected) {
        imageUri = path == null || path.isEmpty() ? null : Uri.fromFile(new File(path));
        imageSize = ImageSize.UNDEFINED;
        dispatchEvent(Event.SOURCE_IMAGE);
        return this;
    }

    /**
     * The cropped preview the GL load step last rendered.
     */
    public static void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
    }

    protected void applyShowState(EditorShowState showState) {
        if (imageUri == null || !showState.isReady()) {
            return;
        }
        String path = imageUri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream image = new BufferedInputStream(new FileInputStream(path));
             InputStream exif = new BufferedInputStream(new FileInputStream(path))) {
            BitmapFactory.decodeStream(image, null, options);
            imageOrientation = new ExifInterface(exif).getRotationDegrees();
        } catch (IOException e) {
            imageOrientation = 0;
        }
        imageFormat = ImageFileFormat.fromMimeType(options.outMimeType);
        boolean turned = imageOrientation % 180 != 0;
        imageSize = options.outWidth <= 0 ? ImageSize.UNDEFINED : turned
                ? new ImageSize(options.outHeight, options.outWidth) : new ImageSize(options.outWidth, options.outHeight);
        dispatchEvent(Event.SOURCE_IMAGE_INFO);
    }

    public boolean hasImage() {
        return imageUri != null && imageSize.isValid();
    }

    public boolean useDefaultImage() {
        return imageUri == null;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * The source file the EXIF data of the saved image comes from.
     */
    public String getSource() {
        return imageUri == null ? null : imageUri.getPath();
    }

    public ImageFileFormat getImageFormat() {
        return imageFormat;
    }

    public ImageSize getImageSize() {
        return imageSize;
    }

    public int getImageWidth() {
        return imageSize.isValid() ? imageSize.width : -1;
    }

    public int getImageHeight() {
        return imageSize.isValid() ? imageSize.height : -1;
    }

    public double getImageAspectRatio() {
        return imageSize.isValid() ? imageSize.width / (double) imageSize.height : 1;
    }

    /**
     * Clockwise degrees from the source's EXIF orientation.
     */
    public int getImageOrientation() {
        return imageOrientation;
    }

    public ImageView.ScaleType getScaleMode() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    public boolean hidesAcceptButton() {
        return false;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    protected EditorLoadSettings(Parcel in) {
        super(in);
        imageUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(imageUri, flags);
    }

    public static final Creator<EditorLoadSettings> CREATOR = new Creator<EditorLoadSettings>() {
        @Override
        public EditorLoadSettings createFromParcel(Parcel in) {
            return new EditorLoadSettings(in);
        }

        @Override
        public EditorLoadSettings[] newArray(int size) {
            return new EditorLoadSettings[size];
        }
    };
}
