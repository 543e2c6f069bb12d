package ly.img.android.sdk.encoder.jpeg;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

/**
 * Stand-in for the photo-editor SDK's chunked JPEG encoder (the SDK is not served by any
 * registry): the chunks, top to bottom, are drawn into one bitmap of the image's size, which
 * Android's JPEG encoder writes on finish.
 */
public class ImglyJpeg {
    private final Bitmap image;
    private final Canvas canvas;
    private final int chunkHeight;
    private final int quality;
    private final OutputStream out;
    private int top;

    public ImglyJpeg(int width, int height, int chunkHeight, int quality, OutputStream out) {
        this.image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(image);
        this.chunkHeight = chunkHeight;
        this.quality = quality;
        this.out = out;
    }

    /**
     * Memory held per image pixel, relative to one bitmap of that size.
     */
    public static BigDecimal getMemoryCost() {
        return BigDecimal.ONE;
    }

    public void writeChunk(Bitmap chunk) {
        canvas.drawBitmap(chunk, 0, top, null);
        top += chunkHeight;
    }

    public void finish() throws IOException {
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        out.flush();
        image.recycle();
    }
}
