/*
 * Drives the scripel list screen by running interactors, taking their results through Output
 * callbacks and keeping the loaded scripels, pending-upload media and live-stream session info in
 * three StateFlows. onViewCreated combines those flows, so any change to them pushes a fresh
 * onDataLoaded to the view; it also forwards the signed-in user and each session info to the view.
 * Loads and refreshes first fetch session info on the IO dispatcher, then start the scripel fetch,
 * whose result replaces or merges the list in onScribelsLoaded. Live-stream requests pass through
 * a shared flow that reaches the tutorial checks only once observeStream is collecting it. Pending
 * uploads that are not just a reload start the upload service and a unique periodic upload worker.
 */
package com.jalriza.scripinevent.ui.main.scripels

import androidx.lifecycle.Lifecycle
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.isFullCapacity
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.CheckLiveStreamTutorialInteractor
import com.jalriza.scripinevent.domain.interactors.DeepLinkSuccessInteractor
import com.jalriza.scripinevent.domain.interactors.EnableTutorialInteractor
import com.jalriza.scripinevent.domain.interactors.FetchScripelsInteractor
import com.jalriza.scripinevent.domain.interactors.FirstOpenInteractor
import com.jalriza.scripinevent.domain.interactors.GetPendingScripelUploadsInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.CheckStartBannerAndLiveStreamCellInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.HasGuestEnteredLiveStreamPasswordInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.SessionInfo
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.network.UploadScripelWorker
import com.jalriza.scripinevent.presentation.CoroutineBasePresenter
import com.jalriza.scripinevent.throttleFirst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.*
import ly.kite.util.Asset
import timber.log.Timber
import java.net.MalformedURLException
import java.net.URL
import java.util.concurrent.TimeUnit

class ScripelsPresenter(
        private val getPendingScripelUploadsInteractor: GetPendingScripelUploadsInteractor,
        private val fetchScripelsInteractor: FetchScripelsInteractor,
        private val deepLinkSentInteractor: DeepLinkSuccessInteractor,
        firstOpenInteractor: FirstOpenInteractor,
        private val enableTutorialInteractor: EnableTutorialInteractor,
        private val checkLiveStreamTutorialInteractor: CheckLiveStreamTutorialInteractor,
        private val checkCanShowStartBannerInteractor: CheckStartBannerAndLiveStreamCellInteractor,
        private val hasGuestEnteredLiveStreamPasswordInteractor: HasGuestEnteredLiveStreamPasswordInteractor,
        private val getSessionInfoInteractor: GetSessionInfoInteractor
) : CoroutineBasePresenter<ScripelsContract.View>(), ScripelsContract.Presenter,
    GetPendingScripelUploadsInteractor.Output,
    FetchScripelsInteractor.Output,
    FirstOpenInteractor.Output,
    EnableTutorialInteractor.Output {

    /**
     * Each StateFlow starts with a value, so the combine in onViewCreated emits at once with empty
     * lists and a default SessionInfo. Assigning a value equal to the current one does not
     * re-emit.
     */
    private val scripelsStateFlow = MutableStateFlow<List<Scripel>>(emptyList())
    private val mediaDataStateFlow = MutableStateFlow<List<MediaData>>(emptyList())
    private val sessionInfoStateFlow = MutableStateFlow<SessionInfo>(SessionInfo())

    /**
     * Built in init with no replay or buffer, so anything emitted before observeStream starts
     * collecting is dropped, and emit waits until each collector has taken the value.
     */
    private val checkLiveStreamingLiveData: MutableSharedFlow<Pair<Boolean, StreamSession?>>

    private fun startPeriodicScripelUploadWorker() {
        // The builder is given no requirements, so the worker may run under any device state.
        val constraints = Constraints.Builder()
                .build()

        // Repeats every 15 minutes with a 5 minute flex window
        WorkManager.getInstance()
                .enqueueUniquePeriodicWork("UPLOAD_SCRIPEL_WORK_TAG",
                        ExistingPeriodicWorkPolicy.KEEP,
                        PeriodicWorkRequest.Builder(
                                UploadScripelWorker::class.java,
                                900000L,
                                TimeUnit.MILLISECONDS,
                                300000L,
                                TimeUnit.MILLISECONDS)
                                .setConstraints(constraints)
                                .build()
                )
    }

    init {
        // Outputs are wired before firstOpenInteractor.run() so that its result can reach
        // onFirstOpenLoaded. fetchScripelsInteractor gets its output only in onViewCreated.
        getPendingScripelUploadsInteractor.output = this
        enableTutorialInteractor.output = this
        firstOpenInteractor.output = this
        firstOpenInteractor.run()

        deepLinkSentInteractor.onSuccessCallback = this::onDeepLinkSuccess
        deepLinkSentInteractor.onFailureCallback = this::onDeepLinkFailure

        checkLiveStreamingLiveData = MutableSharedFlow()
    }

    private fun onDeepLinkFailure() {
        Timber.d("deeplink failure")
    }

    private fun onDeepLinkSuccess() {
        Timber.d("deeplink success")
    }

    override fun onFirstOpenLoaded(isFirstOpen: Boolean) {
        runAction {
            // Only a first open turns the tutorial on here. A false result leaves the view
            // untouched rather than disabling it.
            if (isFirstOpen) {
                it.enableTutorial(isFirstOpen)
            }
        }
    }

    override fun changeTutorial(enable: Boolean) {
        enableTutorialInteractor.input = EnableTutorialInteractor.Input(enable)
        enableTutorialInteractor.run()
    }

    override fun onTutorialEnableLoaded(enable: Boolean) {
        runAction {
            it.enableTutorial(enable)
        }
    }

    override fun checkForPendingScripelUploadRequests() {
        getPendingScripelUploadsInteractor.input = false
        getPendingScripelUploadsInteractor.run()
    }

    override fun checkLiveStreamingTutorial(isOwner: Boolean?, session: StreamSession?) {
        // A null isOwner is treated as false, which sends the request down the guest branch in
        // observeStream.
        launch { checkLiveStreamingLiveData.emit(Pair(isOwner ?: false, session)) }
    }

    override fun checkSessionAvailable(session: StreamSession) {
        launch {
            // The lookup runs on the IO dispatcher, and the result is handled back on the
            // presenter's own context.
            when (val state = withContext(Dispatchers.IO) { getSessionInfoInteractor(session.id) }) {
                is Success -> {
                    // This shadows the session parameter with the freshly fetched copy, so the
                    // capacity check uses current data, not the caller's possibly stale object.
                    val session = state.data
                    runAction {
                        if (session.isFullCapacity()) it.showSessionFull() else it.goToStreaming(session)
                    }
                }
                is Fail -> {
                    // A failure is only logged, and the view gets no feedback or loading change.
                    Timber.d(state.throwable)
                }
            }
        }
    }

    override fun deepLinkSent(id: Int?) {
        // A null id is ignored without running the interactor.
        if(id != null) {
            deepLinkSentInteractor.input = DeepLinkSuccessInteractor.Input(id)
            deepLinkSentInteractor.run()
        }
    }

    override fun loadScripels(listSortOrder: SortOrder) {
        launch {
            // Session info is stored before the fetch starts, so the banner and live cell can
            // update even if the fetch fails. With refresh = false, the result is merged rather
            // than replacing the list.
            val sessionInfo = withContext(Dispatchers.IO) { checkCanShowStartBannerInteractor(Unit) }
            this@ScripelsPresenter.sessionInfoStateFlow.value = sessionInfo
            fetchScripelsInteractor.input = FetchScripelsInteractor.Input(fetchAll = false, refresh = false, sortOrder = listSortOrder)
            fetchScripelsInteractor.run()
        }
    }

    override fun observeStream() {
        checkLiveStreamingLiveData
            .throttleFirst(500)
            .onEach {
                val stream = it.first
                val session = it.second
                view?.showLoading(true)
                // The first result depends only on whether the user is the owner. For guests it is
                // replaced below when the session carries an event id; a guest without one keeps
                // this value.
                var openTutorial = checkLiveStreamTutorialInteractor(stream)
                if(!stream) {
                    // Guests skip the tutorial once they have entered the stream password
                    session?.eventId?.let { eventId ->
                        openTutorial = hasGuestEnteredLiveStreamPasswordInteractor(eventId)
                    }
                    view?.openLiveStreamOrTutorial(
                        openTutorial,
                        session,
                        stream
                    )
                }
                else {
                    view?.openLiveStreamOrTutorial(
                        openTutorial,
                        session,
                        stream
                    )
                }
                // Loading is hidden after the view call in both branches.
                view?.showLoading(false)
            }
            .launchIn(this)
    }

    override fun onError(message: String) {
        runAction {
            // Loading is hidden before the message, so a failed refresh does not leave the spinner
            // showing.
            it.showLoading(false)
            it.onError(message)
        }
    }

    override fun onPendingScripelUploadRequestsLoaded(scripelUploadRequests: Map<String, ScripelUploadRequest>, justReload: Boolean?) {
        // Only the media of each request is kept, which makes the combine re-emit with the new
        // media list. The count shown is the number of map entries.
        mediaDataStateFlow.value = scripelUploadRequests.values.map { it.mediaData }
        runAction {
            it.showPendingScripelUploadRequests(scripelUploadRequests.size)
            // Only an explicit false starts uploads; true and null both skip them.
            if (justReload == false) {
                it.startMediaUploadService()
                startPeriodicScripelUploadWorker()
            }
        }
    }

    override fun onScribelsLoaded(data: List<Scripel>, isRefresh: Boolean?) {
        val scripelList = data.toList()
        // A refresh replaces the whole list, reloads the pending uploads with input true
        // (checkForPendingScripelUploadRequests passes false), and tells the view the list was
        // refreshed.
        if (isRefresh == true) {
            getPendingScripelUploadsInteractor.input = true
            getPendingScripelUploadsInteractor.run()
            scripelsStateFlow.value = scripelList
            runAction {
                it.onListRefresh()
            }
        } else {
            // A non-refresh load appends only those incoming scripels whose id is not already in
            // the current list, keeping the existing order. For example, current ids [1, 2] plus
            // incoming [2, 3] gives [1, 2, 3]. Incoming items are checked only against the current
            // list, so two entries with the same id within one incoming batch are both added.
            val currentScripels = ArrayList(scripelsStateFlow.value)
            val scripelsToAdd = mutableListOf<Scripel>()

            // Append only scripels that are not already in the list
            scripelList.forEach { scripel ->
                val oldScripels = currentScripels.asSequence().map { it.id }
                if (!oldScripels.contains(scripel.id)) scripelsToAdd.add(scripel)
            }

            currentScripels.addAll(scripelsToAdd)
            scripelsStateFlow.value = currentScripels
        }
        // Runs on both paths and goes through view directly, so nothing is shown if no view is
        // attached.
        view?.showLoading(false)
    }

    override fun onViewCreated(view: ScripelsContract.View, lifecycle: Lifecycle) {
        super.onViewCreated(view, lifecycle)

        fetchScripelsInteractor.output = this

        // The user flow is collected for the presenter's scope, and null users are skipped.
        UserController.instance.userFlow
            .filterNotNull()
            .onEach {
                runAction { view ->
                    val user = it
                    view.showUserInfo(user)
                }
            }
            .launchIn(this)

        // Only liveSession is taken from the session info, so this re-emits when the scripels, the
        // media or the live session change.
        combine(
            scripelsStateFlow,
            mediaDataStateFlow,
            sessionInfoStateFlow.map { it.liveSession }
        ) { scripels, media, session ->
            runAction {
                it.onDataLoaded(media, scripels, session)
            }
        }
            .launchIn(this)

        launch {
            // A separate collector passes the full session info, so UI that depends on other
            // fields also updates.
            sessionInfoStateFlow.collect { info ->
                runAction { it.changeUiAccordingToLiveStream(info) }
            }
        }
    }


    override fun refreshScripels(listSortOrder: SortOrder) {
        launch {
            // Loading is shown before the IO call and is hidden later by onScribelsLoaded or
            // onError.
            view?.showLoading(true)
            val sessionInfo = withContext(Dispatchers.IO) { checkCanShowStartBannerInteractor(Unit) }
            this@ScripelsPresenter.sessionInfoStateFlow.value = sessionInfo
            fetchScripelsInteractor.input = FetchScripelsInteractor.Input(fetchAll = false, refresh = true, sortOrder = listSortOrder)
            fetchScripelsInteractor.run()
        }
    }

    override fun showPrintScreen(data: List<Scripel>) {
        view?.showLoading(false)
        val assetList = ArrayList<Asset>()
        try {
            for (scripel in data) {
                if (scripel.imageUrl.isNullOrBlank()) continue
                val imageUrl = scripel.imageUrl
                if (imageUrl != null && !imageUrl.endsWith(".avi")) {
                    val asset = Asset(URL(imageUrl))

                    assetList.add(asset)
                }

            }
        } catch (e: MalformedURLException) {
            // Malformed image urls are ignored
        }
    }




}
