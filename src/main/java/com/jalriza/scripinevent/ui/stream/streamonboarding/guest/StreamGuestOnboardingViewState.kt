/*
 * Holds guest onboarding UI state: a loading flag and an optional password status.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest

data class StreamGuestOnboardingViewState(
        val isLoading: Boolean = false,
        val passwordValidationStatus: StreamPasswordStatus? = null
)
