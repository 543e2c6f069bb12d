/*
 * Holds camera output configuration: the save directory, a file-name prefix, an explicit output
 * path, a camera-roll intent string, location use and a provider class, and a background color.
 * Every field except the provider instance round-trips through a Parcel in a fixed order.
 * getOutputPath either builds and caches a timestamped default path or ensures the parent
 * directory of a given path exists. hasChanges always reports false.
 */
package ly.img.android.sdk.models.state;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import ly.img.android.acs.GPSLocationProvider;
import ly.img.android.sdk.models.constant.Directory;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.utils.Trace;

public class CameraSettings extends Settings<CameraSettings.Event> {
    public static final Parcelable.Creator<CameraSettings> CREATOR = new Parcelable.Creator<CameraSettings>() {
        @Override
        public CameraSettings createFromParcel(Parcel source) {
            return new CameraSettings(source);
        }

        @Override
        public CameraSettings[] newArray(int size) {
            return new CameraSettings[size];
        }
    };
    /**
     * A null here means getOutputPath falls back to the public DCIM directory.
     */
    private String outputDirectory = null;
    private String fileNamePrefix = null;
    private String outputPath = null;
    private String cameraRollIntent = null;
    private boolean locationEnabled = true;
    private Class<? extends GPSLocationProvider> locationProviderClass;
    /**
     * Not parcelled. After a restore it is null and is recreated from locationProviderClass on the
     * next getLocationProvider call.
     */
    private GPSLocationProvider locationProvider;
    private float[] backgroundColor = new float[]{0f, 0f, 0f, 1f};

    public CameraSettings() {
        super(Event.class);
    }

    /**
     * The read order must mirror writeToParcel exactly: base data, four strings, the location
     * byte, the provider class, then the color array.
     */
    protected CameraSettings(Parcel in) {
        super(in);
        outputDirectory = in.readString();
        fileNamePrefix = in.readString();
        outputPath = in.readString();
        cameraRollIntent = in.readString();
        // Stored as byte 1 or 0, since the flag is written as a byte.
        locationEnabled = in.readByte() != 0;
        // Unchecked cast of whatever Serializable was written; a null class reads back as null.
        locationProviderClass = (Class<? extends GPSLocationProvider>) in.readSerializable();
        backgroundColor = in.createFloatArray();
    }

    public boolean isLocationEnabled() {
        return locationEnabled;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(outputDirectory);
        dest.writeString(fileNamePrefix);
        dest.writeString(outputPath);
        dest.writeString(cameraRollIntent);
        dest.writeByte(this.locationEnabled ? (byte) 1 : (byte) 0);
        dest.writeSerializable(this.locationProviderClass);
        dest.writeFloatArray(this.backgroundColor);
    }

    public GPSLocationProvider getLocationProvider() {
        // The provider is created lazily and then reused. newInstance needs an accessible
        // no-argument constructor. If it fails, the stack trace is printed, null is returned, and
        // the next call tries again because the field is still null.
        if (locationProvider == null && locationProviderClass != null) {
            try {
                locationProvider = locationProviderClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return locationProvider;
    }

    public float[] getBackgroundColor() {
        Trace.log("Background", "getBackgroundColor", backgroundColor);
        return backgroundColor;
    }

    public String getOutputPath() {
        // The first call fixes the path, including its timestamp, and later calls return the same
        // string. For example, with directory "/x" and no prefix set, the result is
        // "/x/img_1234.jpg" when currentTimeMillis is 1234. The result of mkdirs is not checked.
        if (outputPath == null) {
            // Build a default path from directory, prefix and the current time
            String outputDirectory = this.outputDirectory != null ? this.outputDirectory : Environment.getExternalStoragePublicDirectory(Directory.dcimDirectory.directoryName).getAbsolutePath();
            String fileNamePrefix = this.fileNamePrefix != null ? this.fileNamePrefix : "img_";
            File key = new File(outputDirectory);
            if (!key.exists()) {
                key.mkdirs();
            }
            this.outputPath = key.getAbsolutePath() + "/" + fileNamePrefix + System.currentTimeMillis() + ".jpg";
        } else {
            // Make sure the parent directory of the given path exists
            String fileName = outputPath.substring(outputPath.lastIndexOf("/") + 1);
            File key = new File(outputPath.substring(0, outputPath.length() - fileName.length() - 1));
            if (!key.exists()) {
                key.mkdirs();
            }
        }
        return outputPath;
    }

    public enum Event {
        OUTPUT_PATH,
        BACKGROUND_COLOR,
        CAMERA_ROLL_INTENT
    }
}
