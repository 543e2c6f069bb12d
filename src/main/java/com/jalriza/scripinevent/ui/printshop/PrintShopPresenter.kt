/*
 * Presenter for the print shop screen. Construction starts both interactors at once, with this
 * presenter registered as their output. Popular print items are passed on to the view.
 * showPrintScreen turns a list of scripels into Kite assets and sends them to the view with
 * onAssetsLoaded.
 */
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


    init {
        // Each interactor's output is set before run, so its result has a receiver.
        getPopularPrintItems.output = this
        getPopularPrintItems.run()
        fetchScripelsInteractor.output = this
        // Requests scripels with the two flags set and sorted in descending order.
        fetchScripelsInteractor.input = FetchScripelsInteractor.Input(true, true, SortOrder.DESCENDING)
        fetchScripelsInteractor.run()
    }

    override fun onPopularPrintItemsLoaded(popularPrintItems: List<PrintShopItem>) {
        runAction { it.onPopularPrintItemsLoaded(popularPrintItems) }
    }

    override fun onScribelsLoaded(data: List<Scripel>, flag: Boolean?) {

    }

    override fun showPrintScreen(data: List<Scripel>) {
        // Always sends a list to the view, even when it is empty.
        val assets = arrayListOf<Asset>()
        data.forEach {
            // Skips null or blank URLs and those ending in ".avi". "a.avi" is skipped and "a.jpg"
            // is kept; the check is case-sensitive, so "a.AVI" is kept.
            if(!it.imageUrl.isNullOrBlank() && it.imageUrl?.endsWith(".avi") == false) {
                try {
                    assets.add(Asset(URL(it.imageUrl)))
                } catch (ec: MalformedURLException) {
                }
            }
        }
        // Items with a malformed URL are skipped, so the view still receives the remaining assets.
        runAction { it.onAssetsLoaded(assets) }
    }

    override fun onError(s: String) {

    }
}
