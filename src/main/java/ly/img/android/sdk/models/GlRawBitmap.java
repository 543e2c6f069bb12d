/*
 * Holds an ARGB pixel grid in an int array of width times height entries, stored row by row, and
 * converts it to an Android Bitmap or a RenderScript Allocation. The IntBuffer wraps the same
 * array, so writes through the buffer land directly in pixels, which both conversions read.
 */
package ly.img.android.sdk.models;

import android.graphics.Bitmap;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.Type;

import java.nio.IntBuffer;

public final class GlRawBitmap {

    public final int[] pixels;
    public final int width;
    public final int height;
    private IntBuffer pixelBuffer;

    public GlRawBitmap(int width, int height) {
        this.pixels = new int[width * height];
        this.pixelBuffer = IntBuffer.wrap(pixels);
        this.width = width;
        this.height = height;
    }


    /**
     * Creates a bitmap with the rows flipped vertically and the red and blue channels swapped.
     */
    public Bitmap toBitmap() {
        final int[] pixels2 = new int[pixels.length];

        // The loop variable x walks rows and y walks columns.
        for (int x = 0; x < height; x++) {
            for (int y = 0; y < width; y++) {
                int pr = pixels[x * width + y];
                // Row x lands in row height-x-1, alpha and green stay, and bits 16-23 swap with
                // bits 0-7, e.g. 0xff112233 becomes 0xff332211.
                pixels2[(height - x - 1) * width + y] =
                        pr << 16 & 0x00ff0000 | pr >> 16 & 0x000000ff | 0xff00ff00 & pr;
            }
        }

        return Bitmap.createBitmap(pixels2, width, height, Bitmap.Config.ARGB_8888);
    }


    public Allocation toAllocation(RenderScript rs) {
        final Allocation allocation = Allocation.createTyped(rs, Type.createXY(rs, Element.RGBA_8888(rs), width, height));
        // Copies the ints as they are, with no flip or channel swap, unlike toBitmap.
        allocation.copyFrom(pixels);

        return allocation;
    }

    public IntBuffer getPixelBuffer() {
        if (pixelBuffer == null) {
            pixelBuffer = IntBuffer.wrap(pixels);

        }
        return pixelBuffer;
    }
}
