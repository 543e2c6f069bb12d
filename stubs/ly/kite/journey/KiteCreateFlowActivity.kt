/*
 * Stand-in for the Kite print SDK's create flow (ly.kite; the SDK is not served here): a plain activity
 * that shows the assets to print, one button per available image source of the customiser (its picker's
 * result adds assets) and a checkout button whose answer KiteSDK gives.
 */
package ly.kite.journey

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.bumptech.glide.Glide
import ly.kite.KiteSDK
import ly.kite.SDKCustomiser
import ly.kite.util.Asset

class KiteCreateFlowActivity : Activity() {
    private lateinit var assets: ArrayList<Asset>
    private lateinit var sources: List<AImageSource>
    private lateinit var titleView: TextView
    private lateinit var assetsView: LinearLayout
    private lateinit var statusView: TextView
    private val picker = KitePickerFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assets = intent.getSerializableExtra(EXTRA_ASSETS) as ArrayList<Asset>? ?: ArrayList()
        val customiser = Class.forName(intent.getStringExtra(EXTRA_CUSTOMISER) ?: SDKCustomiser::class.java.name)
            .getDeclaredConstructor().newInstance() as SDKCustomiser
        sources = customiser.getImageSources().filter { it.isAvailable(this) }
        sources.forEachIndexed { index, source -> source.setActivityRequestCode(REQUEST_CODE_BASE + index) }
        @Suppress("DEPRECATION")
        fragmentManager.beginTransaction().add(picker, "KitePicker").commit()

        val content = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        titleView = TextView(this)
        assetsView = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        statusView = TextView(this)
        content.addView(titleView)
        content.addView(assetsView)
        sources.forEach { source ->
            content.addView(Button(this).apply {
                text = "Add from ${source.getMenuItemTitle(this@KiteCreateFlowActivity)}"
                setBackgroundResource(source.backgroundColourResourceId)
                setOnClickListener { source.onPick(picker, assets.size, true, 1, Int.MAX_VALUE) }
            })
        }
        content.addView(Button(this).apply {
            text = "Checkout"
            setOnClickListener { checkout() }
        })
        content.addView(statusView)
        setContentView(ScrollView(this).apply { addView(content) })
        showAssets()
    }

    private fun showAssets() {
        val products = intent.getStringArrayExtra(EXTRA_FILTERS).orEmpty()
        titleView.text = "Print ${assets.size} photos" + if (products.isEmpty()) "" else " as ${products.joinToString()}"
        assetsView.removeAllViews()
        assets.forEach { asset ->
            val image = ImageView(this).apply { adjustViewBounds = true }
            assetsView.addView(image)
            Glide.with(this).load(asset.address).into(image)
        }
    }

    private fun checkout() {
        statusView.text = if (assets.isEmpty()) "Add a photo first"
            else if (KiteSDK.checkout(assets)) "Order placed"
            else "Unpaid: the order was not placed"
    }

    internal fun onPickerResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val source = sources.getOrNull(requestCode - REQUEST_CODE_BASE) ?: return
        if (resultCode != RESULT_OK) return
        source.getAssetsFromPickerResult(this, data) { picked ->
            assets.addAll(picked)
            showAssets()
        }
    }

    companion object {
        const val EXTRA_ASSETS = "ly.kite.ASSETS"
        const val EXTRA_FILTERS = "ly.kite.FILTERS"
        const val EXTRA_CUSTOMISER = "ly.kite.CUSTOMISER"
        private const val REQUEST_CODE_BASE = 0x4B00
    }
}

/** Headless fragment the image sources start their pickers from; it hands their results back. */
@Suppress("DEPRECATION")
class KitePickerFragment : Fragment() {
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        (activity as? KiteCreateFlowActivity)?.onPickerResult(requestCode, resultCode, data)
    }
}
