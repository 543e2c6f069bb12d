/*
 * Connects StickerOptionToolPanel instances to the event set it extends. U2 and I3 pass the panel
 * with 30 to the TimeOutObject J4, whose callback, registered in the constructor, calls panel.G
 * with p(). The other four handlers pass B() to panel.K, and three of them then call panel.R. add
 * registers a panel with the superclass and, based on v2 entries, hands ThreadUtils.i runnables
 * that replay the K, J4 and R calls.
 */
package ly.img.android.ui.panels;

import ly.img.android.events.$EventCall_EditorMenuState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $StickerOptionToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO_MainThread<StickerOptionToolPanel>, $EventCall_HistoryState_REDO_MainThread<StickerOptionToolPanel>,
    $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<StickerOptionToolPanel>, $EventCall_EditorMenuState_STATE_REVERTED_MainThread<StickerOptionToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<StickerOptionToolPanel>, $EventCall_HistoryState_STATE_REVERTED_MainThread<StickerOptionToolPanel> {

  public void U2(StickerOptionToolPanel panel) {
    this.J4.i(30, panel);
  }

  public void I3(StickerOptionToolPanel panel) {
    this.J4.i(30, panel);
  }

  /**
   * J1, K and o are identical: K with the current B() first, then R.
   */
  public void J1(StickerOptionToolPanel panel) {
    panel.K(this.B());
    panel.R();
  }

  public void K(StickerOptionToolPanel panel) {
    panel.K(this.B());
    panel.R();
  }

  /**
   * U3 is the one B() handler here that does not follow up with R.
   */
  public void U3(StickerOptionToolPanel panel) {
    panel.K(this.B());
  }

  public void o(StickerOptionToolPanel panel) {
    panel.K(this.B());
    panel.R();
  }

  /**
   * Set only in the constructor; U2, I3 and the runnable from add for entry 65 all go through it.
   */
  private TimeOutObject<StickerOptionToolPanel> J4;
  public $StickerOptionToolPanel_EventAccessor() {
    TimeOutObject<StickerOptionToolPanel> timeOutCall;
    timeOutCall = new TimeOutObject<>();
    this.J4 = timeOutCall;
    this.J4.h(new TimeOutObject.Callback<StickerOptionToolPanel>() {
      public final void a(StickerOptionToolPanel panel) {
        panel.G($StickerOptionToolPanel_EventAccessor.this.p());
      }
    });
  }


  public synchronized void add(Object object) {
    final StickerOptionToolPanel panel = (StickerOptionToolPanel)object;
    super.add(panel);
    // Three independent checks run in this order, so one panel can receive the K, J4 and R
    // runnables in that sequence. The R check tests only entries 28 and 27, so entry 31 alone
    // schedules K but not R.
    if(this.v2[27] || this.v2[28] || this.v2[31]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.K($StickerOptionToolPanel_EventAccessor.this.B());
        }
      });
    }

    if(this.v2[65]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          $StickerOptionToolPanel_EventAccessor.this.J4.i(30, panel);
        }
      });
    }

    if(this.v2[28] || this.v2[27]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.R();
        }
      });
    }

  }
}
