/*
 * Loads the source image on a worker thread and uploads it on the render thread. It then draws the
 * image, rotated by its orientation, into a framebuffer sized to the crop rect and saves a square
 * cut of it as the preview bitmap. bitmap, orientation, cropRect and the two load flags are
 * written by loadPreview's task and read by onRender. A render after the task finishes uploads the
 * bitmap and redraws. Until the first redraw, onRender returns the raw image texture.
 */
package ly.img.android.sdk.operator.preview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.opengl.GLES20;

import ly.img.android.PESDK;
import ly.img.android.R;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.sdk.decoder.ImageSource;
import ly.img.android.sdk.models.chunk.MultiRect;
import ly.img.android.sdk.models.chunk.RectRecycler;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorShowState;
import ly.img.android.sdk.models.state.manager.StateHandler;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;

public class GlLoadOperation extends GlOperation {


    private GlImageTexture imageTexture;
    private GlFrameBufferTexture frameBuffer;
    private GlShape shape;
    private GlProgramShapeDraw shapeDrawProgram;

    /**
     * Orientation in degrees. Values other than 0, 90, 180 and 270 leave the shape's vertices
     * unchanged.
     */
    private int orientation = 0;
    private boolean bitmapLoaded = false;
    /**
     * bitmapLoaded says the worker has a decoded bitmap ready. bitmapUploaded says it has already
     * been moved to imageTexture.
     */
    private boolean bitmapUploaded = false;
    private Bitmap bitmap = BitmapFactoryUtils.EMPTY_BITMAP;
    /**
     * Null until loadPreview completes, and no framebuffer draw happens before then.
     */
    private android.graphics.Rect cropRect = null;

    @Override
    public void onBindState(StateHandler stateHandler) {}

    @Override
    protected void onCreate() {
        imageTexture = new GlImageTexture();
        imageTexture.setMinMagFilterAndWrap(GLES20.GL_NEAREST, GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        shape = new GlShape(GlShape.QUAD_ROTATION_0, false);
        shapeDrawProgram = new GlProgramShapeDraw();
    }

    /**
     * Cuts a square with side min(width, height) out of the framebuffer. Example: a 1000x600
     * buffer gives a 600x600 region placed by obtainFitted. The cut is mirrored vertically into a
     * new bitmap and stored as the preview. If any step fails, the exception is printed and no
     * preview is set.
     */
    private void saveCroppedBitmap() {
        try {
            MultiRect flipped = MultiRect.obtainFitted(
                    Math.min(frameBuffer.getWidth(), frameBuffer.getHeight()),
                    Math.min(frameBuffer.getWidth(), frameBuffer.getHeight()),

                    frameBuffer.getWidth(),
                    frameBuffer.getHeight()
            );
            Rect aspectRect = flipped.toRoundedRect();
            flipped.recycle2();
            Bitmap resultBitmap = frameBuffer.readBitmap(aspectRect.left, aspectRect.top, aspectRect
                    .width(), aspectRect.height());
            RectRecycler.recycle(aspectRect);

            Matrix flipMatrix = new Matrix();
            flipMatrix.setScale(1, -1, resultBitmap.getHeight(), resultBitmap.getWidth());
            Bitmap sorted = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap
                    .getHeight(), flipMatrix, true);
            resultBitmap.recycle();
            EditorLoadSettings.setPreviewBitmap(sorted);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("SwitchIntDef")
    public GlTexture onRender(GlTexture lastTexture) {

        // The bitmap is uploaded once per load. The field is then cleared so the decoded bitmap is
        // no longer referenced here.
        if (!bitmapUploaded && bitmapLoaded) {
            imageTexture.loadBitmap(bitmap);
            bitmapUploaded = true;
            bitmap = null;
            invalidate();
        }

        // Redraws need a crop rect, and that is set only by loadPreview.
        if (isDirty() && cropRect != null) {
            switch (orientation) {
                case 0:
                    shape.setVertices(GlShape.QUAD_ROTATION_0);
                    break;
                case 180:
                    shape.setVertices(GlShape.QUAD_ROTATION_180);
                    break;
                case 90:
                    shape.setVertices(GlShape.QUAD_ROTATION_90);
                    break;
                case 270:
                    shape.setVertices(GlShape.QUAD_ROTATION_270);
                    break;
            }
            // Straight-alpha blending is used for this draw. The premultiplied blend function is
            // restored after the preview is saved.
            GLES20.glEnable(GLES20.GL_BLEND);
            GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

            // A new framebuffer is created on each dirty redraw, sized to the current crop rect.
            frameBuffer = new GlFrameBufferTexture(cropRect.width(), cropRect.height());
            frameBuffer.setFilterAndWrap(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);

            frameBuffer.bindAndClear();
            shape.enable(shapeDrawProgram);
            shapeDrawProgram.setUniformImage(imageTexture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            shape.disable();
            frameBuffer.unbind();

            saveCroppedBitmap();

            GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
            clearDirty();
        }

        // Before the first cropped draw there is no framebuffer yet, so the uploaded image texture
        // is returned instead.
        return frameBuffer == null ? imageTexture : frameBuffer;
    }

    /**
     * Decodes at the current image rect size on a worker thread. Orientation is taken from the
     * settings only for a user image. The default image keeps the previous orientation.
     */
    protected void loadPreview(final EditorLoadSettings settings, final EditorShowState showState) {
        // Replace all load request that open now with an new one
        ThreadUtils.getWorker().addTask(new ThreadUtils.ReplaceThreadRunnable("GlLoadOperationLoadPreview") {

            @Override
            public void run() {
                if (!settings.useDefaultImage()) {
                    Uri uri = settings.getImageUri();
                    orientation = settings.getImageOrientation();
                    android.graphics.Rect rect = showState.getImageRect();
                    bitmap = ImageSource.create(uri).getBitmap(rect.width(), rect.height(), false);
                } else {
                    bitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.default_image);
                }

                // Fall back to the default image if decoding failed.
                if (bitmap == null) {
                    bitmap = BitmapFactoryUtils.decodeResource(PESDK.getAppResource(), R.drawable.default_image);
                }

                // bitmapUploaded is reset before bitmapLoaded is set and the operation is
                // invalidated, so the next render uploads the new bitmap.
                cropRect = showState.getImageRect();
                bitmapUploaded = false;
                bitmapLoaded = true;
                invalidate();
            }
        });
    }

}
