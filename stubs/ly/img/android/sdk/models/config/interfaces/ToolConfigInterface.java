package ly.img.android.sdk.models.config.interfaces;

import ly.img.android.sdk.models.config.AbstractConfig;

/**
 * Stand-in for the photo-editor SDK's tool entry (the SDK is not served by any registry): a tool
 * offered in the editor's tool list.
 */
public interface ToolConfigInterface extends DataSourceInterface<AbstractConfig.BindData> {
}
