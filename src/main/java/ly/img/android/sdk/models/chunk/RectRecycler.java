package ly.img.android.sdk.models.chunk;

import android.graphics.Rect;

/**
 * A pool of Rect objects without a recycled flag, so each Rect must be recycled only once and not
 * used afterwards.
 */
public class RectRecycler {

    /**
     * Up to 80 spare Rects. A Rect recycled while every slot is filled is not kept.
     */
    private static final Rect[] pool = new Rect[80];

    /**
     * The first filled slot is emptied and handed out. The Rect still holds its old bounds.
     */
    private static synchronized Rect obtainRaw() {
        synchronized (pool) {
            for (int index = 0; index < pool.length; index++) {
                Rect poolRect = pool[index];
                if (poolRect != null) {
                    pool[index] = null;
                    return poolRect;
                }
            }
        }
        return new Rect();
    }


    /**
     * Returns a instant of {@link Rect} from a recycled pool.
     * If there is no instant left in the pool the creates a new one.
     * <br/>
     * You should recycle your Rect by self
     *
     * @return {@link Rect} instant
     */
    public static Rect obtain() {
        Rect multiRect = obtainRaw();
        // Cleared because a pooled Rect keeps the bounds it had when recycled.
        multiRect.set(0, 0, 0, 0);
        return multiRect;
    }


    /**
     * Returns a {@link Rect} from the pool with the given bounds.
     *
     * @param left   The left side of the rectangle
     * @param top    The top of the rectangle
     * @param right  The right side of the rectangle
     * @param bottom The bottom of the rectangle
     */
    public static Rect obtainWithBounds(int left, int top, int right, int bottom) {
        Rect multiRect = obtainRaw();
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    /**
     * Copy the Data of a given Rect Object to new Object fetch from pool
     *
     * @param rect the Rect to copy
     */
    public static Rect obtainCopy(Rect rect) {
        Rect multiRect = obtainRaw();
        multiRect.set(rect);
        return multiRect;
    }


    /*
     * Recycle the Rect to prevent unnecessary new Objects
     */
    public static synchronized void recycle(Rect rect) {
        // A Rect stored in two slots would be handed out to two callers.
        synchronized (pool) {
            for (int index = 0; index < pool.length; index++) {
                Rect poolRect = pool[index];
                // A null argument is stored as null, which leaves that slot empty.
                if (poolRect == null) {
                    pool[index] = rect; // insert instance to the pools
                    return;
                }
            }

        }
    }
}
