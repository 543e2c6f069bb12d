/*
 * Writes the finished image to the output path in EditorSaveSettings by pulling full-resolution
 * pixels from the operation below it in the chain. For JPEG images of at least 32x32 it estimates
 * memory use. It then either streams horizontal strips through the ImglyJpeg encoder or compresses
 * one whole bitmap. That path also writes EXIF data and calls PESDK.saveEdit. PNG and very small
 * JPEG images are compressed in one pass with neither step. Progress goes to ProgressState channel
 * 0 throughout.
 */
package ly.img.android.sdk.operator.export;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;

import ly.img.android.PESDK;
import ly.img.android.sdk.encoder.jpeg.ImglyJpeg;
import ly.img.android.sdk.exif.Exify;
import ly.img.android.sdk.exif.modes.ExifMode;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.chunk.RequestI;
import ly.img.android.sdk.models.chunk.RequestResultI;
import ly.img.android.sdk.models.chunk.ResultRegionI;
import ly.img.android.sdk.models.chunk.SourceRequestAnswerI;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.operator.Priority;
import ly.img.android.ui.utilities.MemoryUtility;

public class ImageSaveOperation extends Operation<EditorSaveSettings> {
    public ImageSaveOperation() {
        super(EditorSaveSettings.class);
    }

    /**
     * Synchronized, so two saves on one instance can't share the request and output file at once;
     * only a completed JPEG save returns the region's result, every other outcome returns null.
     */
    @Override
    public synchronized RequestResultI render(
            final Operator operator,
            EditorSaveSettings settings,
            ResultRegionI resultRegion) {
        RequestResultI result = resultRegion.getResult();

        RequestI request = resultRegion.getRequest();
        String saveFilePath = settings.getOutputPath();
        File saveFile = new File(saveFilePath);
        // Zoom 1 makes every source request below ask for full-resolution pixels rather than a
        // preview scale.
        request.setZoom(1);

        // Bounds of the lower operation's output at full size; this operation does not change
        // them, as computeRect shows.
        Rect baseRect = getRect(operator, 1);

        // Save format 2 is PNG; JPEG images of at least 32x32 pixels may be encoded in chunks.
        if(settings.getSaveFormat() != 2 && baseRect.height() >= 32 && baseRect.width() >= 32) {
            // Budget is a sixth of available memory, so one chunk bitmap plus the encoder's own
            // buffers stay well below the limit.
            long bitmapMemoryLimit = MemoryUtility.getAvailableMemory() / 6;
            BigDecimal imageSize = new BigDecimal(baseRect.width()).multiply(new BigDecimal(baseRect.height()));
            // Parts = width x height x largest cost in the chain x 4 bytes per pixel / budget, at
            // least 1 and truncated; e.g. 4000x3000 with max cost 3 and a 60,000,000 budget gives
            // 144,000,000 / 60,000,000 = 2.4, so 2 parts.
            int numPartsForJPEG = imageSize
                    .multiply(getMaxCost(operator))
                    .multiply(new BigDecimal(4))
                    .divide(new BigDecimal(bitmapMemoryLimit), mathContext)
                    .max(BigDecimal.ONE)
                    .intValue();

            OutputStream outPut = null;
            try {
                outPut = new BufferedOutputStream(new FileOutputStream(saveFile));

                // A forced chunked save takes this path even when one part would fit.
                if ((numPartsForJPEG > 1 || settings.isChunkedSaveForced())) {
                    int chunkHeight = baseRect.height() / numPartsForJPEG;
                    // Align the chunk size to multiples of 8 pixels.
                    final int chunkWidth = baseRect.width() / 8 * 8;
                    // Height per part is rounded up, e.g. 3000 / 2 = 1500 becomes 1504, so the
                    // last strip may reach past the image bottom; width is rounded down instead.
                    chunkHeight = (chunkHeight + 8 - 1) / 8 * 8;

                    // The encoder is told the full image height and the strip height so it can
                    // write one continuous JPEG from successive chunks into outPut.
                    ImglyJpeg jpeg = new ImglyJpeg(chunkWidth, baseRect.height(), chunkHeight,
                            settings.getJpegQuality(), outPut);

                    int step = 0;
                    // Strips run top to bottom and are never clipped, so with 3000 rows and
                    // 1504-row strips the loop requests rows 0-1504 and 1504-3008.
                    for (int ry = baseRect.top; ry < baseRect.bottom; ry += chunkHeight, step++) {
                        updateProgress(operator, 0, numPartsForJPEG, step);
                        int rh = chunkHeight;

                        int rx = baseRect.left;
                        int rw = chunkWidth;

                        // Each strip rect comes from RectRecycler and covers the aligned width
                        // starting at the image's left edge.
                        Rect finalRect = RectRecycler.obtainWithBounds(rx, ry, rx + rw, ry + rh);

                        request.setRect(finalRect);
                        System.gc();
                        SourceRequestAnswerI answer = requestSource(operator, request);
                        // A missing bitmap is retried up to five times, each after a garbage
                        // collection and a one-second pause, to give memory time to free up.
                        for (int i = 5; (answer == null || (answer.getBitmap() == null && i > 0)); i--, answer = requestSource(operator, request)) {
                            System.gc();
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                            }
                        }
                        System.gc();
                        // If the retries still yield no bitmap the IOException is caught below,
                        // logged, and render returns null.
                        if (answer.getBitmap() == null) {
                            throw new IOException("Chunk bitmap could not be created");
                        }
                        jpeg.writeChunk(answer.getBitmap());
                        // Releasing each strip before the next request keeps only one chunk bitmap
                        // alive at a time.
                        answer.release();
                        System.gc();
                    }
                    // finish completes the JPEG stream once every strip is written.
                    jpeg.finish();
                    updateProgress(operator, 0, 2, 1);
                } else {
                    // The single-bitmap path reports progress as steps 0, 1 and 2 of 3.
                    updateProgress(operator, 0, 3, 0);
                    request.setRect(baseRect);
                    SourceRequestAnswerI answer = requestSource(operator, request);
                    updateProgress(operator, 0, 3, 1);
                    answer.getBitmap().compress(Bitmap.CompressFormat.JPEG, settings.getJpegQuality(), outPut);
                    answer.release();
                    updateProgress(operator, 0, 3, 2);
                }
                // Flushing puts the whole JPEG into the file before writeExif works on the same
                // path.
                outPut.flush();

                ExifMode mode = settings.getExifMode();
                // EXIF orientation 1 is the normal orientation.
                mode.setTagValue(Exify.TAG.ORIENTATION, (short) 1);
                // EXIF is written using the loaded source from EditorLoadSettings and the saved
                // file's absolute path, after the orientation tag has been set on the mode.
                mode.writeExif(
                        operator.getState(EditorLoadSettings.class).getSource(),
                        saveFile.getAbsolutePath()
                );

                // Reached only when the JPEG has been fully written and its EXIF stored.
                PESDK.saveEdit();

                return result;

            } catch (IOException e) {
                // Write failures are only logged; control falls through to return null.
                e.printStackTrace();
            } finally {
                if (outPut != null) {
                    try {
                        outPut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else if(settings.getSaveFormat() == 2)  {

            // PNG path: one full bitmap compressed with quality 100, which Android's PNG encoder
            // ignores; no EXIF is written.
            OutputStream outPut = null;
            try {
                outPut = new BufferedOutputStream(new FileOutputStream(saveFile));
                updateProgress(operator, 0, 2, 0);
                request.setRect(baseRect);
                SourceRequestAnswerI answer = requestSource(operator, request);
                answer.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, outPut);
                answer.release();
                updateProgress(operator, 0, 2, 1);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outPut != null) {
                    try {
                        outPut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } else {

            // JPEG images under 32 pixels in either dimension are compressed in one pass without
            // chunking or EXIF.
            OutputStream outPut = null;
            try {
                outPut = new BufferedOutputStream(new FileOutputStream(saveFile));
                updateProgress(operator, 0, 2, 0);
                request.setRect(baseRect);
                SourceRequestAnswerI answer = requestSource(operator, request);
                answer.getBitmap().compress(Bitmap.CompressFormat.JPEG, settings.getJpegQuality(), outPut);
                answer.release();
                updateProgress(operator, 0, 2, 1);

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outPut != null) {
                    try {
                        outPut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Reached by the PNG and small-JPEG paths and after any caught IOException.
        return null;
    }

    @Override
    protected BigDecimal calculateCost(Operator operator, EditorSaveSettings state) {
        // Cost of 1.5 plus the encoder's own memory cost; getMaxCost folds this into the chunk
        // estimate above.
        return new BigDecimal("1.5").add(ImglyJpeg.getMemoryCost());
    }

    @Override
    protected Priority getPriority() {
        return Priority.SHOW;
    }

    @Override
    public boolean isValidState(EditorSaveSettings state) {
        // Always valid, so requestResult never bypasses this operation.
        return true;
    }

    @Override
    protected String getId() {
        return ImageSaveOperation.class.getName();
    }

    @Override
    public Rect computeRect(Operator operator, float zoom) {
        // Output bounds equal the input bounds.
        return getRect(operator, zoom);
    }
}
