/*
 * Runs the sign-in screen for a saved event: it reads the email, and a password when the event
 * requires one, checks them, and logs in through ServiceApi. On success it saves the user, may
 * change the user's name, subscribes to notifications and opens MainActivity. The event's
 * registration and password flags are read once, when the fragment is constructed. They decide
 * whether the password field appears and whether a failed login falls back to sign-up.
 * validateCredentials fills the email and password fields that the later network callbacks read,
 * and onStop disposes the pending login subscription.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.ChangeUserNameInteractor
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.setVisible
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_welcome.*
import kotlinx.coroutines.launch

import timber.log.Timber

class WelcomeFragment : BaseFragment() {

    /**
     * Set by component.inject in injectDependencies; its output and input must both be assigned
     * before run is called.
     */
    @Inject
    lateinit var changeUserNameInteractor: ChangeUserNameInteractor

    /**
     * Assigned only by validateCredentials when a password is required; otherwise it stays null
     * and null is passed to logIn.
     */
    private var password: String? = null
    /**
     * Captured at construction, so the two flags below use the event saved at that moment.
     */
    private val event = EventController.savedEvent
    /**
     * Filled from emailEt by validateCredentials and showPasswordRecover; the login and sign-up
     * callbacks read it with !! afterwards.
     */
    internal var email: String? = null

    /**
     * With no saved event, registration is treated as off and a password as required.
     */
    private val registrationAllowed: Boolean = event?.isRegistrationAllowed ?: false
    private val passwordRequired: Boolean = event?.isPasswordRequired ?: true

    /**
     * Kept so onStop can cancel a login request that is still in flight.
     */
    private var disposable: Disposable? = null

    /**
     * A null message is shown as an empty string.
     */
    internal fun handleError(errorString: String?) {
        hideProgressBar()
        showErrorMessage(errorString ?: "")
    }

    /**
     * Leaves the field untouched when no email is stored, so the layout's default text remains.
     */
    private fun loadEmailIfPreviouslyEntered() {
        val previouslyEnteredEmail = UserController.getInstance().userEmail
        if (!android.text.TextUtils.isEmpty(previouslyEnteredEmail)) {
            emailEt.setText(previouslyEnteredEmail)
        }
    }

    @SuppressLint("SimpleDateFormat")
    private fun logIn() {
        // A failed check has already shown its message, so no request is made and no progress bar
        // appears.
        if (validateCredentials()) {
            // The days value is added to the event only when calculateDaysTillWedding returns
            // non-null.
            FirebaseAnalytics.getInstance(requireContext()).logEvent(FirebaseAnalytics.Event.LOGIN, Bundle().let {
                calculateDaysTillWedding()?.let { days -> it.putString("days_to_wedding_day", days.toString()) }
                it
            })

            showProgressBar()
            // email cannot be null here because validateCredentials returned true only after
            // assigning it from emailEt.
            disposable = ServiceApi.newInstance(requireContext()).logIn(email!!, password).subscribe(Consumer { userPayload: Payload<User> ->
                Timber.d("Successfully Loaded User Payload: %s", userPayload)
                val newUser = userPayload.data
                // A payload without data is a server-side rejection, so its errorString is shown
                // instead of navigating.
                if (newUser != null) {
                    Timber.d("this is a host or guest: " + if (newUser.isOwner) "host" else "guest")
                    FirebaseAnalytics.getInstance(requireContext()).setUserProperty("user_type", if (newUser.isOwner) "host" else "guest")
                    newUser.token = "TOKEN"
                    newUser.email = email

                    val doesUserHaveAdvancedPrivileges = newUser.isOwner
                    // The user is saved before any rename or navigation, so MainActivity and the
                    // interactor find it stored.
                    UserController.getInstance().saveUser(newUser, false)
                    val nameToSet = nameEt.text?.toString() ?: ""

                    // A blank name field skips the rename and navigates at once.
                    if (nameToSet.isBlank()) {
                        hideProgressBar()
                        showMain(doesUserHaveAdvancedPrivileges)
                    } else {
                        // Both outcomes hide the progress bar and navigate, so a failed rename
                        // never blocks entry to the event.
                        changeUserNameInteractor.output = (object : ChangeUserNameInteractor.Output {
                            override fun onChangeNameFail() {
                                hideProgressBar()
                                showMain(doesUserHaveAdvancedPrivileges)
                            }

                            override fun onChangeNameSuccess() {
                                hideProgressBar()
                                showMain(doesUserHaveAdvancedPrivileges)
                            }
                        })
                        changeUserNameInteractor.input = ChangeUserNameInteractor.Input(nameToSet)
                        // Runs in the view's lifecycle scope, so the rename is cancelled if the
                        // view is destroyed first.
                        viewLifecycleOwner.lifecycleScope.launch { changeUserNameInteractor.run() }
                    }

                    // Runs right away in both branches, without waiting for the rename to finish.
                    registerUserForNotifications(newUser.id)
                } else {
                    hideProgressBar()
                    handleError(userPayload.errorString)
                }
            }, Consumer { Timber.d("Handling Error")
                Timber.e(it)
                if (registrationAllowed) {
                    if (!passwordRequired) {
                        signUp()
                    } else {
                        hideProgressBar()
                    }
                } else {
                    val errorMessage: String = getString(R.string.txt_your_account_not_recognized)
                    handleError(errorMessage)
                }
            })
        }
    }

    /**
     * Uses the numeric user id as the topic name, so id 42 subscribes to "42"; only success is
     * logged.
     */
    internal fun registerUserForNotifications(userId: Int) {
        FirebaseMessaging.getInstance().subscribeToTopic(userId.toString())
                .addOnSuccessListener(object : OnSuccessListener<Void> {
                    override fun onSuccess(aVoid: Void?) {
                        Timber.d("Suceess")
                    }
                })
    }

    private fun setupTextViewStrings() {
        emailEt.hint = Translation.keychain.placeholderEmail
        passEt.hint = Translation.keychain.placeholderPassword

        // A password-protected event always shows the password field; otherwise the prompt text
        // depends on whether registration is allowed.
        if (passwordRequired) {
            emailAddressTv.text = Translation.keychain.loginPinEmailPassword
            showPasswordField()
            FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), getString(R.string.scrn_password), WelcomeFragment::class.java.simpleName)
        } else {
            if (!registrationAllowed) {
                emailAddressTv.text = Translation.keychain.loginPinAndEmail
            } else {
                FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), getString(R.string.scrn_email), WelcomeFragment::class.java.simpleName)
                emailAddressTv.text = Translation.keychain.enterEmail
            }
        }
    }

    /**
     * Called from every successful login or sign-up path.
     */
    internal fun showMain(isHost: Boolean) {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.logEvent("event_joined", Bundle().let {
            // With no saved event, the id becomes the string "null", because toString is applied
            // to a null value.
            it.putString("event_id", EventController.savedEvent?.id.toString())
            calculateDaysTillWedding()?.let { days -> it.putString("days_to_wedding_day", days.toString()) }
            it
        })
        // Only guests get the joined property; hosts skip it.
        if (!isHost)
            firebaseAnalytics.setUserProperty("has_joined_event", "joined");
        // Take the user to the next scene
        val nextView = Intent(activity, MainActivity::class.java)
        requireActivity().startActivity(nextView)
        requireActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out)
        // Finishing the activity keeps Back from returning to this screen after login.
        requireActivity().finish()
    }

    private fun showPasswordField() {
        setVisible(passEt, true)
        setVisible(forget_password_tv, true)
    }

    /**
     * Applies the same email checks as validateCredentials but ignores the password, because
     * recovery needs only the address.
     */
    private fun showPasswordRecover() {
        email = emailEt.text.toString()

        if (TextUtils.isEmpty(email)) {
            val errorMessage: String = getString(R.string.txt_no_email)
            showErrorMessage(errorMessage)
            return
        }

        if (!Global.emailValidator(email!!)) {
            val errorMessage: String = getString(R.string.txt_invalid_email)
            showErrorMessage(errorMessage)
            return
        }

        // Hide keyboard
        getActivity()?.let { it.hideKeyboard() }

        // Navigate to the RecoverPasswordFragment
        replaceFragment(R.id.fragmentContainerFl, RecoverPasswordFragment.newInstance(email!!))
    }

    /**
     * Reached only from logIn's error consumer, so the progress bar is already visible and each
     * callback must hide it.
     */
    private fun signUp() {
        ServiceApi.newInstance(requireContext()).signUp(email!!, "password", object : ResponseCallBack<User> {
            override fun onFailure(errorResponse: String) {
                hideProgressBar()
                showErrorMessage(errorResponse)
            }

            override fun onSuccess(response: User) {
                // The response may arrive after the fragment is detached, and showMain's
                // requireContext would then throw.
                if (!isAdded) return
                response.email = email
                response.token = "TOKEN"
                UserController.getInstance().saveUser(response, false)
                hideProgressBar()
                showMain(response.isOwner)
            }
        })
    }

    private fun validateCredentials(): Boolean {
        Global.hideKeyboard(activity)
        email = emailEt.text.toString()
        // Validate email
        val errorMessage: String
        if (TextUtils.isEmpty(email)) {
            errorMessage = getString(R.string.txt_no_email)
        } else if (Global.emailValidator(email!!)) {
            if (passwordRequired) {
                // Validate password
                password = passEt.text.toString()
                if (TextUtils.isEmpty(password)) {
                    errorMessage = getString(R.string.txt_no_password)
                } else {
                    // Everything is valid
                    return true
                }
            } else {
                // Everything is valid when password is not required
                return true
            }
        } else {
            errorMessage = getString(R.string.txt_invalid_email)
        }
        // Show error message
        showErrorMessage(errorMessage)
        return false
    }

    companion object {

        /**
         * Creates a new instance of the login fragment
         *
         * @return A WelcomeFragment object
         */
        fun newInstance(): WelcomeFragment {
            // Takes no arguments; the fragment reads its state from EventController and
            // UserController instead.
            return WelcomeFragment()
        }
    }

    override fun injectDependencies() {
        // Must run before the interactor is used in logIn; BaseFragment decides when this is
        // called.
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_welcome, container, false)
        // Reports the welcome screen first; setupTextViewStrings may report another screen name
        // once the view is set up.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), getString(R.string.scrn_welcome_to), WelcomeFragment::class.java.simpleName)

        return view
    }

    override fun onStop() {
        super.onStop()
        // Disposing stops the login consumers from touching views or the context after the
        // fragment stops.
        if (disposable != null) {
            disposable?.dispose()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set big party name, if we have it
        val savedEvent = EventController.savedEvent
        // The layout's default title stays when no event or event name is saved.
        if (savedEvent?.name != null) {
            tv_big_party.text = savedEvent.name
        }
        tv_welcome.setText(Translation.keychain.welcomeTo)
        tv_amplified.text = Translation.keychain.amplifiedBy
        tv_continue.text = Translation.keychain.continueButton

        tv_policy.text = Translation.keychain.terms
        tv_policy.setOnClickListener { replaceFragment(R.id.fragmentContainerFl, TermsOfUseFragment.newInstance()) }

        // Fills the stored email before the listeners are attached, so the first tap on continue
        // validates it.
        loadEmailIfPreviouslyEntered()

        ll_continue.setOnClickListener { logIn() }
        // Must run after the view exists, because it sets text on the inflated views and may
        // reveal the password field.
        setupTextViewStrings()

        forget_password_tv.setOnClickListener {
            // This will navigate to the RecoverPasswordFragment
            showPasswordRecover()
        }
        // Lets crash reports show that this fragment reached view creation.
        Firebase.crashlytics.setCustomKey("fragment", "WelcomeFragment started")
    }
}
