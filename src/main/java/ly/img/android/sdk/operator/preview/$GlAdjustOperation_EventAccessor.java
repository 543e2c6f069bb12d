/*
 * Routes color-adjustment events to a bound GlAdjustOperation by marking it dirty, so its next
 * render redraws.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $GlAdjustOperation_EventAccessor extends $EventSet
  implements $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY<GlAdjustOperation>, $EventCall_ColorAdjustmentSettings_STATE_REVERTED<GlAdjustOperation> {
  @Override
  public void onColorAdjustmentSettingsPreviewDirty(GlAdjustOperation host) {
    host.flagAsDirty();
  }

  @Override
  public synchronized void add(Object bind) {
    GlAdjustOperation typedBind = (GlAdjustOperation) bind;
    super.add(typedBind);
    // If triggeredEvents is already set at index 42 when the operation is bound, it is marked
    // dirty at once, so a late binding still redraws.
    if(triggeredEvents[42]) {
      typedBind.flagAsDirty();
    }
  }

  @Override
  public void onColorAdjustmentSettingsStateReverted(GlAdjustOperation host) {
    host.flagAsDirty();
  }
}
