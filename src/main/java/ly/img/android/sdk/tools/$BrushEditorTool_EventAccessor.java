/*
 * Sends layer-touch-end and state-reverted events for BrushEditorTool instances into one
 * TimeOutObject. Its callback calls applyChanges on the tool it is handed. Both event methods, and
 * add when the inherited triggeredEvents flag at index 12 is already set, pass the tool to
 * updateTimeOut with 30. The tool's changes are therefore applied through that callback, not
 * inside the event call.
 */
package ly.img.android.sdk.tools;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $BrushEditorTool_EventAccessor extends $EventSet implements $EventCall_EditorShowState_LAYER_TOUCH_END<BrushEditorTool>, $EventCall_EditorShowState_STATE_REVERTED<BrushEditorTool> {
    private TimeOutObject<BrushEditorTool> timeOutObject;

    public $BrushEditorTool_EventAccessor() {
        this.timeOutObject = new TimeOutObject<>();
        this.timeOutObject.setCallback(new TimeOutObject.Callback<BrushEditorTool>() {
            @Override
            public void onTimeOut(BrushEditorTool object) {
                object.applyChanges();
            }
        });
    }

    @Override
    public void onLayerTouchEnd(BrushEditorTool ins) {
        this.timeOutObject.updateTimeOut(30, ins);
    }

    @Override
    public synchronized void add(Object ins) {
        // The cast throws ClassCastException for any object that is not a BrushEditorTool, before
        // super.add runs.
        BrushEditorTool ins2 = (BrushEditorTool) ins;
        super.add(ins2);
        if (triggeredEvents[12]) {
            this.timeOutObject.updateTimeOut(30, ins2);
        }
    }

    @Override
    public void onStateReverted(BrushEditorTool ins) {
        this.timeOutObject.updateTimeOut(30, ins);
    }
}
