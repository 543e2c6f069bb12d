/*
 * Connects MenuToolPanel instances to the event set it extends. U2 and I3 do not call the panel;
 * they pass it with 30 to the TimeOutObject J4. The only path shown from J4 back to the panel is
 * the callback set in the constructor, which calls panel.G with p(). The other four handlers pass
 * B() to panel.J. add registers a panel with the superclass and, depending on v2 entries, hands
 * ThreadUtils.i runnables that repeat the J4 and J calls.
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
public class $MenuToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_UNDO_MainThread<MenuToolPanel>, $EventCall_HistoryState_REDO_MainThread<MenuToolPanel>,
    $EventCall_EditorMenuState_TOOL_STACK_CHANGED_MainThread<MenuToolPanel>, $EventCall_EditorMenuState_STATE_REVERTED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<MenuToolPanel>, $EventCall_HistoryState_STATE_REVERTED_MainThread<MenuToolPanel> {

  /**
   * U2 and I3 are identical; each hands the panel and 30 to J4.i.
   */
  public void U2(MenuToolPanel panel) {
    this.J4.i(30, panel);
  }

  public void I3(MenuToolPanel panel) {
    this.J4.i(30, panel);
  }

  public void J1(MenuToolPanel panel) {
    panel.J(this.B());
  }

  public void K(MenuToolPanel panel) {
    panel.J(this.B());
  }

  public void U3(MenuToolPanel panel) {
    panel.J(this.B());
  }

  public void o(MenuToolPanel panel) {
    panel.J(this.B());
  }

  /**
   * Set only in the constructor, where the callback is passed to h before any handler on this
   * instance can be called.
   */
  private TimeOutObject<MenuToolPanel> J4;
  public $MenuToolPanel_EventAccessor() {
    TimeOutObject<MenuToolPanel> timeOutCall;
    timeOutCall = new TimeOutObject<>();
    this.J4 = timeOutCall;
    this.J4.h(new TimeOutObject.Callback<MenuToolPanel>() {
      public final void a(MenuToolPanel panel) {
        panel.G($MenuToolPanel_EventAccessor.this.p());
      }
    });
  }


  public synchronized void add(Object object) {
    final MenuToolPanel panel = (MenuToolPanel)object;
    super.add(panel);
    // The 65 check comes first, so the J4 runnable is handed off before the J one; both can be
    // handed off for the same panel.
    if(this.v2[65]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          $MenuToolPanel_EventAccessor.this.J4.i(30, panel);
        }
      });
    }

    if(this.v2[27] || this.v2[28] || this.v2[31]) {
      ly.img.android.sdk.utils.ThreadUtils.i(new ThreadUtils.MainThreadRunnable() {
        public final void run() {
          panel.J($MenuToolPanel_EventAccessor.this.B());
        }
      });
    }

  }
}
