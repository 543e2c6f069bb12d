/*
 * Shows one onboarding slide. The page position passed through arguments picks an illustration and
 * a translated description from two parallel lists, and a screen name from a string array that is
 * reported to Firebase Analytics.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.fragment_onboarding_page.view.*

class OnboardingPageFragment : Fragment() {

    // Both lists are built when the fragment instance is created, so the texts come from
    // Translation.keychain as it was then. Index i in this list pairs with index i in
    // illustrations.
    private val descriptions: List<String> = listOf(
        Translation.keychain.introTextSlide1,
        Translation.keychain.introTextSlide2,
        Translation.keychain.introTextSlide3,
        Translation.keychain.introTextSlide4,
        Translation.keychain.introTextSlide5
    )

    private val illustrations: List<Int> = listOf(
        R.drawable.slide_one,
        R.drawable.slide_two,
        R.drawable.slide_three,
        R.drawable.slide_four,
        R.drawable.slide_five
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_onboarding_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Positions 0 to 4 are valid, matching the adapter's count of 5. A larger position
            // throws IndexOutOfBoundsException at the list lookups below.
            val position = it.getInt(PAGE_POSITION)

            requireView().onboardingPageIllustrationIv.setImageResource(illustrations[position])
            requireView().onboardingPageDescriptionTv.text = descriptions[position]

            // The screen name uses the same position as an index into scrn_splash, so that array
            // needs at least five entries.
            FirebaseAnalytics.getInstance(context!!)
                .setCurrentScreen(activity!!, resources.getStringArray(R.array.scrn_splash)[position], OnboardingPageFragment::class.java.simpleName)
        }
    }

    companion object {

        const val PAGE_POSITION = "PAGE_POSITION"

        fun newInstance(position: Int): OnboardingPageFragment {
            val fragment = OnboardingPageFragment()

            fragment.arguments = Bundle().also {
                it.putInt(PAGE_POSITION, position)
            }

            return fragment
        }
    }
}
