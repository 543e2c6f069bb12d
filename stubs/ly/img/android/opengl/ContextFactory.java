package ly.img.android.opengl;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for the photo-editor SDK's EGL context factory (the SDK is not served by any
 * registry): makes an OpenGL ES context of the given version for a GLSurfaceView and remembers
 * it, so the context can be shared.
 */
public class ContextFactory implements GLSurfaceView.EGLContextFactory {
    private static final int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
    private final int version;
    private GlContext current;

    /**
     * A context with its display, config and the surface it draws to.
     */
    public static class GlContext {
        public final EGL10 egl;
        public final EGLDisplay eglDisplay;
        public final EGLConfig eglConfig;
        public final EGLContext eglContext;
        public final EGLSurface eglSurface;

        GlContext(EGL10 egl, EGLDisplay display, EGLConfig config, EGLContext context, EGLSurface surface) {
            this.egl = egl;
            this.eglDisplay = display;
            this.eglConfig = config;
            this.eglContext = context;
            this.eglSurface = surface;
        }
    }

    public ContextFactory(int version) {
        this.version = version;
    }

    @Override
    public synchronized EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config) {
        EGLContext context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT,
                new int[]{EGL_CONTEXT_CLIENT_VERSION, version, EGL10.EGL_NONE});
        current = new GlContext(egl, display, config, context, null);
        return context;
    }

    @Override
    public synchronized void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        egl.eglDestroyContext(display, context);
        current = null;
    }

    /**
     * The context made last, with the surface current on the calling (GL) thread.
     */
    public synchronized GlContext getCurrentContext() {
        if (current == null) {
            return null;
        }
        return new GlContext(current.egl, current.eglDisplay, current.eglConfig, current.eglContext,
                current.egl.eglGetCurrentSurface(EGL10.EGL_DRAW));
    }
}
