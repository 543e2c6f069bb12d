/*
 * A SurfaceView that opens an android.hardware.Camera, shows its preview, and handles touch focus,
 * flash, still photos and video recording. The constructor opens the camera and reads its
 * supported sizes, and surfaceChanged then picks a preview size and a picture size, resizes the
 * view, sets the camera parameters and starts the preview. Touches go through CameraTouchListener
 * and a GestureDetector to focusOnTouch, which maps the tap into camera focus coordinates and
 * starts autoFocus, with onAutoFocus clearing the focusing state. Photos reach the
 * OnMediaTakeListener as raw bytes, and videos reach it as a cache file once stopRecord succeeds.
 * Call stop() before the view is dropped, since it releases the recorder and the camera they
 * share.
 */
package com.jalriza.scripinevent.views.camera

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.hardware.Camera.Area
import android.hardware.Camera.AutoFocusCallback
import android.hardware.Camera.PictureCallback
import android.hardware.Camera.PreviewCallback
import android.hardware.Camera.ShutterCallback
import android.hardware.Camera.Size
import android.media.CamcorderProfile
import android.media.MediaRecorder
import android.os.Build
import android.util.Log
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.View.OnTouchListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import com.jalriza.scripinevent.domain.model.MediaCameraFacing
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.util.MediaUtils
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.io.File
import java.io.IOException

import timber.log.Timber

/**
 * The camera is opened in the init block at the end of the class, so the fields declared above it
 * are already set when that block runs.
 */
open class CameraPreview(activity: Activity, cameraID: Int, private val layoutMode: LayoutMode, private val canvasFrame: ImageView
) : SurfaceView(activity), SurfaceHolder.Callback,  AutoFocusCallback {
    protected var activity: Activity = activity
    private val TAG = "camerapreview"

    enum class LayoutMode {
        FitToParent,
        NoBlank
    }

    private var angle = 0
    /**
     * Preview pixels per camera focus unit on each axis, set from the surface size by
     * initFocusKoefs and divided out in convert.
     */
    private var focusKoefW = 0f
    private var focusKoefH = 0f
    private var focused = false
    private var focusing = false
    private var prevScaleFactor = 0f
    private var canvas: Canvas? = null
    /**
     * Last tap rectangle in view pixels; null means no touch focus is in effect, and onAutoFocus
     * then treats the focus as automatic.
     */
    private var tapArea: Rect? = null
    /**
     * A negative X means no centering, so adjustSurfaceLayoutSize leaves the margins alone until
     * setCenterPosition gives a centre.
     */
    private var centerPosX = -1
    private var centerPosY = 0
    private var focusCallback: FocusCallback? = null
    private var focusMode: FocusMode? = FocusMode.AUTO
    var previewSize: Size? = null
        protected set
    private var pictureSize: Size? = null
    private var isPreviewing = false
    /**
     * Nesting depth of surfaceChanged, read by doSurfaceChanged to decide whether to wait for a
     * relayout.
     */
    private var surfaceChangedCallDepth = 0
    /**
     * True after the layout has been resized and the next surfaceChanged should reuse the chosen
     * sizes instead of choosing them again.
     */
    private var surfaceConfiguring = false
    private var previewReadyCallback: PreviewReadyCallback? = null
    private var cameraCaptureListener: OnMediaTakeListener? = null
    private var cameraId = 0
    private var videoOutputCacheFile: File? = null
    protected var camera: Camera? = null
    private var videoRecorder: MediaRecorder? = null;
    var videoRecording = false
        private set
    private lateinit var previewSizeList: List<Size>;
    private lateinit var pictureSizeList: List<Size>;
    private var hasAutoFocus = false
    /**
     * Set when opening the camera in init throws, so that setOnPreviewReady can report the error
     * later.
     */
    private var cameraOpenFailed = false

    /**
     * Called when auto-focus is done
     */
    interface FocusCallback {
        fun onFocused(camera: Camera?)
    }

    interface PreviewReadyCallback {
        fun onPreviewReady()

        /**
         * Called when the camera could not be opened.
         */
        fun onPreviewError()
    }

    fun setCenterPosition(centerPosX: Int, centerPosY: Int) {
        this.centerPosX = centerPosX
        this.centerPosY = centerPosY
    }

    interface OnMediaTakeListener {
        fun onMediaTaken(media: MediaData)
        fun onRawPhotoCaptured(data: ByteArray, position: MediaCameraFacing)
    }

    fun setOnPhotoTakenListener(listener: OnMediaTakeListener) {
        cameraCaptureListener = listener
    }

    /**
     * The constructor runs before any callback can be set, so a failed open is replayed here to
     * the newly set callback.
     */
    fun setOnPreviewReady(cb: PreviewReadyCallback) {
        previewReadyCallback = cb
        if (cameraOpenFailed) {
            cb.onPreviewError()
        }
    }

    /**
     * Clears any active focus, then installs a new touch listener so that taps follow the new
     * mode.
     */
    fun setFocusMode(focusMode: FocusMode) {
        clearCameraFocus()
        this.focusMode = focusMode
        focusing = false
        setOnTouchListener(CameraTouchListener())
    }

    private fun focused() {
        focusing = false
        if (focusCallback != null) {
            focusCallback!!.onFocused(camera)
        }
    }

    /**
     * Focus and metering areas are only sent when the camera reports support (max count above
     * zero), and each has weight 100. The metering square is 1.5 times the focus square, 112 px
     * against 75 px, and the parameters are applied before autoFocus starts so the camera uses
     * them.
     */
    protected fun focusOnTouch(event: MotionEvent) {
        camera?.let { camera ->
            val parameters = camera.parameters
            val maxNumFocusAreas = parameters.maxNumFocusAreas
            val focusRect = calculateTapArea(event.x, event.y, 1f)
            tapArea = focusRect
            // if max number of focus area are supported
            if (maxNumFocusAreas > 0) {
                val focusList: MutableList<Area> = ArrayList()
                focusList.add(Area(convert(focusRect), 100))
                parameters.focusAreas = focusList
            }

            // if metring is supported
            if (parameters.maxNumMeteringAreas > 0) {
                val meteringRect = calculateTapArea(event.x, event.y, 1.5f)
                val list: MutableList<Area> = ArrayList()
                list.add(Area(convert(meteringRect), 100))
                parameters.meteringAreas = list
            }
            camera.parameters = parameters
            drawFocusFrame(focusRect)
            startFocusing()
        }
    }

    //region FOCUSING
    private fun startFocusing() {
        // Guards against starting a second autoFocus while one is still running; onAutoFocus
        // clears the focusing flag again.
        if (!focusing) {
            focused = false
            focusing = true
            if (focusMode === FocusMode.AUTO || focusMode === FocusMode.TOUCH && tapArea == null) {
                drawFocusFrame(createAutoFocusRect())
            }
            // autoFocus can throw a RuntimeException, for example when the preview is not running;
            // it is only logged, and focusing stays true.
            try {
                if (camera != null) {
                    camera!!.autoFocus(this@CameraPreview)
                }
            } catch (throwable: RuntimeException) {
                Timber.d(throwable)
            }
        }
    }

    /**
     * Creates a surface-sized ARGB_4444 bitmap, shows it in canvasFrame, and keeps a Canvas on it;
     * each surfaceChanged creates a new one.
     */
    private fun initFocusDrawingTools(sizeW: Int, sizeH: Int) {
        val bmp = Bitmap.createBitmap(sizeW, sizeH, Bitmap.Config.ARGB_4444)
        canvas = Canvas(bmp)
        canvasFrame.setImageBitmap(bmp)
    }

    /**
     * Example: a 1080 px wide surface gives 1080 / 2000 = 0.54 px per focus unit.
     */
    private fun initFocusKoefs(sizeW: Float, sizeH: Float) {
        focusKoefW = sizeW / FOCUS_AREA_FULL_SIZE
        focusKoefH = sizeH / FOCUS_AREA_FULL_SIZE
    }

    private fun drawFocusFrame(rectF: Rect) {
        canvasFrame.draw(canvas)
        canvasFrame.invalidate()
    }

    /**
     * Builds a square of FOCUS_AREA_SIZE times coefficient pixels, centred on the tap and clamped
     * to stay inside the view. Example: view 1080x1920, tap (1060, 100), coefficient 1 gives side
     * 75 and left = clamp(1023, 0, 1005) = 1005, top = 63, so the result is (1005, 63, 1080, 138).
     */
    private fun calculateTapArea(x: Float, y: Float, coefficient: Float): Rect {
        val areaSize = (FOCUS_AREA_SIZE * coefficient).toInt()
        val left = clamp(x.toInt() - areaSize / 2, 0, width - areaSize)
        val top = clamp(y.toInt() - areaSize / 2, 0, height - areaSize)
        val rectF = RectF(left.toFloat(), top.toFloat(), (left + areaSize).toFloat(), (top + areaSize).toFloat())
        return round(rectF)
    }

    /**
     * max is checked first, so if max is below min, as in a view smaller than the square, the
     * result is max.
     */
    private fun clamp(x: Int, min: Int, max: Int): Int {
        if (x > max) {
            return max
        }
        return if (x < min) {
            min
        } else x
    }

    /**
     * A square of twice FOCUS_AREA_SIZE around the view centre. Example: 1080x1920 gives (465,
     * 885, 615, 1035).
     */
    private fun createAutoFocusRect(): Rect {
        val left = (this@CameraPreview.width / 2 - FOCUS_AREA_SIZE).toInt()
        val top = (this@CameraPreview.height / 2 - FOCUS_AREA_SIZE).toInt()
        val right = (this@CameraPreview.width / 2 + FOCUS_AREA_SIZE).toInt()
        val bottom = (this@CameraPreview.height / 2 + FOCUS_AREA_SIZE).toInt()
        return Rect(left, top, right, bottom)
    }
    //endregion

    private fun initHolder() {
        if (holder != null) {
            holder.addCallback(this@CameraPreview)
            holder.setKeepScreenOn(true)
        }
    }

    /**
     * Invoked from surfaceChanged
     */
    @SuppressLint("WrongConstant")
    private fun doSurfaceChanged(width: Int, height: Int) {
        // The preview is stopped first so that the preview and picture sizes can be changed. On
        // the first pass sizes are chosen and the layout is resized; if the layout changed and
        // this is not a nested call, it returns and leaves surfaceConfiguring true, so the next
        // surfaceChanged (after the new size takes effect) skips straight to configuring and
        // starting the preview.
        val camera = camera
        if (camera != null) {
            camera.stopPreview()
            val parameters = camera.parameters
            val isPortrait = isPortrait
            if (!surfaceConfiguring) { // Preview size and layout size has not determined yet
                previewSize = determinePreviewSize(isPortrait, width, height)
                pictureSize = determinePictureSize(previewSize)
                if (DEBUGGING) {
                    Timber.i("Desired Preview Size - w: $width, h: $height")
                }
                surfaceConfiguring = adjustSurfaceLayoutSize(previewSize, isPortrait, width, height)
                if (surfaceConfiguring && surfaceChangedCallDepth <= 1) {
                    return
                }
            }
            configureCameraParameters(parameters, isPortrait)
            surfaceConfiguring = false
            // If the preview fails with the chosen size, that size is removed from the list so the
            // next surfaceChanged picks another; a toast appears only when no sizes remain.
            try {
                startPreview()
            } catch (ex: Exception) {
                // Remove failed size
                Timber.e("Failed to start preview: " + ex.message)
                (previewSizeList as MutableCollection<Size?>).remove(previewSize)
                previewSize = null

                if (previewSizeList.size <= 0) {
                    Toast.makeText(activity, "Can't start preview", Toast.LENGTH_LONG).show()
                    Timber.e("Gave up starting preview")
                }
                return
            }
            // Reached only after startPreview returned without throwing.
            if (null != previewReadyCallback) {
                previewReadyCallback!!.onPreviewReady()
            }
        }
    }

    /**
     * Maps the display rotation to a camera display orientation. Example: ROTATION_0 gives 90 and
     * ROTATION_90 gives 0; any other value keeps the default of 90.
     */
    private fun getDisplayRotation(): Int {
        val rotation = activity.windowManager.defaultDisplay
                .rotation
        var degrees = 90
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 90
            Surface.ROTATION_90 -> degrees = 0
            Surface.ROTATION_180 -> degrees = 270
            Surface.ROTATION_270 -> degrees = 180
        }
        return degrees
    }

    /**
     * Requires a non-null previewSize. An exact size match wins; otherwise the picture size with
     * the closest aspect ratio is taken, and the strict comparison keeps the first of equal
     * candidates. Example: preview 1920x1080 (1.78) picks 3840x2160 over 4000x3000 (1.33).
     */
    protected fun determinePictureSize(previewSize: Size?): Size? {
        for (size in pictureSizeList) {
            if (size == previewSize) { // Found best matched size (same size)
                return size
            }
        }
        if (DEBUGGING) {
            Timber.i("Same picture size not found.")
        }
        val previewAspectRatio = previewSize!!.width.toFloat() / previewSize.height.toFloat()
        var diffAspectRatio = Float.MAX_VALUE
        var bestSize: Size? = null
        for (size in pictureSizeList) {
            val aspectRatio = size.width.toFloat() / size.height.toFloat()
            if (Math.abs(previewAspectRatio - aspectRatio) < diffAspectRatio) {
                bestSize = size
                diffAspectRatio = Math.abs(previewAspectRatio - aspectRatio)
            }
        }
        return bestSize
    }

    private val isPortrait: Boolean
        private get() = activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /**
     * @return null if the camera does not have any preview size.
     */
    protected fun determinePreviewSize(isPortrait: Boolean, reqWidth: Int, reqHeight: Int): Size? {
        // Meaning of width and height is switched for preview when portrait,
        // while it is the same as user's view for surface and metrics.
        // That is, width must always be larger than height for setPreviewSize.
        var reqWidth = reqWidth
        var reqHeight = reqHeight
        // Example: a portrait surface of 1080x1920 is turned into 1920x1080 before its ratio is
        // compared with the landscape camera sizes.
        if (isPortrait) {
            reqWidth = reqHeight.also { reqHeight = reqWidth }
        }

        // Adjust surface size with the closest aspect-ratio
        var minDiffRatio = Float.MAX_VALUE
        var previewSize: Size? = null
        if (DEBUGGING) {
            Timber.i("Listing all supported preview sizes")
            for (size in previewSizeList) {
                Timber.i("  w: ${size.width}, h: ${size.height}")
            }
            Timber.i("Listing all supported picture sizes")
            for (size in pictureSizeList) {
                Timber.i("  w: ${size.width}, h: ${size.height}")
            }
        }
        val previewAspectRatio = reqWidth.toFloat() / reqHeight.toFloat()
        var diffAspectRatio: Float
        // Picks the supported size closest in aspect ratio, with the first one winning ties.
        // Example: required 1.78 picks 1920x1080 (difference 0) over 1280x960 (difference 0.44).
        // An empty list returns null.
        for (size in previewSizeList) {
            diffAspectRatio = Math.abs(previewAspectRatio - size.width.toFloat() / size.height.toFloat())
            if (diffAspectRatio < minDiffRatio) {
                minDiffRatio = diffAspectRatio
                previewSize = size
            }
        }
        return previewSize
    }

    /**
     * @param availableWidth  Available maximum width for surface
     * @param availableHeight Available maximum height for surface
     * @return true if layout params has been adjusted
     */
    protected fun adjustSurfaceLayoutSize(previewSize: Size?, isPortrait: Boolean, availableWidth: Int, availableHeight: Int): Boolean {
        // Returns true only when the requested size differs from the current view size. The cast
        // requires the parent to be a FrameLayout.
        var width = availableWidth
        var height = availableHeight
        if (DEBUGGING) {
            Timber.i("Preview Layout Size - w: $width, h: $height")
        }
        var dfd = false
        if (width != this.width || height != this.height) {
            val layoutParams = layoutParams as FrameLayout.LayoutParams
            layoutParams.height = height
            layoutParams.width = width
            // Centres the view on the stored point. Example: centre (540, 960) with size 1080x1920
            // gives margins of 0 and 0.
            if (centerPosX >= 0) {
                layoutParams.topMargin = centerPosY - height / 2
                layoutParams.leftMargin = centerPosX - width / 2
            }
            this@CameraPreview.layoutParams = layoutParams
            dfd = true
        }
        return dfd
    }

    /**
     * Moves to camera 1 only when the current id is 0 and more than one camera exists; every other
     * case returns to camera 0.
     */
    fun switchCamera() {
        if (Camera.getNumberOfCameras() > 1 && cameraId == 0) {
            switchCamera(1)
        } else {
            switchCamera(0)
        }
    }


    /**
     * Stops and releases the current camera if it is previewing, then opens the new id on the same
     * holder. The size lists are not read again, so they still hold the sizes of the camera opened
     * at construction.
     */
    private fun switchCamera(cameraId: Int) {
        if (isPreviewing) {
            stop()
        }
        this.cameraId = cameraId
        camera = Camera.open(cameraId)
        try {
            camera?.setPreviewDisplay(holder)
        } catch (e: IOException) {
            Timber.d(e)
        }
        startPreview()
    }

    /**
     * Sets the fixed display orientation of 90 and, where supported, auto focus mode before
     * starting. Any exception is thrown again to the caller after the flag is reset.
     */
    private fun startPreview() {
        val camera = camera
        if (camera != null) {
            try {
                // isPreviewing is set before startPreview and cleared again if it fails.
                isPreviewing = true
                camera.setDisplayOrientation(DISPLAY_ORIENTATION)
                val parameters = camera.parameters
                if (parameters.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                } else if (DEBUGGING) {
                    Log.i(LOG_TAG, "Camera does not support autofocus")
                }
                camera.parameters = parameters
                camera.startPreview()
            } catch (e: Exception) {
                // Preview failures are passed on to the caller
                isPreviewing = false
                throw e
            }
        }
    }

    /**
     * Must call this method if the instance is no more used,
     * especially before open other camera.
     */
    fun stop() {
        // Does nothing without a camera. The media recorder is released before the camera because
        // the recorder uses it.
        if (camera == null) return
        isPreviewing = false
        if (camera != null) {
            camera!!.stopPreview()
        }

        releaseMediaRecorder()
        videoRecording = false
        camera?.release()
        camera = null
    }

    /**
     * The new flash mode is applied and the preview restarted; if that fails, the exception and
     * the flattened parameters are reported to Crashlytics instead of being thrown.
     */
    fun changeFlashMode(flashMode: String) {
        val camera = camera
        if (camera != null) {
            val params = camera.parameters
            params.flashMode =
                    flashMode // use one of Camera.Parameters.FLASH_MODE_XXX constants
            try {
                camera.parameters = params
                camera.startPreview()
            } catch (exception: Exception) {
                Firebase.crashlytics.log("changeFlashMode")
                Firebase.crashlytics.setCustomKey("parameters", params.flatten())
                Firebase.crashlytics.recordException(exception)
            }
        }
    }

    /**
     * Null when there is no open camera or its parameters are null.
     */
    val flashMode: String?
        get() {
            camera?.let {
                it.parameters?.let { parameters->
                    return parameters.flashMode
                }
            }
            return null
        }

    /**
     * True only when the camera lists flash modes other than just "off". Example: [off] gives
     * false, [off, torch] gives true, and a null or empty list gives false.
     */
    fun hasFlash(): Boolean {
        if (camera == null) return false
        val parameters = camera!!.parameters
        if (parameters?.flashMode == null) return false
        val supportedFlashModes = parameters.supportedFlashModes
        return (supportedFlashModes != null
                && !supportedFlashModes.isEmpty() && (supportedFlashModes.size != 1
                || !supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)))
    }

    /**
     * Called by the camera when autoFocus finishes, whether it succeeded or not. The FocusCallback
     * fires in AUTO mode, or in TOUCH mode only when no tap area is set.
     */
    override fun onAutoFocus(success: Boolean, camera: Camera) {
        focusing = false
        focused = true
        if (focusMode === FocusMode.AUTO) {
            focused()
        }
        if (focusMode === FocusMode.TOUCH) {
            if (tapArea == null) {
                focused()
            }
        }
    }

    fun setPreviewCallback(callback: PreviewCallback) {
        camera ?: return
    }

    /**
     * Forwards the callback to the open camera; with no camera it returns without doing anything.
     */
    fun setOneShotPreviewCallback(callback: PreviewCallback) {
        camera ?: return
        camera?.setOneShotPreviewCallback(callback)
    }

    /**
     * Only fires while the preview is running. The empty shutter callback is passed as the shutter
     * argument, and no raw-data callback is given, so the data arrives through pictureCallback.
     */
    fun takePicture() {
        if (isPreviewing == true) {
            camera?.takePicture(ShutterCallback { }, null, pictureCallback)
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    fun prepareVideoRecorder() {
        // MediaRecorder calls must follow its state order: the camera is unlocked and attached
        // first, then the sources, then the profile, orientation and output file, and prepare
        // comes last. Nothing is set up when there is no camera or no optimal video size is found.
        camera?.let { camera ->
            val parameters = camera.parameters
            val supportedPreviewSizes = parameters.supportedPreviewSizes
            val supportedVideoSizes = parameters.supportedVideoSizes
            val optimalSize = CameraHelper.getOptimalVideoSize(
                    supportedVideoSizes, supportedPreviewSizes, width, height)

            // Pick the recording profile from the optimal video height.
            optimalSize?.let { size ->
                val profile = if (size.height >= 1080) CamcorderProfile.get(CamcorderProfile.QUALITY_1080P) else CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)

                videoRecorder = MediaRecorder()
                // Step 1: Unlock and set camera to MediaRecorder
                camera.unlock()
                videoRecorder!!.setCamera(camera);

                // Step 2: Set sources
                videoRecorder!!.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
                videoRecorder!!.setVideoSource(MediaRecorder.VideoSource.CAMERA)
                videoRecorder!!.setProfile(profile)
                // Id 0 is tagged with a rotation of 90 degrees and any other id with 270.
                videoRecorder!!.setOrientationHint(if (cameraId == 0) 90 else 270)

                // Step 3: Set output file
                videoOutputCacheFile = MediaUtils.getNewCacheFileInPendingUploads(context, MediaType.VIDEO)
                videoRecorder!!.setOutputFile(videoOutputCacheFile!!.path)
                // On a prepare failure the recorder is released and set to null, so startRecord
                // sees no recorder and returns without recording.
                try {
                    videoRecorder!!.prepare()
                } catch (e: IllegalStateException) {
                    Log.d(TAG, "IllegalStateException preparing MediaRecorder: " + e.message)
                    releaseMediaRecorder()
                } catch (e: IOException) {
                    Log.d(TAG, "IOException preparing MediaRecorder: " + e.message)
                    releaseMediaRecorder()
                }
            }
        }
    }

    /**
     * prepareVideoRecorder either leaves a prepared recorder or null, so recording only starts
     * when preparation succeeded.
     */
    fun startRecord() {
        prepareVideoRecorder()
        val recorder = videoRecorder ?: return
        recorder.start()
        videoRecording = true;
    }

    /**
     * MediaRecorder.stop throws a RuntimeException when nothing usable was recorded; in that case
     * recorded stays false and no video is reported. In every case the recorder and the camera are
     * released afterwards, so the camera must be opened again, for example with switchCamera,
     * before it can be used.
     */
    fun stopRecord() {
        var recorded = false
        if(videoRecorder != null) {
            if (videoRecording){
                videoRecorder?.let {
                    try {
                        it.stop()
                        recorded = true
                    } catch (e: RuntimeException) {
                        releaseMediaRecorder()
                    }
                }
            }
        }
        releaseMediaRecorder()
        camera?.lock()
        releaseCamera()
        if (!recorded) return

        cameraCaptureListener?.let { listener ->
            val cameraFacing = when (cameraId) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> MediaCameraFacing.Back
                Camera.CameraInfo.CAMERA_FACING_FRONT -> MediaCameraFacing.Front
                else -> MediaCameraFacing.Unknown
            }

            videoOutputCacheFile!!.let { file->
                val videoData = MediaData.Video(
                        file.absolutePath,
                        cameraFacing,
                        false
                )
                listener.onMediaTaken(videoData)
            }
        }
    }

    /**
     * reset and release free the recorder, and lock takes the camera back from MediaRecorder after
     * camera.unlock in prepareVideoRecorder.
     */
    private fun releaseMediaRecorder() {
        if (videoRecorder != null) {
            videoRecorder?.reset()
            videoRecorder?.release()
            videoRecorder = null
            camera?.lock()
        }
    }

    private fun releaseCamera() {
        if (camera != null) {
            camera?.release()
            camera = null
        }
    }

    //region SurfaceHolder
    override fun surfaceCreated(holder: SurfaceHolder) {
        // If the display cannot be attached, the camera is released and set to null, so later
        // camera calls in this class find no camera.
        try {
            camera?.setPreviewDisplay(holder)

        } catch (ex: IOException) {
            camera?.release()
            camera = null
        }
    }

    /**
     * The depth counter marks calls made from inside doSurfaceChanged. The focus bitmap, the focus
     * ratios and the touch listener are rebuilt on every size change.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        surfaceChangedCallDepth++
        doSurfaceChanged(width, height)
        surfaceChangedCallDepth--
        initFocusDrawingTools(width, height)
        initFocusKoefs(width.toFloat(), height.toFloat())
        setOnTouchListener(CameraTouchListener())
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Surface will be destroyed when we return, so stop the preview.
        stop()
    }
    //endregion
    private fun configureCameraParameters(cameraParams: Camera.Parameters, isPortrait: Boolean) {
        // Requires previewSize and pictureSize to be set already, which doSurfaceChanged does on
        // its first pass.
        angle = getDisplayRotation()
        Timber.i("displayRotation: $angle")
        camera?.setDisplayOrientation(angle)
        cameraParams.setPreviewSize(previewSize!!.width, previewSize!!.height)
        cameraParams.setPictureSize(pictureSize!!.width, pictureSize!!.height)
        if (DEBUGGING) {
            Timber.i("Preview Actual Size - w: " + previewSize!!.width + ", h: " + previewSize!!.height)
            Timber.i("Picture Actual Size - w: " + pictureSize!!.width + ", h: " + pictureSize!!.height)
        }
        camera?.parameters = cameraParams
    }

    private fun clearCameraFocus() {
        // Only runs on cameras with auto focus. The focus and metering areas are only cleared once
        // the focus canvas exists, and any exception while setting the parameters is ignored.
        if (!hasAutoFocus) return
        focused = false
        if (camera != null) {
            camera!!.cancelAutoFocus()
            focusing = false
            if (canvas != null) {
                tapArea = null
                try {
                    val params = camera!!.parameters
                    params.focusAreas = null
                    params.meteringAreas = null
                    camera!!.parameters = params
                } catch (throwable: Exception) {
                }
            }
        }
    }

    //region TOUCH
    private fun convert(viewRect: Rect): Rect {
        // Maps view pixels into the camera area space of -1000 to 1000. Example: view width 1080
        // (ratio 0.54) and left 1005 give 1005 / 0.54 - 1000 = 861; a top of 63 with ratio 0.96
        // gives -934.
        val rect = Rect()
        rect.top = normalize(viewRect.top / focusKoefH - FOCUS_AREA_FULL_SIZE / 2)
        rect.left = normalize(viewRect.left / focusKoefW - FOCUS_AREA_FULL_SIZE / 2)
        rect.right = normalize(viewRect.right / focusKoefW - FOCUS_AREA_FULL_SIZE / 2)
        rect.bottom =
                normalize(viewRect.bottom / focusKoefH - FOCUS_AREA_FULL_SIZE / 2)
        return rect
    }

    /**
     * Clamps to the camera area bounds of -1000 to 1000 and rounds. Example: 1000.4 gives 1000 and
     * -934.375 gives -934.
     */
    private fun normalize(focusValue: Float): Int {
        if (focusValue > 1000) {
            return 1000
        }
        return if (focusValue < -1000) {
            -1000
        } else Math.round(focusValue)
    }

    private fun round(rectF: RectF): Rect {
        return Rect(Math.round(rectF.left), Math.round(rectF.top),
                Math.round(rectF.right), Math.round(rectF.bottom)
        )
    }

    /**
     * Only a confirmed single tap starts touch focus, so double taps and scrolls do not.
     */
    private inner class TapListener : SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            focusOnTouch(e)
            return true
        }
    }

    //endregion
    private inner class CameraTouchListener : OnTouchListener {
        private val mTapDetector: GestureDetector

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Every touch first cancels any running focus. In TOUCH mode the event then goes to
            // the tap detector, and the touch is always consumed.
            if (camera != null) {
                clearCameraFocus()
                if (!hasAutoFocus) return true
                if (focusMode === FocusMode.TOUCH) {
                    mTapDetector.onTouchEvent(event)
                }
            }
            return true
        }

        init {
            mTapDetector = GestureDetector(activity, TapListener())
        }
    }

    companion object {
        private val DEBUGGING = true
        private val LOG_TAG = "CameraPreviewSample"
        private val CAMERA_PARAM_ORIENTATION = "orientation"
        private val CAMERA_PARAM_LANDSCAPE = "landscape"
        private val CAMERA_PARAM_PORTRAIT = "portrait"
        /**
         * Side of the tap focus square in view pixels, and the half-size of the automatic focus
         * square.
         */
        private val FOCUS_AREA_SIZE = 75f
        private val DISPLAY_ORIENTATION = 90
        /**
         * Full width of the camera focus area coordinate space, -1000 to 1000.
         */
        private val FOCUS_AREA_FULL_SIZE = 2000f
    }

    init {
        holder.addCallback(this)
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
        val numberOfCameras = Camera.getNumberOfCameras()
        // An id that is out of range falls back to camera 0.
        if (numberOfCameras > cameraID) {
            cameraId = cameraID
        } else {
            cameraId = 0
        }
        // The preview and picture size lists and the auto focus support are read once from the
        // camera opened here. If opening fails these lists stay uninitialized, and no holder
        // callback other than the one added above is set up.
        try {
            camera = Camera.open(cameraId)
            previewSizeList = camera!!.getParameters()
                    .getSupportedPreviewSizes()
            pictureSizeList = camera!!.getParameters().supportedPictureSizes
            hasAutoFocus = camera!!.parameters?.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_AUTO) == true
            initHolder()
        } catch (ex: Exception) {
            Timber.d(ex)
            cameraOpenFailed = true
            previewReadyCallback?.onPreviewError()
        }
    }

    /**
     * Passes the bytes from takePicture straight to the listener with the camera facing, using the
     * same id-to-facing mapping as stopRecord.
     */
    private val pictureCallback = PictureCallback { data, camera ->
        if (cameraCaptureListener != null) {
            val cameraFacing = when (cameraId) {
                Camera.CameraInfo.CAMERA_FACING_BACK -> MediaCameraFacing.Back
                Camera.CameraInfo.CAMERA_FACING_FRONT -> MediaCameraFacing.Front
                else -> MediaCameraFacing.Unknown
            }
            cameraCaptureListener!!.onRawPhotoCaptured(data, cameraFacing)
        }
    }
}
