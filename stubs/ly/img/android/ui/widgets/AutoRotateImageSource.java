package ly.img.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import ly.img.android.sdk.decoder.ImageSource;

/**
 * Stand-in for the photo-editor SDK's image view (the SDK is not served by any registry): shows
 * an ImageSource at the view's size.
 */
public class AutoRotateImageSource extends ImageView {
    public AutoRotateImageSource(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSource(ImageSource source) {
        setImageBitmap(source == null ? null : source.getBitmap(getWidth(), getHeight(), false));
    }
}
