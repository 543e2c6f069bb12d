/*
 * Hosts the add-media button on the main screen and turns picked or captured media into pending
 * uploads. A click on fabAddIb is checked against the event's start and end, then requests
 * permissions and sets pickMediaEvent on the activity-scoped MainViewModel, whose observer starts
 * camera or gallery capture. Results come back through onActivityResult or event-bus messages and
 * are copied into cache by toMediaData. From there they go to MediaPreviewFragment, to the photo
 * editor for single photos, or as a list to the presenter as pending items. Camera facing and disk
 * origin survive the editor round trip in two preference keys, written before the editor starts
 * and removed when its result is read.
 */
package com.jalriza.scripinevent.ui.main.fab

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.startMediaUploadService
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.events.DataReceivedEvent
import com.jalriza.scripinevent.data.model.events.HideFabButtonEvent
import com.jalriza.scripinevent.data.model.events.MediaFromCameraCapturedEvent
import com.jalriza.scripinevent.data.model.events.PhotoEditorActivityResultEvent
import com.jalriza.scripinevent.data.model.events.ShowFabButtonEvent
import com.jalriza.scripinevent.domain.model.MediaCameraFacing
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.domain.model.PickMediaEvent
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.camera.mediapreview.MediaPreviewFragment
import com.jalriza.scripinevent.ui.main.MainViewModel
import com.jalriza.scripinevent.ui.photoeditor.StickerPackConfigurator
import com.jalriza.scripinevent.util.MediaUtils
import com.jalriza.scripinevent.util.SingleEvent
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable

import java.io.File

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_scripel_fab.*

import ly.img.android.sdk.models.state.EditorLoadSettings
import ly.img.android.sdk.models.state.EditorSaveSettings
import ly.img.android.sdk.models.state.manager.SettingsList
import ly.img.android.ui.activities.ImgLyIntent
import ly.img.android.ui.activities.PhotoEditorBuilder

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * Acts as the ScripelFabContract.View; the injected presenter receives the view lifecycle and
 * every pending media item.
 */
class ScripelFabFragment : BaseFragment(), ScripelFabContract.View {

    /**
     * Filled by component.inject in injectDependencies and first used in onViewCreated.
     */
    @Inject
    lateinit var presenter: ScripelFabContract.Presenter

    private var rxPermissions: RxPermissions? = null
    private var errorSnackbar: Snackbar? = null

    private lateinit var viewModel: MainViewModel

    /**
     * Holds the permission subscriptions from addNewScripel and both capture methods. clear in
     * onDestroyView disposes them but leaves the container open, so a later view can still add
     * subscriptions.
     */
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun injectDependencies() {
        super.injectDependencies()

        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Bus listening is registered before super.onCreate; each handler below defers its work
        // through enqueue rather than touching views when the message arrives.
        listenForBusEvents()

        super.onCreate(savedInstanceState)

        rxPermissions = RxPermissions(requireActivity())
        // Scoped to the activity, so pickMediaEvent, connection status and savedEventUpdated are
        // the same instance seen by anything else using that activity's MainViewModel.
        viewModel = ViewModelProviders.of(requireActivity())[MainViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_scripel_fab, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        if (!compositeDisposable.isDisposed) {
            compositeDisposable.clear()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)

        // fabAddIb comes from the inflated layout, so tinting has to wait until the view exists.
        setFabButtonBackground()

        Firebase.crashlytics.setCustomKey("fragment", "ScripelFabFragment started")

        registerObservers()

        setupMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        // Only successful results with request code 1111 are handled; a cancelled pick or any
        // other code is ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            handleIntentData(intent)
        }
    }

    /*
    BUS EVENTS
    */

    @Subscribe
    fun onMessage(event: ShowFabButtonEvent) {
        enqueue(Runnable {
            fabAddIb.visibility = View.VISIBLE
        })
    }

    @Subscribe
    fun onMessage(event: HideFabButtonEvent) {
        enqueue(Runnable {
            fabAddIb.visibility = View.GONE
        })
    }

    @Subscribe
    fun onMessage(event: MediaFromCameraCapturedEvent) {
        enqueue(Runnable {
            showMediaPreview(event.mediaData)
        })
    }

    @Subscribe
    fun onMessage(event: PhotoEditorActivityResultEvent) {
        enqueue(Runnable {
            // 1210 is the request code openInPhotoEditor starts the editor with; any other code or
            // a cancelled editor leaves the photo unsubmitted.
            if (event.requestCode == 1210 && event.resultCode == Activity.RESULT_OK) {
                submitPhoto(event)
            }
        })
    }

    @Subscribe
    fun onMessage(event: DataReceivedEvent) {
        enqueue {
            handleIntentData(event.intentData)
        }
    }

    /*
    END OF BUS EVENTS
    */

    /**
     * Submit photo which was created with photo editor
     */
    private fun submitPhoto(event: PhotoEditorActivityResultEvent) {
        // extracting media data created by photo editor
        val mediaData = extractMediaData(event)

        // A null result, for example a missing RESULT_IMAGE_PATH extra or a file that no longer
        // exists, skips both analytics and the upload.
        if (mediaData != null) {
            // Firebase Analytics event
            val firebaseAnalytics = FirebaseAnalytics.getInstance(
                requireContext()
            )
            val bundle = Bundle()
            bundle.putString("media_type", "Image")
            bundle.putString("media_source", if (mediaData.isFromDisk) "Library upload" else "Camera")
            // check if media is selfie:
            val selfieParam = when (mediaData.cameraFacing) {
                MediaCameraFacing.Back -> "False"
                MediaCameraFacing.Front -> "True"
                else -> null
            }
            bundle.putString("selfie", selfieParam)
            val daysTillWedding = calculateDaysTillWedding()
            // The days value is added only when calculateDaysTillWedding returns non-null.
            daysTillWedding?.let {
                bundle.putString("days_to_wedding_day", daysTillWedding.toString())
            }
            firebaseAnalytics.logEvent("content_uploaded", bundle)

            // adding media to pending
            presenter.addPending(mediaData)

            // Runs only after the item has been handed to the presenter.
            popBackStackInclusive()
        }
    }

    /**
     * Handle intent data after closing camera or choosing media from gallery
     */
    private fun handleIntentData(intent: Intent?) {

        // A multi-select pick arrives as clipData; a single pick or capture arrives as data.
        val clipData = intent?.clipData

        if (clipData != null) {

            context?.let { ctx ->
                val mediaDataList = mutableListOf<MediaData>()

                // Items with no uri, or whose mime type is neither image nor video, are skipped,
                // so three picked files of which one is a PDF yield a list of two.
                for (index in 0 until clipData.itemCount) {
                    val item = clipData.getItemAt(index)
                    val uri = item.uri
                    if (uri != null) {
                        toMediaData(uri, ctx)?.let {
                            mediaDataList.add(it)
                        }
                    }
                }
                // The whole list goes to the presenter in one call, with no preview or editor,
                // even when it ends up empty.
                presenter.addPending(mediaDataList)
            }
        } else {
            val data = intent?.data
            if (data != null) {
                // A single item goes through preview or editor instead of straight to pending.
                resolveMediaUri(data)
            } else {
                Timber.e("Intent data is null. No media to process")
            }
        }
    }

    /**
     * Open media in photo editor
     */
    private fun openInPhotoEditor(savedPhoto: MediaData.SavedPhoto) {
        val settingsList =
            SettingsList()
        val configuration = settingsList.a()
        configuration.V(
            StickerPackConfigurator.stickerLists
        )
        val loadSettings = configuration.getStateModel(
            EditorLoadSettings::class.java
        )
        // A null savedPhotoPath is passed on as an empty string.
        loadSettings.Q(
            savedPhoto.savedPhotoPath
                ?: "", true)
        val saveSettings = loadSettings.getStateModel(
            EditorSaveSettings::class.java
        )
        // Returns before the preferences are written or the editor is started when the fragment
        // has no context.
        val ctx = context ?: return
        // Set custom editor image save path
        saveSettings.M(MediaUtils.getEditedMediaCacheFilePath(ctx))
        saveSettings.K(100)
        saveSettings.N(EditorSaveSettings.SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT)
        // Put mCameraFacing to shared preferences so we can get it later
        val editor = Prefs.getPreferences().edit()
        editor.putInt("CAMERA_ORDINAL", savedPhoto.cameraFacing.ordinal)
        editor.putBoolean("CAMERA_IS_FROM_DISK", savedPhoto.isFromDisk)
        editor.apply()
        val photoEditorIntent: ImgLyIntent = PhotoEditorBuilder(activity)
        photoEditorIntent.setSettingsList(settingsList)
        // 1210 must match the request code checked in the PhotoEditorActivityResultEvent handler.
        photoEditorIntent.start(activity, 1210)
    }

    /**
     * Resolve [Uri]. Creates [MediaData] depending on media type and shows its preview
     */
    private fun resolveMediaUri(uri: Uri, openEditor: Boolean = true) {
        // Drops the result when the fragment is leaving or has no activity, because both preview
        // and editor need a host.
        if (!isDetached && !isRemoving && activity != null) {

            context?.let {
                toMediaData(uri, it)?.let { mediaData ->
                    showMediaPreview(mediaData, openEditor)
                }
            }
        }
    }

    /**
     * Opens a saved photo in the photo editor if requested, otherwise shows the media preview
     */
    private fun showMediaPreview(mediaData: MediaData, openEditor: Boolean = true) {
        // Videos, and photos with openEditor false, go to MediaPreviewFragment. Camera captures
        // use the default, so a captured photo opens in the editor first.
        if (openEditor && mediaData is MediaData.SavedPhoto) {
            openInPhotoEditor(mediaData)
        } else {
            replaceFragment(R.id.fragmentContainerFl,
                MediaPreviewFragment.newInstance(
                    mediaData
                ), true, null,
                intArrayOf(R.anim.fade_in_close_enter, 0, 0, R.anim.fade_out_close_exit))
        }
    }

    /**
     * Creates [MediaData] from the resource with specified [Uri], null if its mime type is unknown or neither image nor video
     */
    private fun toMediaData(
        uri: Uri,
        context: Context,
    ): MediaData? {

        // A null mime type gives null without copying anything.
        val uriMimeType = MediaUtils.getMimeType(context, uri)

        if (uriMimeType != null) {

            return when {
                // Matching uses contains, so both image/jpeg and image/png take this branch; the
                // content is copied into a new pending-uploads cache file.
                uriMimeType.contains("image") -> {
                    val orientation = MediaUtils.getMediaOrientation(context, uri)

                    val savedPhotoPathInCache = MediaUtils.copyContentFromUriToCacheFile(
                        context, uri,
                        MediaUtils.getNewCacheFileInPendingUploads(context, MediaType.IMAGE)
                    )

                    // Gallery media has no known camera facing and is marked as coming from disk.
                    MediaData.SavedPhoto(
                        savedPhotoPathInCache,
                        orientation,
                        MediaCameraFacing.Unknown,
                        true
                    )
                }
                uriMimeType.contains("video") -> {
                    val savedVideoPathInCache = MediaUtils.copyContentFromUriToCacheFile(
                        context, uri,
                        MediaUtils.getNewCacheFileInPendingUploads(context, MediaType.VIDEO)
                    )
                    // A failed video copy yields null, while the image branch passes the copied
                    // path on even when it is null.
                    savedVideoPathInCache?.let {
                        MediaData.Video(it, MediaCameraFacing.Unknown, true)
                    }
                }
                else -> {
                    null
                }
            }
        }
        return null
    }

    /**
     * Setup FAB menu
     */
    private fun setupMenu() {

        fabAddIb.setOnClickListener {
            // Not-started is checked before ended; only when neither holds does the click go on to
            // the permission request.
            if (Global.hasEventNotStarted()) {
                AlertDialog.Builder(context)
                    .setTitle(Translation.alerts.eventNotStartedTitle)
                    .setMessage(Translation.alerts.eventNotStartedMessage)
                    .setCancelable(true)
                    .setPositiveButton(Translation.alerts.ok, null)
                    .create()
                    .show()
            } else if (Global.hasEventEnded()) {
                AlertDialog.Builder(context)
                    .setTitle(Translation.alerts.eventFinishedTitle)
                    .setMessage(Translation.alerts.eventFinishedMessage)
                    .setCancelable(true)
                    .setPositiveButton(Translation.alerts.ok, null)
                    .create()
                    .show()
            } else {
                addNewScripel()
            }
        }
    }

    private fun registerObservers() {
        // Only GALLERY and CAMERA start a capture; any other value is ignored.
        viewModel.pickMediaEvent.observe(viewLifecycleOwner, Observer { pickMediaEvent ->
            if (pickMediaEvent != null) {
                when (pickMediaEvent) {
                    PickMediaEvent.GALLERY -> {
                        captureMediaFromGallery()
                    }
                    PickMediaEvent.CAMERA -> {
                        captureMediaFromCamera()
                    }
                    else -> {
                    }
                }
            }
        })

        // A null status counts as connected: the snackbar is dismissed and the upload service is
        // started.
        viewModel.connectionStatusLiveData.observe(viewLifecycleOwner, Observer { connectionStatus ->
            if (connectionStatus != null && !connectionStatus.connected) {
                // Each disconnected emission replaces the stored snackbar, so only the latest one
                // is dismissed on reconnect.
                errorSnackbar = showErrorMessage(Translation.error.noInternet, Snackbar.LENGTH_INDEFINITE, fabAddIb)
            } else {
                errorSnackbar?.dismiss()
                context?.startMediaUploadService()
            }
        })

        // when the saved event has been updated
        ViewModelProvider(requireActivity())[MainViewModel::class.java]
            .savedEventUpdated
            .observe(viewLifecycleOwner, Observer<SingleEvent<Unit>> {
                // Re-tints the button when the saved event changes, because getAppColor is read
                // only at tint time.
                setFabButtonBackground()
            })
    }

    /**
     * Set background for FAB button
    **/
    private fun setFabButtonBackground() {
        val drawable = fabAddIb.background
        // SRC_ATOP keeps the drawable's shape and alpha and replaces its colour with the app
        // colour.
        drawable.setColorFilter(Global.getAppColor(), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Shows preview of the image saved by the photo editor
     */
    private fun showEditedSavedImagePreview(event: PhotoEditorActivityResultEvent) {
        val mediaData = extractMediaData(event)
        if (mediaData != null) {
            replaceFragment(R.id.fragmentContainerFl,
                MediaPreviewFragment.newInstance(
                    mediaData
                ), true, null,
                intArrayOf(R.anim.fade_in_close_enter, 0, 0, R.anim.fade_out_close_exit))
        }
    }

    /**
     * Parse media data from an intent with edited saved image
     */
    private fun extractMediaData(event: PhotoEditorActivityResultEvent): MediaData? {
        val intent = event.intent

        val bundle = intent?.extras
        // RESULT_IMAGE_PATH is the only extra read from the editor result.
        val savedPhotoPath = bundle?.getString("RESULT_IMAGE_PATH")

        // Check the file is valid
        if (savedPhotoPath != null) {
            val resultFile = File(savedPhotoPath)
            if (resultFile.exists()) {
                // Add saved media to Android gallery
                val contentUri = Uri.fromFile(resultFile)
                // The media scanner broadcast makes the edited file visible to gallery apps.
                activity?.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
                    ).setData(contentUri)
                )

                // Without a context the preference keys are left in place and null is returned.
                context?.let { ctx ->
                    val orientation =
                        MediaUtils.getMediaOrientation(ctx, contentUri)

                    // Get mCameraFacing info from shared preferences
                    val cameraOrdinal = Prefs.getInt("CAMERA_ORDINAL", MediaCameraFacing.Unknown.ordinal)

                    val isFromDisk = Prefs.getBoolean("CAMERA_IS_FROM_DISK", false)

                    // remove mCameraFacing and isFromDisk that we saved before
                    val editor = Prefs.getPreferences().edit()
                    // The keys are removed so a later editor result does not inherit this photo's
                    // facing and origin.
                    editor.remove("CAMERA_ORDINAL")
                    editor.remove("CAMERA_IS_FROM_DISK")
                    editor.apply()

                    // The stored ordinal is mapped back by position; for example, the ordinal
                    // saved for Front returns Front.
                    return MediaData.SavedPhoto(savedPhotoPath, orientation, MediaCameraFacing.values()[cameraOrdinal], isFromDisk)
                }
            }
        }
        return null
    }

    private fun addNewScripel() {
        // Requests all four permissions together; RxPermissions emits one boolean, which is true
        // only if each of them was granted.
        RxPermissions(requireActivity()).request(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe { permissionGranted ->
                enqueue(Runnable {
                    if (permissionGranted) {
                        // Setting the shared value triggers the pickMediaEvent observer in
                        // registerObservers, which calls captureMediaFromCamera.
                        viewModel.pickMediaEvent.value =
                            PickMediaEvent.CAMERA
                    } else {
                        Toast.makeText(context, Translation.alerts.cameraPermission,
                            Toast.LENGTH_SHORT).show()
                    }
                })
            }.let {
                compositeDisposable.add(it)
            }
    }

    /**
     * The consumer receives this fragment, and the subscription is kept so onDestroyView can clear
     * it.
     */
    private fun captureMediaFromCamera() {
        activity?.let {
            RxPermissions(it).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(
                CameraCapturePermissionConsumer(this)
            )
                .apply { compositeDisposable.add(this) }
        }
    }

    /**
     * Requests only the two storage permissions; the consumer receives this fragment, and the
     * subscription is kept for clearing in onDestroyView.
     */
    private fun captureMediaFromGallery() {
        activity?.let {
            RxPermissions(it).request(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).subscribe(
                GalleryCapturePermissionConsumer(this)
            )
                .apply { compositeDisposable.add(this) }
        }
    }

}
