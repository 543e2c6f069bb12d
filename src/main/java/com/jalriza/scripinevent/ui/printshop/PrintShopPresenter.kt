package com.jalriza.scripinevent.ui.printshop

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor
import com.jalriza.scripinevent.domain.interactors.GetPopularPrintItemsInteractor
import com.jalriza.scripinevent.domain.model.PrintShopItem
import com.jalriza.scripinevent.domain.model.SortOrder
import dk.nodes.arch.presentation.base.BasePresenterImpl
import java.net.MalformedURLException
import java.net.URL
import ly.kite.util.Asset

class PrintShopPresenter(
    getPopularPrintItems: GetPopularPrintItemsInteractor,
    fetchScripelsInteractor: FetchScripelsInteractor
) :
    BasePresenterImpl<PrintShopContract.View>(),
        PrintShopContract.Presenter,
    GetPopularPrintItemsInteractor.Output,
        FetchScripelsInteractor.Output {


    /**
     * Both loads start when the presenter is constructed, not when a view is attached.
     */
    init {
        getPopularPrintItems.output = this
        getPopularPrintItems.run()
        fetchScripelsInteractor.output = this
        fetchScripelsInteractor.input = FetchScripelsInteractor.Input(true, true, SortOrder.DESCENDING)
        fetchScripelsInteractor.run()
    }

    override fun onPopularPrintItemsLoaded(popularPrintItems: List<PrintShopItem>) {
        runAction { it.onPopularPrintItemsLoaded(popularPrintItems) }
    }

    override fun onScribelsLoaded(data: List<Scripel>, flag: Boolean?) {

    }

    override fun showPrintScreen(data: List<Scripel>) {
        val assets = arrayListOf<Asset>()
        try {
        data.forEach {
            // Blank URLs and ".avi" files are skipped. The check is case-sensitive, so "clip.AVI"
            // is still added.
            if(!it.imageUrl.isNullOrBlank() && it.imageUrl?.endsWith(".avi") == false) {
                assets.add(Asset(URL(it.imageUrl)))
            }
        }
        // One malformed URL throws before this call, so the view receives no assets at all.
        runAction { it.onAssetsLoaded(assets) }
        } catch (ec: MalformedURLException){

        }
    }

    override fun onError(s: String) {

    }
}
