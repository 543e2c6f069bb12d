/*
 * Keeps the frame config the editor draws, its group and scale, and a weak handle to the GL layer
 * that renders the frame. updateFrameConfig picks a new frame from PESDKConfig's list when the
 * current one does not suit the crop aspect from TransformSettings. It prefers configs of the same
 * group and falls back step by step. onAttached fills a missing config with the first configured
 * frame, so the config list must not be empty. Parcelling carries frameConfig and groupId only
 * when the FRAME feature is present, and frameScale is not written.
 */
package ly.img.android.sdk.models.state;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.sdk.layer.FrameGlLayer;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.config.FrameConfig;
import ly.img.android.sdk.models.config.interfaces.AspectConfigInterface;
import ly.img.android.sdk.models.config.interfaces.FrameConfigInterface;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.tools.AbstractEditorTool;

public class FrameSettings extends Settings<FrameSettings.Event> implements LayerListSettings.LayerSettings {

    @RevertibleField
    private FrameConfigInterface frameConfig = null;
    /**
     * Stays -1 until setFrameConfig copies the group of the chosen config; every search in
     * updateFrameConfig except the last fallback looks only at configs of this group.
     */
    @RevertibleField
    private int groupId = -1;
    /**
     * Used by getFrameScale only while the current config is not rotatable.
     */
    @RevertibleField
    private float frameScale = 0.2f;
    /**
     * Held weakly, so the layer can be collected elsewhere and getLayer may then return null.
     */
    private WeakReference<FrameGlLayer> frameLayer = new WeakReference<>(null);

    public FrameSettings() {
        super(Event.class);
    }

    @Override
    public FrameGlLayer getLayer() {
        return frameLayer.get();
    }

    @Override
    public boolean isSettingsEnabled() {
        return true;
    }

    /**
     * Creates a new layer whenever the weak reference has been cleared, so later calls may return
     * a different instance.
     */
    @Override
    public FrameGlLayer getOrCreateLayer(Context context) {
        FrameGlLayer layer = getLayer();
        if (layer == null) {
            frameLayer = new WeakReference<FrameGlLayer>(layer = new FrameGlLayer(context));
        }
        return layer;
    }

    @Override
    public void setDirty(boolean dirty) {
    }

    @Override
    public Class<? extends AbstractEditorTool> getToolClass() {
        return null;
    }

    protected void updateFrameConfig(TransformSettings transformSettings, PESDKConfig config) {
        AspectConfigInterface aspectConfig = transformSettings.getAspectConfig();
        MultiRect rect = MultiRect.obtain();
        transformSettings.applyEditorCropRect(rect);
        double aspectRatio = rect.getAspectRatio();
        rect.recycle2();

        // Picks a new frame only when there is no config, or when the current one is not flipped
        // and does not match the aspect config; a flipped config is always kept.
        if (frameConfig == null || (!frameConfig.isFlipped() && !frameConfig.matchesAspect(transformSettings.getAspectConfig()))) {
            FrameConfigInterface bestMatch = null;
            // First candidate: the first config of the same group that matches the aspect config.
            for (FrameConfigInterface frameConfigInterface : config.getFrameConfigs()) {
                if (frameConfigInterface.getGroupId() == groupId &&
                        frameConfigInterface.matchesAspect(aspectConfig)) {
                    bestMatch = frameConfigInterface;
                    break;
                }
            }

            // With a locked aspect, an unflipped config of the same group whose aspect lies
            // closest to the crop rect's ratio replaces the first candidate, provided its
            // difference is below DEFAULT_ASPECT_TOLERANCE. Example: crop ratio 1.5 with
            // candidates 1.33 and 1.5 ends on 1.5, difference 0.
            if (aspectConfig.isAspectLocked()) {
                double bestDiff = FrameConfig.DEFAULT_ASPECT_TOLERANCE;
                for (FrameConfigInterface frameConfigInterface : config.getFrameConfigs()) {
                    if (!frameConfigInterface.isFlipped()) {
                        double newDiff = Math.abs(aspectRatio - frameConfigInterface.getAspect().doubleValue());
                        if (frameConfigInterface.getGroupId() == groupId && newDiff < bestDiff) {
                            bestMatch = frameConfigInterface;
                            bestDiff = newDiff;
                        }
                    }
                }
            }


            // Next fallback: any config of the same group with a locked aspect.
            if (bestMatch == null) {
                for (FrameConfigInterface frameConfigInterface : config.getFrameConfigs()) {
                    if (frameConfigInterface.getGroupId() == groupId &&
                            frameConfigInterface.isAspectLocked()) {
                        bestMatch = frameConfigInterface;
                        break;
                    }
                }
            }

            // Last fallback: the first configured frame, whatever its group; the list must hold at
            // least one entry for this to work.
            if (bestMatch == null) {
                bestMatch = config.getFrameConfigs().get(0);
            }

            frameConfig = bestMatch;
            dispatchEvent(Event.FRAME_CONFIG);
        }
    }

    /**
     * Also adopts the config's group, which steers later automatic choices in updateFrameConfig.
     */
    public FrameSettings setFrameConfig(FrameConfigInterface frameConfig) {
        this.frameConfig = frameConfig;
        groupId = frameConfig.getGroupId();
        dispatchEvent(Event.FRAME_CONFIG);
        return this;
    }

    public void setFrameScale(float scale) {
        this.frameScale = scale;
        dispatchEvent(Event.FRAME_SCALE);
    }

    @Override
    public boolean hasChanges() {
        // Counts as a change only when a config is set and its patch is not enabled.
        return frameConfig != null && !frameConfig.isPatchEnabled();
    }

    /**
     * The hash depends on groupId alone, so it changes when setFrameConfig switches to another
     * group.
     */
    @Override
    public int hashCode() {
        return groupId;
    }

    @Override
    protected void onAttached(StateHandler stateHandler) {
        super.onAttached(stateHandler);

        PESDKConfig config = getStateModel(PESDKConfig.class);

        // Falls back to the first configured frame, then runs updateSettings.
        if (frameConfig == null) {
            frameConfig = config.getFrameConfigs().get(0);
        }

        updateSettings();
    }

    public void notifyPreviewDirty() {
        dispatchEvent(Event.PREVIEW_DIRTY);
    }

    public FrameConfigInterface getFrameConfig() {
        return frameConfig;
    }

    /**
     * A rotatable config supplies its own scale; otherwise the stored frameScale applies.
     */
    public float getFrameScale() {
        return frameConfig != null && frameConfig.isRotatable() ?
                frameConfig.getScale() : frameScale;
    }

    public static final Parcelable.Creator<FrameSettings> CREATOR = new Parcelable.Creator<FrameSettings>() {
        /**
         * This methods take the received instance and build the receiver instance.
         *
         * @return a new instance restored from the parcel.
         */
        @Override
        public FrameSettings createFromParcel(Parcel source) {
            return new FrameSettings(source);
        }

        /**
         * Returns an array of the relevant class type.
         *
         * @return relevant Array of FrameSettings
         */
        @Override
        public FrameSettings[] newArray(int size) {
            return new FrameSettings[size];
        }
    };

    /**
     * This constructor creates a new receiver instance
     * by restore everything from a parcel and fill all new variables.
     *
     * @param in the Parcel containing.
     */
    protected FrameSettings(Parcel in) {
        super(in);
        if (PESDK.hasFeature(Feature.FRAME)) {
            frameConfig = in.readParcelable(FrameConfigInterface.class.getClassLoader());
            groupId = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written only when FRAME is present, in the same order the Parcel constructor reads.
        if (PESDK.hasFeature(Feature.FRAME)) {
            dest.writeParcelable(frameConfig, flags);
            dest.writeInt(groupId);
        }
    }

    public enum Event {
        STATE_REVERTED, FRAME_CONFIG, FRAME_SCALE, PREVIEW_DIRTY
    }
}
