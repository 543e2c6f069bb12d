/*
 * Stand-in for the Kite print SDK's device image source (ly.kite.journey.DeviceImageSource; the SDK is not
 * served here): picks images from the device with Android's own content picker.
 */
package ly.kite.journey

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import ly.kite.util.Asset

class DeviceImageSource : AImageSource(android.R.color.darker_gray, 0, 0, 0, 0) {

    override fun isAvailable(context: Context?) = true

    override fun getMenuItemTitle(context: Context) = "Device"

    override fun onPick(fragment: Fragment?, count: Int, multiplePickAllowed: Boolean, minimumAssetsRequired: Int, maximumAssetsAllowed: Int) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiplePickAllowed)
        @Suppress("DEPRECATION")
        fragment?.startActivityForResult(pick, activityRequestCode)
    }

    override fun getAssetsFromPickerResult(activity: Activity?, result: Intent?, assetConsumer: IAssetConsumer?) {
        val clips = result?.clipData
        val uris = if (clips != null) (0 until clips.itemCount).map { clips.getItemAt(it).uri } else listOfNotNull(result?.data)
        if (uris.isNotEmpty()) assetConsumer?.g(uris.map { Asset(it) })
    }
}
