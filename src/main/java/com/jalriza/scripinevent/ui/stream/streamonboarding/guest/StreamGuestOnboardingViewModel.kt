/*
 * Backs the guest onboarding screens. Assigning a session id starts a lookup that publishes
 * whether the stream is at full capacity. validatePassword checks a password against the current
 * user's event and updates viewState before and after the check. On a valid password, it records
 * that the guest entered it before the final update.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalriza.scripinevent.data.model.isFullCapacity
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.livestream.GetSessionInfoInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.MarkGuestEnteredLiveStreamPasswordInteractor
import com.jalriza.scripinevent.domain.interactors.livestream.ValidateStreamPasswordInteractor
import com.jalriza.scripinevent.domain.model.Fail
import com.jalriza.scripinevent.domain.model.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class StreamGuestOnboardingViewModel(
    private val validateStreamPasswordInteractor: ValidateStreamPasswordInteractor,
    private val markGuestEnteredLiveStreamPasswordInteractor: MarkGuestEnteredLiveStreamPasswordInteractor,
    private val getSessionInfoInteractor: GetSessionInfoInteractor
) : ViewModel() {
    val viewState = MutableLiveData(StreamGuestOnboardingViewState())

    /**
     * Each non-null assignment, even of the same id, launches a new capacity lookup, while null is
     * stored without one.
     */
    var sessionId: String? = null
        set(id) {
            field = id
            if (id != null) {
                verifyCapacityMaxedOut(sessionId = id)
            }
        }

    /**
     * Stays false until a lookup succeeds, and a failed lookup is only logged.
     */
    val isStreamMaxCapacity = MutableLiveData<Boolean>(false)

    private fun verifyCapacityMaxedOut(sessionId: String) {
        viewModelScope.launch {
            // The interactor runs on the IO dispatcher, and the LiveData is set back on
            // viewModelScope's main dispatcher.
            when (val result = withContext(Dispatchers.IO) {
                getSessionInfoInteractor.invoke(sessionId)
            }) {
                is Success -> isStreamMaxCapacity.value = result.data.isFullCapacity()

                is Fail -> Timber.d(result.throwable)
            }
        }
    }

    fun validatePassword(password: String) {
        // The first argument is true and the status is cleared before the request; the result
        // later sets it false with the new status.
        viewState.value = viewState.value?.copy(true, null)
        viewModelScope.launch {
            val interactorInput = ValidateStreamPasswordInteractor.Input(
                UserController.instance.getUser()?.eventId,
                password
            )
            val result = validateStreamPasswordInteractor.invoke(
                interactorInput
            )

            // Any data other than true or false, such as null, maps to ERROR.
            val status = when (result.data) {
                true -> StreamPasswordStatus.VALID
                false -> StreamPasswordStatus.NOT_VALID
                else -> StreamPasswordStatus.ERROR
            }

            // The mark call is awaited before viewState changes, so VALID is published only after
            // it returns.
            if (status == StreamPasswordStatus.VALID) {
                markGuestEnteredLiveStreamPasswordInteractor.invoke(
                    UserController.instance.getUser()?.eventId!!,
                    true
                )
            }

            viewState.value = viewState.value?.copy(false, status)
        }
    }
}
