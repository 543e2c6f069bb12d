/*
 * Shows the first onboarding screen, with translated intro text and a get-started button that
 * swaps this fragment for EnterPinCodeFragment in fragmentContainerFl. The build flavor decides
 * the background and whether the logo shows. Opening the screen records a Crashlytics key.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.jalriza.scripinevent.BuildConfig
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.android.synthetic.main.fragment_get_started.view.*

class GetStartedFragment : BaseFragment() {
    override fun injectDependencies() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_get_started, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

         // Any flavor whose name contains "scripinWeddings" gets the splash background and loses
         // the logo; other flavors keep the layout's defaults.
         if (BuildConfig.FLAVOR.contains("scripinWeddings")) {
            requireView().root.setBackgroundResource(R.drawable.background_splash)
            requireView().splashLogo.visibility = View.GONE
        }

        requireView().splashDescriptionTv.text = Translation.keychain.intro


        requireView().getStartedTv.text = Translation.keychain.getStarted


        requireView().getStartedTv.setOnClickListener {
            // EnterPinCodeFragment gets false and an empty string, the same first two arguments
            // OnboardingFragment passes, but no pin.
            replaceFragment(R.id.fragmentContainerFl, EnterPinCodeFragment.newInstance(false, ""))
        }

        // RecoverPasswordFragment writes the same "fragment" key, so a crash report shows
        // whichever screen set it last.
        Firebase.crashlytics.setCustomKey("fragment", "${GetStartedFragment::class.simpleName} started")
    }

    override fun setFontAndBackgroundColor() {
        // The array is spread into the vararg parameter so both text views get the shared font
        // colour.
        Global.setFontColors(*arrayOf<TextView>(requireView().splashDescriptionTv, requireView().getStartedTv))
    }

    companion object {
        fun newInstance() = GetStartedFragment()
    }
}
