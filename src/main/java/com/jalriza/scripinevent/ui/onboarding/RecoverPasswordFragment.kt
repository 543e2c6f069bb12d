/*
 * Sends a password-reset request for an email passed in through arguments. Tapping ll_send hides
 * the keyboard and calls onClickSend, which marks the button pressed, shows the progress bar and
 * calls ServiceApi.sendForgetPassword. On failure the callback restores the button and shows the
 * error. On success it restores the button, shows a success message and goes back to the previous
 * screen. The callbacks check for a view or context first, because the reply can arrive after the
 * fragment has lost them.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.hideKeyboard
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.showSuccessMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.visible
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import kotlinx.android.synthetic.main.fragment_recover_password.view.*
import org.jetbrains.anko.bundleOf

class RecoverPasswordFragment : BaseFragment() {

    /**
     * The email is read once, on first use in onClickSend. A missing argument gives an empty
     * string, and that empty string is sent as the email.
     */
    private val email by lazy {
        arguments?.getString(PARAM_EMAIL).orEmpty()
    }

    override fun injectDependencies() {
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_recover_password, container, false)

        // This sets the same "fragment" Crashlytics key that GetStartedFragment writes, each time
        // the view is inflated.
        Firebase.crashlytics.setCustomKey("fragment", "RecoverPasswordFragment started")

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().ll_send.setOnClickListener {
            activity?.hideKeyboard()
            onClickSend()
        }
    }

    /**
     * send the password reset request for the email
     */
    private fun onClickSend() {
        // The progress bar's visibility also serves as the in-flight flag, so taps made while a
        // request is pending send nothing.
        val isLoading = requireView().progressBar.visible
        if (!isLoading) {
            requireView().ll_send.setBackgroundResource(R.drawable.bg_half_radius_white_line_pressed)
            context?.let { ctx ->
                requireView().nextTv.setTextColor(ContextCompat.getColor(ctx, R.color.black))
                requireView().progressBar.visible = true

                // A new ServiceApi is created on each send.
                val serviceApi = ServiceApi.newInstance(requireContext())
                serviceApi.sendForgetPassword(email, object : ResponseCallBack<String> {
                    override fun onFailure(errorResponse: String) {
                        context?.let { failureCtx ->
                            requireView().nextTv.setTextColor(ContextCompat.getColor(failureCtx, R.color.white))
                            requireView().progressBar.visible = false
                            requireView().ll_send.setBackgroundResource(R.drawable.bg_half_radius_white_line)
                            // The raw error string from the callback is shown to the user as is.
                            showErrorMessage(errorResponse)
                        }
                    }

                    override fun onSuccess(data: String) {
                        // The progress bar is hidden before the context check, unlike in
                        // onFailure. Without a view the UI update is skipped.
                        if (view == null) return
                        requireView().progressBar.visible = false
                        context?.let { successCtx ->
                            requireView().nextTv.setTextColor(ContextCompat.getColor(successCtx, R.color.white))
                            requireView().ll_send.setBackgroundResource(R.drawable.bg_half_radius_white_line)
                            showSuccessMessage(getString(R.string.password_reset_success))
                            // The back press is only triggered once a context is present,
                            // returning to the previous screen after the success message.
                            activity?.onBackPressed()
                        }
                    }
                })
            }
        }
    }

    /**
     * Applies the shared Global font colour to the description and button text, and the shared
     * background colour to the root view.
     */
    override fun setFontAndBackgroundColor() {
        Global.setFontColors(
            *arrayOf<TextView>(
                requireView().tv_description_pin_code,
                requireView().nextTv
            )
        )
        Global.setBackgroundColors(
            *arrayOf<View>(
                requireView().root
            )
        )
    }

    companion object {

        private const val PARAM_EMAIL = "email"

        /**
         * Anko's bundleOf stores the email under PARAM_EMAIL, where the lazy email property reads
         * it.
         */
        fun newInstance(email: String) = RecoverPasswordFragment().apply {
            arguments = bundleOf(
                PARAM_EMAIL to email
            )
        }
    }
}
