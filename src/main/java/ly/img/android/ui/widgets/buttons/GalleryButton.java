/*
 * An image view that shows a thumbnail of the newest photo under a camera folder. After
 * construction it posts a task that records its larger side as the target size. If storage
 * permission is already held, it then queues a background task on the ThreadUtils worker. That
 * task queries MediaStore for images ordered by date taken, newest first, decodes the first
 * existing file on a DCIM path, and hands the bitmap to the UI thread. permissionGranted is also
 * the PermissionRequest callback, so a grant received later starts the same load.
 */
package ly.img.android.ui.widgets.buttons;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

import ly.img.android.PESDK;
import ly.img.android.sdk.utils.BitmapFactoryUtils;
import ly.img.android.sdk.utils.ThreadUtils;
import ly.img.android.ui.utilities.PermissionRequest;

public class GalleryButton extends ImageView implements PermissionRequest.Response {

    /**
     * Longest side of the view in pixels, passed to the decoder as the requested size.
     */
    private int imageSize;

    public GalleryButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Posted, so the size is read after the constructor returns rather than during it.
        post(new Runnable() {
            @Override
            public void run() {
                imageSize = Math.max(getWidth(), getHeight());

                loadLastImageIfPermitted();
            }
        });
    }

    private void loadLastImageIfPermitted() {
        // Without the permission nothing is loaded, and the view keeps whatever image it had.
        if (PermissionRequest.hasAllPermissions(getContext(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            permissionGranted();
        }
    }

    @Override
    public void permissionDenied() {

    }

    @Override
    public void permissionGranted() {
        ThreadUtils.getWorker().addTask(new LoadLastImage());
    }

    private class LoadLastImage extends ThreadUtils.ReplaceThreadRunnable {

        public LoadLastImage() {
            // The name includes this button's identity hash, so each button instance has its own
            // task name.
            super("GalleryLoader" + System.identityHashCode(GalleryButton.this));
        }

        @Override
        public void run() {
            String[] projection = {
                    BaseColumns._ID,
                    MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_TAKEN,
                    MediaStore.Images.Media.MIME_TYPE
            };

            Cursor cursor = PESDK.getAppContext().getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            projection,
                            null,
                            null,
                            MediaStore.Images.Media.DATE_TAKEN + " DESC"
                    );

            try {
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        // Index 1 is the DATA column in the projection above, which holds the file
                        // path.
                        String imageLocation = cursor.getString(1);

                        if (!imageLocation.contains("DCIM")) {
                            // In a do-while, continue jumps to moveToNext, so paths outside DCIM
                            // are skipped rather than ending the loop.
                            continue;
                        }

                        File imageFile = new File(imageLocation);

                        if (imageFile.exists()) {
                            final Bitmap bitmap = BitmapFactoryUtils.decodeFile(imageFile.getAbsolutePath(), imageSize, true);

                            if (bitmap != null) {
                                runOnUi(new ThreadUtils.MainThreadRunnable() {
                                    @Override
                                    public void run() {
                                        setImageBitmap(bitmap);
                                    }
                                });
                                // Stops at the first image that decodes; rows whose file is
                                // missing or fails to decode fall through to the next older one.
                                break;
                            }
                        }
                    } while (cursor.moveToNext());
                }
            } finally {
                // The finally block closes the cursor even if decoding throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }
}
