/*
 * Supplies the onboarding ViewPager with five pages, creating an OnboardingPageFragment for each
 * position from 0 to 4.
 */
package com.jalriza.scripinevent.ui.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OnboardingViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        // This count must not exceed the five entries in OnboardingPageFragment's lists.
        return 5
    }

    override fun getItem(position: Int): Fragment {
        return OnboardingPageFragment.newInstance(position)
    }
}
