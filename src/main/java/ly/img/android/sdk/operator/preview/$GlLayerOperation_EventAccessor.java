/*
 * Connects a GlLayerOperation to overlay, layer list, transform, history and editor events. Most
 * events only mark it dirty. Edit mode and editor reverts also enable the edit overlay, and
 * restart a shared TimeOutObject whose callback later calls disableEditOverlay on that operation.
 * Binding a new operation replays the dirty and overlay steps when the matching triggeredEvents
 * flags are already set.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE;
import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $GlLayerOperation_EventAccessor extends $EventSet
  implements $EventCall_OverlaySettings_STATE_REVERTED<GlLayerOperation>, $EventCall_EditorShowState_PREVIEW_DIRTY<GlLayerOperation>,
  $EventCall_HistoryState_STATE_REVERTED<GlLayerOperation>, $EventCall_OverlaySettings_INTENSITY<GlLayerOperation>,
  $EventCall_OverlaySettings_BLEND_MODE<GlLayerOperation>, $EventCall_EditorShowState_EDIT_MODE<GlLayerOperation>,
  $EventCall_LayerListSettings_LAYER_LIST<GlLayerOperation>, $EventCall_LayerListSettings_STATE_REVERTED<GlLayerOperation>,
  $EventCall_TransformSettings_STATE_REVERTED<GlLayerOperation>, $EventCall_HistoryState_HISTORY_CREATED<GlLayerOperation>,
  $EventCall_TransformSettings_PREVIEW_DIRTY<GlLayerOperation>, $EventCall_OverlaySettings_BACKDROP<GlLayerOperation>,
  $EventCall_EditorShowState_STATE_REVERTED<GlLayerOperation> {
  /**
   * Shared by every bound operation; its callback receives the operation passed to the last
   * updateTimeOut call.
   */
  private TimeOutObject<GlLayerOperation> timeOutObject;

  public $GlLayerOperation_EventAccessor() {
    // The callback is set before the object is stored, so no timeout can fire without it.
    TimeOutObject<GlLayerOperation> timeOutObject = new TimeOutObject<>();
    timeOutObject.setCallback(new TimeOutObject.Callback<GlLayerOperation>() {
      @Override
      public void onTimeOut(GlLayerOperation glLayerOperation) {
        glLayerOperation.disableEditOverlay();
      }
    });
    this.timeOutObject = timeOutObject;
  }

  @Override
  public void onOverlaySettingsStateReverted(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onEditorShowStatePreviewDirty(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onHistoryStateStateReverted(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onOverlaySettingsIntensity(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onEditorShowStateEditMode(GlLayerOperation host) {
    // Passes 100 and the host to updateTimeOut before enabling the overlay; when the timeout
    // fires, the callback turns the overlay off again.
    timeOutObject.updateTimeOut(
        100, host
    );
    host.enableEditOverlay();
  }

  @Override
  public synchronized void add(Object bind) {
    GlLayerOperation typedBind = (GlLayerOperation) bind;
    super.add(typedBind);
    // Any of these seven flags being set at bind time dirties the binding once, even if several
    // are set.
    if(triggeredEvents[26] || triggeredEvents[114] || triggeredEvents[116] || triggeredEvents[115] || triggeredEvents[9] || triggeredEvents[31] || triggeredEvents[122]) {
      typedBind.flagAsDirty();
    }
    // Index 2 drives both the timeout restart and the overlay enable, in the same order as
    // onEditorShowStateEditMode.
    if(triggeredEvents[2]) {
      timeOutObject.updateTimeOut(
          100, typedBind
      );
    }
    if(triggeredEvents[2]) {
      typedBind.enableEditOverlay();
    }
  }

  @Override
  public void onOverlaySettingsBlendMode(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onLayerListSettingsLayerList(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onEditorShowStateStateReverted(GlLayerOperation host) {
    // Unlike edit mode, a revert also marks the host dirty before the timeout and overlay steps.
    host.flagAsDirty();
    timeOutObject.updateTimeOut(
        100, host
    );
    host.enableEditOverlay();
  }

  @Override
  public void onLayerListSettingsStateReverted(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onTransformSettingsStateReverted(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onHistoryStateHistoryCreated(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onTransformSettingsPreviewDirty(GlLayerOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onOverlaySettingsBackdrop(GlLayerOperation host) {
    host.flagAsDirty();
  }
}
