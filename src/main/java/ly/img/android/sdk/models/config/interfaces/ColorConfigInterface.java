package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

/**
 * The ColorConfigInterface extends the DataSourceInterface with the data needed to bind a color
 * representation where the user can select one color from a list.
 */
public interface ColorConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
    /**
     * Returns the color as an android color int
     *
     * @return Color int
     */
    int getColor();
}
