/*
 * Marks a bound GlFocusOperation dirty whenever any of five focus setting events arrives:
 * position, mode, gradient radius, preview dirty or reverted. The next render then recomputes the
 * focus effect.
 */
package ly.img.android.sdk.operator.preview;

import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.events.$EventCall_FocusSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@Deprecated
public class $GlFocusOperation_EventAccessor extends $EventSet implements $EventCall_FocusSettings_POSITION<GlFocusOperation>,
  $EventCall_FocusSettings_MODE<GlFocusOperation>, $EventCall_FocusSettings_STATE_REVERTED<GlFocusOperation>,
  $EventCall_FocusSettings_GRADIENT_RADIUS<GlFocusOperation>, $EventCall_FocusSettings_PREVIEW_DIRTY<GlFocusOperation> {

  @Override
  public void onFocusSettingsMode(GlFocusOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onFocusSettingsPreviewDirty(GlFocusOperation host) {
    host.flagAsDirty();
  }

  @Override
  public synchronized void add(Object bind) {
    GlFocusOperation typedBind = (GlFocusOperation) bind;
    super.add(typedBind);
    // Any one of the four listed triggeredEvents flags being set at bind time is enough to dirty
    // the new binding once.
    if(triggeredEvents[132] || triggeredEvents[130] || triggeredEvents[129] || triggeredEvents[128]) {
      typedBind.flagAsDirty();
    }
  }

  @Override
  public void onFocusSettingsPosition(GlFocusOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onFocusSettingsStateReverted(GlFocusOperation host) {
    host.flagAsDirty();
  }

  @Override
  public void onFocusSettingsGradientRadius(GlFocusOperation host) {
    host.flagAsDirty();
  }

}
