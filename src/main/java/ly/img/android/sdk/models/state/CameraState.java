/*
 * Tracks live camera UI state and announces actions through Settings events. HDR, flash mode and
 * camera facing live in PrefManger pref objects keyed by the PROPERTIES constants, which also
 * supply their defaults. Each setter stores its value first and then dispatches its event, so
 * listeners reading the getters see the new value. The notify methods only dispatch events and
 * change no state. Only base-class data goes into a Parcel, because the three values are read from
 * the prefs and not from instance fields.
 */
package ly.img.android.sdk.models.state;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.acs.constants.CameraFacing;
import ly.img.android.acs.constants.FlashMode;
import ly.img.android.sdk.models.state.manager.Settings;
import ly.img.android.sdk.utils.PrefManger;
import ly.img.android.sdk.utils.PrefManger$Config$BooleanPref;
import ly.img.android.sdk.utils.PrefManger$Config$EnumPref;

public class CameraState extends Settings<CameraState.Event> {
    public static final Parcelable.Creator<CameraState> CREATOR = new Parcelable.Creator<CameraState>() {
        @Override
        public CameraState createFromParcel(Parcel source) {
            return new CameraState(source);
        }

        @Override
        public CameraState[] newArray(int size) {
            return new CameraState[size];
        }
    };
    /**
     * Built identically in both constructors, so an instance restored from a Parcel reads the same
     * pref entries as a fresh one.
     */
    private final PrefManger$Config$BooleanPref hdrPref;
    private final PrefManger$Config$EnumPref<FlashMode> flashPref;
    private final PrefManger$Config$EnumPref<CameraFacing> facingPref;

    public CameraState() {
        super(Event.class);
        this.hdrPref = new PrefManger$Config$BooleanPref(PROPERTIES.HDR_ON);
        this.flashPref = new PrefManger$Config$EnumPref<>(PROPERTIES.FLASH_MODE);
        this.facingPref = new PrefManger$Config$EnumPref<>(PROPERTIES.CAMERA_FACING);
    }

    protected CameraState(Parcel in) {
        // Nothing beyond the base data is read, matching writeToParcel.
        super(in);
        this.hdrPref = new PrefManger$Config$BooleanPref(PROPERTIES.HDR_ON);
        this.flashPref = new PrefManger$Config$EnumPref<>(PROPERTIES.FLASH_MODE);
        this.facingPref = new PrefManger$Config$EnumPref<>(PROPERTIES.CAMERA_FACING);
    }

    public void notifyFilterPanelClosed() {
        // Dispatch only: the notify methods record nothing, so these events carry no value that a
        // getter could return.
        super.dispatchEvent(Event.FILTER_PANEL_CLOSE);
    }

    public void notifyFilterPanelOpened() {
        super.dispatchEvent(Event.FILTER_PANEL_OPEN);
    }

    public void notifyIsReady() {
        super.dispatchEvent(Event.IS_READY);
    }

    public void notifyPhotoRollCanceled() {
        super.dispatchEvent(Event.PHOTO_ROLL_CANCELED);
    }

    public void notifyPhotoRollOpened() {
        super.dispatchEvent(Event.PHOTO_ROLL_OPEN);
    }

    @Override
    public boolean hasChanges() {
        return false;
    }

    public void notifyPictureTake() {
        super.dispatchEvent(Event.PICTURE_TAKE);
    }

    public void notifyPictureTaken() {
        super.dispatchEvent(Event.PICTURE_TAKEN);
    }

    public void setCameraFacing(CameraFacing cameraFacing) {
        // The value is set before dispatching, so a handler calling getCameraFacing gets the new
        // facing.
        this.facingPref.set(cameraFacing);
        super.dispatchEvent(Event.CAMERA_FACE_SWITCH);
    }

    public void setFlashMode(FlashMode flashMode) {
        this.flashPref.set(flashMode);
        super.dispatchEvent(Event.FLASH_MODE);
    }

    public void setHdrMode(boolean hdrOn) {
        this.hdrPref.set(hdrOn);
        super.dispatchEvent(Event.HDR_MODE);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CameraFacing getCameraFacing() {
        return this.facingPref.get();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only base-class data is written; HDR, flash and facing are not part of the Parcel.
        super.writeToParcel(dest, flags);
    }

    public FlashMode getFlashMode() {
        return this.flashPref.get();
    }

    public boolean isHdrMode() {
        return this.hdrPref.get();
    }

    public enum Event {
        IS_READY,
        FILTER_PANEL_OPEN,
        FILTER_PANEL_CLOSE,
        FLASH_MODE,
        HDR_MODE,
        CAMERA_FACE_SWITCH,
        PICTURE_TAKE,
        PICTURE_TAKEN,
        PHOTO_ROLL_OPEN,
        PHOTO_ROLL_CANCELED
    }

    /**
     * Each constant hands its own name() and a default to PropertyConfig: HDR off, flash AUTO and
     * back camera. Renaming a constant changes the name it passes.
     */
    private enum PROPERTIES implements PrefManger.TYPE_PROPERTY {
        HDR_ON(false),
        FLASH_MODE(FlashMode.AUTO),
        CAMERA_FACING(CameraFacing.BACK);

        final PrefManger.PropertyConfig config;

        PROPERTIES(Object v) {
            this.config = new PrefManger.PropertyConfig(name(), v);
        }

        @Override
        public PrefManger.PropertyConfig getConfig() {
            return this.config;
        }
    }
}
