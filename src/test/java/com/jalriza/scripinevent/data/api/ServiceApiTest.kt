/*
 * Drives ServiceApi and the repositories over HTTP against a BackendStandIn whose users, events,
 * posts, comments and objects the tests seed and read back directly. setUp redoes App.onCreate's
 * Prefs and Paper set-up, clears any stored user and event, and seeds one password-protected event
 * with two guests, Ann and Bo. The helpers at the end turn callbacks, Singles and Maybes into
 * plain results by pumping the main looper until an answer arrives, so each test reads as
 * straight-line calls.
 */
package com.jalriza.scripinevent.data.api

import android.os.Looper
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.model.Comment
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.EventRepositoryImpl
import com.jalriza.scripinevent.data.repositories.LiveStreamRepositoryImpl
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.domain.model.StreamActionType
import io.paperdb.Paper
import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.backend.BackendStandIn
import standin.backend.EventEntry
import standin.backend.UserEntry
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ServiceApiTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Started as a field, so its baseUrl is known when setUp sets the URL property.
     */
    private val backend = BackendStandIn().start()
    private lateinit var api: ServiceApi
    private lateinit var event: EventEntry
    private lateinit var ann: UserEntry
    private lateinit var bo: UserEntry

    @Before
    fun setUp() {
        System.setProperty("scripinevent.api.url", backend.baseUrl)
        // What App.onCreate does for these two
        Prefs.Builder().setContext(context).setMode(0).setPrefsName(context.packageName).setUseDefaultSharedPreference(true).build()
        Paper.init(context)
        // Cleared so each test starts signed out, with no joined event.
        UserController.instance.setUser(null)
        EventController.removeEvent()
        // passwordRequired only changes what the event lookup reports; eventByPinKnownAndUnknown
        // reads it back.
        event = backend.addEvent("123456", "Ann & Bo").apply { passwordRequired = true }
        ann = backend.addUser("ann@example.com", "secret", event)
        bo = backend.addUser("bo@example.com", "hidden", event)
        // Built last, once the URL property and Prefs are in place.
        api = ServiceApi.newInstance(context)
    }

    @After
    fun tearDown() = backend.stop()

    /** Joins the event and signs in as the app's screens do: the event and the user are stored. */
    private fun signIn(email: String, password: String): User {
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)
        val user = api.logIn(email, password).await().data!!
        UserController.instance.saveUser(user, false)
        return user
    }

    @Test
    fun guestSignsInWithTheRightPasswordOnlyAndAnUnknownEmailSignsUp() {
        EventController.saveEvent(api.getEventByPin(event.pin).await().data!!)

        // A wrong password fails the call and stores no token.
        assertTrue(runCatching { api.logIn("ann@example.com", "guess").await() }.isFailure)
        assertNull(Prefs.getString("api_token", null))

        // A right login stores both the token and the user id, the id as a string, in Prefs.
        val right = api.logIn("ann@example.com", "secret").await()
        assertEquals(ann.id, right.data!!.id)
        assertEquals(ann.token, Prefs.getString("api_token", null))
        assertEquals(ann.id.toString(), Prefs.getString("userId", null))

        // An unknown email is an error; where the event takes new guests the screen signs it up
        assertTrue(runCatching { api.logIn("cy@example.com", "pw").await() }.isFailure)
        // signUp takes a ResponseCallBack, so the callback form of await is used; the new guest's
        // token is stored just as on login.
        val cy = await<User> { api.signUp("cy@example.com", "pw", it) }.getOrThrow()
        assertEquals("cy@example.com", backend.users.single { it.id == cy.id }.email)
        assertEquals(cy.token, Prefs.getString("api_token", null))
        // With allowRegister off on the backend's event, the next sign-up fails and the server's
        // message becomes the exception message.
        event.allowRegister = false
        assertEquals("This event takes no new guests",
            await<User> { api.signUp("dee@example.com", "pw", it) }.exceptionOrNull()!!.message)
    }

    @Test
    fun eventByPinKnownAndUnknown() {
        val payload = api.getEventByPin("123456").await()
        assertEquals("Ann & Bo", payload.data!!.name)
        assertTrue(payload.data!!.isPasswordRequired)
        // An unknown PIN is no error for the API, only a payload with null data; the repository
        // below turns it into a thrown failure.
        assertNull(api.getEventByPin("999999").await().data)

        val repository = EventRepositoryImpl(api)
        assertEquals(event.id, runBlocking { repository.getEventByPin("123456") }!!.id)
        assertTrue(runCatching { runBlocking { repository.getEventByPin("999999") } }.isFailure)
    }

    @Test
    fun postsComeInPagesNewestFirst() {
        // With pages of two, five posts give pages 5,4 then 3,2 then 1, so the third page holds
        // only ids[0] and has no next URL.
        backend.pageSize = 2
        val ids = (1..5).map { backend.addPost(event, bo).id }
        signIn("ann@example.com", "secret")

        // A null page URL asks for the first page; later pages are fetched through the nextPageUrl
        // the previous page returned.
        val first = api.getScripels(SortOrder.DESCENDING, null).await()
        assertEquals(ids.reversed().take(2), first.data!!.map { it.id })
        val second = api.getScripels(SortOrder.DESCENDING, first.pagination!!.nextPageUrl).await()
        val third = api.getScripels(SortOrder.DESCENDING, second.pagination!!.nextPageUrl).await()
        assertEquals(listOf(ids[0]), third.data!!.map { it.id })
        assertNull(third.pagination!!.nextPageUrl)
        // getAllScripels ignores the page size and returns all five, in the order they were added
        // when ascending.
        assertEquals(ids, api.getAllScripels(SortOrder.ASCENDING).await().data!!.map { it.id })
    }

    @Test
    fun commentIsAddedAndOnlyItsAuthorRemovesIt() {
        val post = backend.addPost(event, bo)
        signIn("ann@example.com", "secret")

        // addComment answers with the post's comment list, so the new comment is checked through
        // that list.
        val comments = await<MutableList<Comment>> { api.addComment(post.id, "Lovely!", it) }.getOrThrow()
        assertEquals(listOf("Lovely!"), comments.map { it.comment })
        assertEquals(ann.username, comments[0].username)

        val bos = backend.addComment(post, bo, "Thanks")
        // Bo's comment, added on the backend directly, cannot be removed by Ann, while her own
        // can.
        assertTrue(await<String> { api.removeComment(bos.id, it) }.isFailure)
        assertTrue(await<String> { api.removeComment(comments[0].id, it) }.isSuccess)
        assertEquals(listOf("Thanks"), await<MutableList<Comment>> { api.getComments(post.id, it) }.getOrThrow().map { it.comment })
    }

    @Test
    fun likeAndUnlike() {
        val post = backend.addPost(event, bo)
        signIn("ann@example.com", "secret")

        assertTrue(await<String> { api.like(post.id, it) }.isSuccess)
        val liked = api.getScripels(SortOrder.DESCENDING, null).await().data!!.single()
        assertEquals(1, liked.likeCount)
        // doILike is a number, 1 when the signed-in user has liked the post.
        assertEquals(1, liked.doILike)
        assertTrue(await<String> { api.unlike(post.id, it) }.isSuccess)
        assertEquals(0, api.getScripels(SortOrder.DESCENDING, null).await().data!!.single().likeCount)
        // Without a valid token the server refuses
        Prefs.putString("api_token", "stale")
        // The server's refusal text reaches onFailure unchanged and becomes the exception message.
        assertEquals("Please sign in again", await<String> { api.like(post.id, it) }.exceptionOrNull()!!.message)
    }

    @Test
    fun uploadedFileBecomesAPost() {
        signIn("ann@example.com", "secret")
        // 3000 bytes of a repeating 0 to 255 pattern, so the served file can be compared byte for
        // byte.
        val bytes = ByteArray(3000) { it.toByte() }
        val file = File(context.cacheDir, "photo.jpg").apply { writeBytes(bytes) }

        // Posting a key before any upload fails, because the server first checks that the object
        // exists.
        assertEquals("The media file has not been uploaded",
            await<AddingScripelResponse> { api.postScripel("k1.jpg", 1, 40, 30, 0, it) }.exceptionOrNull()!!.message)
        // Both upload calls put the file in the backend's object store; the first is then served
        // at the post's imageUrl.
        assertTrue(await<String> { api.uploadMediaToS3UsingDepreactedApi(file, "k1.jpg", it) }.isSuccess)
        assertTrue(await<AddingScripelResponse> { api.postScripel("k1.jpg", 1, 40, 30, 0, it) }.isSuccess)

        val post = api.getScripels(SortOrder.DESCENDING, null).await().data!!.single()
        assertEquals(ann.id, post.userId)
        // A plain OkHttp client fetches imageUrl, showing that the post points at the uploaded
        // bytes and not only at a key.
        val served = OkHttpClient().newCall(Request.Builder().url(post.imageUrl!!).build()).execute().body()!!.bytes()
        assertArrayEquals(bytes, served)
        assertTrue(await<String> { api.uploadMediaToS3(file, "k2.jpg", it) }.isSuccess)
        // Objects are keyed as bucket/key, with ServiceApi.S3_BUCKET as the bucket.
        assertArrayEquals(bytes, backend.objects["${ServiceApi.S3_BUCKET}/k2.jpg"])
    }

    @Test
    fun blockedUsersAreListedAndTheirPostsHidden() {
        backend.addPost(event, bo)
        signIn("ann@example.com", "secret")

        assertTrue(await<String> { api.blockUser(bo.id, it) }.isSuccess)
        assertEquals(listOf(bo.id), await<List<User>> { api.getBlockedUser(it) }.getOrThrow().map { it.id })
        // Blocking hides the blocked user's posts from Ann's wall, and unblocking brings them
        // back.
        assertEquals(0, api.getScripels(SortOrder.DESCENDING, null).await().data!!.size)

        assertTrue(await<String> { api.unblockUser(bo.id, it) }.isSuccess)
        assertEquals(0, await<List<User>> { api.getBlockedUser(it) }.getOrThrow().size)
        assertEquals(1, api.getScripels(SortOrder.DESCENDING, null).await().data!!.size)
    }

    @Test
    fun hostStreamsAndTheStreamAnswersFromItsState() {
        // Streaming and its password are set on the event before the host signs in; the
        // repository's suspend calls run inside runBlocking.
        event.enableStreaming = true
        event.streamPassword = "1234"
        backend.addUser("host@example.com", "pw", event, host = true)
        signIn("host@example.com", "pw")
        val repository = LiveStreamRepositoryImpl(api)
        runBlocking {
            val session = repository.createSession(event.id)
            repository.updateSessionTime(session.id, "stream-1", StreamActionType.Start)
            assertTrue(repository.getLiveScripelInfo(session.id)!!.session!!.isLive)
            // validateStreamPassword answers with data false or true, so a wrong password is no
            // error.
            assertEquals(false, repository.validateStreamPassword(event.id, "0000").data)
            assertEquals(true, repository.validateStreamPassword(event.id, "1234").data)

            // After updateSessionToken, the comments answer reports one current connection.
            repository.updateSessionToken(session.id, ann.id.toString())
            repository.createSessionComment(session.id, ann.id, "Hello")
            val comments = repository.getSessionComments(session.id)
            assertEquals(listOf("Hello" to ann.username), comments.comments.map { it.comment to it.username })
            assertEquals(1, comments.currentConnections)

            // downloadStream fails while the session is live and succeeds once it is stopped,
            // after which the session reads as finished.
            assertFalse(repository.downloadStream(session.id).success)
            repository.updateSessionTime(session.id, "stream-1", StreamActionType.Stop)
            assertTrue(repository.downloadStream(session.id).success)
            assertTrue(repository.getSessionInfo(session.id).isFinished)
        }
    }
}

/** Runs the main looper until condition holds: Retrofit's callbacks and Rx's results are posted to it. */
internal fun waitUntil(condition: () -> Boolean) {
    // Thirty seconds bound every wait, so a lost callback fails the test with "timed out" instead
    // of hanging it.
    val deadline = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out" }
        // Idling the main looper runs posted callbacks; the short sleep lets network threads make
        // progress between polls.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/**
 * Turns a callback-style ServiceApi call into a Result: onSuccess wraps the data, onFailure wraps
 * the error text in an Exception, and the main looper is pumped until one of them fires.
 */
internal fun <T> await(call: (ResponseCallBack<T>) -> Unit): Result<T> {
    var result: Result<T>? = null
    call(object : ResponseCallBack<T> {
        override fun onSuccess(data: T) { result = Result.success(data) }
        override fun onFailure(errorResponse: String) { result = Result.failure(Exception(errorResponse)) }
    })
    waitUntil { result != null }
    return result!!
}

/**
 * A Single is waited for as a Maybe, so both share the same waiting code.
 */
internal fun <T : Any> Single<T>.await(): T = toMaybe().await()

internal fun <T : Any> Maybe<T>.await(): T {
    var result: Result<T>? = null
    // An empty Maybe completes with no value; it becomes NoSuchElementException, so getOrThrow
    // always has something to throw.
    subscribe({ result = Result.success(it) }, { result = Result.failure(it) }, { result = Result.failure(NoSuchElementException()) })
    waitUntil { result != null }
    // Failures are rethrown, which is why the tests check failing calls with runCatching.
    return result!!.getOrThrow()
}
