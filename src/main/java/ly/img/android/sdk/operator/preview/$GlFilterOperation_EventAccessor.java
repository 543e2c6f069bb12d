/*
 * Marks a bound GlFilterOperation dirty on filter preview or revert events, forcing a redraw.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_FilterSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $GlFilterOperation_EventAccessor extends $EventSet
  implements $EventCall_FilterSettings_PREVIEW_DIRTY<GlFilterOperation>, $EventCall_FilterSettings_STATE_REVERTED<GlFilterOperation> {

  @Override
  public synchronized void add(Object bind) {
    GlFilterOperation typedBind = (GlFilterOperation) bind;
    super.add(typedBind);
    // Replays the flag check at bind time: if index 106 of triggeredEvents is set, the new binding
    // is dirtied immediately.
    if(triggeredEvents[106]) {
      typedBind.flagAsDirty();
    }
  }

  @Override
  public void onFilterSettingsPreviewDirty(GlFilterOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onFilterSettingsStateReverted(GlFilterOperation host) {
    host.flagAsDirty();
  }
}
