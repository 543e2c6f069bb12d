/*
 * Collects a six-digit code on a custom keypad and checks it against the server in one of two
 * modes. In the default mode the code looks up an event through getEventByPin; a found event is
 * saved and WelcomeFragment replaces this screen. In the email mode the code and email go to
 * checkUserPin, and success opens EnterPasswordViewFragment to set a new password. Key presses
 * change pinCode through setPinCode, which also redraws the dot indicator; a full-length code
 * starts the request, and any failure clears the code. newInstance sets the mode, the email and an
 * optional starting code as plain fields.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.AppConstants.PasswordViewType
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.events.AppColorChangeEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.util.KeyboardButton
import com.jalriza.scripinevent.util.KeyboardClickListener
import com.jalriza.scripinevent.util.KeyboardView
import com.jalriza.scripinevent.util.OpenSansTextView
import com.jalriza.scripinevent.util.PinCodeRoundView
import com.jalriza.scripinevent.showErrorMessage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import io.reactivex.disposables.Disposable

import timber.log.Timber

class EnterPinCodeFragment : BaseFragment(), KeyboardClickListener {

    /**
     * Holds the digits entered so far; a non-empty value passed to newInstance is checked as soon
     * as the view is created.
     */
    private var pinCode: String = ""
    /**
     * These fields are set only by newInstance and are not saved in the arguments, so a fragment
     * recreated by the system starts with the defaults; email is read with !! in the email mode.
     */
    private var isFromEmailPincode: Boolean = false
    private var email: String? = null
    /**
     * Set only by the event lookup, and disposed in onDestroyView so its callbacks cannot reach a
     * destroyed view.
     */
    private var disposable: Disposable? = null

    override fun injectDependencies() {

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_enter_pincode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        // Sizes the round indicator to getPinLength, which is 6.
        requireView().findViewById<PinCodeRoundView>(R.id.pinCodeRoundView).setPinLength(getPinLength())
        requireView().findViewById<KeyboardView>(R.id.pinKeyboardKv).setKeyboardButtonClickedListener(this)
        // Checks a starting code passed to newInstance right away; with the default empty code
        // this returns at once.
        getEventIdFromPinCode(pinCode)
        val textView: OpenSansTextView =
                view.findViewById(R.id.enterCodeTv)
        // The prompt asks for the code from the email in the email mode, or for the plain code
        // otherwise.
        textView.setText(when(isFromEmailPincode){
            true-> R.string.txt_enter_code_from_email
            false-> R.string.txt_enter_code
        })
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(
                requireActivity(),
                getString(R.string.scrn_enter_pin),
                EnterPinCodeFragment::class.java.simpleName
        )
        Firebase.crashlytics.setCustomKey("fragment", "EnterPinCodeFragment started")
    }

    private fun getPinLength(): Int {
        return 6
    }

    private fun setupMenu() {
        requireView()
                .findViewById<ImageView>(R.id.backspaceIv)
                .setOnClickListener { v -> onKeyClick(KeyboardButton.BUTTON_CLEAR) }

        requireView()
                .findViewById<ImageView>(R.id.questionMarkIv)
                .setOnClickListener { v -> showHelpMessage() }
    }

    private fun showHelpMessage() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(Translation.alerts.scripinEvents)
        builder.setMessage(Translation.keychain.helpMessage).setCancelable(true)
                .setPositiveButton(android.R.string.ok) { dialog, id -> dialog.cancel() }

        val alert = builder.create()
        alert.show()
    }

    override fun onKeyClick(keyboardButtonEnum: KeyboardButton) {
        val keyValue = keyboardButtonEnum.buttonValue

        // Below the limit, clear drops the last digit and any other key appends its value; e.g.
        // "12345" plus 6 gives "123456", which reaches the length of 6 and starts the lookup
        // unless the progress bar already shows a request in flight.
        if (pinCode.length < getPinLength()) {
            if (keyValue == KeyboardButton.BUTTON_CLEAR.buttonValue) {
                if (pinCode.isEmpty()) {
                    setPinCode("")
                } else {
                    setPinCode(pinCode.substring(0, pinCode.length - 1))
                }
            } else {
                setPinCode(pinCode + keyValue)
            }
            requireView().findViewById<OpenSansTextView>(R.id.pinCodeTv).text = pinCode
            if (pinCode.length == getPinLength() && !isProgressBarVisible()) {
                getEventIdFromPinCode(pinCode)
            }
        } else {
            // At full length only clear is handled, so a seventh digit is ignored; e.g. "123456"
            // with clear becomes "12345".
            if (keyValue == KeyboardButton.BUTTON_CLEAR.buttonValue) {
                if (pinCode.isEmpty()) {
                    setPinCode("")
                } else {
                    setPinCode(pinCode.substring(0, pinCode.length - 1))

                }
            }
        }
    }

    private fun getEventIdFromPinCode(pinCode: String) {
        // An empty code means there is nothing to check, which is the case at view creation when
        // no starting code was given.
        if (pinCode.isEmpty()) {
            return
        }
        showProgressBar()
        if(!isFromEmailPincode){
            // A payload without data is treated the same as a network error, and both clear the
            // code as a wrong event code.
            disposable = ServiceApi.newInstance(requireContext()).getEventByPin(pinCode).subscribe({ payload ->
                Timber.d("Event Payload: %s", payload)
                if (payload.data != null) {
                    EventController.saveEvent(payload.data!!)
                    hideProgressBar()
                    replaceFragment(R.id.fragmentContainerFl, WelcomeFragment.newInstance())
                } else {
                    handleError("Wrong event code")
                }
            }, { error ->
                Timber.d("Error Entering Pin: %s", error.message)
                handleError("Wrong event code")
            })
        }else{
            // This path uses a callback instead of the disposable, so it checks for a null view
            // itself. On success it opens the new-password screen with the email stored by
            // UserController rather than the email field.
            ServiceApi.newInstance(requireContext()).checkUserPin(pinCode,
                    email = email!!,
                    object : ResponseCallBack<String> {
                        override fun onFailure(errorResponse: String) {
                            if (view == null) return
                            handleError(errorResponse)
                        }
                        override fun onSuccess(data: String) {
                            if (view == null) return
                            replaceFragment(R.id.fragmentContainerFl, EnterPasswordViewFragment.
                            newInstance(PasswordViewType.NEW_PASSWORD, UserController.getInstance().getUserEmail()!!))
                            hideProgressBar()
                        }
                    })
        }


    }

    /**
     * Hides the progress bar, shows the message, and empties both the text view and the stored
     * code so the user starts over.
     */
    private fun handleError(errorMessage: String) {
        hideProgressBar()
        showErrorMessage(errorMessage)
        requireView().findViewById<OpenSansTextView>(R.id.pinCodeTv).text = ""
        setPinCode("")
    }

    private fun setPinCode(pinCode: String) {
        this.pinCode = pinCode
        // Keeps the indicator's filled count equal to the length of pinCode.
        requireView().findViewById<PinCodeRoundView>(R.id.pinCodeRoundView).refresh(pinCode.length)
    }

    override fun onRippleAnimationEnd() {
    }

    /**
     * Disposing before super stops a late event lookup from calling replaceFragment or
     * hideProgressBar once the view is gone.
     */
    override fun onDestroyView() {
        if (disposable != null) {
            disposable!!.dispose()
        }
        super.onDestroyView()
    }

    private fun changeBackgroundAndColor(){
        App.instance.eventBus.post(AppColorChangeEvent())
    }

    companion object {
        fun newInstance(
                isFromEmailPincode: Boolean,
                email: String,
                pinCode: String? = null
        ): EnterPinCodeFragment {
            val fragment = EnterPinCodeFragment()
            fragment.isFromEmailPincode = isFromEmailPincode
            fragment.email = email
            // A null pinCode leaves the empty default in place.
            if(pinCode!=null){
                fragment.pinCode = pinCode
            }

            return fragment
        }
    }

}
