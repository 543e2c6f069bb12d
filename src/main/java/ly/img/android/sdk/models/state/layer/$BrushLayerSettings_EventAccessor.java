/*
 * Keeps BrushLayerSettings objects in step with the editor's mode. Each callback, and add when
 * flag 2 is set, passes the current editor show state to applyEditMode, so editMode is true only
 * in brush mode.
 */
package ly.img.android.sdk.models.state.layer;

import ly.img.android.events.$EventCall_EditorShowState_EDIT_MODE;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $BrushLayerSettings_EventAccessor extends $EventSet implements
    $EventCall_EditorShowState_STATE_REVERTED<BrushLayerSettings>,
    $EventCall_EditorShowState_EDIT_MODE<BrushLayerSettings> {

  @Override
  public synchronized void add(Object oo) {
    // The cast throws ClassCastException for any other type before the object is registered.
    BrushLayerSettings _event = (BrushLayerSettings) oo;
    super.add(_event);
    // apply the current edit mode right away once flag 2 is set
    if (eventFlags[2]) {
      _event.applyEditMode(getEditorShowState());
    }
  }

  @Override
  public void onStateReverted(BrushLayerSettings _event) {
    _event.applyEditMode(getEditorShowState());
  }

  @Override
  public void onEditModeChanged(BrushLayerSettings _event) {
    _event.applyEditMode(getEditorShowState());
  }
}
