package ly.img.android.sdk.models.config.interfaces;

import java.math.BigDecimal;

import ly.img.android.sdk.models.config.AbstractConfig;

/**
 * An AspectConfigInterface is a DataSourceInterface with BindData as its DATA type that describes
 * an aspect ratio.
 */
public interface AspectConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {

    /**
     * Get the ratio object for this aspect config.
     *
     * @return the aspect ratio as BigDecimal
     */
    BigDecimal getAspect();

    /**
     * Indicates if the current aspect can not be edited by the user.
     *
     * @return true if the current aspect is locked for editing.
     */
    boolean isAspectLocked();
}
