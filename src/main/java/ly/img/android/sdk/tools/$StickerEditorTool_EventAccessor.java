/*
 * Sends layer-touch-end and state-reverted events for StickerEditorTool instances into one shared
 * TimeOutObject. Its callback runs applyChanges on the tool it receives. Each event method, and
 * add when the inherited triggeredEvents flag at index 12 is already set, calls updateTimeOut with
 * 30 and the tool. Applying changes is thus left to that callback instead of the event handler.
 */
package ly.img.android.sdk.tools;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.sdk.utils.TimeOutObject;

@Deprecated
public class $StickerEditorTool_EventAccessor extends $EventSet implements $EventCall_EditorShowState_LAYER_TOUCH_END<StickerEditorTool>, $EventCall_EditorShowState_STATE_REVERTED<StickerEditorTool> {
    private TimeOutObject<StickerEditorTool> timeOutObject;

    public $StickerEditorTool_EventAccessor() {
        this.timeOutObject = new TimeOutObject<>();
        this.timeOutObject.setCallback(new TimeOutObject.Callback<StickerEditorTool>() {
            @Override
            public void onTimeOut(StickerEditorTool object) {
                object.applyChanges();
            }
        });
    }

    @Override
    public void onLayerTouchEnd(StickerEditorTool ins) {
        this.timeOutObject.updateTimeOut(30, ins);
    }

    @Override
    public synchronized void add(Object ins) {
        // A non-StickerEditorTool argument fails this cast with ClassCastException before
        // super.add is reached.
        StickerEditorTool ins2 = (StickerEditorTool) ins;
        super.add(ins2);
        if (triggeredEvents[12]) {
            this.timeOutObject.updateTimeOut(30, ins2);
        }
    }

    @Override
    public void onStateReverted(StickerEditorTool ins) {
        this.timeOutObject.updateTimeOut(30, ins);
    }
}
