package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.StateObservable;

/**
 * Stand-in for the photo-editor SDK's export progress (the SDK is not served by any registry).
 */
public class ProgressState extends StateObservable<ProgressState.Event> {

    public enum Event {
        PROGRESS
    }

    private float progress;

    public ProgressState() {
        super(Event.class);
    }

    /**
     * Part {@code part} of {@code parts} of an export stage is being done.
     */
    public void setProgress(int stage, int parts, int part) {
        this.progress = parts > 0 ? part / (float) parts : 0;
        dispatchEvent(Event.PROGRESS);
    }

    public float getProgress() {
        return progress;
    }
}
