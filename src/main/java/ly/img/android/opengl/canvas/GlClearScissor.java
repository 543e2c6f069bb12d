package ly.img.android.opengl.canvas;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import ly.img.android.sdk.models.chunk.MultiRect;

/**
 * Manages nested scissor clipping and clears the gl context without losing the current scissor clipping.
 * <p>
 * To clear without changing the current scissor clipping you maybe just want to use the static method: {@link GlClearScissor#clearTransparent()}
 */
public class GlClearScissor {
    /**
     * Shared scratch objects, reused by every push(); not meant for concurrent use.
     */
    private static Matrix tmpMatrix = new Matrix();
    private static RectF scissorRect = new RectF();

    /**
     * Top of the clip stack. It starts as a disabled instance without a rect, so the first push()
     * always has a previous.
     */
    private static GlClearScissor current = new GlClearScissor();

    private GlClearScissor previous = null;
    private boolean enabled = false;
    private MultiRect rect = null;
    private int width = 0;
    private int height = 0;

    /**
     * Clears the color and depth buffer to transparent with the scissor test temporarily disabled.
     * <br>The scissor test is enabled again afterwards if a clipping is active.
     */
    public static void clearTransparent() {
        clearWithColor(0, 0, 0, 0);
    }

    /**
     * @param red   specifies the red value to use when the color buffers are cleared. See {@link GLES20#glClearColor(float, float, float, float)}
     * @param green specifies the green value to use when the color buffers are cleared. See {@link GLES20#glClearColor(float, float, float, float) }
     * @param blue  specifies the blue value to use when the color buffers are cleared. See {@link GLES20#glClearColor(float, float, float, float)}
     * @param alpha specifies the alpha value to use when the color buffers are cleared. See {@link GLES20#glClearColor(float, float, float, float)}
     * @see #clearTransparent()
     */
    public static void clearWithColor(float red, float green, float blue, float alpha) {
        // The clip state is read from the stack, not from GL, so it is captured before the scissor
        // test is disabled.
        boolean hasClip = (current != null && current.enabled && current.rect != null);
        // Disable scissor
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glClearColor(red, green, blue, alpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Enable again if it was enabled before
        if (hasClip) GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
    }

    /**
     * Remove the current clipping<br>
     * The previous clipping is now this.<br>
     */
    public void pop() {
        // Only an enabled instance can be popped. Restoring is done by pushing the previous
        // instance again, which reapplies its scissor and makes it current.
        if (enabled) {
            enabled = false;
            if (previous != null) {
                GlClearScissor outer = previous.previous;
                previous.push();
                previous.previous = outer;
            }
        }
    }

    /**
     * Set the clipping on top of the current clipping<br>
     * <br>Pop the current clipping is restoring the previous<br>
     */
    public void push() {
        if (!enabled) {
            enabled = true;
            previous = current;
            // The previous instance is marked disabled so that pop() can push it again.
            previous.enabled = false;

            // Without a rect, clipping is switched off but this instance still becomes current.
            if (rect == null) {
                GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            } else {
                scissorRect.set(rect);
                tmpMatrix.reset();
                // Flips y around the view centre, from top-left view coordinates to the
                // bottom-left GL origin. With height 100, top 10 and bottom 30 become top 70 and
                // bottom 90.
                tmpMatrix.setScale(1, -1, width / 2f, height / 2f);
                tmpMatrix.mapRect(scissorRect);

                // Clamped to the view so glScissor gets a non-negative origin and a size no larger
                // than the view.
                if (scissorRect.top < 0) scissorRect.top = 0;
                if (scissorRect.left < 0) scissorRect.left = 0;
                if (scissorRect.right > width) scissorRect.right = width;
                if (scissorRect.bottom > height) scissorRect.bottom = height;

                GLES20.glScissor(
                        Math.round(scissorRect.left),
                        Math.round(scissorRect.top),
                        Math.round(scissorRect.width()),
                        Math.round(scissorRect.height())
                );
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
            }
            current = this;
        }
    }

    /**
     * Set the size of the preview and the {@link MultiRect} witch describe the scissor
     *
     * @param rect   the scissor{@link MultiRect} that will be to clip.
     * @param width  the current preview view width
     * @param height the current preview view height
     * @return this instance
     */
    public GlClearScissor setRect(MultiRect rect, int width, int height) {
        // Stored as given and only read on the next push(); an active clipping is not updated.
        this.rect = rect;
        this.width = width;
        this.height = height;
        return this;
    }
}
