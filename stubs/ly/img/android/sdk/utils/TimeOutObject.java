package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the photo-editor SDK's debounce helper (the SDK is not served by any registry):
 * each updateTimeOut restarts the timer; when it runs out, the callback gets the last value on
 * the main thread.
 */
public class TimeOutObject<T> {

    /**
     * Its callers implement one of the two names; both are called.
     */
    public interface Callback<T> {
        default void onTimeOut(T value) {
        }

        default void a(T value) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback<T> callback;
    private T value;
    private final Runnable timeOut = new Runnable() {
        @Override
        public void run() {
            T last;
            synchronized (TimeOutObject.this) {
                last = value;
            }
            if (callback != null) {
                callback.onTimeOut(last);
                callback.a(last);
            }
        }
    };

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public TimeOutObject<T> h(Callback<T> callback) {
        return setCallback(callback);
    }

    public synchronized void updateTimeOut(int millis, T value) {
        this.value = value;
        handler.removeCallbacks(timeOut);
        handler.postDelayed(timeOut, millis);
    }

    public void i(int millis, T value) {
        updateTimeOut(millis, value);
    }
}
