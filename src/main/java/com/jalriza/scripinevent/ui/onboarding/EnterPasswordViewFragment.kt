/*
 * Collects a password for one of three flows chosen by a PasswordViewType argument: signing in,
 * signing up or setting a new password. newInstance stores the type and email in the arguments,
 * where the lazy properties read them. onCreateView binds the views with ButterKnife and sets the
 * title, hint and forgot-password link to suit the type. onClickNext checks that the field is not
 * empty and, for the sign-up and new-password types, starts a server call. On success that call
 * saves the returned user with the email attached, logs an analytics event and replaces the
 * hosting activity with MainActivity.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jalriza.scripinevent.AppConstants.PasswordViewType
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.main.MainActivity
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.showErrorMessage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class EnterPasswordViewFragment : BaseFragment() {

    /**
     * Bound by ButterKnife.bind in onCreateView and null before that, so each !! access here
     * assumes the view has been created.
     */
    @BindView(R.id.edt_password)
    @JvmField
    var edtPassword: EditText? = null
    @BindView(R.id.tv_create_your_password)
    @JvmField
    var tvCreateYourPassword: TextView? = null
    @BindView(R.id.tv_forget_password)
    @JvmField
    var tvForgetPassword: TextView? = null
    @BindView(R.id.tv_next)
    @JvmField
    var tvNext: TextView? = null

    /**
     * Set only by newInstance, in the arguments. onCreateView and onClickNext both branch on it,
     * and a null type matches no branch.
     */
    private val type by lazy {
        arguments?.getSerializable(PARAM_TYPE) as? PasswordViewType
    }
    /**
     * Read lazily from the arguments; the !! uses in onClickForgetPassword and signUp rely on
     * newInstance having set it.
     */
    private val email by lazy {
        arguments?.getString(PARAM_EMAIL)
    }

    override fun injectDependencies() {

    }

    @OnClick
    fun onClickForgetPassword() {
        activity?.let { it.hideKeyboard() }
        // Replaces the content of fragmentContainerFl with a recovery screen for the same email.
        replaceFragment(
                R.id.fragmentContainerFl,
                RecoverPasswordFragment.newInstance(email!!)
        )
    }

    @OnClick
    fun onClickNext() {
        Global.hideKeyboard(activity)
        val password = edtPassword!!.text.toString()
        // An empty field stops here with an error and before the progress bar, so no request is
        // sent.
        if (password.isEmpty()) {
            showErrorMessage(getString(R.string.txt_no_password))
            return
        }
        // The progress bar is hidden again in the success and failure callbacks of the request
        // started below.
        showProgressBar()
        when (type) {
            PasswordViewType.SIGN_IN -> {
            }
            PasswordViewType.NEW_PASSWORD -> changePassword(password)
            PasswordViewType.SIGN_UP -> signUp(password)
            null -> {}
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_enter_password, container, false)
        ButterKnife.bind(this, view)
        // Sets the title, hint and link visibility before the view is returned; onClickNext later
        // branches on the same type.
        when (type) {
            PasswordViewType.SIGN_IN -> showSignIn()
            PasswordViewType.SIGN_UP -> showsignUp()
            PasswordViewType.NEW_PASSWORD -> showNewPassword()
            null -> {}
        }

        // Tags later crash reports with the fragment that was last started.
        Firebase.crashlytics.setCustomKey("fragment", "EnterPasswordViewFragment started")

        return view
    }

    /**
     * Passes all four bound views to Global.setFontColors, so it needs the views bound first or a
     * !! throws.
     */
    override fun setFontAndBackgroundColor() {
        Global.setFontColors(
                tvCreateYourPassword!!,
                edtPassword!!,
                tvNext!!,
                tvForgetPassword!!
        )
    }

    private fun signUp(password: String) {
        val serviceApi = ServiceApi.newInstance(requireContext())
        serviceApi.signUp(email!!, password, object : ResponseCallBack<User> {
            override fun onFailure(errorResponse: String) {
                hideProgressBar()
                showErrorMessage(errorResponse)
            }

            override fun onSuccess(data: User) {
                // The callback can arrive after the fragment is detached; returning early keeps
                // requireContext and requireActivity in showMain from throwing.
                if (!isAdded) return
                hideProgressBar()
                // The returned user is stored with the email given to newInstance and a fixed
                // token string, and saveUser is called with false.
                data.email = email
                data.token = "TOKEN"
                UserController.getInstance().saveUser(data, false)
                showMain(data.isOwner)
            }
        })
    }

    fun showMain(isOwner: Boolean){
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        val bundle = Bundle()
        // event_id is the string form of the saved event's id, and is "null" when no event is
        // saved, because toString on a null value in Kotlin yields "null".
        bundle.putString("event_id", EventController.getSavedEvent()?.id.toString())
        bundle.putString("referral", "Deep link event")
        // Added only when calculateDaysTillWedding returns non-null; toLong drops any fraction,
        // e.g. 12.7 is logged as "12".
        calculateDaysTillWedding()?.let {
            bundle.putString("days_to_wedding_day", it.toLong().toString())
        }
        firebaseAnalytics.logEvent("event_joined", bundle)
        // The has_joined_event user property is set only for users who are not owners.
        if(!isOwner){
            firebaseAnalytics.setUserProperty("has_joined_event", "joined")
        }
        // Starts MainActivity with a slide transition and finishes the current activity, so Back
        // does not return to this screen.
        startActivity(Intent(activity, MainActivity::class.java))
        requireActivity().overridePendingTransition(R.anim.right_in,R.anim.left_out)
        requireActivity().finish()
    }

    private fun changePassword(password: String) {
        val serviceApi = ServiceApi.newInstance(requireContext())
        serviceApi.changePassword(password, object : ResponseCallBack<User> {
            override fun onFailure(errorResponse: String) {
                hideProgressBar()
                showErrorMessage(errorResponse)

            }

            // Takes the same save-and-continue path as the success branch in signUp.
            override fun onSuccess(data: User) {
                hideProgressBar()
                data.email = email
                data.token = "TOKEN"
                UserController.getInstance().saveUser(data, false)
                showMain(data.isOwner)
            }

        })


    }

    /**
     * Sign-in is the only mode that shows the forgot-password link.
     */
    private fun showSignIn() {
        tvCreateYourPassword!!.text = getString(R.string.txt_enter_password)
        tvForgetPassword!!.visibility = View.VISIBLE
        edtPassword!!.setHint(R.string.txt_password)
    }

    private fun showsignUp() {
        tvCreateYourPassword!!.text = getString(R.string.txt_create_password)
        tvForgetPassword!!.visibility = View.GONE
        edtPassword!!.setHint(R.string.txt_password)
    }

    private fun showNewPassword() {
        tvCreateYourPassword!!.text = getString(R.string.txt_enter_new_password)
        tvForgetPassword!!.visibility = View.GONE
        edtPassword!!.setHint(R.string.txt_new_password)
    }

    companion object {
        private const val PARAM_TYPE = "type"
        private const val PARAM_EMAIL = "email"

        /**
         * The arguments set here are later read with !!, so this is the way to create the fragment.
         */
        fun newInstance(type: PasswordViewType, email: String): EnterPasswordViewFragment {
            val fragment = EnterPasswordViewFragment()
            // Both values go into the arguments bundle, so they are still there when the system
            // recreates the fragment.
            fragment.arguments = bundleOf(PARAM_TYPE to type, PARAM_EMAIL to email)
            return fragment
        }
    }
}
