/*
 * Collects a four-character stream password through four single-letter EditText fields and hands
 * the joined code to the hosting StreamGuestOnboardingActivity for validation. Text, key and focus
 * listeners chain the fields: inserting text moves focus forward, backspace in an empty field
 * clears and focuses the previous one, and focusing any field redirects to the first empty one.
 * Inserting into the fourth field triggers validation. The activity-scoped view model then
 * publishes a status and a loading flag, which this fragment turns into starting the stream, an
 * error dialog or a progress bar. Every helper finds fields through requireView(), so setup must
 * run only once the view exists, as onViewCreated does.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.guest

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.views.dialog.scripinDialog
import javax.inject.Inject

class StreamGuestPasswordFragment : BaseFragment() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so this fragment and the activity share one instance. The lazy
     * delegate first reads factory in onViewCreated, after onCreate has injected it.
     */
    private val viewModel: StreamGuestOnboardingViewModel by activityViewModels { factory }

    /**
     * Reacts to one emitted state. The status branch runs first, and the loading flag is applied
     * afterwards for every state, including one with no status.
     */
    private fun handleViewState(viewState: StreamGuestOnboardingViewState) {
        when(viewState.passwordValidationStatus){
            StreamPasswordStatus.VALID -> {
                startStream()
            }
            StreamPasswordStatus.NOT_VALID -> {
                passwordNotValid()
            }
            StreamPasswordStatus.ERROR -> {
                showError()
            }
            // A null status means no validation result is present, so only the loading flag below
            // takes effect.
            null -> {}
        }
        showLoading(viewState.isLoading)
    }

    private fun passwordNotValid() {
        // Clearing the fields lets the user retype from the first field. setText("") reports a
        // change with count 0, so the text watchers neither move focus nor trigger validation
        // again.
        resetPasswordInput()
        val title = Translation.keychain.streamWrongPassword
        val message = Translation.keychain.streamWrongPasswordHint
        showDialog(title, message)
    }

    private fun resetPasswordInput(){
        requireView().findViewById<EditText>(R.id.streamPassword4LetterTv)?.setText("")
        requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.setText("")
        requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.setText("")
        requireView().findViewById<EditText>(R.id.streamPassword1LetterTv)?.setText("")
    }

    // Whenever a letter field gains focus, move the focus to the first empty one
    private fun setOnFocusChangeListeners(){
        // Always targets the first empty field in order 1, 2, 3, falling back to field 4. For
        // example, if fields 1 and 2 hold letters and the user taps field 4, focus jumps to field
        // 3. The moved focus fires this listener again on field 3, which picks itself. Requesting
        // focus on an already focused view causes no further focus change, so the chain stops
        // there.
        val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                var currentEtWithoutText: EditText? = null
                val et1Text = requireView().findViewById<EditText>(R.id.streamPassword1LetterTv)?.text
                if (et1Text?.isEmpty() == true) {
                    currentEtWithoutText = requireView().findViewById(R.id.streamPassword1LetterTv)
                } else {
                    val et2Text =
                        requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.text
                    if (et2Text?.isEmpty() == true) {
                        currentEtWithoutText = requireView().findViewById(R.id.streamPassword2LetterTv)
                    } else {
                        val et3Text =
                            requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.text
                        if (et3Text?.isEmpty() == true) {
                            currentEtWithoutText =
                                requireView().findViewById(R.id.streamPassword3LetterTv)
                        } else {
                            currentEtWithoutText =
                                requireView().findViewById(R.id.streamPassword4LetterTv)
                        }
                    }
                }
                currentEtWithoutText?.requestFocus()
            }
        }

        requireView().findViewById<EditText>(R.id.streamPassword1LetterTv)?.onFocusChangeListener =
            focusChangeListener
        requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.onFocusChangeListener =
            focusChangeListener
        requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.onFocusChangeListener =
            focusChangeListener
        requireView().findViewById<EditText>(R.id.streamPassword4LetterTv)?.onFocusChangeListener =
            focusChangeListener
    }

    // Backspace on an empty letter field clears the previous field and focuses it
    private fun setOnKeyListeners(){
        // Field 1 gets no key listener because no field precedes it. For example, with field 3
        // empty, pressing backspace there clears field 2 and focuses it. Only ACTION_DOWN is
        // handled, so one key press acts once rather than on both down and up.
        requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_DEL) &&
                (event.action == KeyEvent.ACTION_DOWN) &&
                requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.text?.isEmpty() == true
            ) {
                requireView().findViewById<EditText>(R.id.streamPassword1LetterTv)?.setText("")
                requireView().findViewById<EditText>(R.id.streamPassword1LetterTv)?.requestFocus()
            }
            // Returning false leaves the event unconsumed, so the EditText still runs its own
            // delete handling.
            false
        }

        requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_DEL) &&
                (event.action == KeyEvent.ACTION_DOWN) &&
                requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.text?.isEmpty() == true
            ) {
                requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.setText("")
                requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.requestFocus()
            }
            false
        }

        requireView().findViewById<EditText>(R.id.streamPassword4LetterTv)?.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_DEL) &&
                (event.action == KeyEvent.ACTION_DOWN) &&
                requireView().findViewById<EditText>(R.id.streamPassword4LetterTv)?.text?.isEmpty() == true
            ) {
                requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.setText("")
                requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.requestFocus()
            }
            false
        }
    }

    /**
     * Each watcher reacts only when characters were inserted. count is the number of new
     * characters, so typing "a" gives count 1, while a deletion or the reset's setText("") gives
     * count 0 and leaves focus where it is.
     */
    private fun setTextChangeListeners(){
        requireView().findViewById<EditText>(R.id.streamPassword1LetterTv)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 0) {
                    // Advances to the next field after a letter is typed into field 1. Fields 2
                    // and 3 do the same for fields 3 and 4.
                    requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.requestFocus()
                }
            }
        })

        requireView().findViewById<EditText>(R.id.streamPassword2LetterTv)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 0) {
                    requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.requestFocus()
                }
            }
        })

        requireView().findViewById<EditText>(R.id.streamPassword3LetterTv)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 0) {
                    requireView().findViewById<EditText>(R.id.streamPassword4LetterTv)?.requestFocus()
                }
            }
        })

        requireView().findViewById<EditText>(R.id.streamPassword4LetterTv)?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (count > 0) {
                    // The last field starts validation instead of moving focus. The focus listener
                    // normally steers input here only after fields 1 to 3 hold text.
                    validatePassword()
                }
            }
        })
    }

    private fun setUpPasswordInput() {
        setTextChangeListeners()
        setOnKeyListeners()
        setOnFocusChangeListeners()
    }

    /**
     * Does nothing if the fragment is detached and activity is null. The keyboard is hidden first
     * so it does not stay over the dialog.
     */
    private fun showDialog(title: String, info: String) {
        activity?.let{
            it.hideKeyboard()
            val streamErrorDialog = scripinDialog {
                title { title }
                info { info }
                positiveButton {
                    text { Translation.defaultSection.ok }
                }
            }

            // Shown through the activity's fragment manager with an empty tag, unlike the capacity
            // dialog, which uses parentFragmentManager.
            streamErrorDialog.show(it.supportFragmentManager, "")
        }
    }

    private fun showError() {
        resetPasswordInput()
        val title = Translation.error.errorTitle
        val message = Translation.error.unknownError
        showDialog(title, message)
    }

    private fun showHelp(){
        val title = Translation.keychain.helpTitle
        val message = Translation.keychain.helpMessage
        showDialog(title,message)
    }

    /**
     * The input container and the progress bar are toggled in opposite directions, so exactly one
     * of them is visible.
     */
    private fun showLoading(isLoading: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.streamPasswordContainer)?.isVisible = !isLoading
        requireView().findViewById<ProgressBar>(R.id.streamPasswordPb)?.isVisible = isLoading
    }

    /**
     * Delegates to the host activity; under any other activity type the safe cast yields null and
     * nothing happens.
     */
    private fun startStream(){
        (activity as? StreamGuestOnboardingActivity)?.startStream()
    }

    /**
     * Concatenates the fields in order, so "a", "b", "c", "d" becomes "abcd". The result arrives
     * later through viewModel.viewState and handleViewState.
     */
    private fun validatePassword() {
        (activity as? StreamGuestOnboardingActivity)?.let{
            val letter1 = requireView().findViewById<EditText>(R.id.streamPassword1LetterTv).text.toString()
            val letter2 = requireView().findViewById<EditText>(R.id.streamPassword2LetterTv).text.toString()
            val letter3 = requireView().findViewById<EditText>(R.id.streamPassword3LetterTv).text.toString()
            val letter4 = requireView().findViewById<EditText>(R.id.streamPassword4LetterTv).text.toString()
            it.validatePassword(letter1 + letter2 + letter3 + letter4)
        }

        // Runs whether or not the host cast succeeded.
        activity?.hideKeyboard()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before viewModel is first read, because its delegate uses factory.
        component.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_streamguest_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are installed before observation begins, so any state delivered on observe
        // finds the fields already wired.
        setUpPasswordInput()
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed, and
        // requireView() calls in handleViewState have a view to use.
        viewModel.viewState.observe(viewLifecycleOwner, Observer { viewState ->
            handleViewState(viewState)
        })
        // Only a true value shows the dialog, and false is ignored. Confirming the dialog finishes
        // the whole activity, ending onboarding.
        viewModel.isStreamMaxCapacity.observe(viewLifecycleOwner) {
            if(it) {
                scripinDialog {
                    title { Translation.error.errorTitle }
                    info { Translation.error.streamMaxLimitReached }
                    positiveButton {
                        text { Translation.defaultSection.ok }
                        listener {
                            activity?.finish()
                        }
                    }
                }.show(parentFragmentManager, "MaxCapacityDialog")
            }
        }
        // The help icon reuses showDialog with the help texts.
        requireView().findViewById<ImageView>(R.id.streamGustHelpIv)?.setOnClickListener { showHelp() }
    }
}
