/*
 * Asks the user to confirm reporting a Scripel, a photo or video post, and also offers to block
 * its author or to back out. The Scripel comes from the arguments bundle and is read lazily on
 * first use. onCreateView binds the views with ButterKnife and builds the title from scripel.type.
 * The report and block handlers call ServiceApi; on success they pop the back stack and show
 * "Done", and on failure they stay on screen and show the error text. setFontAndBackgroundColor
 * colours the labels and the background with the app colour.
 */
package com.jalriza.scripinevent.ui.main

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.showSuccessMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class ReportConfirmationFragment : BaseFragment() {

    @BindView(R.id.tvReportTitle)
    lateinit var tvReportTitle: TextView

    @BindView(R.id.tvReport)
    lateinit var tvReport: TextView

    @BindView(R.id.tvNoThanks)
    lateinit var tvNoThanks: TextView

    @BindView(R.id.tvBlockUser)
    lateinit var tvBlockUser: TextView

    @BindView(R.id.rlGradient)
    lateinit var rlGradient: RelativeLayout

    /**
     * Lazy, so the bundle set in newInstance is read only on first access. The cast throws if
     * PARAM_SCRIPEL does not hold a Scripel.
     */
    private val scripel by lazy {
        requireArguments().getSerializable(PARAM_SCRIPEL) as Scripel
    }

    /**
     * scripel travels in the arguments bundle, so a fragment the system recreates still has it.
     */
    companion object {
        private const val PARAM_SCRIPEL = "scripel"

        fun newInstance(scripel: Scripel): ReportConfirmationFragment {
            val fragment = ReportConfirmationFragment()
            fragment.arguments = bundleOf(PARAM_SCRIPEL to scripel)
            return fragment
        }
    }

    /**
     * Nothing to inject; each handler creates its own ServiceApi when clicked.
     */
    override fun injectDependencies() {}

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_report_confirmation, container, false)
        // Fills the lateinit @BindView fields, so it must run before any of them is used.
        ButterKnife.bind(this, view)

        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        mFirebaseAnalytics.setCurrentScreen(
            requireActivity(),
            getString(R.string.scrn_report),
            ReportConfirmationFragment::class.java.simpleName
        )

        // scripel.type 1 gives "REPORT THIS PHOTO?"; any other value, for example 2, gives "REPORT
        // THIS VIDEO?".
        val reportIs = "REPORT THIS ${if (scripel.type == 1) "PHOTO" else "VIDEO"}?"

        tvReportTitle.text = reportIs

        Firebase.crashlytics.setCustomKey(
            "fragment",
            "ReportConfirmationFragment started"
        )
        return view
    }

    @OnClick
    fun onClickReport() {
        // Reports by scripel.id. On success the fragment leaves the back stack before "Done" is
        // shown; on failure it stays open and shows the server's error text.
        val serviceApi = ServiceApi.newInstance(requireContext())
        serviceApi.reportScripel(scripel.id, object : ResponseCallBack<String> {
            override fun onSuccess(data: String) {
                getCurrentFragmentManager().popBackStack()
                showSuccessMessage("Done")
            }

            override fun onFailure(errorResponse: String) {
                showErrorMessage(errorResponse)
            }

        })
    }

    @OnClick
    fun onClickNoThanks() {
        // Leaves the screen without sending any request.
        getCurrentFragmentManager().popBackStack()
    }

    @OnClick
    fun onClickBlockUser() {
        val serviceApi = ServiceApi.newInstance(requireContext())
        // Blocks the post's author by scripel.userId, not by the post id. Success and failure are
        // handled as in reporting.
        serviceApi.blockUser(scripel.userId, object : ResponseCallBack<String> {
            override fun onSuccess(data: String) {
                getCurrentFragmentManager().popBackStack()
                showSuccessMessage("Done")
            }

            override fun onFailure(errorResponse: String) {
                showErrorMessage(errorResponse)
            }

        })
    }

    override fun setFontAndBackgroundColor() {
        Global.setFontColors(
            tvBlockUser,
            tvNoThanks,
            tvReportTitle,
            tvBlockUser
        )


        // Both gradient stops are Global.appColor, so the background is a solid fill in the app
        // colour with square corners.
        val gradient = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(Global.appColor, Global.appColor)
        )
        gradient.cornerRadius = 0f
        rlGradient.background = gradient
    }
}
