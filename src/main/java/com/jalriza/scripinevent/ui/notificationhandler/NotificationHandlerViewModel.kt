/*
 * Maps a notification action string to a route. An action beginning with the stream deep-link
 * prefix has its remainder taken as a session id, which is looked up through the interactor after
 * the loading flag is raised. Any other action, or a failed lookup, produces the launcher route.
 * Routes are published through a replaying shared flow and loading through a state flow, each
 * exposed as LiveData.
 */
package com.jalriza.scripinevent.ui.notificationhandler

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class NotificationHandlerViewModel(
    private val getSessionInfoInteractor: GetSessionInfoInteractor
) : ViewModel() {
    companion object {
        private const val LiveStreamDeepLink: String = "scripin://stream/session/id/"
    }

    /**
     * The latest route is replayed, so one emitted before the LiveData observer is active (the
     * launcher's, at once in onCreate) still reaches it.
     */
    private val mutableSharedFlow = MutableSharedFlow<NotificationRoute>(replay = 1)
    private val loadingStateFlow = MutableStateFlow(false)

    val routeLiveData: LiveData<NotificationRoute> = mutableSharedFlow.asLiveData()
    val isLoadingLiveData: LiveData<Boolean> = loadingStateFlow.asLiveData()

    fun resolveAction(action: String) {
        if (action.startsWith(LiveStreamDeepLink)) {
            // If the action equals the prefix exactly, an empty id is passed on to the lookup.
            handleLiveStreamAction(action.substring(LiveStreamDeepLink.length, action.length))
        } else {
            openLauncher()
        }
    }

    private fun handleLiveStreamAction(sessionId: String) {
        viewModelScope.launch {
            loadingStateFlow.value = true
            when (val result = getSessionInfoInteractor(sessionId)) {
                is Success<*> -> mutableSharedFlow.emit(NotificationRoute.LiveStream(result.data as StreamSession))
                is Fail -> {
                    // The failure is only logged at debug level, and the user is sent to the
                    // launcher instead.
                    Timber.d(result.throwable)
                    mutableSharedFlow.emit(NotificationRoute.Launcher)
                }
            }
        }
    }

    private fun openLauncher() {
        viewModelScope.launch {
            mutableSharedFlow.emit(NotificationRoute.Launcher)
        }
    }

    /**
     * Being sealed lets the activity's when cover both routes without an else branch.
     */
    sealed class NotificationRoute {
        object Launcher : NotificationRoute()
        class LiveStream(val streamSession: StreamSession) : NotificationRoute()
    }
}
