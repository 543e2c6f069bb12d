/*
 * Backs the event chooser screen and is itself the row click listener. initialize must run first:
 * it starts collecting the current user for the header and publishes the event list. onClickEvent
 * sends the event code as a Pin to the interactor, shows progress while it runs, then emits either
 * a one-shot navigation signal or an error message. Each one-shot output is wrapped in
 * SingleEvent.
 */
package com.jalriza.scripinevent.ui.multievents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalriza.scripinevent.data.model.Event
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.Pin
import com.jalriza.scripinevent.domain.interactors.SetEventByPinInteractor
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success
import com.jalriza.scripinevent.util.SingleEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class EventChooserViewModel(
    private val setEventByPinInteractor: SetEventByPinInteractor
) : ViewModel(), EventChooserViewHolder.OnClickListener {

    private val _userName = MutableLiveData<String>()
    private val _userPhotoUrl = MutableLiveData<String?>()
    private val _eventPreviewList = MutableLiveData<List<EventPreviewUIModel>>()
    /**
     * Start with false or null so observers see an idle state before any click.
     */
    private val _proceedToHomeEvent = MutableLiveData(SingleEvent(false))
    private val _showProgress = MutableLiveData(SingleEvent(false))
    private val _errorMessage = MutableLiveData(SingleEvent<String?>(null))

    val userName: LiveData<String> get() = _userName
    val userPhotoUrl: LiveData<String?> get() = _userPhotoUrl
    val eventPreviewList: LiveData<List<EventPreviewUIModel>> get() = _eventPreviewList
    val proceedToHomeEvent: LiveData<SingleEvent<Boolean>> get() = _proceedToHomeEvent
    val showProgress: LiveData<SingleEvent<Boolean>> get() = _showProgress
    val errorMessage: LiveData<SingleEvent<String?>> get() = _errorMessage

    fun initialize(eventList: ArrayList<EventPreviewUIModel>) {
        // The collection runs in viewModelScope and is cancelled when the ViewModel is cleared;
        // null users are skipped.
        UserController.getInstance().userFlow.filterNotNull().onEach { user ->
            _userName.value = "${user.firstName.orEmpty()} ${user.lastName.orEmpty()}"
            _userPhotoUrl.value = user.photoURL
        }.launchIn(viewModelScope)

        _eventPreviewList.value = eventList
    }

    override fun onClickEvent(eventPreview: EventPreviewUIModel) {
        viewModelScope.launch {
            _showProgress.value = SingleEvent(true)
            val interactorResult = setEventByPinInteractor.invoke(Pin(eventPreview.eventCode))
            if (interactorResult is Success) {
                val event: Event? = interactorResult.data
                _showProgress.value = SingleEvent(false)
                _proceedToHomeEvent.value = SingleEvent(true)
            }
            // On failure, progress is hidden and the throwable's localized message is shown, which
            // may be null.
            if (interactorResult is Fail) {
                val error: Throwable = interactorResult.throwable
                _showProgress.value = SingleEvent(false)
                _errorMessage.value = SingleEvent(error.localizedMessage)
            }
        }
    }
}
