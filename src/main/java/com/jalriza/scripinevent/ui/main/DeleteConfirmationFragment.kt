/*
 * Asks the user to confirm deleting one scripel, either a photo or a video. newInstance stores the
 * type and id in the arguments, and the lazy fields read them back. onViewCreated sets the title
 * from the type and wires the two buttons. Delete calls ServiceApi.deleteScripel, which posts
 * ScripelCountChangedEvent on the app event bus on success or shows the error text on failure. "No
 * thanks" pops the back stack.
 */
package com.jalriza.scripinevent.ui.main

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.events.ScripelCountChangedEvent
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.android.synthetic.main.fragment_delete_comfirmation.*

import org.jetbrains.anko.bundleOf

class DeleteConfirmationFragment : BaseFragment() {

    /**
     * Read on first use, so it needs the arguments bundle. If it is missing the value defaults to
     * 1, and any value other than 1 gives a VIDEO title.
     */
    private val type by lazy {
        requireArguments().getInt(PARAM_TYPE, 1) // 1 = pic 2 = video
    }

    /**
     * Defaults to 0 when the argument is absent, and that id is then sent to deleteScripel as is.
     */
    private val scripelId by lazy {
        requireArguments().getInt(PARAM_SCRIPEL_ID, 0)
    }

    companion object {
        private const val PARAM_TYPE = "type"
        private const val PARAM_SCRIPEL_ID = "scripelId"

        /**
         * Use this factory and not the constructor: without arguments, requireArguments throws an
         * IllegalStateException as soon as type or scripelId is read.
         */
        fun newInstance(
            type: Int,
            scripelId: Int
        ): DeleteConfirmationFragment {
            return DeleteConfirmationFragment().apply {
                arguments = bundleOf(
                    PARAM_TYPE to type,
                    PARAM_SCRIPEL_ID to scripelId
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), getString(R.string.scrn_delete), DeleteConfirmationFragment::class.java.simpleName)
        return inflater.inflate(R.layout.fragment_delete_comfirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For example, newInstance(2, 15) gives the title "DELETE THIS VIDEO?".
        val typeString = if (type == 1) {
            "PHOTO"
        } else {
            "VIDEO"
        }

        tvDeleteTitle!!.text = "DELETE THIS $typeString?"
        // The synthetic view references exist only once the view is inflated, which is why the
        // listeners are wired here and not in onCreateView.
        setupMenu()

        Firebase.crashlytics.setCustomKey("fragment", "DeleteConfirmationFragment started")
    }

    override fun injectDependencies() {
        // None ATM
    }

    override fun setFontAndBackgroundColor() {
        val listFonts = arrayOf<TextView>(
            tvDelete!!,
            tv_no_thanks!!,
            tvDeleteTitle!!
        )
        Global.setFontColors(*listFonts)

        // Both gradient stops are Global.appColor and the corner radius is 0, so the container
        // gets a solid, square-cornered background in the app colour.
        val colors = IntArray(2)
        colors[0] = Global.appColor
        colors[1] = Global.appColor
        val gradient1 =
            GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        var cornerRadius = 0F

        gradient1.cornerRadius = cornerRadius
        fragmentContainerRl!!.background = gradient1
    }

    /* Private Functions */
    private fun onClickDelete() {
        // On success the fragment only posts the event and stays on screen; listeners of
        // ScripelCountChangedEvent react to the deletion.
        ServiceApi.newInstance(requireContext()).deleteScripel(scripelId, object : ResponseCallBack<String> {
                override fun onFailure(errorResponse: String) {
                    this@DeleteConfirmationFragment.showErrorMessage(errorResponse)
                }

                override fun onSuccess(data: String) {
                    App.instance.eventBus.post(ScripelCountChangedEvent())
                }

            })
    }

    private fun onClickNoThanks() {
        // Close self
        getCurrentFragmentManager().popBackStack()
    }

    /* Listeners */
    private fun setupMenu() {
        ll_delete.setOnClickListener {
            onClickDelete()
        }
        ll_no_thanks.setOnClickListener {
            onClickNoThanks()
        }
    }
}
