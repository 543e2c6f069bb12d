/*
 * Collects an email and, when the saved event asks for it, a password, then logs the user in
 * through the service API and opens the main screen on success. Event flags read once when the
 * fragment is built decide three things: the prompt text, whether the password field shows, and
 * what a failed login does. A failed login may sign up, only stop the progress bar, or show a
 * not-recognized error. validateCredentials fills the email and password fields, which logIn,
 * signUp and showEnterPassword then read, so it must run first. The Rx login subscription is kept
 * in disposable and dropped in onStop.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalriza.scripinevent.AppConstants
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.jalriza.scripinevent.util.OpenSansEditText
import com.jalriza.scripinevent.util.OpenSansTextView
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.setVisible
import com.jalriza.scripinevent.showErrorMessage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.fragment_enter_credentials.*

import timber.log.Timber

class EnterCredentialsFragment : BaseFragment() {
    /**
     * Read once at construction; with no saved event, registration counts as off and a password as
     * required, which gives the strictest email-plus-password flow.
     */
    private val event = EventController.getSavedEvent()
    private val registrationAllowed = event?.isRegistrationAllowed ?: false
    private val passwordRequired = event?.isPasswordRequired ?: true

    private var email: String? = null
    private var password: String? = null
    /**
     * Holds only the login subscription; signUp uses a callback and is not tracked here.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enter_credentials, container, false)
    }

    override fun injectDependencies() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadEmailIfPreviouslyEntered()

        nextTv.setOnClickListener { logIn() }
        setupTextViewStrings()
        tv_forget_password.setOnClickListener { showPasswordRecover() }


        Firebase.crashlytics.setCustomKey("fragment", "EnterCredentialsFragment started")
    }

    override fun onStop() {
        super.onStop()

        // Disposing drops a pending login result, so its consumers never touch this fragment's
        // views after it stops.
        disposable?.dispose()
    }

    private fun handleError(message: String?) {
        hideProgressBar()
        // A null server message becomes an empty string so showErrorMessage always gets a non-null
        // argument.
        showErrorMessage(message ?: "")
    }

    private fun loadEmailIfPreviouslyEntered() {
        val email = UserController.getInstance().userEmail

        if (!TextUtils.isEmpty(email)) {
            emailAddressEt.setText(email)
        }
    }

    private fun logIn() {
        // On failure validateCredentials has already shown its error; on success it has set email,
        // which makes the email!! below hold.
        if (!validateCredentials()) {
            return
        }

        showProgressBar()

        val serviceApi = ServiceApi.newInstance(requireContext())
        // When no password is required, validateCredentials returns before reading the field, so
        // password may still be null here.
        disposable = serviceApi.logIn(email!!, password)
            .subscribe(Consumer { payload: Payload<User> ->
                Timber.d("Successfully Loaded User Payload: %s", payload)

                hideProgressBar()

                // A payload without data counts as a failure and shows the server's errorString.
                if (payload.data != null) {
                    // The stored user gets the literal "TOKEN" and the email typed here before it
                    // is saved.
                    payload.data.setToken("TOKEN")
                    payload.data.setEmail(email)

                    UserController.getInstance().saveUser(payload.data, false)
                    // showMain finishes the activity, and the topic subscription below still runs
                    // with the payload's user id.
                    showMain(payload.data.isOwner)

                    //User successfully logged in, register for notifications
                    registerUserForNotifications(payload.data.getId())
                } else {
                    handleError(payload.errorString)
                }
            }, Consumer { e: Throwable ->
                Timber.e("Handling Error")
                Timber.e(e)

                // Traced outcomes: if registration is allowed and no password is needed, signUp
                // runs and keeps the progress bar up until its callback. If registration is
                // allowed but a password is needed, the bar is hidden with no message. If
                // registration is not allowed, the not-recognized error shows.
                if (registrationAllowed) {
                    if (!passwordRequired) {
                        signUp()
                    } else {
                        hideProgressBar()
                    }
                } else {
                    handleError(getString(R.string.txt_your_account_not_recognized))
                }
            })
    }

    private fun registerUserForNotifications(userId: Int) {
        // The topic name is the decimal user id, so user 42 subscribes to topic "42".
        FirebaseMessaging.getInstance().subscribeToTopic(java.lang.String.valueOf(userId))
            .addOnSuccessListener { Timber.d("Suceess") }
    }

    private fun setupTextViewStrings() {
        emailAddressEt.hint = Translation.keychain.placeholderEmail
        passwordEt.hint = Translation.keychain.placeholderPassword
        nextTv.hint = Translation.keychain.next

        // A password requirement wins over everything else; the PIN-and-email text appears only
        // when neither a password nor registration applies, and the PIN-only text otherwise.
        if (passwordRequired) {
            enterEmailAddressTv.setText(Translation.keychain.loginPinEmailPassword)
            showPasswordField()
            FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(
                requireActivity(),
                getString(R.string.scrn_password),
                EnterCredentialsFragment::class.java.simpleName
            )
        } else if (!registrationAllowed) {
            enterEmailAddressTv.setText(Translation.keychain.loginPinAndEmail)
        } else {
            FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(
                requireActivity(),
                getString(R.string.scrn_email),
                EnterCredentialsFragment::class.java.simpleName
            )
            enterEmailAddressTv.setText(Translation.keychain.loginPinOnly)
        }
    }

    private fun showEnterPassword(type: AppConstants.PasswordViewType) {
        // Relies on email already being set by validateCredentials or showPasswordRecover.
        replaceFragment(
            R.id.fragmentContainerFl,
            EnterPasswordViewFragment.newInstance(type, email!!)
        )
    }

    private fun showMain(isOwner: Boolean) {
        // mark event as joined
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        // Re-reads the saved event; with none, the safe call yields null and toString sends the
        // text "null".
        bundle.putString("event_id", EventController.getSavedEvent()?.id.toString())
        bundle.putString("referral", "Input event code")
        // The key is left out of the bundle when the helper returns null.
        calculateDaysTillWedding()?.let {
            bundle.putString("days_to_wedding_day", it.toLong().toString())
        }
        mFirebaseAnalytics.logEvent("event_joined", bundle)

        // mark users who are not the event owner as joined
        if (!isOwner) {
            mFirebaseAnalytics.setUserProperty("has_joined_event", "joined")
        }

        // Starting MainActivity, then setting the transition and finishing, means Back cannot
        // return to this onboarding screen.
        requireActivity().startActivity(
            Intent(
                activity, MainActivity::class.java
            )
        )
        requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out)
        requireActivity().finish()
    }

    private fun showPasswordField() {
        passwordEt.setVisible(true)
        tv_forget_password.setVisible(true)
    }

    private fun showPasswordRecover() {
        // Reads and checks the field itself, so recovery works without going through
        // validateCredentials.
        email = emailAddressEt.text.toString()

        if (TextUtils.isEmpty(email)) {
            showErrorMessage(getString(R.string.txt_no_email))
            return
        }

        if (!Global.emailValidator(email)) {
            showErrorMessage(getString(R.string.txt_invalid_email))
            return
        }
        activity?.hideKeyboard()
        replaceFragment(R.id.fragmentContainerFl, RecoverPasswordFragment.newInstance(email!!))
    }

    private fun signUp() {
        val serviceApi = ServiceApi.newInstance(requireContext())
        // Signs up with the entered email and the fixed string "password"; the isAdded checks stop
        // the callbacks from touching views once the fragment is detached, since this call is not
        // disposed in onStop.
        serviceApi.signUp(email!!, "password", object : ResponseCallBack<User> {
            override fun onSuccess(data: User) {
                if (!isAdded) return
                hideProgressBar()

                // Same local overrides as the login path: the typed email and the literal token.
                data.email = email
                data.token = "TOKEN"

                UserController.getInstance().saveUser(data, false)
                showMain(data.isOwner)
            }

            override fun onFailure(errorResponse: String) {
                if (!isAdded) return
                hideProgressBar()
                showErrorMessage(errorResponse)
            }
        })
    }

    private fun validateCredentials(): Boolean {
        // Traced cases: empty email gives no-email; a valid email with no password required
        // returns true without reading the password; a valid email with an empty password gives
        // no-password; an invalid email gives invalid-email.
        Global.hideKeyboard(activity)
        var text = ""

        email = emailAddressEt.text.toString()

        if (TextUtils.isEmpty(email)) {
            text = getString(R.string.txt_no_email)
        } else if (Global.emailValidator(email)) {

            if (!passwordRequired) {
                return true
            }

            password = passwordEt.text.toString()

            if (!TextUtils.isEmpty(password)) {
                return true
            }

            text = getString(R.string.txt_no_password)
        } else {
            text = getString(R.string.txt_invalid_email)
        }

        showErrorMessage(text)
        return false
    }

    override fun setFontAndBackgroundColor() {
        // The password field is not passed here, so it keeps its layout colors.
        Global.setFontColors(enterEmailAddressTv, emailAddressEt, nextTv)
        Global.setBackgroundColors(root)
    }

    companion object {
        fun newInstance(): EnterCredentialsFragment {
            return EnterCredentialsFragment()
        }
    }
}
