/*
 * Reloads the preview of a bound GlLoadOperation from the current load and editor show states when
 * the image rect changes or the editor state is reverted.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $GlLoadOperation_EventAccessor extends $EventSet
  implements $EventCall_EditorShowState_IMAGE_RECT<GlLoadOperation>, $EventCall_EditorShowState_STATE_REVERTED<GlLoadOperation> {
  @Override
  public void onEditorShowStateStateReverted(GlLoadOperation host) {
    // Both states come from the inherited $EventSet getters, so each call passes the current state
    // objects.
    host.loadPreview(this.getLoadState(), this.getEditorShowState());
  }

  @Override
  public void onEditorShowStateImageRect(GlLoadOperation host) {
    host.loadPreview(this.getLoadState(), this.getEditorShowState());
  }

  @Override
  public synchronized void add(Object bind) {
    GlLoadOperation typedBind = (GlLoadOperation) bind;
    super.add(typedBind);
    // If index 1 of triggeredEvents is set when bound, the preview is loaded right away instead of
    // waiting for the next event.
    if(triggeredEvents[1]) {
      typedBind.loadPreview(this.getLoadState(), this.getEditorShowState());
    }
  }
}
