/*
 * Presenter for the profile screen that passes interactor callbacks and coroutine results to the
 * view. It sets itself as the output of three interactors and keeps two state flows: the scripel
 * list and the media data of pending uploads. In onViewCreated the two flows are combined, so a
 * change to either one sends both lists to the view again. On each resume it reloads pending
 * uploads and the manager's events. Choosing an event sets it by its pin, refreshes the scripels
 * and marks which event is selected. fetchAllEvents does nothing until the user flow has emitted a
 * user whose isOwner is true.
 */
package com.jalriza.scripinevent.ui.settings.profile

import androidx.lifecycle.Lifecycle
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor
import com.jalriza.scripinevent.domain.interactors.FetchEventsOfUserInteractor
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.Pin
import com.jalriza.scripinevent.domain.interactors.ProfileInteractor
import com.jalriza.scripinevent.domain.interactors.SetEventByPinInteractor
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.presentation.CoroutineBasePresenter
import com.jalriza.scripinevent.ui.multievents.EventPreviewUIModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ly.kite.util.Asset
import java.net.MalformedURLException
import java.net.URL

class ProfilePresenter(
    private val profileInteractor: ProfileInteractor,
    private val getPendingScripelUploadsInteractor: GetPendingScripelUploadsInteractor,
    private val changeUserNameInteractor: ChangeUserNameInteractor,
    private val fetchEventsOfUserInteractor: FetchEventsOfUserInteractor,
    private val setEventByPinInteractor: SetEventByPinInteractor
) : CoroutineBasePresenter<ProfileContract.View>(),
    ProfileContract.Presenter,
    GetPendingScripelUploadsInteractor.Output,
    ProfileInteractor.Output,
    ChangeUserNameInteractor.Output {

    /**
     * Replaced by a refresh page and appended to by later pages; both cases are handled in
     * onScribelsLoaded.
     */
    private val scripelsStateFlow = MutableStateFlow<List<Scripel>>(emptyList())
    private val mediaDataStateFlow = MutableStateFlow<List<MediaData>>(emptyList())
    /**
     * Stays null until fetchAllEvents succeeds; updateEventListStates builds the selection from
     * this list.
     */
    private var eventPreviewList: List<EventPreviewUIModel>? = null
    private var isUserOwner = false

    init {
        // Registering in init means callbacks reach this presenter from the first run of each
        // interactor.
        profileInteractor.output = this
        getPendingScripelUploadsInteractor.output = this
        changeUserNameInteractor.output = this
    }

    /**
     * Fetches the events of the saved event's manager. It returns quietly if there is no saved
     * event, and a Fail result is not acted on.
     */
    private fun fetchAllEvents() {
        if (!isUserOwner) return

        launch {
            val user = EventController.getSavedEvent() ?: return@launch
            when (val result	 = fetchEventsOfUserInteractor(FetchEventsOfUserInteractor.Input(user.managerId))) {
                is Fail -> result.throwable
                is Success -> {
                    val events = result.data
                    view?.onAllEventsUpdated(events)
                    // Cached after the view update so that later selections can rebuild the list
                    // from it.
                    eventPreviewList = events
                }
            }
        }
    }

    /**
     * Marks only the event whose id matches; for ids 1, 2, 3 with 2 chosen, the flags become
     * false, true, false. The cache is not overwritten, so its original selected flags are kept.
     */
    private fun updateEventListStates(selectedEvent: EventPreviewUIModel) {
        val eventList = eventPreviewList

        // Does nothing if the events have not been fetched yet or the fetch returned none.
        if (eventList.isNullOrEmpty()) return

        val updatedList = eventList.map { event ->
            val isSelected = event.id == selectedEvent.id
            event.copy(selected = isSelected)
        }
        view?.onAllEventsUpdated(updatedList)
    }

    override fun checkForPendingScripelUploadRequests() {
        // Runs with input false, while onScribelsLoaded runs the same interactor with true after a
        // refresh.
        getPendingScripelUploadsInteractor.input = false
        getPendingScripelUploadsInteractor.run()
    }

    override fun editUserName(userName: String) {
        when {
            // Only an empty name is rejected here; a name of spaces is not empty, so it reaches
            // the interactor.
            userName.isEmpty() -> runAction { it.onError("No Empty") }
            else -> {
                // This loading state is hidden by either onChangeNameSuccess or onChangeNameFail.
                runAction { it.showLoading() }
                changeUserNameInteractor.input = ChangeUserNameInteractor.Input(userName)
                changeUserNameInteractor.run()
            }
        }
    }

    override fun loadMore() {
        // refresh=false means the results are appended in onScribelsLoaded.
        profileInteractor.input = ProfileInteractor.Input(refresh = false, fetchAll = false)
        profileInteractor.run()
    }

    override fun onChangeNameFail() {
        runAction {
            it.hideLoading()
            it.onChangeNameFail()
        }
    }

    override fun onChangeNameSuccess() {
        runAction {
            it.hideLoading()
            it.onChangeUserNameSuccess()
        }
    }

    override fun onClickEvent(eventPreview: EventPreviewUIModel) {
        updateSelectedEventByPin(eventPreview)
    }

    override fun onError(s: String) {
        runAction { it.onError(s) }
    }

    override fun onPageClosed() {
        view?.navigateToScripelsPage()
    }

    override fun onPendingScripelUploadRequestsLoaded(
        scripelUploadRequests: Map<String, ScripelUploadRequest>,
        override: Boolean?
    ) {
        // Keeps only the media data of the map's values and drops the keys; setting the value
        // triggers the combine in onViewCreated.
        mediaDataStateFlow.value = scripelUploadRequests.values.map { it.mediaData }
    }

    override fun onResume() {
        super.onResume()
        // Points the interactor's output back at this presenter on every resume, before it runs.
        getPendingScripelUploadsInteractor.output = this
        checkForPendingScripelUploadRequests()
        fetchAllEvents()
    }

    override fun onScribelsLoaded(scripelPage: List<Scripel>, override: Boolean?) {
        // A null or false override takes the append branch.
        if (override == true) {
            getPendingScripelUploadsInteractor.input = true
            getPendingScripelUploadsInteractor.run()

            scripelsStateFlow.value = scripelPage

            runAction {
                it.onListRefresh()
            }
        } else {
            // Append only the scripels whose ids are not in the list yet
            val temp = ArrayList(scripelsStateFlow.value ?: emptyList())
            temp.addAll(
                scripelPage.filterNot { newItem ->
                    temp.asSequence()
                        .map { oldItem -> oldItem.id }.contains(newItem.id)
                })
            scripelsStateFlow.value = temp.toList()
        }
    }

    override fun onViewCreated(view: ProfileContract.View, lifecycle: Lifecycle) {
        super.onViewCreated(view, lifecycle)

        // Both flows start with empty lists, so the view gets two empty lists at once and then
        // both lists again whenever either flow changes.
        combine(mediaDataStateFlow, scripelsStateFlow) { mediaDataList, scripels ->
            runAction {
                it.onDataLoaded(mediaDataList, scripels)
            }
        }.launchIn(this)

        // Null users are skipped; each user that is emitted updates isUserOwner, which
        // fetchAllEvents reads.
        UserController.getInstance().userFlow
            .filterNotNull()
            .onEach {
                isUserOwner = it.isOwner
                runAction { view -> view.showUserInfo(it) }
            }
            .launchIn(this)
    }

    override fun refreshUserScripels() {
        // refresh=true means the results replace the current list in onScribelsLoaded.
        profileInteractor.input = ProfileInteractor.Input(refresh = true, fetchAll = false)
        profileInteractor.run()
    }

    override fun showPrintScreen(scripels: List<Scripel>) {
        runAction {
            val assetList = ArrayList<Asset>()
            try {
                // Image URLs ending in ".avi" are skipped. Because the catch sits outside the
                // loop, the first malformed URL ends the loop.
                for (scripel in scripels) {
                    if (!scripel.imageUrl.isNullOrBlank()) {
                        val imagePath = scripel.imageUrl
                        if (imagePath != null) {
                            if (!imagePath.endsWith(".avi")) assetList.add(
                                Asset(
                                    URL(imagePath)
                                )
                            )
                        }
                    }
                }
            } catch (_: MalformedURLException) {
            }
            assetList.clear()
        }
    }

    /**
     * Loading is shown before the call and hidden on both the Fail and the Success branch.
     */
    override fun updateSelectedEventByPin(eventPreview: EventPreviewUIModel) {
        view?.showLoading()
        launch {
            val result = setEventByPinInteractor(Pin(eventPreview.eventCode))
            when (result) {
                is Fail -> {
                    result.throwable
                    view?.hideLoading()
                }

                is Success -> {
                    view?.hideLoading()

                    // The scripels are reloaded for the newly set event first, and then the cached
                    // event list is marked with the new selection.
                    refreshUserScripels()
                    updateEventListStates(eventPreview)
                    view?.onSelectedEventUpdated()
                }
                else -> {}
            }
        }
    }


}
