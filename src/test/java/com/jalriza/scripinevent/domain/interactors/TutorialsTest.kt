/*
 * Uses PreferenceRepositoryImpl as the store for the first camera open, tutorial and
 * first-live-dialog flags. The camera test opens a new CameraPresenter each time on a resumed
 * lifecycle and records every enableTutorial call its view gets. The stream test drives
 * StreamOnboardingViewModel and reads the flags back through the interactors that check them.
 */
package com.jalriza.scripinevent.domain.interactors

import com.jalriza.scripinevent.data.api.startedLifecycle
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.ui.camera.CameraContract
import com.jalriza.scripinevent.ui.camera.CameraPresenter
import com.jalriza.scripinevent.ui.stream.streamonboarding.host.StreamOnboardingViewModel
import dk.nodes.arch.domain.executor.ThreadExecutor
import io.paperdb.Paper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The first-open and tutorial flags, as the camera and the stream onboarding read and set them. */
@RunWith(RobolectricTestRunner::class)
class TutorialsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val preferences = PreferenceRepositoryImpl(context)
    private val executor = ThreadExecutor()

    @Test
    fun cameraShowsTheTutorialOnFirstOpenThenTheStoredChoice() {
        val shown = mutableListOf<Boolean>()
        val view = object : CameraContract.View {
            override fun onMediaSavedToCache(mediaData: MediaData, from: MediaType) {}
            // Every call is appended, so the list's length counts how many answers the presenters
            // have given.
            override fun enableTutorial(enable: Boolean) { shown += enable }
        }
        // The cache interactor does nothing, since only the tutorial flags matter here.
        val cache = object : SaveMediaToCacheInteractor {
            override var input: SaveMediaToCacheInteractor.Input? = null
            override var output: SaveMediaToCacheInteractor.Output? = null
            override fun run() {}
        }
        val enableTutorial = EnableTutorialInteractor(executor, preferences)
        fun openCamera() = CameraPresenter(cache, SaveMediaToGalleryInteractorImpl(executor, context), FirstCameraOpenInteractor(executor, preferences), enableTutorial)
            .apply { onViewCreated(view, startedLifecycle()) }

        // The first open shows the tutorial; the second, no longer first, shows false until
        // changeTutorial(true) stores true, which a later open shows again.
        openCamera()
        waitUntil { shown.size == 1 }
        val second = openCamera()
        waitUntil { shown.size == 2 }
        second.changeTutorial(true)
        waitUntil { shown.size == 3 }
        openCamera()
        waitUntil { shown.size == 4 }
        assertEquals(listOf(true, false, true, true), shown)
    }

    @Test
    fun streamTutorialsAreMarkedPerRoleAndTheFirstLiveDialogOnce() {
        Paper.init(context)
        // Saved as owner, the second argument, so the view model offers its three host steps.
        UserController.instance.saveUser(User(), true)
        val viewModel = StreamOnboardingViewModel(MarkStreamingTutorialShowedInteractor(preferences))
        assertEquals(3, viewModel.stepsLiveData.value!!.size)
        val check = CheckLiveStreamTutorialInteractor(preferences)
        // Marking with true turns check(true) to false and leaves check(false) true, so the flag
        // is kept per role.
        viewModel.markTutorialShowed(true)
        waitUntil { runBlocking { !check(true) } }
        assertEquals(true, runBlocking { check(false) })

        val firstDialog = CheckFirstTimeLiveStreamDialogShownInteractor(preferences)
        // The first call answers false and the second true, so the dialog is reported as not yet
        // shown only once.
        assertEquals(listOf(false, true), runBlocking { listOf(firstDialog(Unit), firstDialog(Unit)) })
    }
}
