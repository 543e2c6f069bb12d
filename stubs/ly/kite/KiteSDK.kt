/*
 * Stand-in for the Kite print SDK (ly.kite:kite-print-sdk), which no registry serves here: a plain stand-in
 * of the print shop. The create flow opens KiteCreateFlowActivity, which shows the assets, lets the
 * customiser's image sources add more, and checks out; checkout answers unpaid unless a test's own call
 * (setPaymentApproved) says otherwise. The API key stays the caller's placeholder and nothing is sent.
 */
package ly.kite

import android.app.Activity
import android.content.Context
import android.content.Intent
import ly.kite.journey.KiteCreateFlowActivity
import ly.kite.util.Asset

class KiteSDK private constructor(var apiKey: String, var environment: DefaultEnvironment) {
    private var customiserClass: Class<out SDKCustomiser> = SDKCustomiser::class.java

    enum class DefaultEnvironment { LIVE, TEST, STAGING }

    fun setCustomizer(customiserClass: Class<out SDKCustomiser>) = apply { this.customiserClass = customiserClass }

    /** Opens the create flow for the assets; the filters name the products to offer. */
    fun startCreateFlowForAssets(activity: Activity?, assets: ArrayList<Asset>?, vararg filters: String) {
        activity ?: return
        activity.startActivity(
            Intent(activity, KiteCreateFlowActivity::class.java)
                .putExtra(KiteCreateFlowActivity.EXTRA_ASSETS, ArrayList(assets.orEmpty()))
                .putExtra(KiteCreateFlowActivity.EXTRA_FILTERS, filters)
                .putExtra(KiteCreateFlowActivity.EXTRA_CUSTOMISER, customiserClass.name)
        )
    }

    companion object {
        private var instance: KiteSDK? = null
        private var paymentApproved = false

        /** Orders placed (paid), oldest first. */
        val orders: MutableList<List<Asset>> = mutableListOf()

        @JvmStatic
        fun getInstance(context: Context?, apiKey: String, environment: DefaultEnvironment): KiteSDK =
            instance?.also { it.apiKey = apiKey; it.environment = environment }
                ?: KiteSDK(apiKey, environment).also { instance = it }

        /** How the next checkouts answer; only a test's own call sets this. Unpaid by default. */
        fun setPaymentApproved(approved: Boolean) {
            paymentApproved = approved
        }

        /** Places the order when the payment is approved; false (unpaid) otherwise. */
        internal fun checkout(assets: List<Asset>): Boolean {
            if (paymentApproved) orders.add(assets.toList())
            return paymentApproved
        }
    }
}
