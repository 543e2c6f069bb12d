/*
 * Connects AdjustmentToolPanel instances to the event set it extends. Each handler takes a panel
 * and calls one of its methods. add registers a panel with the superclass and then, if certain v2
 * entries are set, hands ThreadUtils.i runnables that make the same calls.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $AdjustmentToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO_MainThread<AdjustmentToolPanel>, $EventCall_HistoryState_REDO_MainThread<AdjustmentToolPanel>,
    $EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<AdjustmentToolPanel>, $EventCall_HistoryState_STATE_REVERTED_MainThread<AdjustmentToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<AdjustmentToolPanel> {

  /**
   * Calls N twice in a row, whereas the runnable from add calls it once.
   */
  public void k4(AdjustmentToolPanel panel) {
    panel.N();
    panel.N();
  }

  /**
   * J1, K, U3 and o are identical: each passes B() to panel.L.
   */
  public void J1(AdjustmentToolPanel panel) {
    panel.L(this.B());
  }

  public void K(AdjustmentToolPanel panel) {
    panel.L(this.B());
  }

  public void U3(AdjustmentToolPanel panel) {
    panel.L(this.B());
  }

  public void o(AdjustmentToolPanel panel) {
    panel.L(this.B());
  }

  public synchronized void add(Object object) {
    final AdjustmentToolPanel panel = (AdjustmentToolPanel)object;
    super.add(panel);
    // B() is called inside run, so the panel receives whatever it returns when the runnable
    // executes, not what it returned at add time.
    if(this.v2[27] || this.v2[28] || this.v2[31]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.L($AdjustmentToolPanel_EventAccessor.this.B());
        }
      });
    }

    if(this.v2[33]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.N();
        }
      });
    }

  }
}
