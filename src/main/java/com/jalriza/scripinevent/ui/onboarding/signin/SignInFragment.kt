/*
 * Runs the sign-in screen. In onAttach it injects the view model factory from a lazily built
 * presentation component, and the view model made from that factory receives the typed email and
 * password when the sign-in button is pressed. The observer on the view model's user data hides
 * the keyboard and spinner, then routes the result. A wrapper with a user opens the event chooser
 * when it carries event previews, or the main activity otherwise; anything else shows a
 * credentials error.
 */
package com.jalriza.scripinevent.ui.onboarding.signin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.interactors.LoginInteractor
import com.jalriza.scripinevent.domain.model.UserWrapper
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.openUrl
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.ui.multievents.EventChooserFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Inject

class SignInFragment : Fragment(R.layout.fragment_sign_in) {

    /**
     * Lazy, so the component is built only on first use in onAttach, through App.instance.
     */
    private val component: PresentationComponent by lazy {
        App.instance.appComponent.plus(PresentationModule())
    }

    @Inject
    lateinit var signInViewModelFactory: SignInViewModelFactory
    /**
     * The factory lambda reads signInViewModelFactory, so the view model must not be accessed
     * before onAttach has injected it, or the lateinit property throws.
     */
    private val viewModel: SignInViewModel by viewModels { signInViewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection runs here because onViewCreated, the first place viewModel is touched, always
        // comes after onAttach.
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.signUpTv).setOnClickListener {
            openUrl("https://app.eventhost.example/signup")
        }

        requireView().findViewById<Button>(R.id.forgottenPasswordTv).setOnClickListener {
            openUrl("https://app.eventhost.example/signin")
        }

        requireView().findViewById<Button>(R.id.signInBtn).setOnClickListener {
            // The spinner stays visible until the observer below receives a value from the view
            // model.
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            viewModel.login(
                requireView().findViewById<EditText>(R.id.emailEt).text.toString(),
                requireView().findViewById<EditText>(R.id.passwordEt).text.toString()
            )
        }

        requireView().findViewById<ImageButton>(R.id.backIv).setOnClickListener {
            activity?.onBackPressed()
        }

        viewModel.userLiveData.observe(viewLifecycleOwner) {
            activity?.let { activity -> activity.hideKeyboard() }
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            // A null wrapper and a wrapper whose user is null both take the error branch.
            if (null != it?.user) {
                // The topic name is the string form of the user id; for example, id 42 subscribes
                // to topic "42".
                FirebaseMessaging.getInstance().subscribeToTopic("${it.user!!.id}")
                showEventChooserScreen(it)
            } else {
                showErrorMessage(Translation.error.credentialsError)
            }
        }
    }

    private fun showEventChooserScreen(userWrapper: UserWrapper) {
        // The chooser opens only for a non-null, non-empty preview list; a null or empty list goes
        // straight to the main activity.
        if (null != userWrapper.eventPreviewList && userWrapper.eventPreviewList!!.isNotEmpty()) {
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.fragmentContainerFl, EventChooserFragment.newInstance(
                    ArrayList(userWrapper.eventPreviewList ?: emptyList())
                )
            ).commit()
        } else {
            // isOwner counts as false when the user is null.
            showMain(null != userWrapper.user && userWrapper.user!!.isOwner)
        }
    }

    private fun showMain(isOwner: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle().apply {
            // With no saved event, the safe call yields null and the template stores the text
            // "null".
            putString("event_id", "${EventController.getSavedEvent()?.id}")
            putString("referral", "Input event code")
        }
        firebaseAnalytics.logEvent("event_joined", bundle)

        // Owners are tagged "host" and everyone else "guest"; only guests also get
        // has_joined_event.
        firebaseAnalytics.setUserProperty("user_type", if (isOwner) "host" else "guest")

        if (!isOwner) {
            firebaseAnalytics.setUserProperty("has_joined_event", "joined")
        }

        // The hosting activity is finished after MainActivity starts, so back navigation does not
        // return to sign-in.
        requireActivity().startActivity(Intent(activity, MainActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out)
        requireActivity().finish()
    }

    companion object {

        fun newInstance(): SignInFragment {
            return SignInFragment()
        }
    }

    /**
     * Ignores modelClass and always builds a SignInViewModel, so the unchecked cast holds only
     * when that class, or a supertype of it, is requested.
     */
    class SignInViewModelFactory(
        private val loginInteractor: LoginInteractor
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SignInViewModel(loginInteractor) as T
        }
    }
}
