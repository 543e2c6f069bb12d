package ly.img.android.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.opengl.GlWorker;

/**
 * Stand-in for the photo-editor SDK's thread helpers (the SDK is not served by any registry):
 * posts to the main thread, and one background worker that runs tasks in order, where a queued
 * task gives way to a newer one with the same id.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Worker worker;
    private static GlWorker glWorker;

    private ThreadUtils() {
    }

    /**
     * A task for the main thread.
     */
    public abstract static class MainThreadRunnable implements Runnable {
    }

    /**
     * A worker task; a queued task with the same id is dropped when this one is added.
     */
    public abstract static class ReplaceThreadRunnable implements Runnable {
        final String id;
        final boolean replaces;

        public ReplaceThreadRunnable(String id) {
            this(id, true);
        }

        ReplaceThreadRunnable(String id, boolean replaces) {
            this.id = id;
            this.replaces = replaces;
        }

        protected void runOnUi(MainThreadRunnable runnable) {
            runOnMainThread(runnable);
        }
    }

    /**
     * A worker task that never replaces another; by itself it does nothing.
     */
    public static class SequencedThreadRunnable extends ReplaceThreadRunnable {
        public SequencedThreadRunnable(String id) {
            super(id, false);
        }

        @Override
        public void run() {
        }
    }

    /**
     * Runs the tasks one after another on its own thread.
     */
    public static class Worker implements Runnable {
        private final List<ReplaceThreadRunnable> queue = new ArrayList<>();

        Worker() {
            Thread thread = new Thread(this, "ImgLyWorker");
            thread.setDaemon(true);
            thread.start();
        }

        public synchronized void addTask(ReplaceThreadRunnable task) {
            if (task.replaces) {
                for (int i = queue.size() - 1; i >= 0; i--) {
                    if (task.id != null && task.id.equals(queue.get(i).id)) {
                        queue.remove(i);
                    }
                }
            }
            queue.add(task);
            notifyAll();
        }

        private synchronized ReplaceThreadRunnable next() throws InterruptedException {
            while (queue.isEmpty()) {
                wait();
            }
            return queue.remove(0);
        }

        @Override
        public void run() {
            try {
                while (true) {
                    next().run();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void runOnMainThread(MainThreadRunnable runnable) {
        MAIN.post(runnable);
    }

    public static void i(MainThreadRunnable runnable) {
        runOnMainThread(runnable);
    }

    public static void postToMainThread(MainThreadRunnable runnable) {
        runOnMainThread(runnable);
    }

    public static synchronized Worker getWorker() {
        if (worker == null) {
            worker = new Worker();
        }
        return worker;
    }

    public static synchronized GlWorker getGlWorker() {
        if (glWorker == null) {
            glWorker = new GlWorker();
        }
        return glWorker;
    }
}
