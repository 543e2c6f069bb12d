/*
 * Runs a camera screen on the legacy android.hardware.Camera API through a CameraPreview that it
 * builds into a container view. Each onResume checks permissions and builds a preview with
 * initCamera, and each onPause stops and detaches it, so every resume starts from a fresh preview.
 * The shutter either takes a photo or starts and stops a recording capped by a countdown timer,
 * depending on mediaSource. Captured photos go to photoTakenListener, which rotates or mirrors
 * them using the orientation the accelerometer listener keeps in rotationDeg and
 * rotationRoundedClockwise. The result is wrapped as MediaData and handed to the presenter, and
 * onMediaSavedToCache posts the cached result to the app event bus.
 */
package com.jalriza.scripinevent.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.ExifInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.lifecycle.ViewModelProviders

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.events.MediaFromCameraCapturedEvent
import com.jalriza.scripinevent.domain.model.MediaCameraFacing
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaSource
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.domain.model.PickMediaEvent
import com.jalriza.scripinevent.domain.model.camera.FlashMode
import com.jalriza.scripinevent.setAllOnClickListener
import com.jalriza.scripinevent.setVisible
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.main.MainViewModel
import com.jalriza.scripinevent.util.OpenSansTextView
import com.jalriza.scripinevent.views.camera.CameraPreview
import com.jalriza.scripinevent.views.camera.FocusMode
import com.jalriza.scripinevent.views.camera.Utils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts as the presenter's View and as its own accelerometer listener; the presenter field is
 * filled by component.inject in injectDependencies.
 */
class CameraFragment : BaseFragment(), CameraContract.View, SensorEventListener {

    @Inject
    lateinit var presenter: CameraContract.Presenter

    /**
     * Null before initCamera and after onDestroy, and replaced whenever the camera is rebuilt, so
     * every use goes through a safe call.
     */
    private var preview: CameraPreview? = null
    private var cameraSurface: FrameLayout? = null

    /**
     * Decides what the shutter does: CAMERA_PHOTO takes a picture, CAMERA_VIDEO starts or stops a
     * recording; initCamera resets it to photo.
     */
    private var mediaSource: MediaSource = MediaSource.CAMERA_PHOTO
    /**
     * Holds a Camera.CameraInfo facing constant (CAMERA_FACING_BACK is 0, CAMERA_FACING_FRONT is
     * 1), not a camera index; getCameraId turns it into an index. It survives pause and resume, so
     * the same side is reopened.
     */
    private var cameraPosition: Int = 0

    /**
     * Kept outside the preview so the choice outlives preview rebuilds; initCamera applies it to
     * each new preview.
     */
    private var flashMode: FlashMode = FlashMode.FLASH_MODE_OFF
    private var disposable: Disposable? = null
    private var recordTimer: CountDownTimer? = null

    private lateinit var viewModel: MainViewModel
    private lateinit var sensorManager: SensorManager
    /**
     * Raw rotation feeds the EXIF orientation; the rounded value drives the actual bitmap rotation
     * on the camera-0 path.
     */
    private var rotationDeg = 0
    private var rotationRoundedClockwise = 0

    /**
     * Lets enableTutorial touch views on the main thread whatever thread the presenter calls from.
     */
    val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this MainViewModel is shared with the host; openGallery
        // passes the pick request through it.
        viewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_camera, container, false)

        //set current screen name for analytics purpose
        FirebaseAnalytics.getInstance(context!!).setCurrentScreen(activity!!, getString(R.string.scrn_camera), this.javaClass.simpleName)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the view lifecycle, not the fragment's, so it follows this view's
        // lifetime.
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
        setupMenu()
        (activity?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager)?.let { sensorManager = it }
        Firebase.crashlytics.setCustomKey("fragment", "CameraFragment started")
    }

    override fun onDestroy() {

        // Stops the countdown so onTick and onFinish no longer call requireView once the view is
        // gone.
        recordTimer?.cancel()

        preview = null
        cameraSurface = null

        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.onDestroy()
    }

    override fun onDestroyView() {
        disposable?.dispose()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // super is not called, so no fragment state is saved
    }

    override fun onSensorChanged(event: SensorEvent) {
        // The rounded rotation is recomputed only when the raw angle actually changes.
        val deg = CameraUtils.calculatePhoneRotationInDegrees(event)
        if (deg != rotationDeg) {
            rotationDeg = deg
            rotationRoundedClockwise = CameraUtils.calculateRoundedRotation(deg)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onResume() {
        super.onResume()

        // Builds the preview either at once or after the permission dialog answers.
        checkCameraPermission()
        // Restores controls that startRecording hides and that capturePhoto and stopRecording
        // leave unclickable.
        requireView().findViewById<ImageView>(R.id.toggleCameraFlashIv).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivPosition).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.cameraShotIv).isClickable = true
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).isClickable = true

        // Registered here and unregistered in onPause, so orientation is tracked only while the
        // screen is resumed.
        sensorManager.registerListener(
            this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL
        )
    }
     override fun onPause() {
        super.onPause()

        // Detaching the preview leaves its parent null, so the next initCamera builds a new one
        // instead of returning early.
        if (preview != null) {
            preview?.stop()

            cameraSurface?.removeView(preview)
        }

        // Drops the countdown so it does not keep updating or stop a recording while paused.
        recordTimer?.apply {
            cancel()
            recordTimer = null
        }

        sensorManager.unregisterListener(this)
    }

    override fun onMediaSavedToCache(mediaData: MediaData, mediaType: MediaType) {
        // The cached media leaves this fragment only through this event.
        App.instance.eventBus.post(MediaFromCameraCapturedEvent(mediaData, mediaType))
    }

    @SuppressLint("CheckResult")
    private fun checkCameraPermission() {
        activity?.let {
            val rxPermission = RxPermissions(it)
            // Only CAMERA is checked; when it is already granted, storage and audio permissions
            // are not requested here.
            if (!rxPermission.isGranted(
                    Manifest.permission.CAMERA
                )) {
                // RxPermissions emits one Boolean that is true only when all four permissions are
                // granted; a denial leaves the screen by popping the back stack, and an error
                // shows its message as a toast.
                rxPermission.request(
                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
                )
                    ?.subscribe({ granted ->
                            enqueue {
                                if (granted) {
                                    initCamera()
                                } else {
                                    activity?.supportFragmentManager?.popBackStack()
                                }
                            }
                        }, { throwable ->
                            enqueue {
                                Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show()
                            }
                        })
            } else {
                initCamera()
            }
        }
    }

    /**
     * Returns the index of the first camera whose facing matches, skipping any camera whose info
     * throws, or -1 when none matches, e.g. asking for CAMERA_FACING_FRONT on a device with only a
     * back camera.
     */
    private fun getCameraId(cameraPosition: Int): Int {
        val numberOfCameras = Camera.getNumberOfCameras()
        for (i in 0 until numberOfCameras) {
            try {
                val info = Camera.CameraInfo()
                Camera.getCameraInfo(i, info)
                if (info.facing == cameraPosition) {
                    return i
                }
            } catch (e: Exception) {
            }

        }
        return -1
    }

    fun initCamera() {
        // A preview that is still attached is already running.
        if (preview?.parent != null) return
        activity?.let {
            // Every rebuild starts in photo mode; the icons and label reset below match this.
            mediaSource = MediaSource.CAMERA_PHOTO
            preview = CameraPreview(
                it,
                getCameraId(cameraPosition),
                CameraPreview.LayoutMode.FitToParent,
                requireView().findViewById(R.id.ivFocus)
            )
            preview?.setFocusMode(FocusMode.TOUCH)
            preview?.setOnPhotoTakenListener(photoTakenListener)
            // Reapplies the stored flash mode so the new preview keeps the user's last choice.
            preview?.changeFlashMode(flashMode.value())
            preview?.setOnPreviewReady(object : CameraPreview.PreviewReadyCallback {
                override fun onPreviewReady() {
                }

                override fun onPreviewError() {
                    // Preview failures surface only as a generic translated error message.
                    showErrorMessage(Translation.error.unknownError)
                }
            })

            cameraSurface = view?.findViewById(R.id.cameraSurfaceContainerFl)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Full-size params make the preview fill the container.
            cameraSurface?.addView(preview, params)

            requireView().findViewById<OpenSansTextView>(R.id.tvRecordingTime).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).setImageResource(R.drawable.ic_video)
            requireView().findViewById<ImageView>(R.id.cameraShotIv).setImageResource(R.drawable.camera_shutter)
            // Sets the label to 0/60 secs, though it stays hidden until a recording starts.
            setRecordingDurationText(0)
        }
    }

    private fun setRecordingDurationText(duration: Long) {
        // For example, a duration of 15 gives "15/60 secs" with the default locale's digits.
        requireView().findViewById<OpenSansTextView>(R.id.tvRecordingTime).text =
            String.format(Locale.getDefault(), "%1\$d/%2\$d secs", duration, VIDEO_RECORDING_MAX_DURATION)
    }

    private fun setupMenu() {
        // Handlers read mediaSource and preview when tapped, so they follow later preview rebuilds
        // without being rewired.
        requireView().findViewById<ImageView>(R.id.closeIv).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<ImageView>(R.id.cameraShotIv).setOnClickListener { onCameraShotClick() }
        requireView().findViewById<ImageView>(R.id.toggleCameraFlashIv).setOnClickListener { toggleFlash() }
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).setOnClickListener { onClickChangeCameraVideo() }
        requireView().findViewById<ImageView>(R.id.ivPosition).setOnClickListener { switchBetweenFrontBackCamera() }
        requireView().findViewById<ImageView>(R.id.galleryIv).setOnClickListener { openGallery() }
        val tutorialGroup = requireView().findViewById<Group>(R.id.tutorialGroup)
        // Tapping any view in the tutorial group asks the presenter to turn the tutorial off; the
        // presenter shows or hides it through enableTutorial.
        tutorialGroup.setAllOnClickListener { presenter.changeTutorial(false) }

        requireView().findViewById<TextView>(R.id.tutorialCloseTv).text = Translation.tutorial.close
        requireView().findViewById<TextView>(R.id.tutorialFlashTv).text = Translation.tutorial.flash
        requireView().findViewById<TextView>(R.id.tutorialFlipTv).text = Translation.tutorial.flipCamera
        requireView().findViewById<TextView>(R.id.tutorialSwitchTv).text = Translation.tutorial.switchTovVideo
        requireView().findViewById<TextView>(R.id.tutorialTakeTv).text = Translation.tutorial.takePhoto
        requireView().findViewById<TextView>(R.id.tutorialChooseLibraryTv).text = Translation.tutorial.chooseFromLibrary
    }

    /**
     * Switches only the mode and its icons; the running preview is left as it is.
     */
    private fun onClickChangeCameraVideo() {
        if (mediaSource == MediaSource.CAMERA_PHOTO) {
            requireView().findViewById<ImageView>(R.id.cameraShotIv).setImageResource(R.drawable.record_movie)
            requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).setImageResource(R.drawable.ic_camera)
            mediaSource = MediaSource.CAMERA_VIDEO
        } else {
            requireView().findViewById<ImageView>(R.id.cameraShotIv).setImageResource(R.drawable.camera_shutter)
            requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).setImageResource(R.drawable.ic_video)
            mediaSource = MediaSource.CAMERA_PHOTO
        }
    }

    /**
     * Shared by every preview this fragment builds; it reads mediaSource, the rotation fields and
     * cameraPosition at capture time, not when the preview was made.
     */
    private val photoTakenListener = object : CameraPreview.OnMediaTakeListener {

        override fun onMediaTaken(mediaData: MediaData) {

            // In video mode the preview is stopped once the recorded media arrives.
            if (mediaSource == MediaSource.CAMERA_VIDEO) {
                preview?.stop()
            }

            val toast = Toast.makeText(activity, when (mediaSource) {
                MediaSource.CAMERA_PHOTO -> "Photo taken"
                MediaSource.CAMERA_VIDEO -> "Video taken"
                else -> "Media taken"
            }, Toast.LENGTH_SHORT)

            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()

            // Caching is left to the presenter; onMediaSavedToCache is the View method through
            // which the saved result leaves this fragment.
            presenter.saveMediaToCache(mediaData)
        }

        override fun onRawPhotoCaptured(data: ByteArray, facing: MediaCameraFacing) {
            // Decodes the captured bytes, then takes a mutable ARGB_8888 copy to transform.
            val originalBitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
            val bm = originalBitmap.copy(Bitmap.Config.ARGB_8888, true)

            if (bm == null) {
                showErrorMessage("Error: Couldn't capture the photo.")
                return
            }

            // Camera index 0 takes the rotate-only path; any other index is mirrored and turned by
            // a fixed 270 degrees, whatever the phone rotation.
            val cameraId = getCameraId(cameraPosition)

            var rotatedBm: Bitmap? = null

            if (cameraId == 0) {
                // For example, a rounded phone rotation of 90 makes getCameraRotation return 180,
                // so the bitmap is turned 180 degrees.
                rotatedBm = Utils.rotateBitmap(bm, getCameraRotation().toFloat())
            } else {
                // mirror horizontally, then rotate
                val matrix = Matrix()
                matrix.postConcat(Matrix().apply { setValues(floatArrayOf(
                    -1f, 0f, 0f,
                    0f, 1f, 0f,
                    0f, 0f, 1f
                )) })
                // preRotate places the rotation before the mirror in the combined matrix, so each
                // pixel is turned 270 degrees and then has x negated; createBitmap sizes the
                // output to the transformed bounds and filters it.
                matrix.preRotate(270f)

                rotatedBm = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, matrix, true)
            }

            rotatedBm?.let { rotated ->
                val image = MediaData.CameraPhoto(rotated, getCameraOrientation(), facing, false)
                onMediaTaken(image)
            }

            // Both working bitmaps are recycled once the transformed one has been handed on in
            // MediaData.
            bm.recycle()
            originalBitmap.recycle()
        }

        // Exact multiples of 90 map to the matching EXIF constant; any other angle, e.g. 45, falls
        // back to ORIENTATION_ROTATE_90.
        private fun getCameraOrientation(): Int {
            return when (rotationDeg) {
                0 -> ExifInterface.ORIENTATION_NORMAL
                90 -> ExifInterface.ORIENTATION_ROTATE_90
                180 -> ExifInterface.ORIENTATION_ROTATE_180
                270 -> ExifInterface.ORIENTATION_ROTATE_270
                else -> ExifInterface.ORIENTATION_ROTATE_90
            }
        }

        // Adds 90 to the rounded rotation modulo 360: 0 gives 90, 90 gives 180, 180 gives 270, 270
        // gives 0; any other value gives 90.
        private fun getCameraRotation(): Int {
            return when (rotationRoundedClockwise) {
                0 -> 90
                90 -> 180
                180 -> 270
                270 -> 0
                else -> 90
            }
        }
    }

    private fun onCameraShotClick() {
        if (mediaSource == MediaSource.CAMERA_PHOTO) {
            capturePhoto()
        } else {
            toggleVideoRecording()
        }
    }

    private fun openGallery() {
        // Leaves the camera first, then signals the gallery request through the shared view model
        // for the host to act on.
        onBackPressed()
        viewModel.pickMediaEvent.value = PickMediaEvent.GALLERY
    }

    private fun capturePhoto() {
        // Shutter and mode switch stay disabled until onResume re-enables them, so repeated taps
        // don't request another picture.
        requireView().findViewById<ImageView>(R.id.cameraShotIv).isClickable = false
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).isClickable = false

        requireView().findViewById<OpenSansTextView>(R.id.tvRecordingTime).visibility = View.GONE

        preview?.takePicture()
    }

    private fun toggleFlash() {
        val packageManager = activity?.applicationContext?.packageManager

        // Without a preview there is nothing to change, and no message is shown.
        if (preview == null) return

        if (packageManager?.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH
            ) == true
        ) {
            try {

                if (preview?.hasFlash() == true) {
                    val newFlashIcon: Int
                    // The current mode is read from the preview, not from the flashMode field; the
                    // new mode is stored in the field and pushed back to the preview.
                    when (FlashMode.parse(preview?.flashMode)) {
                        FlashMode.FLASH_MODE_OFF -> {
                            // While recording the light has to stay lit, so torch takes the place
                            // of on.
                            flashMode = if (preview?.videoRecording == true) FlashMode.FLASH_MODE_TORCH
                            else FlashMode.FLASH_MODE_ON
                            newFlashIcon = R.drawable.ic_flash_on
                        }

                        // Every mode other than off, including auto and red-eye, toggles to off.
                        FlashMode.FLASH_MODE_ON, FlashMode.FLASH_MODE_AUTO, FlashMode.FLASH_MODE_RED_EYE, FlashMode.FLASH_MODE_TORCH -> {
                            flashMode = FlashMode.FLASH_MODE_OFF
                            newFlashIcon = R.drawable.ic_flash_off
                        }
                    }

                    requireView().findViewById<ImageView>(R.id.toggleCameraFlashIv).setImageResource(newFlashIcon)
                    preview?.changeFlashMode(flashMode.value())
                } else {
                    showErrorMessage(getString(R.string.msg_cannot_set_camera_flash))
                }

            } catch (e: Exception) {
                // Failures are only logged; no message reaches the user.
                Timber.d(e)
            }

        } else {
            showErrorMessage(getString(R.string.msg_cannot_set_camera_flash))
        }
    }

    private fun toggleVideoRecording() {

        // The timer is cancelled before a manual stop so onFinish cannot stop the recording a
        // second time.
        if (preview?.videoRecording == true) {
            recordTimer?.cancel()
            stopRecording()
        } else {
            startRecording()

            // Counts down 60 seconds in 50 ms ticks; reaching zero stops the recording without a
            // tap.
            recordTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(VIDEO_RECORDING_MAX_DURATION.toLong()), 50) {
                override fun onFinish() {
                    stopRecording()
                }

                override fun onTick(millisUntilFinished: Long) {
                    if (preview?.videoRecording == true) {
                        // Elapsed seconds are derived from the time left: 59,950 ms left truncates
                        // to 59, showing 1/60 secs; 45,300 ms left shows 15/60 secs.
                        val duration = VIDEO_RECORDING_MAX_DURATION - TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)

                        setRecordingDurationText(duration)
                    }
                }
            }
            recordTimer?.start()
        }
    }

    private fun startRecording() {
        // While recording, the mode switch, flash toggle and camera flip are hidden, so the camera
        // and mode cannot change mid-recording.
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).isClickable = false
        requireView().findViewById<ImageView>(R.id.toggleCameraFlashIv).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivPosition).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).visibility = View.INVISIBLE
        requireView().findViewById<OpenSansTextView>(R.id.tvRecordingTime).visibility = View.VISIBLE

        requireView().findViewById<ImageView>(R.id.cameraShotIv).setImageResource(R.drawable.stop_video_recording)
        preview?.startRecord()
        setRecordingDurationText(0)

        // Runs after startRecord, so updateVideoFlashMode reads the recording state as it stands
        // once startRecord returns.
        updateVideoFlashMode()
    }

    private fun stopRecording() {
        // The shutter stays unclickable after a stop until onResume re-enables it.
        requireView().findViewById<ImageView>(R.id.cameraShotIv).isClickable = false
        requireView().findViewById<ImageView>(R.id.toggleCameraFlashIv).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivPosition).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).isClickable = true
        requireView().findViewById<ImageView>(R.id.ivChangeCameraVideo).visibility = View.VISIBLE

        requireView().findViewById<ImageView>(R.id.cameraShotIv).setImageResource(R.drawable.record_movie)
        preview?.stopRecord()

        updateVideoFlashMode()
    }


    private fun switchBetweenFrontBackCamera() {
        try {
            // Back (0) becomes front; front, or any other value, becomes back.
            cameraPosition = if (cameraPosition == 0) Camera.CameraInfo.CAMERA_FACING_FRONT
                             else Camera.CameraInfo.CAMERA_FACING_BACK
            val cameraId = getCameraId(cameraPosition)

            // The old preview is stopped and removed before the new one is added, so the container
            // holds a single preview.
            preview?.stop()
            cameraSurface?.removeView(preview)
            cameraSurface = requireView().findViewById(R.id.cameraSurfaceContainerFl)
            preview = CameraPreview(
                requireActivity(),
                cameraId,
                CameraPreview.LayoutMode.FitToParent,
                requireView().findViewById(R.id.ivFocus)
            )
            // Only focus mode and the photo listener are set on this preview.
            preview?.setFocusMode(FocusMode.TOUCH)
            preview?.setOnPhotoTakenListener(photoTakenListener)
            cameraSurface?.addView(preview)

        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    // while recording, "on" flash has to be torch mode
    private fun updateVideoFlashMode() {
        // An on flash while recording becomes torch; torch becomes on in every other case,
        // recording or not; off is never changed. The result is pushed to the preview either way.
        if (flashMode == FlashMode.FLASH_MODE_ON && preview?.videoRecording == true) {
            flashMode = FlashMode.FLASH_MODE_TORCH
        } else if (flashMode == FlashMode.FLASH_MODE_TORCH) {
            flashMode = FlashMode.FLASH_MODE_ON
        }

        preview?.changeFlashMode(flashMode.value())
    }

    override fun enableTutorial(enable: Boolean) {

        mainHandler.post {
            val tutorialGroup = requireView().findViewById<Group>(R.id.tutorialGroup)
            tutorialGroup.setVisible(enable)
        }
    }

    companion object {

        fun newInstance() = CameraFragment()

        /**
         * Maximum recording length in seconds, shared by the countdown and the duration label.
         */
        const val VIDEO_RECORDING_MAX_DURATION = 60
    }
}
