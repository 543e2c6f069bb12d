package ly.img.android.sdk.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import ly.img.android.sdk.models.chunk.MultiRect;

/**
 * Stand-in for the photo-editor SDK's text layout (the SDK is not served by any registry): the
 * text laid out with Android's StaticLayout in its paint, wrapped at the wrap width (none when
 * it is 0), aligned by the paint's text alignment.
 */
public class TextInBoundsDrawer {
    private final TextPaint textPaint = new TextPaint();
    private final WorkerSafe worker = new WorkerSafe();
    private String text = "";
    private int wrapWidth;
    private StaticLayout layout;

    /**
     * The layout, made on first use after a change; its reads hold the drawer's lock.
     */
    public class WorkerSafe {
        public void layout() {
            synchronized (TextInBoundsDrawer.this) {
                if (layout == null) {
                    TextPaint paint = new TextPaint(textPaint);
                    Paint.Align align = textPaint.getTextAlign();
                    paint.setTextAlign(Paint.Align.LEFT);
                    int width = wrapWidth > 0 ? wrapWidth : Math.max(1, (int) Math.ceil(getTextWidth()));
                    Layout.Alignment alignment = align == Paint.Align.CENTER ? Layout.Alignment.ALIGN_CENTER
                            : align == Paint.Align.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
                    layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width).setAlignment(alignment).build();
                }
            }
        }

        /**
         * The layout's bounds, from the pool (the caller recycles it).
         */
        public MultiRect getBounds() {
            MultiRect bounds = MultiRect.obtain();
            getTextBounds(bounds);
            return bounds;
        }

        public void getTextBounds(MultiRect out) {
            synchronized (TextInBoundsDrawer.this) {
                layout();
                out.set(0, 0, layout.getWidth(), layout.getHeight());
            }
        }

        /**
         * The room left around the text: a fifth of a line.
         */
        public float getPadding() {
            return getLineHeight() / 5f;
        }

        public TextPaint getTextPaint() {
            return textPaint;
        }

        public void draw(Canvas canvas) {
            synchronized (TextInBoundsDrawer.this) {
                layout();
                layout.getPaint().setColor(textPaint.getColor());
                layout.draw(canvas);
            }
        }
    }

    public synchronized void init(String text, boolean relayout, TextPaint paint) {
        textPaint.set(paint);
        setText(text, relayout);
    }

    public synchronized void setText(String text, boolean relayout) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    public String getText() {
        return text;
    }

    public TextPaint getTextPaint() {
        return textPaint;
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public synchronized void setWrapWidth(int wrapWidth) {
        this.wrapWidth = wrapWidth;
        invalidate();
    }

    public void setRelayout(boolean relayout) {
        if (relayout) {
            invalidate();
        }
    }

    /**
     * The text or its paint changed: it is laid out again on the next use.
     */
    public synchronized void invalidate() {
        layout = null;
    }

    public WorkerSafe getWorkerSafe() {
        return worker;
    }

    public void getBounds(MultiRect out) {
        worker.getTextBounds(out);
    }

    public synchronized float getBoundsWidth() {
        worker.layout();
        return layout.getWidth();
    }

    public float getLineHeight() {
        return textPaint.getFontSpacing();
    }

    /**
     * The width of the longest line, unwrapped.
     */
    public float getTextWidth() {
        float width = 0;
        for (String line : text.split("\n", -1)) {
            width = Math.max(width, textPaint.measureText(line));
        }
        return width;
    }
}
