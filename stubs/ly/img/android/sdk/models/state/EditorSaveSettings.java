package ly.img.android.sdk.models.state;

import android.os.Parcel;

import java.io.File;

import ly.img.android.sdk.decoder.ImageFileFormat;
import ly.img.android.sdk.exif.modes.ExifMode;
import ly.img.android.sdk.models.state.manager.Settings;

/**
 * Stand-in for the photo-editor SDK's save settings (the SDK is not served by any registry):
 * where and how the edited image is written. A path ending in ".png" saves a PNG, any other a
 * JPEG of the set quality.
 */
public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {

    public enum Event {
        STATE_REVERTED
    }

    /**
     * What the editor hands back when it closes.
     */
    public enum SavePolicy {
        RETURN_ALWAYS_ONLY_OUTPUT
    }

    private String outputPath;
    private int jpegQuality = 80;
    private SavePolicy savePolicy = SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT;

    public EditorSaveSettings() {
        super(Event.class);
    }

    public EditorSaveSettings M(String outputPath) {
        this.outputPath = outputPath;
        return this;
    }

    public EditorSaveSettings K(int jpegQuality) {
        this.jpegQuality = jpegQuality;
        return this;
    }

    public EditorSaveSettings N(SavePolicy savePolicy) {
        this.savePolicy = savePolicy;
        return this;
    }

    public SavePolicy getSavePolicy() {
        return savePolicy;
    }

    /**
     * The output path, its folder made when missing.
     */
    public String getOutputPath() {
        File parent = new File(outputPath).getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return outputPath;
    }

    /**
     * The ordinal of the output's ImageFileFormat (PNG is 2).
     */
    public int getSaveFormat() {
        return (outputPath != null && outputPath.toLowerCase().endsWith(".png")
                ? ImageFileFormat.PNG : ImageFileFormat.JPEG).ordinal();
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public boolean isChunkedSaveForced() {
        return false;
    }

    public ExifMode getExifMode() {
        return new ExifMode();
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    protected EditorSaveSettings(Parcel in) {
        super(in);
        outputPath = in.readString();
        jpegQuality = in.readInt();
        savePolicy = SavePolicy.values()[in.readInt()];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(outputPath);
        dest.writeInt(jpegQuality);
        dest.writeInt(savePolicy.ordinal());
    }

    public static final Creator<EditorSaveSettings> CREATOR = new Creator<EditorSaveSettings>() {
        @Override
        public EditorSaveSettings createFromParcel(Parcel in) {
            return new EditorSaveSettings(in);
        }

        @Override
        public EditorSaveSettings[] newArray(int size) {
            return new EditorSaveSettings[size];
        }
    };
}
