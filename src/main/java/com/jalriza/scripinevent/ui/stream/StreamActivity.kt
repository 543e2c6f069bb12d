/*
 * Runs an event live stream over an OpenTok video session, where the owner publishes their camera
 * and guests subscribe to it. It also hosts a comment chat and, once a stream has finished, a
 * download view. onCreate lays out the UI for the user's role, injects the view-model factory and
 * registers every LiveData observer. checkFirstTimeDialog then chooses between the download state,
 * the owner's first-time dialog or session creation, and a guest's token lookup. Connecting runs
 * through createSession, which handles the camera and audio permission, and then startStream,
 * which builds a Session only once, guarded by streamHasBeenStarted. Session errors and
 * updateTokenLiveData tear the session down and reconnect with a fresh token, using the shared
 * videoSession, subscriber and publisherLocal fields.
 */
package com.jalriza.scripinevent.ui.stream

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.StreamToken
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.util.EqualSpacingItemDecoration
import com.jalriza.scripinevent.util.getDp
import com.jalriza.scripinevent.views.dialog.scripinDialog
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.opentok.android.Stream
import com.opentok.android.Subscriber
import com.vanniktech.emoji.EmojiPopup
import java.util.Locale
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * One screen serves both roles: isOwner decides whether the device publishes video or subscribes
 * to the stream of another device.
 */
class StreamActivity : BaseActivity() {

    companion object {

        private const val STREAMING_KEY = "streaming_key"
        /**
         * Passed to Session.Builder as the OpenTok API key when startStream builds a session.
         */
        private const val API_KEY = "YOUR_OPENTOK_API_KEY"
        /**
         * Request code for the combined camera and audio permission request;
         * onRequestPermissionsResult reacts only to this code.
         */
        const val CAMERRA_PERMISSION = 9823
        fun newIntent(context: Context) = Intent(context, StreamActivity::class.java)
        /**
         * The session is stored under STREAMING_KEY and later read back by checkFirstTimeDialog,
         * showStopState and the token-refresh observer; a null session leaves nothing for a guest
         * to join.
         */
        fun newIntent(context: Context, session: StreamSession?): Intent {
            val intent = Intent(context, StreamActivity::class.java)
            intent.putExtra(STREAMING_KEY, session as Parcelable?)
            return intent
        }
    }

    /**
     * Set by component.inject in onCreate; viewModel resolves lazily through it, so nothing may
     * read viewModel before injection.
     */
    lateinit var factory: ViewModelProvider.Factory
    internal val viewModel: StreamViewModel by viewModels { factory }
    /**
     * The non-null assertion makes a signed-in user a precondition: construction throws if
     * UserController holds no user.
     */
    private val user: User = UserController.instance.user!!
    /**
     * Read once at construction, so a role change needs a new activity.
     */
    private val isOwner = UserController.instance.user?.isOwner ?: false
    internal var videoSession: Session? = null
        private set
    /**
     * streamSessionId and streamToken hold a pending connection while the permission dialog is
     * open; onRequestPermissionsResult consumes and clears them.
     */
    private var streamSessionId: String? = null
    private var streamToken: String? = null
    private var subscriber: Subscriber? = null
    /**
     * True once a Session has been built and connect called; the token-refresh observer resets it
     * so startStream builds a new session.
     */
    private var streamHasBeenStarted = false
    /**
     * Denominator of the viewer count, kept at 25 until sessionLiveData supplies
     * maxViewersAllowed.
     */
    private var maxAllowedConnections = 25
    /**
     * Set when the publisher's stream is destroyed or an unrecognised session error arrives;
     * onDisconnected reads it to decide on the dropped-stream dialog.
     */
    internal var streamHasBeenDropped = false
    /**
     * Filled by the publisher's onStreamCreated and sent to pauseStream, so it stays empty until
     * the owner has published once.
     */
    internal var streamId = ""
    internal lateinit var commentsAdapter: CommentsAdapter
    private val component: PresentationComponent by lazy {
        componentInitializer()
    }
    private var streamMuted = false
    private var publisherLocal: Publisher? = null
    /**
     * Bundle key used to carry the mute choice across recreation.
     */
    private val isMutedArg = "isMuted"

    private lateinit var emojiPopup: EmojiPopup

    /**
     * Runs before injection, so it only installs click listeners; viewModel is touched only when
     * one of them fires.
     */
    private fun applyUIAccordingToUser() {
        EventController.savedEvent?.apply {
            realAppColor?.let {
                // realAppColor is converted with toInt and used directly as the colour value for
                // the toolbar and the event info bar.
                findViewById<View>(R.id.toolbarView)?.setBackgroundColor(it.toInt())
                findViewById<ConstraintLayout?>(R.id.eventInfoCl)?.setBackgroundColor(it.toInt())
            }
            findViewById<TextView?>(R.id.eventNameTv)?.text = this.name
        }

        findViewById<Group?>(R.id.emptyGroup)?.isVisible = true
        findViewById<Group?>(R.id.ownerControlGroup)?.isVisible = isOwner
        findViewById<ImageView?>(R.id.closeIv)?.isVisible = !isOwner
        findViewById<LinearLayout?>(R.id.downloadToolbar)?.isVisible = false
        findViewById<ImageView?>(R.id.streamMutebtn)?.isVisible = !isOwner

        initCommentSection()

        findViewById<ImageView?>(R.id.screenGrabIv)?.setOnClickListener {
            takeScreenShot()
        }

        if (isOwner) {
            setupIsOwnerUi()
        } else {
            setupGuestUi()
        }
    }

    /**
     * Turns the screen into the finished-stream state: chat read-only, live controls hidden,
     * download toolbar and thumbnail shown, and the download actions offered to the owner only. It
     * ends by loading the session's comments.
     */
    private fun changeStateToDownload(streamSession: StreamSession) {

        findViewById<TextView>(R.id.chatInfoTv).text =
            if (streamSession.isFinished) Translation.liveStream.streamEndedChatMessage else Translation.liveStream.emptyChatInfo
        if (!isOwner) {
            findViewById<View>(R.id.guestStreamPausedLl).visibility = View.VISIBLE
            findViewById<TextView>(R.id.guestStreamStatus).text =
                Translation.liveStream.streamEndedDialogTitle
        }

        findViewById<FrameLayout>(R.id.streamFl)
            .setBackgroundResource(R.color.color_a3a3a3)

        findViewById<Group?>(R.id.commentGroup)?.isVisible = false

        findViewById<TextView?>(R.id.chatInfoTv)?.isVisible = true

        findViewById<EditText?>(R.id.commentEt)?.isEnabled = false

        findViewById<TextView?>(R.id.streamInfoTv)?.isVisible = false

        findViewById<LinearLayout?>(R.id.downloadToolbar)?.isVisible = true

        findViewById<ImageView?>(R.id.closeIv)?.isVisible = false

        // Pin the stream view below the download toolbar
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.rootView))
            connect(
                findViewById<FrameLayout>(R.id.streamFl).id,
                ConstraintSet.TOP,
                findViewById<LinearLayout>(R.id.downloadToolbar).id,
                ConstraintSet.BOTTOM
            )
            applyTo(findViewById<ConstraintLayout>(R.id.rootView))
        }

        // With the comment input hidden, the list needs only 8dp bottom padding instead of the
        // input-bar height set in initCommentSection.
        findViewById<RecyclerView?>(R.id.commentsRv)?.setPadding(0, 0, 0, 8.getDp())

        findViewById<ImageView?>(R.id.downloadIv)?.isVisible = isOwner

        findViewById<TextView?>(R.id.downloadVideoTv)?.isVisible = isOwner

        findViewById<ImageView?>(R.id.downloadThumbnailIv)?.isVisible = true

        findViewById<ImageView>(R.id.backBtnIv)?.setOnClickListener {
            finish()
        }

        // videoUrl is preferred; scripelUrl is used only when videoUrl is null, and the chosen URL
        // is passed to Glide as the thumbnail source.
        val streamVideoUrl = streamSession.videoUrl ?: streamSession.scripelUrl

        findViewById<ImageView?>(R.id.downloadThumbnailIv)?.apply {
            GlideApp.with(this@StreamActivity)
                .load(streamVideoUrl)
                .into(this)
        }

        findViewById<ImageView?>(R.id.downloadIv)?.setOnClickListener {
            downloadVideo(streamSession)
        }

        findViewById<TextView?>(R.id.downloadVideoTv)?.setOnClickListener {
            downloadVideo(streamSession)
        }
        // statusBarColor exists only from API 21, so older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.parseColor("#787878")
            }
        }

        viewModel.getSessionComments(streamSession)
    }

    /**
     * Owner path: a finished session goes straight to download and returns before the dialog
     * observer is registered. Guest path: a live session is joined with this user's latest token,
     * or a token is requested when none exists.
     */
    private fun checkFirstTimeDialog() {
        if (isOwner) {
            intent.getParcelableExtra<StreamSession?>(STREAMING_KEY)?.let {
                if (it.isFinished) {
                    changeStateToDownload(it)
                    return
                }
            }

            // The paused panel stays visible while the first-time dialog is pending; each emission
            // of true starts session creation.
            viewModel.firstTimeDialogShownLiveData.observe(this, { shown ->
                findViewById<View>(R.id.ownerStreamPausedLl).visibility =
                    if (!shown) View.VISIBLE else View.GONE
                if (!shown) {
                    showFirstTimeDialog()
                } else {
                    createVideoSession()
                }
            })
        } else {
            intent.getParcelableExtra<StreamSession?>(STREAMING_KEY)?.let {
                if (!it.isFinished) {
                    // The fetched info reaches the sessionLiveData observer, which also calls
                    // startStream; for a guest the streamHasBeenStarted guard makes that repeat
                    // call do nothing.
                    viewModel.getSessionInfo(it.id)
                    val streamToken = getStreamToken(it)
                    // An empty string means no token belongs to this user, so one is requested and
                    // updateTokenLiveData performs the connect.
                    if (streamToken.isEmpty()) {
                        viewModel.updateToken(it.id, user.id.toString())
                    } else {
                        createSession(it.id, streamToken)
                    }
                } else {
                    changeStateToDownload(it)
                }
            }
        }
    }

    /**
     * Builds the owner's publisher, named after the user id and drawn with the custom renderer in
     * fill mode. Its listener records the stream id and notifies the view model when publishing
     * begins, flags a drop when the stream is destroyed, and only logs errors.
     */
    private fun createPublisher() {
        publisherLocal = Publisher.Builder(this)
            .renderer(BasicCustomVideoRenderer(this@StreamActivity))
            .name("${user.id}")
            .build()
        publisherLocal?.renderer?.setStyle("STYLE_VIDEO_SCALE", "STYLE_VIDEO_FILL")
        publisherLocal?.setPublisherListener(object : PublisherKit.PublisherListener {
            override fun onStreamCreated(p0: PublisherKit?, p1: Stream?) {
                streamHasBeenDropped = false
                // A null stream returns here, after clearing the drop flag but before streamId is
                // set and the preparing text is hidden.
                streamId = p1?.streamId ?: return
                findViewById<View>(R.id.preparingStreamTv).visibility = View.GONE
                viewModel.startStream(streamId)
            }

            override fun onStreamDestroyed(p0: PublisherKit?, p1: Stream?) {
                streamHasBeenDropped = true
                Timber.d("on stream destroyed")
            }

            override fun onError(p0: PublisherKit?, p1: OpentokError?) {
                Timber.e("on publisher error")
                Timber.d(p1?.exception)
            }
        })
    }

    /**
     * Only CAMERA is checked, but both CAMERA and RECORD_AUDIO are requested together; when
     * permission is already held the stream starts at once.
     */
    private fun createSession(sessionId: String, token: String) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            // Remember the session so it can be started once permission is granted
            streamSessionId = sessionId
            streamToken = token
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
                CAMERRA_PERMISSION
            )
        } else {
            startStream(sessionId, token)
        }
    }

    /**
     * Nothing happens when no event has been saved in EventController.
     */
    internal fun createVideoSession() {
        EventController.savedEvent?.let {
            viewModel.createSession(it.id)
        }
    }

    private fun downloadVideo(streamSession: StreamSession) {
        viewModel.downloadVideo(streamSession)
    }

    /**
     * Connection callbacks for whichever session startStream builds. The owner publishes on
     * connect, guests subscribe when a stream arrives, drops reset the view to paused, and errors
     * either request a new token, show the connection dialog or mark the stream as dropped.
     */
    private fun generateSessionListener(): Session.SessionListener {
        return object : Session.SessionListener {
            override fun onConnected(p0: Session?) {
                findViewById<View>(R.id.preparingStreamTv).visibility = View.GONE
                // Guests only wait for onStreamReceived; publishing is reserved for the owner.
                if (!isOwner) return
                createPublisher()
                videoSession?.publish(publisherLocal)
                publisherLocal?.view?.let {
                    findViewById<FrameLayout>(R.id.streamFl)?.addView(it)
                }
            }

            override fun onDisconnected(p0: Session?) {
                // The dialog needs both a flagged drop and hasStreamDurationMaxed not being true,
                // so a disconnect at the duration limit ends silently.
                if (streamHasBeenDropped && viewModel.hasStreamDurationMaxed.value != true) {
                    showStreamHasBeenDroppedError()
                }
            }

            override fun onStreamDropped(p0: Session?, p1: Stream?) {
                showPausedView(true)
                subscriber?.let {
                    videoSession?.unsubscribe(it)
                }
                subscriber = null
                // Clearing the publisher makes takeScreenShot fall back to the subscriber and
                // forces a fresh publisher on restart.
                publisherLocal = null
                findViewById<FrameLayout>(R.id.streamFl)?.removeAllViews()
                // Refreshed session info lets the sessionLiveData observer choose between the
                // ended state and reconnecting; a null session stops after teardown.
                viewModel.getSessionInfo(p0?.sessionId ?: return)
            }

            override fun onStreamReceived(p0: Session?, p1: Stream?) {
                // The owner never subscribes to streams, including their own.
                if (isOwner) {
                    return
                }
                showPausedView(false)
                val subscriber =
                    Subscriber.Builder(this@StreamActivity, p1)
                        .renderer(BasicCustomVideoRenderer(this@StreamActivity))
                        .build()
                if (subscriber != null) {
                    this@StreamActivity.subscriber = subscriber
                } else return
                this@StreamActivity.subscriber?.renderer?.setStyle(
                    "STYLE_VIDEO_SCALE",
                    "STYLE_VIDEO_FILL"
                )

                // Applies any mute the guest chose earlier, for example before the stream arrived.
                this@StreamActivity.subscriber?.setSubscribeToAudio(!streamMuted)

                videoSession?.subscribe(this@StreamActivity.subscriber)

                // Old views are removed first so the frame holds a single video view.
                findViewById<FrameLayout?>(R.id.streamFl)?.removeAllViews()

                this@StreamActivity.subscriber?.view?.let {
                    findViewById<FrameLayout?>(R.id.streamFl)?.addView(it)
                }
                viewModel.getSessionInfo(p0?.sessionId ?: return, true)
            }

            override fun onError(p0: Session?, p1: OpentokError?) {
                // Token and dropped-connection errors are recovered by requesting a fresh token
                if (p1?.message == "Token null or invalid parameter."
                    || p1?.errorCode == OpentokError.ErrorCode.AuthorizationFailure
                ) {
                    // With no session object an empty id is sent; ConnectionDropped below takes
                    // the same token-refresh path.
                    viewModel.updateToken(p0?.sessionId ?: "", user.id.toString())
                } else if (p1?.errorCode == OpentokError.ErrorCode.ConnectionDropped) {
                    viewModel.updateToken(p0?.sessionId ?: "", user.id.toString())
                } else if (p1?.errorCode == OpentokError.ErrorCode.ConnectionFailed) {
                    showConnectionFailDialog()
                } else {
                    // Any other error only sets the flag; the dialog waits for a later
                    // onDisconnected.
                    streamHasBeenDropped = true
                }
            }
        }
    }

    // Latest token issued to the current user, or an empty string if there is none
    private fun getStreamToken(session: StreamSession): String {
        // Walks streamTokens from the end, so the last token with a matching userId wins: tokens
        // for users [5, 7, 5] return the third for user 5. Any exception yields an empty string.
        return try {
            session.streamTokens
                .listIterator(session.streamTokens.size)
                .run {
                    var listContent: StreamToken? = null
                    while (listContent == null && hasPrevious()) {
                        previous().run {
                            // Compared against UserController's current user at call time.
                            if (userId == UserController.instance?.user?.id) {
                                listContent = this
                                // Leaves only the inner run; the while loop then stops because
                                // listContent is no longer null.
                                return@run
                            }
                        }
                    }
                    listContent
                }?.token ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Sets up the chat: an emoji popup bound to the comment field, list padding sized to the input
     * bar, the adapter with 12dp spacing, send via button or keyboard, auto-scroll on new items,
     * and a manual refresh.
     */
    private fun initCommentSection() {
        val emojiPopup =
            EmojiPopup.Builder
                .fromRootView(
                    findViewById<ConstraintLayout>(R.id.rootView)
                )
                .setPageTransformer(NoOpPageTransformer)
                .build(findViewById<EditText>(R.id.commentEt))
        this.emojiPopup = emojiPopup

        findViewById<ImageView>(R.id.emojiIv).setOnClickListener {
            this.emojiPopup.toggle()
        }

        findViewById<ConstraintLayout>(R.id.constraintLayout)?.let {
            // Posting waits for layout so the input bar's height is measured rather than 0; the
            // list gets that height plus 16dp as bottom padding.
            it.post {
                findViewById<RecyclerView>(R.id.commentsRv)
                    .setPadding(0, 0, 0, findViewById<ConstraintLayout>(R.id.constraintLayout).height + 16.getDp())
            }
        }

        commentsAdapter = CommentsAdapter()
        findViewById<RecyclerView?>(R.id.commentsRv)?.addItemDecoration(
            EqualSpacingItemDecoration(12.getDp(), 1)
        )
        findViewById<RecyclerView?>(R.id.commentsRv)?.adapter = commentsAdapter

        findViewById<Button?>(R.id.sendTv)?.setOnClickListener {
            viewModel.createComment(findViewById<EditText>(R.id.commentEt).text.toString(), user.id)
            // The field is cleared only after its text has been read into createComment.
            findViewById<EditText>(R.id.commentEt).text.clear()
            hideKeyboard()
        }

        findViewById<EditText?>(R.id.commentEt)?.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_SEND) {
                // The keyboard's send action reuses the button's click path, so both behave the
                // same.
                findViewById<Button?>(R.id.sendTv)?.performClick()
                true
            } else false
        }

        commentsAdapter.registerAdapterDataObserver(object :
            RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Only insertions scroll; changed or removed items leave the position as it is.
                scrollToBottomOfComments()
            }
        })

        findViewById<TextView?>(R.id.refreshTv)?.setOnClickListener {
            // Refresh does nothing until sessionLiveData holds a session.
            viewModel.sessionLiveData.value?.let {
                viewModel.getSessionComments(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun observerStates() {
        viewModel.streamDownloadStatus.observe(this, { downloadStatus ->
            downloadStatus?.let {
                if (isOwner) {
                    // Only the owner sees the download result; guests ignore the status.
                    showDownloadStatusDialog(downloadStatus.success)
                    viewModel.showDownloadStatusDone()
                }
            }
        })

        viewModel.sessionLiveData.observe(
            this,
            { streamInfo ->
                if (streamInfo == null || streamInfo.isFinished) {
                    if (streamInfo?.videoUrl != null && isOwner) {
                        changeStateToDownload(streamInfo)
                    } else {
                        if (isOwner) {
                            showLiveStreamEndedDialog()
                        } else {
                            changeStateToDownload(streamInfo)
                        }
                    }
                } else {
                    // Live session: the viewer limit is updated before redrawing the count, then
                    // startStream is called, where streamHasBeenStarted limits connecting to the
                    // first call.
                    maxAllowedConnections = streamInfo.maxViewersAllowed
                    viewModel.connectionCountLiveData.value?.let {
                        setViewerCount(it)
                    }
                    startStream(streamInfo.id, getStreamToken(streamInfo))
                }
            })

        viewModel.streamingInfoLiveData.observe(
            this,
            { streamInfo ->
                if (streamInfo != null && isOwner) {
                    findViewById<View>(R.id.preparingStreamTv).visibility = View.GONE
                    findViewById<TextView?>(R.id.streamInfoTv)?.let {
                        // Locale.ENGLISH keeps the uppercase conversion free of locale-specific
                        // casing rules.
                        it.text =
                            "${Translation.liveStream.live.toUpperCase(Locale.ENGLISH)} ${streamInfo.streamingTime}/${streamInfo.streamDuration}"
                    }
                }
            })

        viewModel.hasStreamDurationMaxed.observe(
            this,
            hasStreamDurationMaxedObserver(this)
        )

        viewModel.commentsLiveData.observe(this, { comments ->
            findViewById<Group?>(R.id.emptyGroup)?.isGone =
                comments != null &&
                        comments.isNotEmpty() &&
                        viewModel.sessionLiveData.value?.isFinished == false
            commentsAdapter.submitList(comments)
        })

        // A new token means a full rebuild: the old session is detached and disconnected, the
        // guard is reset, and createSession connects again with the session from LiveData or,
        // failing that, from the intent.
        viewModel.updateTokenLiveData.observe(this, { tokenInfo ->
            tokenInfo?.let {
                subscriber?.let {
                    videoSession?.unsubscribe(it)
                }
                // Listeners are removed before disconnecting so the old session's onDisconnected
                // cannot raise the dropped dialog.
                videoSession?.setSessionListener(null)
                videoSession?.setConnectionListener(null)
                videoSession?.disconnect()
                videoSession = null
                streamHasBeenStarted = false
                val session =
                    viewModel.sessionLiveData.value ?: intent.getParcelableExtra<StreamSession>(
                        STREAMING_KEY
                    )
                session?.let {
                    createSession(it.id, tokenInfo.token)
                }
            }
        })

        viewModel.connectionCountLiveData.observe(this, { viewerCount ->
            setViewerCount(viewerCount)
        })

        viewModel.errorLiveData.observe(this, errorObserver(this))
    }

    private fun scrollToBottomOfComments() {
        lifecycleScope.launch { scrollToBottomOfCommentsCoroutine(this@StreamActivity) }
    }

    /**
     * Shows current viewers over the limit, for example 7 viewers with the default limit give
     * 7/25.
     */
    private fun setViewerCount(viewerCount: Int) {
        findViewById<TextView?>(R.id.viewCountTv)?.let {
            it.text = "$viewerCount/$maxAllowedConnections"
        }
    }

    private fun setupGuestUi() {
        findViewById<TextView>(R.id.streamInfoTv).text =
            Translation.liveStream.live.toUpperCase(Locale.getDefault())
        findViewById<ImageView?>(R.id.closeIv)?.setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.streamMutebtn).setOnClickListener {
            toggleStreamSound()
        }
        // Guests start on the paused panel until onStreamReceived hides it.
        showPausedView(true)
    }

    private fun setupIsOwnerUi() {
        // Pausing unpublishes locally, stops the view model's timer, reports the pause for
        // streamId and clears the viewer count.
        findViewById<TextView?>(R.id.pauseBtn)?.setOnClickListener {
            showPauseState()
            viewModel.stopTimer()
            viewModel.pauseStream(streamId)
            viewModel.clearViewCount()
        }

        findViewById<TextView?>(R.id.endBtn)?.setOnClickListener {
            showCheckEndStreamDialog()
        }

        findViewById<ImageView?>(R.id.startStreamAgainIv)?.setOnClickListener {
            viewModel.sessionLiveData.value?.let {
                // Both this refresh and showRestartState lead to startStream; the guard turns the
                // second call into a republish or a no-op.
                viewModel.getSessionInfo(it.id, true)
                showRestartState(it)
            }
        }

        findViewById<ImageView?>(R.id.flipCameraIv)?.setOnClickListener {
            // cycleCamera is skipped while no publisher exists, for example while paused.
            publisherLocal?.cycleCamera()
        }
    }

    private fun showCheckEndStreamDialog() {
        scripinDialog(checkEndStreamDialogInit(this))
            .show(supportFragmentManager, "CheckLiveStreamEndDialog")
    }

    private fun showConnectionFailDialog() {
        scripinDialog(connectionFailDialogInit(this))
            .apply {
                // Not cancelable, so the user has to choose one of the dialog's actions.
                isCancelable = false
            }
            .show(supportFragmentManager, "ConnectionErrorDialog")
    }

    private fun showDownloadStatusDialog(success: Boolean) {
        scripinDialog(downloadStatusDialogInit(this, success))
            .show(supportFragmentManager, "downloadStatusDialog")
    }

    private fun showFirstTimeDialog() {
        scripinDialog(firstTimeDialogInit(this))
            .show(supportFragmentManager, "firstTimeDialog")
    }

    internal fun showLiveStreamEndedDialog() {
        // Guests never get this dialog, including when reached through showStopState.
        if (isOwner) {
            scripinDialog(liveStreamEndedDialogInit(this))
                .apply {
                    isCancelable = false
                }
                .show(supportFragmentManager, "LiveStreamEndedDialog")
        }
    }

    private fun showPauseState() {
        showPausedView(true)
        // Unpublishing keeps the session connected, so the already-started branch of startStream
        // can publish again.
        videoSession?.unpublish(publisherLocal)
    }

    /**
     * The paused panel and the live label are always shown alternately, never together.
     */
    private fun showPausedView(show: Boolean) {
        if (isOwner) {
            findViewById<LinearLayout>(R.id.ownerStreamPausedLl)
                .visibility = if (show) View.VISIBLE else View.GONE
        } else {
            findViewById<LinearLayout>(R.id.guestStreamPausedLl)
                .visibility = if (show) View.VISIBLE else View.GONE
        }
        findViewById<View>(R.id.streamInfoTv).visibility =
            if (!show) View.VISIBLE else View.GONE
    }

    /**
     * Old video views are cleared before reconnecting with the user's latest token.
     */
    private fun showRestartState(session: StreamSession) {
        findViewById<FrameLayout?>(R.id.streamFl)?.removeAllViews()
        showPausedView(false)
        createSession(session.id, getStreamToken(session))
    }

    /**
     * Stops publishing and disconnects, then reads the session from the intent, not from
     * sessionLiveData, to choose between the download view and the ended dialog.
     */
    private fun showStopState() {
        publisherLocal?.let { localPublisher ->
            videoSession?.unpublish(localPublisher)
        }
        videoSession?.disconnect()
        val session = intent.getParcelableExtra<StreamSession?>(STREAMING_KEY)
        if (session?.videoUrl != null && isOwner) {
            changeStateToDownload(session)
        } else {
            showLiveStreamEndedDialog()
        }
    }

    internal fun showStreamHasBeenDroppedError() {
        // Shares its fragment tag with the live-stream-ended dialog.
        scripinDialog(streamDroppedDialogInit(this))
            .apply {
                isCancelable = false
            }
            .show(supportFragmentManager, "LiveStreamEndedDialog")
    }

    /**
     * The first call builds and connects the Session with the given token; publishing then happens
     * in onConnected. Later calls ignore the token, return while there is no connection, and let
     * only the owner publish a fresh publisher.
     */
    private fun startStream(sessionId: String, token: String) {
        if (streamHasBeenStarted) {
            // Already connected: the owner only needs to publish again
            if (videoSession?.connection == null) return
            if (isOwner) {
                createPublisher()
                videoSession?.publish(publisherLocal)
                findViewById<FrameLayout?>(R.id.streamFl)
                    ?.addView(publisherLocal?.view ?: return)
            }
        } else {
            streamHasBeenStarted = true
            videoSession = Session.Builder(this@StreamActivity, API_KEY, sessionId).build()
            videoSession?.setSessionListener(generateSessionListener())
            videoSession?.connect(token)
            findViewById<View>(R.id.preparingStreamTv).visibility = View.VISIBLE
        }
    }

    private fun takeScreenShot() {
        // The publisher's renderer is preferred; the subscriber's is used only when no publisher
        // exists.
        publisherLocal?.let {
            (it.renderer as BasicCustomVideoRenderer).saveScreenshot(true)
        } ?: run {
            subscriber?.let {
                (it.renderer as BasicCustomVideoRenderer).saveScreenshot(true)
            }
        }
        // The toast appears even when neither a publisher nor a subscriber exists.
        Toast.makeText(this, Translation.liveStream.screenShotSaved, Toast.LENGTH_LONG).show()
    }

    private fun toggleStreamSound() {
        streamMuted = !streamMuted
        findViewById<ImageView>(R.id.streamMutebtn)
            .setImageResource(if (streamMuted) R.drawable.ic_mute else R.drawable.ic_unmute)
        // Affects the current subscriber; later ones read streamMuted in onStreamReceived.
        subscriber?.setSubscribeToAudio(!streamMuted)
    }

    /**
     * Order matters: layout before view lookups, injection before observerStates first reads
     * viewModel, and observers registered before checkFirstTimeDialog triggers loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream)
        setStatusBarColor()
        applyUIAccordingToUser()
        if (savedInstanceState != null) {
            // Restored before any subscriber exists, so onStreamReceived applies it.
            streamMuted = savedInstanceState.getBoolean(isMutedArg)
        }
        component.inject(this@StreamActivity)
        observerStates()
        checkFirstTimeDialog()
        findViewById<FrameLayout>(R.id.streamFl)?.keepScreenOn = true
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        lifecycleScope.launch { onCreateCoroutine(this@StreamActivity) }
    }

    /**
     * Same teardown as the token refresh: views cleared, subscriber detached, listeners removed
     * before disconnecting.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<FrameLayout?>(R.id.streamFl)?.removeAllViews()
        subscriber?.let {
            videoSession?.unsubscribe(it)
        }
        videoSession?.setSessionListener(null)
        videoSession?.setConnectionListener(null)
        videoSession?.disconnect()
        videoSession = null
    }

    override fun onPause() {
        super.onPause()
        // Forwards the lifecycle to the OpenTok session; onResume mirrors it.
        videoSession?.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERRA_PERMISSION) {
            // The pending values are copied and cleared first, so a repeated result cannot reuse
            // them.
            val streamSessionId = streamSessionId
            val streamToken = streamToken
            this.streamSessionId = null
            this.streamToken = null

            // Only the first entry, the camera result, is checked; the audio result is not read.
            if (grantResults.first() == PackageManager.PERMISSION_GRANTED
                && streamSessionId != null
                && streamToken != null
            ) {
                startStream(streamSessionId, streamToken)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        videoSession?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the mute choice survives recreation; the session itself is rebuilt in onCreate.
        outState.putBoolean(isMutedArg, streamMuted)
    }
}
