/*
 * Stand-in for the Kite print SDK's image source (ly.kite.journey.AImageSource; the SDK is not served here):
 * a place the create flow can add images from. The flow gives each source its request code, starts its
 * picker through onPick and hands the picker's result to getAssetsFromPickerResult, whose IAssetConsumer
 * takes the new assets (`g` is the name shrunk callers use for that).
 */
package ly.kite.journey;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import ly.kite.util.Asset;

public abstract class AImageSource {
    private final int backgroundColourResourceId;
    private final int menuItemTitleResourceId;
    private int activityRequestCode;

    public interface IAssetConsumer {
        void g(List<Asset> assets);
    }

    public AImageSource(int backgroundColourResourceId, int iconResourceId, int labelResourceId, int menuItemId,
                        int menuItemTitleResourceId) {
        this.backgroundColourResourceId = backgroundColourResourceId;
        this.menuItemTitleResourceId = menuItemTitleResourceId;
    }

    public abstract boolean isAvailable(Context context);

    public abstract void onPick(Fragment fragment, int count, boolean multiplePickAllowed, int minimumAssetsRequired,
                                int maximumAssetsAllowed);

    public abstract void getAssetsFromPickerResult(Activity activity, Intent result, IAssetConsumer assetConsumer);

    public int getActivityRequestCode() {
        return activityRequestCode;
    }

    void setActivityRequestCode(int activityRequestCode) {
        this.activityRequestCode = activityRequestCode;
    }

    /** What the create flow's button for this source says. */
    public String getMenuItemTitle(Context context) {
        return context.getString(menuItemTitleResourceId);
    }

    public int getBackgroundColourResourceId() {
        return backgroundColourResourceId;
    }
}
