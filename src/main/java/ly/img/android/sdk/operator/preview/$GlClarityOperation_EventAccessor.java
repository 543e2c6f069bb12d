/*
 * Routes clarity and reverted events to a bound GlClarityOperation by marking it dirty so it
 * re-renders.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $GlClarityOperation_EventAccessor extends $EventSet implements
  $EventCall_ColorAdjustmentSettings_CLARITY<GlClarityOperation>,
  $EventCall_ColorAdjustmentSettings_STATE_REVERTED<GlClarityOperation> {

  @Override
  public void onColorAdjustmentSettingsStateReverted(GlClarityOperation host) {
    host.flagAsDirty();
  }

  @Override
  public synchronized void add(Object bind) {
    GlClarityOperation typedBind = (GlClarityOperation) bind;
    super.add(typedBind);
    // When the triggeredEvents flag at index 37 is already set at bind time, the new binding is
    // flagged dirty right away.
    if(triggeredEvents[37]) {
      typedBind.flagAsDirty();
    }
  }

  @Override
  public void onColorAdjustmentSettingsClarity(GlClarityOperation host) {
    host.flagAsDirty();
  }
}
