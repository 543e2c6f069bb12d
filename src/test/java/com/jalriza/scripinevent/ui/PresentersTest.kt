/*
 * Drives presenters, a view model and an interactor directly against the backend from
 * GuestSignedIn. Each screen is replaced by an anonymous view object that appends what it is asked
 * to show to a local list or counter. Every test starts an asynchronous job and then polls with
 * waitUntil until that recorder reaches the expected size, because results arrive from the
 * executor rather than on the calling thread. Afterwards the tests check the backend's users,
 * posts and events, plus the process-wide EventController and UserController state.
 */
package com.jalriza.scripinevent.ui

import android.os.Environment
import com.jalriza.scripinevent.data.api.GuestSignedIn
import com.jalriza.scripinevent.data.api.await
import com.jalriza.scripinevent.data.api.startedLifecycle
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractorImpl
import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractorImpl
import com.jalriza.scripinevent.domain.interactors.EnterEventInteractorImpl
import com.jalriza.scripinevent.domain.interactors.GetStoryInteractorImpl
import com.jalriza.scripinevent.domain.interactors.SaveMediaToGalleryInteractorImpl
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingContract
import com.jalriza.scripinevent.ui.deeplink.DeeplinkingPresenter
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryContract
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryPresenter
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerViewModel
import com.jalriza.scripinevent.ui.notificationhandler.NotificationHandlerViewModel.NotificationRoute
import com.jalriza.scripinevent.ui.story.StoryContract
import com.jalriza.scripinevent.ui.story.StoryPresenter
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Jobs whose presenter or view model needs no screen class: deep link, story, share and save, push route, rename. */
@RunWith(RobolectricTestRunner::class)
class PresentersTest : GuestSignedIn() {

    @Test
    fun deepLinkEntersTheEventOrSaysTheCodeIsWrong() {
        // Records each view callback in call order, so one list shows both which outcome came and
        // that the failure came before the success.
        val shown = mutableListOf<String>()
        val presenter = DeeplinkingPresenter(EnterEventInteractorImpl(executor, api))
        // The view is bound with an already started lifecycle. showLoading is ignored because only
        // outcomes are checked.
        presenter.onViewCreated(object : DeeplinkingContract.View {
            override fun showLoading(visible: Boolean) {}
            override fun showEventEnteredSuccess() { shown += "entered" }
            override fun showEventEnteredError(message: String) { shown += message }
        }, startedLifecycle())
        // Clearing the saved event first makes the final check prove that the second call, and not
        // earlier setup, stored the event.
        EventController.removeEvent()

        // A code that no event has must produce the error text. Waiting before the second call
        // keeps the two outcomes in a fixed order in shown.
        presenter.enterTheEvent("999999")
        waitUntil { shown.size == 1 }
        presenter.enterTheEvent(event.pin)
        waitUntil { shown.size == 2 }
        assertEquals(listOf("Wrong event code", "entered"), shown)
        assertEquals(event.id, EventController.savedEvent!!.id)
        // Entering by link signs the previous user out of the API
        assertNull(UserController.instance.getUser()!!.token)
    }

    @Test
    fun storyVideoIsShownOnceTheEventHasOne() {
        val shown = mutableListOf<String>()
        // StoryPresenter takes all three interactors, though this test only exercises fetching the
        // story.
        val presenter = StoryPresenter(GetStoryInteractorImpl(executor, api), DownloadFileToCacheInteractorImpl(executor, context), SaveMediaToGalleryInteractorImpl(executor, context))
        presenter.onViewCreated(object : StoryContract.View {
            override fun shareMedia(mediaFile: File) {}
            override fun showVideo(videoURL: String) { shown += videoURL }
            override fun showStoryGenerationError(errorMessage: String) { shown += "error" }
        }, startedLifecycle())

        // While the event has no story URL, the first reload ends in the error callback, which is
        // recorded as "error" instead of its message.
        presenter.reloadVideo()
        waitUntil { shown.size == 1 }
        // Giving the backend's event a story URL is what turns the second reload into showVideo
        // with that same URL.
        event.storyUrl = backend.baseUrl + "seed/story.mp4"
        presenter.reloadVideo()
        waitUntil { shown.size == 2 }
        assertEquals(listOf("error", event.storyUrl), shown)
    }

    @Test
    fun postIsDownloadedToShareAndSavedToTheGallery() {
        // it.toByte() wraps past 127, so the 5000 bytes run 0..127, then -128.., and so on (index
        // 200 becomes -56). A truncated or reordered copy fails the comparison.
        val bytes = ByteArray(5000) { it.toByte() }
        // The post belongs to the backend's only user, and its url serves exactly these bytes.
        val post = backend.addPost(event, backend.users.single(), fileName = "p.jpg", bytes = bytes)
        val shared = mutableListOf<File>()
        var saved = 0
        val presenter = ScripelGalleryPresenter(DownloadFileToCacheInteractorImpl(executor, context), SaveMediaToGalleryInteractorImpl(executor, context))
        presenter.onViewCreated(object : ScripelGalleryContract.View {
            override fun shareMedia(file: File) { shared += file }
            override fun showShareMediaError(error: String) {}
            override fun showMediaSavedToGallery() { saved++ }
        }, startedLifecycle())

        // Sharing downloads the post into the cache and passes that file to shareMedia. Matching
        // its bytes with the upload shows the download was complete.
        presenter.downloadAndShareMedia(post.url!!)
        waitUntil { shared.isNotEmpty() }
        assertArrayEquals(bytes, shared.single().readBytes())
        // Saving downloads again and writes into the public DCIM/Scripin folder, which must then
        // hold exactly one file.
        presenter.downloadAndSaveMediaToGallery(post.url!!, MediaType.IMAGE)
        waitUntil { saved == 1 }
        val gallery = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Scripin")
        assertArrayEquals(bytes, gallery.listFiles()!!.single().readBytes())
    }

    @Test
    fun pushOpensTheLiveStreamOrTheLauncher() {
        // Streaming must be enabled on the event, and the session is created as a host. For that,
        // a host is logged in and saved as the current user in place of the guest.
        event.enableStreaming = true
        backend.addUser("host@example.com", "pw", event, host = true)
        UserController.instance.saveUser(api.logIn("host@example.com", "pw").await().data!!, true)
        val streams = LiveStreamRepositoryImpl(api)
        // createSession suspends, so runBlocking waits for the session whose id the push link then
        // carries.
        val session = runBlocking { streams.createSession(event.id) }
        val viewModel = NotificationHandlerViewModel(GetSessionInfoInteractor(streams))
        val routes = mutableListOf<NotificationRoute>()
        // observeForever needs no lifecycle owner. Every emitted route is appended in order.
        viewModel.routeLiveData.observeForever { routes += it }

        // A link carrying a known session id resolves to LiveStream for that session.
        viewModel.resolveAction("scripin://stream/session/id/${session.id}")
        waitUntil { routes.size == 1 }
        // An unknown id and an empty string both resolve to Launcher. The earlier wait keeps the
        // known route at index 0.
        viewModel.resolveAction("scripin://stream/session/id/unknown")
        viewModel.resolveAction("")
        waitUntil { routes.size == 3 }
        assertEquals(session.id, (routes[0] as NotificationRoute.LiveStream).streamSession.id)
        // Launcher is a single object, so identity is compared.
        assertSame(NotificationRoute.Launcher, routes[1])
        assertSame(NotificationRoute.Launcher, routes[2])
    }

    @Test
    fun userRenamesThemselves() {
        var renamed = false
        // The interactor is given its input and output before run. Success is reported only
        // through the output callback.
        ChangeUserNameInteractorImpl(executor, api, CompositeDisposable()).apply {
            input = ChangeUserNameInteractor.Input("Annie")
            output = object : ChangeUserNameInteractor.Output {
                override fun onChangeNameSuccess() { renamed = true }
                override fun onChangeNameFail() {}
            }
        }.run()
        waitUntil { renamed }
        // The new name must reach both the locally stored user and the backend's only user record.
        assertEquals("Annie", UserController.instance.user!!.username)
        assertEquals("Annie", backend.users.single().username)
    }
}
