/*
 * Hosts the main onboarding screen: a five-page ViewPager with dot indicators, plus buttons to
 * join with a pin, sign in, create an account or request a demo. onViewCreated builds the pager,
 * wires the buttons, sets translated labels and then checks for a pin passed through arguments. If
 * a pin was passed, the pin screen opens at once with that pin. The status bar is made transparent
 * on every resume. Pin screen and sign-in screen replace this fragment in fragmentContainerFl,
 * while account and demo open web URLs after logging an analytics event.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.getViews
import com.jalriza.scripinevent.openUrl
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.onboarding.signin.SignInFragment
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.android.synthetic.main.fragment_onboarding.view.*

class OnboardingFragment : BaseFragment() {

    override fun injectDependencies() {
    }

    override fun setFontAndBackgroundColor() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding, container, false)
    }

    override fun onResume() {
        super.onResume()
        styleStatusBar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupMenu()
        setupTranslations()
        // This runs last, so the pin screen only replaces this fragment after the pager and
        // buttons are set up.
        verifyPin()
    }

    private fun verifyPin() {
        arguments?.let {
            val pin = it.getString(PIN)
            if (pin != null) {
                // The pin is removed from the arguments before it is used, so a later
                // onViewCreated on this same instance does not open the pin screen again.
                it.remove(PIN)
                openInsertPinScreen(pin)
            }
        }
    }

    private fun setupTranslations() {
        requireView().joinWeddingBtn.text = Translation.keychain.buttonLoginWeddings
        requireView().viewpagerSubheader.text = Translation.keychain.subHeader
        requireView().createAccountBtn.text = Translation.keychain.buttonCreateAccount
        requireView().requestDemoBtn.text = Translation.keychain.buttonDemo
    }

    private fun openInsertPinScreen(pin: String? = null) {
        // The join button calls this without a pin, so the third argument is null. Only a pin from
        // the arguments is passed on.
        replaceFragment(R.id.fragmentContainerFl, EnterPinCodeFragment.newInstance(false, "", pin))
    }

    private fun openCoupleSignInFragment() {
        replaceFragment(R.id.fragmentContainerFl, SignInFragment.newInstance())
    }

    private fun setupViewPager() {
        requireView().viewPager.adapter = OnboardingViewPagerAdapter(childFragmentManager)
        requireView().viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The pager position is used directly as the child index of the dot container.
                selectPageIndicator(position)
            }
        })
        // Moving to page 1 and back fires onPageSelected, which ends by marking dot 0. Calling
        // setCurrentItem(0) alone on the page that is already current would not fire it.
        requireView().viewPager.setCurrentItem(1, false)
        requireView().viewPager.setCurrentItem(0, false)
    }

    private fun selectPageIndicator(pageIndex: Int) {
        view?.findViewById<LinearLayout>(R.id.viewpagerDotContainerLl)?.let {
            // Every view getViews returns is disabled first, so at most one dot stays enabled. If
            // pageIndex has no child, getChildAt returns null and no dot is enabled.
            it.getViews().forEach { view -> view.isEnabled = false }
            it.getChildAt(pageIndex)?.isEnabled = true
        }
    }

    private fun setupMenu() {
        requireView().createAccountBtn.setOnClickListener {
            val bundle = Bundle()
            // The event is logged with an empty bundle before the browser opens.
            FirebaseAnalytics.getInstance(requireContext()).logEvent("free_app_created", bundle)

            openUrl(Translation.defaultSection.urlSignUp)
        }

        requireView().joinWeddingBtn.setOnClickListener {
            openInsertPinScreen()
        }

        requireView().coupleSignInBtn.setOnClickListener {
            openCoupleSignInFragment()
        }

        requireView().requestDemoBtn.setOnClickListener {
            val bundle = Bundle()
            FirebaseAnalytics.getInstance(requireContext()).logEvent("demo_requested", bundle)

            openUrl(Translation.defaultSection.urlWebsite)
        }
    }

    private fun styleStatusBar() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From API 21 the content is drawn under the status bar. Running from onResume applies
            // this again each time the fragment comes back to the foreground.
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            requireActivity().window.statusBarColor = Color.TRANSPARENT
        }
    }

    companion object {
        fun newInstance(pin: String? = null): OnboardingFragment {
            val fragment = OnboardingFragment()

            // Arguments are only created when a pin is given, so verifyPin does nothing for
            // newInstance().
            if (pin != null) {
                fragment.arguments = Bundle().also {
                    it.putString(PIN, pin)
                }
            }

            return fragment
        }

        private const val PIN = "pin"
    }
}
