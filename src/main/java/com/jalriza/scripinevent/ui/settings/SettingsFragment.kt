/*
 * Runs a settings screen that shows the user's name and a password row, each of which swaps
 * between a read-only row and an inline edit row. onCreateView reports the screen to analytics and
 * inflates the layout. onViewCreated then sets both rows to display mode, wires every listener and
 * shows the password row only when the saved event needs one. Pressing Done in an edit field
 * starts an update request through ServiceApi and keeps its subscription in a CompositeDisposable
 * that onStop clears. Other rows open nested fragments, sign out to the welcome screen, compose an
 * email or post an event on the app bus.
 */
package com.jalriza.scripinevent.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.model.events.ShowEventScreenEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.onboarding.TermsOfUseFragment
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import com.jalriza.scripinevent.util.OpenSansEditText
import com.jalriza.scripinevent.util.OpenSansTextView
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.showSuccessMessage
import com.jalriza.scripinevent.setVisible
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

/**
 * Declared open so it can be subclassed; every view lookup goes through requireView, so the
 * methods below run only while the fragment has a view.
 */
open class SettingsFragment : BaseFragment() {
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region PROPERTIES
    private val disposables = CompositeDisposable()

    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region INITIALIZATION
    companion object {
        // Takes no arguments, so no Bundle is attached to the new fragment.
        fun newInstance() = SettingsFragment()
    }

    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region LIFECYCLE
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both calls use requireView, which throws if there is no view, so they must stay here and
        // not move earlier into onCreateView.
        configureViews()
        setupActions()
        // checkNotNull throws IllegalStateException when no event is saved, so this screen can
        // only open once EventController holds an event.
        requireView().findViewById<RelativeLayout>(R.id.rl_password)
            .setVisible(checkNotNull(EventController.getSavedEvent()).isPasswordRequired)
        // Produces the text "Version 2.3.5 (188)" from literal values.
        val appVersion = String.format("Version %s (%d)", "2.3.5", 188)
        requireView().findViewById<TextView>(R.id.versionTxt).text = appVersion

        // crashlytics key
        Firebase.crashlytics.setCustomKey("fragment", "SettingsFragment started")
    }

    /**
     * Runs before onViewCreated and reports the screen name to analytics each time the view is
     * created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        firebaseAnalytics.setCurrentScreen(requireActivity(), getString(R.string.scrn_settings), SettingsFragment::class.java.simpleName)
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onStop() {
        super.onStop()
        // clear disposes pending update requests but leaves the container usable, so requests
        // added after a restart are not disposed at once, as they would be after dispose.
        disposables.clear()
    }

    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region METHODS
    private fun configureViews() {
        // Both rows start in display mode: the first flag picks the username pair or the password
        // pair, and the second flag shows the read-only row.
        setCredentialsViewsVisibility(true, true)
        setCredentialsViewsVisibility(false, true)
        // When user is null the name text keeps whatever value the layout gives it.
        user?.let {
            requireView().findViewById<OpenSansTextView>(R.id.userNameTv).text = it.username
        }
    }

    private fun setupActions() {
        // Both edit icons share onClickEditUserName, which picks the field from the clicked view's
        // id.
        requireView().findViewById<ImageView>(R.id.imgEditUserName).setOnClickListener { onClickEditUserName(it) }

        requireView().findViewById<ImageView>(R.id.imgEditUserPassword).setOnClickListener { onClickEditUserName(it) }
        // Both close icons share onClickCloseEdit, which likewise branches on the view id.
        requireView().findViewById<ImageView>(R.id.imgCloseEditUserPassword).setOnClickListener { onClickCloseEdit(it) }

        requireView().findViewById<ImageView>(R.id.imgCloseEditUserName).setOnClickListener { onClickCloseEdit(it) }
        requireView().findViewById<LinearLayout>(R.id.llBlockedUsers).setOnClickListener { onClickBlockedUsers() }

        requireView().findViewById<LinearLayout>(R.id.notificationsLl).setOnClickListener { showNotificationSettingsScreen() }
        requireView().findViewById<LinearLayout>(R.id.llSignOut).setOnClickListener { onClickSignOut() }
        requireView().findViewById<LinearLayout>(R.id.llTermsOfUse).setOnClickListener { onClickTermsOfUse() }
        requireView().findViewById<LinearLayout>(R.id.llContact).setOnClickListener { onClickContact() }
        requireView().findViewById<LinearLayout>(R.id.llTakeMeEvent).setOnClickListener { onClickTakeMeEvent() }
        // Both edit fields share onEditorAction, so Done in either one submits that field's
        // current text.
        requireView().findViewById<OpenSansEditText>(R.id.edtUserName)
            .setOnEditorActionListener { textView: TextView, actionId: Int, keyEvent: KeyEvent? ->
                onEditorAction(
                    textView,
                    actionId,
                    keyEvent
                )
            }
        requireView().findViewById<OpenSansEditText>(R.id.edtUserPassword)
            .setOnEditorActionListener { textView: TextView, actionId: Int, keyEvent: KeyEvent? ->
                onEditorAction(
                    textView,
                    actionId,
                    keyEvent
                )
            }
    }

    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region USERNAME METHODS
    private fun updateUserName(userName: String) {
        // Only an empty string is rejected; a name made of spaces passes and is sent.
        if (userName.isEmpty()) {
            showErrorMessage("No Empty")
        } else {
            // The subscription is added to disposables so that onStop can cancel it; the error
            // lambda logs the throwable and shows the username error text.
            disposables.add(ServiceApi.newInstance(requireContext()).updateUserName(userName).subscribe({ payload ->
                onUpdateUserNameResult(payload, userName)
            }) { throwable ->
                Timber.e(
                    throwable
                )
                handleError(getString(R.string.error_failed_to_update_username))
            })
        }
    }

    /**
     * A payload without data counts as a server-side failure, and its errorString is shown
     * instead.
     */
    private fun onUpdateUserNameResult(payload: Payload<User>, userName: String) {
        val user: User? = payload.data
        Timber.d("Successfully Loaded User Payload: %s", payload)
        if (user != null) {
            user.setToken("TOKEN")
            UserController.getInstance()
                .saveUser(user, false)
            val msg = getString(R.string.txt_update_successfully)
            showSuccessMessage(msg)
            // Shows the name that was submitted, not a field read from the returned user.
            requireView().findViewById<OpenSansTextView>(R.id.userNameTv).text = userName
            // The row goes back to display mode only on success; on failure the edit row stays
            // open so the user can retry.
            setCredentialsViewsVisibility(true, true)
            hideProgressBar()
        } else {
            handleError(payload.errorString)
        }
    }

    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region USERPASSWORD METHODS

    private fun updateUserPassword(userPassword: String) {
        // Same rule as for the username: only an empty string is rejected.
        if (userPassword.isEmpty()) {
            showErrorMessage("No Empty")
        } else {
            // Like the username request, this is added to disposables so that onStop can cancel
            // it.
            disposables.add(ServiceApi.newInstance(requireContext()).updateUserPassword(userPassword).subscribe({ payload ->
                onUpdateUserPasswordResult(payload, userPassword)
            }) { throwable ->
                Timber.e(
                    throwable
                )
                handleError(getString(R.string.error_failed_to_update_password))
            })
        }
    }

    /**
     * Mirrors onUpdateUserNameResult, but for the password row.
     */
    private fun onUpdateUserPasswordResult(payload: Payload<User>, userPassword: String) {
        Timber.d("Successfully Loaded User Payload: %s", payload)
        val user: User? = payload.data
        if (user != null) {
            user.setToken("TOKEN")
            UserController.getInstance()
                .saveUser(user, false)
            val msg = getString(R.string.txt_update_successfully)
            showSuccessMessage(msg)
            // Puts the submitted text into tvUserPassword, then switches the password pair back to
            // display mode.
            requireView().findViewById<OpenSansTextView>(R.id.tvUserPassword)?.text = userPassword
            setCredentialsViewsVisibility(false, true)
            hideProgressBar()
        } else {
            handleError(payload.errorString)
        }
    }


    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region HELPERS
    private fun handleError(message: String?) {
        hideProgressBar()
        // A null message becomes an empty string, so an error with no text still hides the
        // progress bar and shows an empty message.
        showErrorMessage(message ?: "")
    }

    /**
     * Clears the analytics user id and resets both user properties to "not set"; context?.also
     * skips all three calls when the fragment is detached.
     */
    private fun setupAnalytics() {
        context?.also {
            FirebaseAnalytics.getInstance(it).setUserId(null)
            FirebaseAnalytics.getInstance(it).setUserProperty("WeddingId", "not set")
            FirebaseAnalytics.getInstance(it).setUserProperty("WeddingStatus", "not set")
        }
    }

    // endregion -------------------------------------------------------------------------------------
    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // region ACTIONS

    private fun onClickEditUserName(view: View) {
        // Opening the username editor fills it with the name on display, while the password editor
        // is always filled with an empty string.
        val editText: OpenSansEditText
        val tex: CharSequence?
        if (view.id == com.scripin.scripinweddings.R.id.imgEditUserName) {
            setCredentialsViewsVisibility(true, false)
            editText = requireView().findViewById(R.id.edtUserName)
            tex = requireView().findViewById<OpenSansTextView>(R.id.userNameTv).text
        } else {
            setCredentialsViewsVisibility(false, false)
            editText = requireView().findViewById(R.id.edtUserPassword)
            tex = ""
        }
        editText.setText(tex)
    }

    private fun onClickCloseEdit(view: View) {
        // Closing returns to display mode without sending anything; the next open replaces the
        // field's text.
        if (view.id == com.scripin.scripinweddings.R.id.imgCloseEditUserName) {
            setCredentialsViewsVisibility(true, true)
        } else {
            setCredentialsViewsVisibility(false, true)
        }
    }

    /**
     * Keeps exactly one row of each pair visible: isUserName picks the pair and isShow chooses the
     * read-only row; for example (false, false) shows llEditUserPassword and hides
     * llShowUserPassword.
     */
    private fun setCredentialsViewsVisibility(isUserName: Boolean, isShow: Boolean) {
        if (isUserName) {
            if (isShow) {
                requireView().findViewById<LinearLayout>(R.id.llShowUserName).isVisible = true
                requireView().findViewById<LinearLayout>(R.id.llEditUserName).isVisible = false
            } else {
                requireView().findViewById<LinearLayout>(R.id.llShowUserName).isVisible = false
                requireView().findViewById<LinearLayout>(R.id.llEditUserName).isVisible = true
            }
        } else {
            if (isShow) {
                requireView().findViewById<LinearLayout>(R.id.llShowUserPassword).isVisible = true
                requireView().findViewById<LinearLayout>(R.id.llEditUserPassword).isVisible = false
            } else {
                requireView().findViewById<LinearLayout>(R.id.llShowUserPassword).isVisible = false
                requireView().findViewById<LinearLayout>(R.id.llEditUserPassword).isVisible = true
            }
        }
    }

    private fun onEditorAction(view: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Only IME_ACTION_DONE is handled and consumed by returning true; other actions, such as
        // Next, return false so the system handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            Global.hideKeyboard(activity)
            // Any field other than the username field is treated as the password field.
            if (view.id == com.scripin.scripinweddings.R.id.edtUserName) {
                val userName = requireView().findViewById<OpenSansEditText>(R.id.edtUserName).text.toString()
                updateUserName(userName)
            } else {
                val userPassword: String = requireView().findViewById<OpenSansEditText>(R.id.edtUserPassword).text.toString()
                updateUserPassword(userPassword)
            }
            return true
        }
        return false
    }

    /**
     * Order matters: analytics identity is reset and the token cleared before WelcomeActivity
     * starts, and the host activity is then finished so Back does not return here.
     */
    private fun onClickSignOut() {
        setupAnalytics()
        UserController.getInstance().setToken(null)
        val intent = Intent(activity, WelcomeActivity::class.java)
        startActivity(intent)
        activity?.finish()
    }

    private fun onClickBlockedUsers() {
        // Puts the blocked-users screen into fragmentContainerFl through the base class's
        // replaceFragment.
        replaceFragment(R.id.fragmentContainerFl, BlockedUsersFragment.newInstance())
    }


    private fun onClickTermsOfUse() {
        replaceFragment(R.id.fragmentContainerFl, TermsOfUseFragment.newInstance())
    }

    private fun onClickContact() {
        // ACTION_SENDTO with a mailto: URI targets email apps. The recipient comes from a string
        // resource, and the CC holds the user's email, or an empty string when none is stored.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "text/plain"
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.txt_contact_email)))
        val cc = arrayOf(UserController.getInstance().userEmail ?: "")
        intent.putExtra(Intent.EXTRA_CC, cc)
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        intent.putExtra(Intent.EXTRA_TEXT, "")
        activity?.startActivity(intent)
    }

    private fun onClickTakeMeEvent() {
        // If eventBus is null nothing is posted; otherwise whatever subscribes to
        // ShowEventScreenEvent handles moving to the event screen.
        App.instance.eventBus?.post(ShowEventScreenEvent())
    }

    /**
     * This fragment has no dependencies to inject.
     */
    override fun injectDependencies() {}

    private fun showNotificationSettingsScreen() {
        // Opens notification settings in the same container as the other nested screens.
        replaceFragment(R.id.fragmentContainerFl, NotificationSettingsFragment.newInstance())
    }

// endregion -------------------------------------------------------------------------------------
}
