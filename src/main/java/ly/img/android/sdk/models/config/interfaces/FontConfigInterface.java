package ly.img.android.sdk.models.config.interfaces;

import android.graphics.Typeface;

/**
 * The FontConfigInterface extends the DataSourceInterface with the data needed to bind a font
 * representation where the user can select one font from a list.
 */
public interface FontConfigInterface<T> extends DataSourceInterface<T> {
    /**
     * Returns the font as a Typeface.
     *
     * @return a Typeface
     */
    Typeface getTypeface();
}
