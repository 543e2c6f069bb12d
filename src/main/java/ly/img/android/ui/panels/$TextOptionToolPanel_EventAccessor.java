/*
 * Connects TextOptionToolPanel instances to the event set it extends. U2 and I3 hand the panel
 * with 30 to the TimeOutObject J4, whose callback from the constructor calls panel.F with p(). U3,
 * J1, o and K pass B() to panel.K, while g2 and V5 call panel.J. add registers a panel with the
 * superclass, then, based on v2 entries, hands ThreadUtils.i runnables that replay the K and J4
 * calls.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $TextOptionToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO_MainThread<TextOptionToolPanel>, $EventCall_HistoryState_REDO_MainThread<TextOptionToolPanel>,
    $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<TextOptionToolPanel>, $EventCall_EditorMenuState_STATE_REVERTED_MainThread<TextOptionToolPanel>,
    $EventCall_EditorShowState_STATE_REVERTED_MainThread<TextOptionToolPanel>, $EventCall_HistoryState_HISTORY_CREATED_MainThread<TextOptionToolPanel>,
    $EventCall_EditorShowState_LAYER_DOUBLE_TAPPED_MainThread<TextOptionToolPanel>, $EventCall_HistoryState_STATE_REVERTED_MainThread<TextOptionToolPanel> {

  public void U2(TextOptionToolPanel panel) {
    this.J4.i(30, panel);
  }

  public void I3(TextOptionToolPanel panel) {
    this.J4.i(30, panel);
  }

  public void U3(TextOptionToolPanel panel) {
    panel.K(this.B());
  }

  /**
   * g2 and V5 are identical. add never schedules J, so in this class J reaches a panel only
   * through these two handlers.
   */
  public void g2(TextOptionToolPanel panel) {
    panel.J();
  }

  public void V5(TextOptionToolPanel panel) {
    panel.J();
  }

  public void J1(TextOptionToolPanel panel) {
    panel.K(this.B());
  }

  public void o(TextOptionToolPanel panel) {
    panel.K(this.B());
  }

  public void K(TextOptionToolPanel panel) {
    panel.K(this.B());
  }

  /**
   * Set only in the constructor, before any handler on this instance can run; its callback calls
   * panel.F, not K or J.
   */
  private TimeOutObject<TextOptionToolPanel> J4;
  public $TextOptionToolPanel_EventAccessor() {
    TimeOutObject<TextOptionToolPanel> timeOutCall;
    timeOutCall = new TimeOutObject<>();
    this.J4 = timeOutCall;
    this.J4.h(new TimeOutObject.Callback<TextOptionToolPanel>() {
      public final void a(TextOptionToolPanel panel) {
        panel.F($TextOptionToolPanel_EventAccessor.this.p());
      }
    });
  }


  public synchronized void add(Object object) {
    final TextOptionToolPanel panel = (TextOptionToolPanel)object;
    super.add(panel);
    // This check comes before the 65 check, so the K runnable is handed off before the J4
    // runnable; one panel can get both.
    if(this.v2[27] || this.v2[28] || this.v2[31]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.K($TextOptionToolPanel_EventAccessor.this.B());
        }
      });
    }

    if(this.v2[65]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          $TextOptionToolPanel_EventAccessor.this.J4.i(30, panel);
        }
      });
    }

  }
}
