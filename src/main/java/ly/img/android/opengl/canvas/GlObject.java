package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ly.img.android.opengl.GlThreadRunner;
import ly.img.android.sdk.utils.WeakCallSet;

/**
 * This class represents an object from the perspective of the GL implementation.
 */
public abstract class GlObject {
    /**
     * Can set and get Viewport by thread.
     */
    private static HashMap<Thread, GlObjectCallSet> callSets = new HashMap<>();
    private static RectF openGlViewport = new RectF(0, 0, 0, 0);
    private static Matrix tempMatrix = new Matrix();

    /**
     * The creating thread. Set to null after dispose(), so later dispose() or finalize() calls do
     * nothing.
     */
    private Thread thread;

    /**
     * Only objects created on a thread with an attached runner are tracked. Others are never
     * released by detachRunner() or finalize().
     */
    public GlObject() {
        this.thread = Thread.currentThread();
        GlObjectCallSet localCallSets = callSets.get(thread);
        if (localCallSets != null) localCallSets.add(this);
    }

    /**
     * Registers a runner for the current thread.
     * Objects of a previously registered runner of this thread are released.
     *
     * @see #onRelease()
     */
    public static synchronized void attachRunner(GlThreadRunner runner) {
        // Replacing a runner asks the old runner to dispose its objects, then empties the old set.
        GlObjectCallSet old = callSets.put(Thread.currentThread(), new GlObjectCallSet(runner));
        if (old != null) {
            old.releaseAll();
            old.clear();
        }
    }

    /**
     * Releases the objects of the current thread and removes its runner.
     *
     * @see #onRelease()
     */
    public static synchronized void detachRunner() {
        Thread currentThread = Thread.currentThread();
        GlObjectCallSet old = callSets.get(currentThread);
        if (old != null) {
            old.releaseAll();
            old.clear();
            callSets.remove(currentThread);
        }
    }

    /**
     * Set current GL Viewport to an area.
     *
     * @see #setViewport(int, int, int, int)
     */
    public static void applyViewport() {
        // Does nothing on a thread without an attached runner.
        GlObjectCallSet localCallSets = callSets.get(Thread.currentThread());
        if (localCallSets != null) localCallSets.applyViewport();
    }

    /**
     * Set an area thats have to be the current GL Viewport. <br>
     *
     * @param x      the Viewport x start position
     * @param y      the Viewport y start position
     * @param width  the Viewport width
     * @param height the Viewport height
     * @see #applyViewport()
     */
    public static void setViewport(int x, int y, int width, int height) {
        // Stored per thread so applyViewport() can restore it after other code changed the GL
        // viewport; it is also applied right away.
        GlObjectCallSet localCallSets = callSets.get(Thread.currentThread());
        if (localCallSets != null) localCallSets.setViewport(x, y, width, height);
    }

    /**
     * When this method called, the object has to release internal resources witch was requested from the gl context.
     */
    protected abstract void onRelease();

    /**
     * Call disposing internal binding to gl resources.
     * If disposing the gl thread must running and an gl context must be available.
     */
    public final void dispose() {
        // Releases only while the object is still registered with its creator thread's set.
        // onRelease() runs on the calling thread, which must hold that GL context.
        GlObjectCallSet localCallSets = thread != null ? callSets.get(thread) : null;
        if (localCallSets != null) {
            localCallSets.remove(this);
            onRelease();
            thread = null;
        }
    }

    /**
     * The finalizer thread has no GL context, so disposal is posted to the creating thread's
     * runner.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        // Dispose on the runner of the thread that created this object.
        GlObjectCallSet localCallSet = thread != null ? callSets.get(thread) : null;
        if (localCallSet != null) {
            localCallSet.post(new Runnable() {
                @Override
                public void run() {
                    dispose();
                }
            });
        }
    }

    /**
     * A weak set of the {@link GlObject}s created on one thread, together with the runner and viewport of that thread.
     */
    private static class GlObjectCallSet extends WeakCallSet<GlObject> {
        private GlThreadRunner runner;
        private int viewportX = 0;
        private int viewportY = 0;
        private int viewportWidth = 0;
        private int viewportHeight = 0;

        /**
         * Creates an {@link GlObjectCallSet}
         *
         * @param runner the runner witch run every {@link Runnable} post.
         */
        public GlObjectCallSet(GlThreadRunner runner) {
            this.runner = runner;
        }

        /**
         * Set current GL Viewport to an area.
         *
         * @see #setViewport(int, int, int, int)
         */
        private void applyViewport() {
            GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        }

        /**
         * Set a viewport that has to be the current GL Viewport. <br>
         * The arguments x, y, width and height describe a 2D rectangle in viewport coordinates.
         *
         * @param x      the Viewport x start position.
         * @param y      the Viewport y start position.
         * @param width  the Viewport width.
         * @param height the Viewport height.
         * @see #applyViewport()
         * @see GLES20#glViewport(int, int, int, int)
         */
        private void setViewport(int x, int y, int width, int height) {
            viewportX = x;
            viewportY = y;
            viewportWidth = width;
            viewportHeight = height;
            applyViewport();
        }

        /**
         * Posts the release of each object currently in this call set.
         */
        private void releaseAll() {
            // Disposal is posted because the GL calls must run on the runner that owns the
            // context.
            final ArrayList<GlObject> objects = new ArrayList<>();
            Iterator<GlObject> iterator = iterator();
            while (iterator.hasNext()) objects.add(iterator.next());
            runner.post(new Runnable() {
                @Override
                public void run() {
                    for (GlObject object : objects) {
                        if (object != null && object.thread != null) {
                            object.thread = null;
                            object.onRelease();
                        }
                    }
                }
            });
        }

        /**
         * Post a {@link Runnable} to the runner.
         *
         * @param runnable the runnable to post into the runner.
         */
        public void post(Runnable runnable) {
            runner.post(runnable);
        }

        /**
         * Drops the runner as well; it is called only when the set is removed or replaced in
         * callSets.
         */
        @Override
        public synchronized void clear() {
            super.clear();
            runner = null;
        }
    }
}
