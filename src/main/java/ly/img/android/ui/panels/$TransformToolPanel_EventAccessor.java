package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

/**
 * Handles three transform events. c5 makes both of the calls that S1 and K3 each make alone.
 */
@Deprecated
public class $TransformToolPanel_EventAccessor extends $EventSet implements
    $EventCall_TransformSettings_HORIZONTAL_FLIP_MainThread<TransformToolPanel>, $EventCall_TransformSettings_ASPECT_MainThread<TransformToolPanel>,
    $EventCall_TransformSettings_STATE_REVERTED_MainThread<TransformToolPanel> {

  public void S1(TransformToolPanel panel) {
    panel.I();
  }

  public void c5(TransformToolPanel panel) {
    // I() runs before F().
    panel.I();
    panel.F();
  }

  public void K3(TransformToolPanel panel) {
    panel.F();
  }

  /**
   * Flag 24 posts I() and flag 19 posts F(), each matching one handler call, and they are posted
   * in that order.
   */
  public synchronized void add(Object object) {
    final TransformToolPanel panel = (TransformToolPanel)object;
    super.add(panel);
    if(this.v2[24]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.I();
        }
      });
    }

    if(this.v2[19]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.F();
        }
      });
    }

  }
}
