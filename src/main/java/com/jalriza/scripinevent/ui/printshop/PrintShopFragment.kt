/*
 * Shows the print shop screen and starts the Kite create flow when a product button is tapped.
 * After the view is created the presenter is given this view; it then delivers popular items,
 * which fill fixed rows, and a list of assets. The create flow needs those assets, so a tap that
 * arrives before them is stored in pendingAction and replayed once onAssetsLoaded runs. Injection
 * in onCreate must happen before onViewCreated uses the presenter.
 */
package com.jalriza.scripinevent.ui.printshop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.domain.model.PrintShopItem
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.kitely.KiteLYSDKCustomizer
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_print_shop.*
import kotlinx.android.synthetic.main.print_shop_row.view.*
import ly.kite.KiteSDK
import ly.kite.util.Asset

class PrintShopFragment : BaseFragment(), PrintShopContract.View, PrintShopAdapter.Callback {
    /**
     * Holds at most one deferred tap; a second tap before the assets arrive replaces the first, so
     * only the latest filters are replayed.
     */
    private var pendingAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.inject(this)
    }

    @Inject
    lateinit var presenter: PrintShopContract.Presenter

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reports the screen to analytics; the non-null assertions throw if the fragment is not
        // attached.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
        mFirebaseAnalytics.setCurrentScreen(
            activity!!,
            getString(R.string.scrn_print),
            PrintShopFragment::class.java.simpleName
        )

        return inflater.inflate(R.layout.fragment_print_shop, group, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        v.findViewById<Button>(R.id.viewAllBt).setOnClickListener {
            // An empty filter list reaches startCreateFlowForAssets as no filter strings at all.
            onButtonClick(listOf())
        }
        v.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            activity?.onBackPressed()
        }

        titleTv.text = Translation.photoshop.title
        viewAllBt.text = Translation.photoshop.viewAllProducts
        Global.setBackgroundColors(
            v.findViewById<View>(R.id.toolbarBackground)
        )

        // Passes the view's lifecycle rather than the fragment's, and wires up the presenter only
        // after the views above exist.
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
    }

    override fun onPopularPrintItemsLoaded(popularPrintItems: List<PrintShopItem>) {
        // Each index picks a fixed row, and every index from five up shares printRow6. With eight
        // items, indexes 5, 6 and 7 all write to that row, so it ends up showing item 7.
        popularPrintItems.forEachIndexed { index, item ->
            val parentView =
                when (index) {
                    0 -> view!!.findViewById<View>(R.id.printRow1)
                    1 -> view!!.findViewById<View>(R.id.printRow2)
                    2 -> view!!.findViewById<View>(R.id.printRow3)
                    3 -> view!!.findViewById<View>(R.id.printRow4)
                    4 -> view!!.findViewById<View>(R.id.printRow5)
                    else -> view!!.findViewById<View>(R.id.printRow6)
                }
            parentView.imageView.setImageResource(item.image)
            parentView.button.text = item.translation
            parentView.button.setOnClickListener { onButtonClick(item.sizes) }
        }
    }

    private var assets: ArrayList<Asset>? = null
    /**
     * Keeps the assets for later taps, runs any deferred tap once, and clears it so it cannot run
     * again.
     */
    override fun onAssetsLoaded(assets: ArrayList<Asset>) {
        this.assets = assets
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onButtonClick(filters: List<String>) {
        // While no assets have arrived, the tap is stored instead of opening the flow.
        if (assets != null) {
            // Gets the SDK in the live environment, applies the app's customizer, and spreads the
            // filters into the vararg parameter.
            KiteSDK.getInstance(
                context,
                "YOUR_KITE_API_KEY",
                KiteSDK.DefaultEnvironment.LIVE
            ).apply {
                setCustomizer(KiteLYSDKCustomizer::class.java)
            }.startCreateFlowForAssets(
                activity,
                assets,
                *filters.toTypedArray()
            )
        } else {
            // Retry once the assets have been loaded
            pendingAction = { onButtonClick(filters) }
        }
    }


    companion object {
        fun newInstance() = PrintShopFragment()
    }
}
