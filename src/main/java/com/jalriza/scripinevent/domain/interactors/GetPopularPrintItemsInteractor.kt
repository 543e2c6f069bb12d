/*
 * Builds a fixed list of six print shop categories, each with a translated title, a drawable tile
 * and size identifiers, and passes it to the output on the UI thread. Nothing is read from input
 * or storage, so every run produces the same list.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation.photoshop as items
import com.jalriza.scripinevent.domain.model.PrintShopItem
import dk.nodes.arch.domain.executor.Executor
import dk.nodes.arch.domain.interactor.BaseInteractor

class GetPopularPrintItemsInteractor(
    executor: Executor
) : BaseInteractor(executor) {

    var output: Output? = null

    override fun execute() {
        // The shown order is the order in which items are added and handed to the output.
        val popularItems = mutableListOf<PrintShopItem>()


        // Photobooks carry nine size identifiers, the most of any category except posters.
        val photobooks = PrintShopItem(
            translation = items.photobooks,
            image = R.drawable.shoptilephotobooks,
            sizes = listOf(
                "photobook_wrap_21x21_square",
                "photobook_wrap_a4_portrait",
                "photobook_wrap_a4_landscape",
                "photobook_wrap_30x30_square",
                "photobook_wrap_321x270_sm",
                "photobook_wrap_210x280_sm",
                "photobook_wrap_280x210_sm",
                "photobook_wrap_300x300_sm",
                "photobook_wrap_140x140_sm"
            )
        )
        popularItems.add(photobooks)


        val squarePrints = PrintShopItem(
            translation = items.squarePrints,
            image = R.drawable.square_prints,
            sizes = listOf(
                "squares",
                "squares_mini"
            )
        )
        popularItems.add(squarePrints)

        val stickers = PrintShopItem(
            translation = items.stickers,
            image = R.drawable.shoptilestickers,
            sizes = listOf(
                "stickers_square",
                "stickers_circle"
            )
        )
        popularItems.add(stickers)

        // Mugs and canvases each have a single size.
        val mugs = PrintShopItem(
            translation = items.mugs,
            image = R.drawable.shoptilemugs,
            sizes = listOf(
                "mug_11oz"
            )
        )
        popularItems.add(mugs)

        val canvases = PrintShopItem(
            translation = items.canvas,
            image = R.drawable.shoptilecanvas,
            sizes = listOf(
                "canvas_12x16"
            )
        )
        popularItems.add(canvases)

        // Posters have ten sizes, the longest list in this set.
        val posters = PrintShopItem(
            translation = items.posters,
            image = R.drawable.shoptileposters,
            sizes = listOf(
                "a1_poster",
                "a1_poster_35",
                "a1_poster_54",
                "a1_poster_70",
                "a2_poster",
                "a2_poster_24",
                "a2_poster_35",
                "a2_poster_54",
                "a3_poster",
                "a4_poster"
            )
        )
        popularItems.add(posters)

        // The list is built on the executor's thread, and only the callback runs on the UI thread.
        runOnUIThread {
            output?.onPopularPrintItemsLoaded(popularItems)
        }
    }

    interface Output {
        fun onPopularPrintItemsLoaded(popularItems: List<PrintShopItem>)
    }
}
