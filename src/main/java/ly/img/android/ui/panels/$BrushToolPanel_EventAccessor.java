/*
 * Connects BrushToolPanel instances to the event set it extends: four handlers pass B() to panel.O
 * and two call panel.U. add registers a panel with the superclass. It then hands ThreadUtils.i a
 * runnable calling O if any of v2 entries 27, 28 or 31 is set, and one calling U if entry 100 is
 * set.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_BrushLayerSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushLayerSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;

@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO_MainThread<BrushToolPanel>, $EventCall_HistoryState_REDO_MainThread<BrushToolPanel>,
    $EventCall_BrushLayerSettings_COLOR_MainThread<BrushToolPanel>, $EventCall_BrushLayerSettings_STATE_REVERTED_MainThread<BrushToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<BrushToolPanel>, $EventCall_HistoryState_STATE_REVERTED_MainThread<BrushToolPanel> {

  /**
   * o, K, U3 and J1 are identical; each passes the current B() to panel.O.
   */
  public void o(BrushToolPanel panel) {
    panel.O(this.B());
  }

  public void K(BrushToolPanel panel) {
    panel.O(this.B());
  }

  public void U3(BrushToolPanel panel) {
    panel.O(this.B());
  }

  public void J1(BrushToolPanel panel) {
    panel.O(this.B());
  }

  /**
   * O4 and O0 are identical; both call U with no argument.
   */
  public void O4(BrushToolPanel panel) {
    panel.U();
  }

  public void O0(BrushToolPanel panel) {
    panel.U();
  }

  public synchronized void add(Object object) {
    // Anything that is not a BrushToolPanel fails this cast with ClassCastException before
    // super.add runs.
    final BrushToolPanel panel = (BrushToolPanel)object;
    super.add(panel);
    if(this.v2[27] || this.v2[28] || this.v2[31]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.O($BrushToolPanel_EventAccessor.this.B());
        }
      });
    }

    if(this.v2[100]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.U();
        }
      });
    }

  }
}
