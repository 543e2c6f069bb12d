/*
 * Drives a live-stream screen: it loads or creates a stream session, polls that session's comments
 * every five seconds, runs a one-second streaming clock for the session owner, and publishes every
 * result through LiveData for the UI. Each interactor call runs on Dispatchers.IO, and the
 * coroutine resumes in viewModelScope before it writes LiveData values. Putting a new session into
 * sessionLiveData is what starts comment polling, through the mediator set up in init. Failures
 * become SingleEvent errors or status values, and onCleared cancels the ticker channels.
 */
package com.jalriza.scripinevent.ui.stream

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.jalriza.scripinevent.data.model.CommentsItem
import com.jalriza.scripinevent.data.model.NewStreamToken
import com.jalriza.scripinevent.data.model.StreamDownloadStatus
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.domain.interactors.CheckFirstTimeLiveStreamDialogShownInteractor
import com.jalriza.scripinevent.domain.interactors.IsUserOwnerInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.CalculateStreamingTimeInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionCommentInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.CreateSessionInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.DownloadSteamInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionCommentsInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.StreamingInfo
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTimeInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.UpdateSessionTokenInteractor
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.domain.model.StreamActionType
import com.jalriza.scripinevent.util.FlowEvent
import com.jalriza.scripinevent.util.SingleEvent
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StreamViewModel(
    private val createSessionInteractor: CreateSessionInteractor,
    private val checkFirstTimeLiveStreamDialogShownInteractor: CheckFirstTimeLiveStreamDialogShownInteractor,
    private val updateSessionTimeInteractor: UpdateSessionTimeInteractor,
    private val calculateStreamingTimeInteractor: CalculateStreamingTimeInteractor,
    private val getSessionInfoInteractor: GetSessionInfoInteractor,
    private val getSessionCommentsInteractor: GetSessionCommentsInteractor,
    private val createSessionCommentInteractor: CreateSessionCommentInteractor,
    private val updateSessionTokenInteractor: UpdateSessionTokenInteractor,
    private val downloadSteamInteractor: DownloadSteamInteractor,
    private val isUserOwnerInteractor: IsUserOwnerInteractor
) : ViewModel() {

    /**
     * Viewer count. Session info, every comment poll and clearViewCount all overwrite it, so the
     * most recent response wins.
     */
    val connectionCountLiveData = MutableLiveData(0)

    /**
     * Channel behind the owner's one-second streaming clock; stopTimer cancels it and clears it
     * before each new clock starts.
     */
    private var ticker: ReceiveChannel<Unit>? = null

    private var commentsTicker: ReceiveChannel<Unit>? = null

    private var timeTicker: ReceiveChannel<Unit>? = null

    /**
     * A MediatorLiveData so that it can watch sessionLiveData; getSessionComments still sets its
     * value directly.
     */
    val commentsLiveData = MediatorLiveData<List<CommentsItem>>()

    val sessionLiveData = MutableLiveData<StreamSession>()

    val updateTokenLiveData = MutableLiveData<NewStreamToken>()

    val streamingInfoLiveData = MutableLiveData<StreamingInfo>()

    val streamDownloadStatus = MutableLiveData<StreamDownloadStatus>()

    val hasStreamDurationMaxed = MutableLiveData<Boolean>()

    /**
     * The liveData builder runs the check when the LiveData first becomes active and emits its
     * single result.
     */
    val firstTimeDialogShownLiveData = liveData {
        emit(checkFirstTimeLiveStreamDialogShownInteractor(Unit))
    }

    /**
     * Every 5 seconds fetch updated comments
     */
    private val FIVE_SECONDS_IN_MILLIS: Long
    get() = TimeUnit.SECONDS.toMillis(5L)

    init {
        // Each new session value fetches comments at once and restarts the polling ticker, so
        // polling follows whichever session was set last.
        commentsLiveData.addSource(sessionLiveData) {
            getSessionComments(it)
            createCommentsTicker()
        }
    }

    /**
     * Errors are written to this private mutable holder and exposed read-only as errorLiveData.
     */
    private val _errorLiveData = MutableLiveData<SingleEvent<StreamError>>()
    val errorLiveData: LiveData<SingleEvent<StreamError>> = _errorLiveData
    private fun createCommentsTicker() {
        // Cancels the previous poll before a new one starts; without this, every new session would
        // add another polling loop.
        commentsTicker?.let { commentsTicker?.cancel() }
        commentsTicker = null

        viewModelScope.launch {
            // The ticker channel sends Unit every 5000 ms, and the first tick comes with no delay.
            commentsTicker =
                ticker(delayMillis = FIVE_SECONDS_IN_MILLIS, initialDelayMillis = 0)

            for (tick in commentsTicker!!) {
                // The session is read again on every tick, so a later session replaces the one the
                // loop started with.
                val session = sessionLiveData.value
                session?.let { getSessionComments(session) }
            }
        }
    }

    /**
     * When onlyStartTimer is true, only the clock and the viewer count are refreshed;
     * sessionLiveData stays as it is, so comments are not fetched again and the poll is not
     * restarted.
     */
    fun getSessionInfo(id: String, onlyStartTimer: Boolean = false) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { getSessionInfoInteractor(id) }
            if (result is Success) {
                startTimer(result.data)
                connectionCountLiveData.value = result.data.currentConnections
                if (!onlyStartTimer)
                    sessionLiveData.value = result.data
            }
            if (result is Fail) {
                val exception = result.throwable
                // Every failure here is reported as NoConnection, whatever its cause.
                _errorLiveData.value = SingleEvent(StreamError.NoConnection())
                Timber.d(exception)
            }
        }
    }

    /**
     * Runs only when the owner check returns exactly true; false or null skips it. stopTimer runs
     * first so that only one clock ticks at a time.
     */
    private fun startTimer(session: StreamSession) {
        if (isUserOwnerInteractor() == true) {
            stopTimer()
            viewModelScope.launch {
                ticker = ticker(delayMillis = 1000, initialDelayMillis = 0)

                var i = 0
                // i counts the ticks since this clock started and is added to the stored duration.
                // For example, with durationInSeconds 120, the third tick sends a copy holding
                // 123.
                for (tick in ticker!!) {
                    i++
                    val tempSession =
                        session.copy(durationInSeconds = session.durationInSeconds + i)
                    val result = calculateStreamingTimeInteractor(tempSession)
                    streamingInfoLiveData.value = result

                    // Once streaming time reaches the allowed duration, a Stop request is sent
                    // with session.id, the maxed flag is set and the channel is cancelled, which
                    // ends the loop.
                    if (result.streamingTime >= result.streamDuration) {
                        stopStream(session.id)
                        hasStreamDurationMaxed.value = true
                        ticker!!.cancel()
                    } else if (result.isEnded) {
                        ticker!!.cancel()
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no session is loaded. Sends the given streamId, the action and the id of
     * the current session value.
     */
    private fun updateSessionTime(type: StreamActionType, streamId: String) {
        val session = sessionLiveData.value ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                updateSessionTimeInteractor(
                    UpdateSessionTimeInteractor.Input(
                        streamId,
                        type,
                        session.id
                    )
                )
            }
            if (result is Fail) {
                val exception = result.throwable
                _errorLiveData.value = SingleEvent(StreamError.NoConnection())
                Timber.d(exception)
            }
        }
    }

    /**
     * Pause, start and stop differ only in the StreamActionType passed to updateSessionTime.
     */
    fun pauseStream(streamId: String) {
        updateSessionTime(StreamActionType.Pause, streamId)
    }

    fun startStream(streamId: String) {
        updateSessionTime(StreamActionType.Start, streamId)
    }

    fun stopStream(streamId: String) {
        updateSessionTime(StreamActionType.Stop, streamId)
    }

    fun showDownloadStatusDone() {
        // Resets the status to null after the UI has shown it, so observers must accept null.
        streamDownloadStatus.value = null
    }

    fun clearViewCount() {
        connectionCountLiveData.value = 0
    }

    /**
     * Starts as an already-consumed event, so collectors can ignore the first value; each
     * successful comment posts a new FlowEvent.
     */
    val commentAddedFlow = MutableStateFlow(FlowEvent(Unit, consumed = true))

    fun createComment(comment: String, userId: Int) {
        // Empty text is dropped, and so is any comment sent while no session is loaded; text made
        // only of whitespace still goes through.
        if (comment.isEmpty()) return
        val session = sessionLiveData.value ?: return
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                createSessionCommentInteractor(
                    CreateSessionCommentInteractor.Input(
                        session.id,
                        comment,
                        userId
                    )
                )
            }
            if (result is Success) {
                // Fetches the comments again right away, so the new comment shows up before the
                // next five-second tick.
                getSessionComments(session)
                commentAddedFlow.value = FlowEvent(Unit)
            }
        }
    }

    /**
     * Setting sessionLiveData also starts comment polling through the mediator; the clock then
     * starts if the user is the owner.
     */
    fun createSession(eventId: Int) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                createSessionInteractor(eventId)
            }
            if (result is Success) {
                val newSession = result.data
                sessionLiveData.value = newSession
                startTimer(newSession)
            }
            if (result is Fail) {
                val exception = result.throwable
                // A failure to create the session is reported as NoConnection.
                _errorLiveData.value = SingleEvent(StreamError.NoConnection())
            }
        }
    }

    /**
     * Stops only the streaming clock; comment polling keeps running until onCleared.
     */
    fun stopTimer() {
        ticker?.cancel()
        ticker = null
    }

    fun updateToken(sessionId: String, userId: String) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
              updateSessionTokenInteractor(
                  UpdateSessionTokenInteractor.Input(sessionId, userId)
              )
            }
            if (result is Success) {
                updateTokenLiveData.value = result.data
                // clean result after 0,1 sec
                delay(100L)
                updateTokenLiveData.value = null
            }
            if (result is Fail) {
                val exception = result.throwable
                Timber.d(exception)
                _errorLiveData.value = SingleEvent(StreamError.UpdateTokenError())
            }
        }
    }

    fun downloadVideo(session: StreamSession) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                downloadSteamInteractor(session.id)
            }
            if (result is Success) {
                streamDownloadStatus.value = result.data
            }
            if (result is Fail) {
                val exception = result.throwable
                // A download failure is reported as a false status, not as an error event.
                streamDownloadStatus.value = StreamDownloadStatus(false)
            }
        }
    }

    fun getSessionComments(session: StreamSession?) {
        if (session != null)
            viewModelScope.launch {
                val result = withContext(Dispatchers.IO) {
                    getSessionCommentsInteractor(session.id)
                }
                if (result is Success) {
                    // map { it } publishes a new list built from the response, and the same
                    // response also refreshes the viewer count.
                    commentsLiveData.value = result.data.comments.map { it }
                    connectionCountLiveData.value = result.data.currentConnections
                }
            }
    }

    /**
     * Cancelling each ticker channel closes it, which ends any for loop still reading from it.
     */
    override fun onCleared() {
        super.onCleared()
        ticker?.cancel()
        timeTicker?.cancel()
        commentsTicker?.cancel()
    }

    /**
     * UpdateTokenError is used only when a token refresh fails; every other failure that raises an
     * error event uses NoConnection.
     */
    sealed class StreamError {
        class UpdateTokenError : StreamError()
        class NoConnection : StreamError()
    }

}
