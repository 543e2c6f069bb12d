/*
 * Adds the app's own image picker to the Kite journey as an extra image source. onPick launches
 * SelectImageActivity for a result under the base class's request code, and
 * getAssetsFromPickerResult turns the URL string that comes back into one Asset for the consumer.
 */
package com.jalriza.scripinevent.ui.kitely

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.main.selectimage.SelectImageActivity

import java.net.URL

import ly.kite.journey.AImageSource
import ly.kite.util.Asset

class ScripinImageSource : AImageSource(
    R.color.colorAccent,
    R.drawable.ic_add_36,
    R.string.app_name,
    R.id.add_image_menu_scripin,
    R.string.select_from_scripin
) {

    /**
     * Reports the source as available whatever the context is, so its menu entry is always
     * offered.
     */
    override fun isAvailable(context: Context?): Boolean {
        return true
    }

    /**
     * This method is invoked when the user wants to pick an image from
     * the image source.
     */
    override fun onPick(
        fragment: Fragment?,
        count: Int,
        multiplePickAllowed: Boolean,
        minimumAssetsRequired: Int,
        maximumAssetsAllowed: Int,
    ) {
        // With a null fragment nothing is launched; count and the asset limits are not passed on,
        // so the picker returns one image.
        fragment?.let {
            val context = it.activity
            it.startActivityForResult(
                SelectImageActivity.create(context),
                activityRequestCode
            )
        }
    }

    override fun getAssetsFromPickerResult(
        activity: Activity?,
        result: Intent?,
        assetConsumer: AImageSource.IAssetConsumer?
    ) {
        if (result != null) {
            val url = result.getStringExtra("selectedURLStringList")
            val asset = Asset(URL(url))
            // The consumer always gets a list of exactly one asset built from the
            // "selectedURLStringList" extra.
            assetConsumer?.g(listOf(asset))
        }
    }
}
