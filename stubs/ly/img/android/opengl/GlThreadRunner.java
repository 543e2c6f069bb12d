package ly.img.android.opengl;

/**
 * Stand-in for the photo-editor SDK's GL thread runner (the SDK is not served by any registry):
 * runs work on the thread that holds a GL context.
 */
public interface GlThreadRunner {
    void post(Runnable runnable);
}
