/*
 * Builds the streaming onboarding slides once, when the ViewModel is created, from the signed-in
 * user's isOwner flag, and publishes them through stepsLiveData. An owner gets three slides and
 * anyone else gets one. With no user, the LiveData never receives a value. markTutorialShowed does
 * not depend on that list: it hands the caller's owner flag to the interactor on viewModelScope.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.host

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.MarkStreamingTutorialShowedInteractor
import kotlinx.coroutines.launch

class StreamOnboardingViewModel(private val markStreamingTutorialShowedInteractor: MarkStreamingTutorialShowedInteractor) :
    ViewModel() {

    private val _stepsLiveData = MutableLiveData<List<OnboardingStep>>()
    val stepsLiveData: MutableLiveData<List<OnboardingStep>>
        get() = _stepsLiveData

    init {
        // Runs during construction, so the list is already set when the first observer attaches
        // and is delivered to it then.
        getStepsByUserType()
    }

    private fun getStepsByUserType() {
        val user = UserController.getInstance().user
        user?.let {
            val steps = mutableListOf<OnboardingStep>()
            // Assigned in both branches and appended after them, so it is always the final slide;
            // the owner and guest final slides share the same drawable.
            val lastStep: OnboardingStep
            if (it.isOwner) {
                steps.add(
                    OnboardingStep(
                        R.drawable.ic_livesream_slide_one,
                        Translation.liveStream.coupleOnboardingStep1Title,
                        Translation.liveStream.coupleOnboardingStep1Info
                ))
                steps.add(
                    OnboardingStep(
                        R.drawable.ic_livesream_slide_two,
                        Translation.liveStream.coupleOnboardingStep2Title,
                        Translation.liveStream.coupleOnboardingStep2Info
                ))
                lastStep = OnboardingStep(
                    R.drawable.ic_livesream_slide_three,
                    Translation.liveStream.coupleOnboardingStep3Title,
                    Translation.liveStream.coupleOnboardingStep3Info
                )
            } else {
                lastStep = OnboardingStep(
                    R.drawable.ic_livesream_slide_three,
                    Translation.liveStream.guestOnboardingStep1Title,
                    Translation.liveStream.guestOnboardingStep1Info
                )
            }
            steps.add(lastStep)
            _stepsLiveData.value = steps
        }
    }

    fun markTutorialShowed(isOwner: Boolean) {
        // Launched in viewModelScope, so the call is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch {
            markStreamingTutorialShowedInteractor.invoke(MarkStreamingTutorialShowedInteractor.Input(isOwner, true))
        }
    }
}
