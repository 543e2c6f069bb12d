package ly.img.android.opengl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the photo-editor SDK's GL worker thread (the SDK is not served by any registry).
 * GL rendering is not rebuilt: the worker takes the context the editor's surface shares with it,
 * and GL work posted to it is not run.
 */
public class GlWorker implements GlThreadRunner {
    public static volatile boolean contextShareRequested;

    public void setSharedContext(EGLContext context, EGLSurface surface, EGLDisplay display, EGLConfig config, EGL10 egl) {
    }

    @Override
    public void post(Runnable runnable) {
    }
}
