/*
 * Declares an empty view contract and a presenter that takes lifecycle callbacks and MediaData
 * through two addPending overloads, one for a single item and one for a list.
 */
package com.jalriza.scripinevent.ui.main.fab;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.domain.model.MediaData;

import java.util.List;

public interface ScripelFabContract {
    interface View {
    }

    interface Presenter {
        void onViewCreated(View view, Lifecycle lifecycle);

        void onViewDetached();

        void addPending(MediaData media);

        void addPending(List<? extends MediaData> medias);

        void onResume();

        void onPause();

        void onStart();

        void onStop();

    }

}
