package ly.img.android.sdk.models.state;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.sdk.models.config.CropAspectConfig;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ColorConfigInterface;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.config.interfaces.StickerListConfigInterface;
import ly.img.android.sdk.models.config.interfaces.ToolConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;

/**
 * Stand-in for the photo-editor SDK's editor configuration (the SDK is not served by any
 * registry): the tools, crop aspects, colours, frames and sticker lists the editor offers.
 * Out of the box it offers the free crop aspect and nothing else: every tool of the SDK is a
 * licensed feature, so none is listed unless the app adds it (behind the licence check).
 */
public class PESDKConfig extends Settings<PESDKConfig.Event> {

    public enum Event {
        STATE_REVERTED
    }

    private final ArrayList<ToolConfigInterface> tools = new ArrayList<>();
    private final ArrayList<AspectConfigInterface> aspectConfigs = new ArrayList<>();
    private final ArrayList<ColorConfigInterface> brushColors = new ArrayList<>();
    private final ArrayList<ColorConfigInterface> backgroundColors = new ArrayList<>();
    private final ArrayList<ColorConfigInterface> foregroundColors = new ArrayList<>();
    private final ArrayList<FrameConfigInterface> frameConfigs = new ArrayList<>();
    private final ArrayList<StickerListConfigInterface> stickerLists = new ArrayList<>();

    public PESDKConfig() {
        super(Event.class);
        aspectConfigs.add(CropAspectConfig.FREE_CROP);
    }

    public ArrayList<ToolConfigInterface> getTools() {
        return tools;
    }

    public List<AspectConfigInterface> getAspectConfigs() {
        return aspectConfigs;
    }

    /**
     * The aspect for portrait images when the app sets one; null: chosen from getAspectConfigs.
     */
    public CropAspectConfig getCropAspectPortrait() {
        return null;
    }

    public CropAspectConfig getCropAspectLandscape() {
        return null;
    }

    public List<ColorConfigInterface> getBrushColors() {
        return brushColors;
    }

    public List<ColorConfigInterface> getBackgroundColors() {
        return backgroundColors;
    }

    public List<ColorConfigInterface> getForegroundColors() {
        return foregroundColors;
    }

    public List<FrameConfigInterface> getFrameConfigs() {
        return frameConfigs;
    }

    public List<StickerListConfigInterface> getStickerLists() {
        return stickerLists;
    }

    /**
     * Sets the sticker lists.
     */
    public PESDKConfig V(ArrayList<StickerListConfigInterface> lists) {
        stickerLists.clear();
        stickerLists.addAll(lists);
        return this;
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    protected PESDKConfig(Parcel in) {
        super(in);
        ClassLoader loader = PESDKConfig.class.getClassLoader();
        in.readList(tools, loader);
        aspectConfigs.clear();
        in.readList(aspectConfigs, loader);
        in.readList(brushColors, loader);
        in.readList(backgroundColors, loader);
        in.readList(foregroundColors, loader);
        in.readList(frameConfigs, loader);
        in.readList(stickerLists, loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(tools);
        dest.writeList(aspectConfigs);
        dest.writeList(brushColors);
        dest.writeList(backgroundColors);
        dest.writeList(foregroundColors);
        dest.writeList(frameConfigs);
        dest.writeList(stickerLists);
    }

    public static final Creator<PESDKConfig> CREATOR = new Creator<PESDKConfig>() {
        @Override
        public PESDKConfig createFromParcel(Parcel in) {
            return new PESDKConfig(in);
        }

        @Override
        public PESDKConfig[] newArray(int size) {
            return new PESDKConfig[size];
        }
    };
}
