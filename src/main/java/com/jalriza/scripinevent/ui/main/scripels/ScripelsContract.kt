/*
 * Sets out the two-way contract between the scripels screen and its presenter. The view calls
 * Presenter methods for loading, refreshing, lifecycle events, tutorial state and live-stream
 * session checks. The presenter answers through View methods. onDataLoaded delivers media together
 * with pending upload requests, and other methods drive the loading indicator, the live-stream
 * banner, tutorial and navigation, and the upload service.
 */
package com.jalriza.scripinevent.ui.main.scripels

import androidx.lifecycle.Lifecycle

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.domain.interactors.livestream.SessionInfo
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.SortOrder

interface ScripelsContract {
    interface Presenter {
        fun loadScripels(sortOrder: SortOrder)
        fun checkForPendingScripelUploadRequests()
        fun deepLinkSent(streamId: Int?)
        fun refreshScripels(sortOrder: SortOrder)
        fun onStop()
        /**
         * view is the screen this presenter answers.
         */
        fun onViewCreated(view: View, lifecycle: Lifecycle)
        fun onViewDetached()
        fun onStart()
        /**
         * isTutorial has a default of false but comes before streamSession, so a caller that
         * leaves it out must pass streamSession by name.
         */
        fun checkLiveStreamingTutorial(
            isTutorial: Boolean? = false,
            streamSession: StreamSession?
        )

        fun changeTutorial(skipped: Boolean)
        fun onPause()
        fun onResume()
        fun checkSessionAvailable(streamSession: StreamSession)
        fun observeStream()
    }

    interface View {
        fun onListRefresh()
        fun showLoading(show: Boolean)
        /**
         * Pending uploads arrive as Scripel objects, apart from the MediaData list, and
         * streamSession may be null.
         */
        fun onDataLoaded(
            imageData: List<MediaData>,
            pendingUploadRequests: List<Scripel>,
            streamSession: StreamSession?
        )

        fun onError(message: String)
        /**
         * Receives an Int rather than the pending list itself.
         */
        fun showPendingScripelUploadRequests(imageData: Int)
        fun openLiveStreamOrTutorial(
            isVisible: Boolean,
            streamSession: StreamSession?,
            imagePagerRequest: Boolean
        )

        fun goToStreaming(streamSession: StreamSession)
        fun enableTutorial(isPref: Boolean)
        fun showLiveStreamBanner(isStreaming: Boolean, shouldPlaySound: Boolean)
        fun changeUiAccordingToLiveStream(it: SessionInfo?)
        fun showSessionFull()
        fun showUserInfo(user: User)
        fun startMediaUploadService()

    }
}
