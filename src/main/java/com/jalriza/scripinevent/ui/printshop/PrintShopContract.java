/*
 * Defines the two-way contract for the print shop screen: the presenter receives attach, detach
 * and lifecycle callbacks, and pushes loaded Kite assets and popular print items back through the
 * view.
 */
package com.jalriza.scripinevent.ui.printshop;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.domain.model.PrintShopItem;

import java.util.ArrayList;
import java.util.List;

import ly.kite.util.Asset;

public interface PrintShopContract {
    interface View {
        void onAssetsLoaded(ArrayList<Asset> productList);
        void onPopularPrintItemsLoaded(List<PrintShopItem> printShopItemList);
    }

    interface Presenter {
        void onViewCreated(View view, Lifecycle lifecycle);
        void onViewDetached();
        void onResume();
        void onPause();
        void onStart();
        void onStop();
    }
}
