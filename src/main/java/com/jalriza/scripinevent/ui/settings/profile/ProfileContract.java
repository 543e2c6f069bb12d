/*
 * Declares the profile screen contract: the presenter takes user actions such as renaming, paging,
 * refreshing and choosing an event by pin, and answers through view callbacks for user info, media
 * and scripel lists, event lists, loading state and errors.
 */
package com.jalriza.scripinevent.ui.settings.profile;

import androidx.lifecycle.Lifecycle;

import com.jalriza.scripinevent.data.model.Scripel;
import com.jalriza.scripinevent.data.model.User;
import com.jalriza.scripinevent.domain.model.MediaData;
import com.jalriza.scripinevent.ui.multievents.EventChooserViewHolder;
import com.jalriza.scripinevent.ui.multievents.EventPreviewUIModel;

import java.util.List;

public interface ProfileContract {

    interface View {
        void onChangeUserNameSuccess();
        void onChangeNameFail();
        void onListRefresh();
        void showUserInfo(User user);
        /**
         * The wildcard lets the presenter pass a list of any MediaData subtype without converting
         * it.
         */
        void onDataLoaded(List<? extends MediaData> mediaData, List<Scripel> scripels);
        void navigateToScripelsPage();
        void onSelectedEventUpdated();
        void onAllEventsUpdated(List<EventPreviewUIModel> allEvents);
        void showLoading();
        void hideLoading();
        void onError(String msg);
    }

    /**
     * Extending the event chooser click listener means the presenter itself can be registered to
     * receive event row clicks.
     */
    interface Presenter extends EventChooserViewHolder.OnClickListener {
        void onViewCreated(View view, Lifecycle lifecycle);
        void onPageClosed();
        void editUserName(String name);
        void onViewDetached();
        void onResume();
        void onPause();
        void onStart();
        void onStop();
        void loadMore();
        void refreshUserScripels();
        void checkForPendingScripelUploadRequests();

        void updateSelectedEventByPin(EventPreviewUIModel eventPreviewUIModel);
    }
}
