/*
 * Shows a bottom sheet where the user picks the camera or the gallery as the photo source. It
 * shares the host activity's MainViewModel, gets the choice across by assigning a PickMediaEvent
 * to its pickMediaEvent, and then dismisses itself, so the host acts on the choice after the sheet
 * is gone. When the view is created, the sheet tints both action icons with Global.appColor, wires
 * the clicks, logs the screen to Firebase Analytics and sets a Crashlytics key.
 */
package com.jalriza.scripinevent.ui.main

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.domain.model.PickMediaEvent
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class MediaSourceBottomSheetDialogFragment : BottomSheetDialogFragment(),
    View.OnClickListener {

    /**
     * Set in onAttach from the host activity's ViewModelProvider, so it is the same instance the
     * activity holds; onClick depends on it having been set.
     */
    private lateinit var viewModel: MainViewModel

    companion object {
        /**
         * The arguments bundle stays empty; the sheet takes no parameters.
         */
        fun newInstance(): MediaSourceBottomSheetDialogFragment {
            val args = Bundle()
            val fragment = MediaSourceBottomSheetDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each time the view is created, this reports the sheet to Firebase Analytics as the
        // current screen, with the string resource as its name and the class's simple name as its
        // class.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        mFirebaseAnalytics.setCurrentScreen(
            requireActivity(),
            getString(R.string.scrn_camera_gallery),
            MediaSourceBottomSheetDialogFragment::class.java.simpleName
        )

        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_media_source_bottom_sheet, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        // Scoping to the activity rather than this fragment keeps the chosen source available
        // after the sheet is dismissed.
        if (activity != null) viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionIcons(view)

        view.findViewById<View>(R.id.actionTakePhotoFromCameraTv).setOnClickListener(this)
        view.findViewById<View>(R.id.actionChoosePhotoFromGalleryTv).setOnClickListener(this)

        // Crashlytics keeps one value per key, so "fragment" holds whichever screen set it last,
        // for example ReportConfirmationFragment.
        Firebase.crashlytics.setCustomKey(
            "fragment",
            "MediaSourceBottomSheetDialogFragment started"
        )    }

    /**
     * Puts each icon above its label as a top compound drawable. If either drawable fails to load,
     * neither label gets an icon.
     */
    private fun setupActionIcons(view: View) {
        val cameraDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_camera_new)
        val galleryDrawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_photo_library)

        val acTakePhoto = view.findViewById<TextView>(R.id.actionTakePhotoFromCameraTv)
        val acChoosePhoto = view.findViewById<TextView>(R.id.actionChoosePhotoFromGalleryTv)

        if (cameraDrawable != null && galleryDrawable != null) {
            acTakePhoto.setCompoundDrawablesWithIntrinsicBounds(null, applyTint(cameraDrawable, Global.appColor), null, null)
            acChoosePhoto.setCompoundDrawablesWithIntrinsicBounds(null, applyTint(galleryDrawable, Global.appColor), null, null)
        }
    }

    /**
     * DrawableCompat.wrap gives a drawable that can be tinted across API levels, and the tint
     * applies only to that wrapped instance, which is why it is the one returned.
     */
    private fun applyTint(drawable: Drawable, color: Int): Drawable {
        val wrapped = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(wrapped, color)
        return wrapped
    }

    /**
     * Both actions assign their choice to pickMediaEvent before dismissing. Any other view id
     * falls through and does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.actionTakePhotoFromCameraTv -> {
                viewModel.pickMediaEvent.value = PickMediaEvent.CAMERA
                dismiss()
            }
            R.id.actionChoosePhotoFromGalleryTv -> {
                viewModel.pickMediaEvent.value = PickMediaEvent.GALLERY
                dismiss()
            }
        }
    }
}
