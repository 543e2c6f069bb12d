/*
 * Holds one onboarding page: a drawable resource id, a title and body text.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.host

data class OnboardingStep(
        val logoRes: Int,
        val title: String,
        val information: String
)
