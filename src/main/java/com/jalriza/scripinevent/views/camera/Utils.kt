/*
 * Shared helpers for the camera views: constants for media types, camera modes, flash values,
 * output sizes and fixed file names, plus functions that build output paths, transform bitmaps and
 * format times. Every output path resolves into one work folder under the public Movies directory,
 * created on demand, and each kind of media maps to one fixed file name, so repeated calls for
 * that kind return the same path. The bitmap helpers accept and return nullable bitmaps and turn
 * an out-of-memory failure into null, so calls can be chained (crop, then resize) with one null
 * check at the end.
 */
package com.jalriza.scripinevent.views.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import timber.log.Timber

object Utils {
    val TAG = "Utils"
    
    val MEDIA_TYPE_IMAGE = 1
    val MEDIA_TYPE_VIDEO = 2
    val ORIGIN_MEDIA_FILE = 0
    val EFFECT_MEDIA_FILE = 1
    val AVATAR_MEDIA_FILE = 2
    
    val CAMERA_MODE_PHOTO = 0
    val CAMERA_MODE_VIDEO = 1
    val CAMERA_RECORD_UNLOCK = 0
    val CAMERA_RECORD_LOCK = 1
    val CAMERA_FLASH_OFF = "off"
    val CAMERA_FLASH_ON = "on"
    val CAMERA_FLASH_AUTO = "auto"
    val CAMERA_FLASH_LIGHT = "torch"
    
    val EFFECT_TYPE_0 = 0
    val EFFECT_TYPE_1 = 1
    val EFFECT_TYPE_2 = 2
    val EFFECT_TYPE_3 = 3
    val EFFECT_TYPE_4 = 4
    val EFFECT_TYPE_5 = 5
    
    val EFFECT_IMAGE_WIDTH = 1080
    val EFFECT_IMAGE_HEIGHT = 1080
    val EFFECT_VIDEO_WIDTH = 512
    val EFFECT_VIDEO_HEIGHT = 512
    val PREVIEW_VIDEO_WIDTH = 1280
    val PREVIEW_VIDEO_HEIGHT = 720
    
    val AVATAR_WIDTH = 100
    val AVATAR_HEIGHT = 100
    
    val JPEG_QUALITY = 100
    /**
     * These are the MediaCodec MIME names for AAC audio and H.264 video.
     */
    val AUDIO_MIME_TYPE = "audio/mp4a-latm"
    val VIDEO_MIME_TYPE = "video/avc"
    
    val WORK_FOLDER_NAME = "chitchat"
 
    
    val ORIGIN_IMAGE_FILE_NAME = "origin_image.jpg"
    val EFFECT_IMAGE_FILE_NAME = "effect_image.jpg"
    val ORIGIN_VIDEO_FILE_NAME = "origin_video.mp4"
    val EFFECT_VIDEO_FILE_NAME = "effect_video.mp4"
    val AVATAR_FILE_NAME = "avatar_image.jpg"
    
    val ADMIN_USER_ANTHONY = "anthony"
    val ADMIN_USER_MICHAEL = "michael"
    
    
    /**
     * Create a File for saving an image or video
     *
     * @param type       media photo or video
     * @param fileTType  effected, original or avatar
     * @return File
     */
    fun getOutputMediaFile(type: Int, fileTType: Int) : File? {
        // Returns null unless storage is fully mounted; a read-only mount reports a different
        // state and so is rejected too.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            return null
        }
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), WORK_FOLDER_NAME)
        // The exists check comes first because mkdirs returns false for a folder that already
        // exists, which would otherwise be treated as a failure.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        var mediaFile: File? = null
        if (type == MEDIA_TYPE_IMAGE) {
            // Any fileTType other than origin or effect falls through to the avatar name, so both
            // 2 and 7 give avatar_image.jpg.
            mediaFile = if (fileTType == ORIGIN_MEDIA_FILE) File(mediaStorageDir.path + File.separator + ORIGIN_IMAGE_FILE_NAME) else if(fileTType == EFFECT_MEDIA_FILE) File(mediaStorageDir.path + File.separator + EFFECT_IMAGE_FILE_NAME) else File(mediaStorageDir.path + File.separator + AVATAR_FILE_NAME)
        } else if (type == MEDIA_TYPE_VIDEO) {
            // For video only origin is singled out; effect, avatar and any other value all map to
            // the effect video file.
            mediaFile = if (fileTType == ORIGIN_MEDIA_FILE) File(mediaStorageDir.path + File.separator + ORIGIN_VIDEO_FILE_NAME) else File(mediaStorageDir.path + File.separator + EFFECT_VIDEO_FILE_NAME)
        } else {
            return null
        }
        return mediaFile
    }
    
    /**
     * get path of output folder
     */
    fun getOutputMediaFilePath() : String? {
        // Runs the same mount and folder checks as getOutputMediaFile but returns the folder path
        // itself.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            return null
        }
        val mediaStorageDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), WORK_FOLDER_NAME)
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }
        return mediaStorageDir.path
    }
    
    /**
     * get avata file path
     */
    fun getOutputAvataFilePath() : String {
        // Throws NullPointerException when storage is unmounted or the folder cannot be created,
        // because the path lookup then returns null.
        val path = Utils.getOutputMediaFilePath()!!
        return path + "/avata.jpg"
    }
    
    /**
     * Bitmap functions -----
     */
    fun rotateBitmap(bitmap: Bitmap?, rotate:Float) : Bitmap? {
        if (bitmap == null) {
            return null
        }
        val matrix = Matrix()
        // The filtered createBitmap below sizes the output to the rotated bounds, so rotating a
        // 400x300 bitmap by 90 gives 300x400.
        matrix.postRotate(rotate)
        
        var output_bitmap: Bitmap?
        try {
            output_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (e: OutOfMemoryError) {
            Timber.d(e)
            return null
        }
        // createBitmap may hand back the input itself, e.g. for a rotation of 0, so the input is
        // recycled only when a new bitmap was made; callers must not use the input afterwards.
        if (output_bitmap !== bitmap) {
            bitmap.recycle()
        }
        return output_bitmap
    }
    
    fun resizeBitmap(bitmap: Bitmap?, width: Int, height: Int) : Bitmap? {
        if (bitmap == null) {
            return null
        }
        var resized_bitmap: Bitmap?
        try {
            // Filtering is off, so scaling is nearest-neighbour, and the aspect ratio follows
            // width and height as given; unlike rotateBitmap, the input is not recycled.
            resized_bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false)
        } catch (e: OutOfMemoryError) {
            Timber.d(e)
            return null
        }
        return resized_bitmap
    }
    
    fun cropCenterBitmap(bitmap: Bitmap?) : Bitmap? {
        if (bitmap == null) {
            return null
        }
        val w = bitmap.width
        val h = bitmap.height
        val x: Int
        val y: Int
        var crop_size: Int
        // Takes the largest centred square: for 1920x1080, x = (1920 - 1080) / 2 = 420, y = 0,
        // size 1080; an odd difference rounds the offset down.
        if (w > h) {
            x = (w - h) / 2
            y = 0
            crop_size = h
        } else {
            x = 0
            y = (h - w) / 2
            crop_size = w
        }
        var output_bitmap: Bitmap?
        try {
            output_bitmap = Bitmap.createBitmap(bitmap, x, y, crop_size, crop_size)
        } catch (e: OutOfMemoryError) {
            Timber.d(e)
            return null
        }
        return output_bitmap
    }
    
    /**
     * get record seconds mm:ss
     *
     * @param i   the total seconds of record video.
     * @return time info.
     */
    fun getRecordSeconds(i: Int):String {
        // Hours are dropped: 3725 seconds gives 62 % 60 = 2 minutes and 5 seconds, so "02:05".
        val seconds = i % 60
        val min = (i / 60) % 60
        return String.format("%02d:%02d", min, seconds)
    }
    
    /**
     * "yyyy-MM-dd HH:mm:ss" string type time conver to Date
     */
    fun dateFromString(date_string: String) : Date? {
        // A new formatter is made per call because SimpleDateFormat keeps mutable state and is not
        // thread-safe; the text is read in the device's default time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            return formatter.parse(date_string)
        } catch (e: ParseException) {
            Timber.d(e)
        }
        return null
    }
    
    fun differenceFromNowInMIN(date_string: String) : Long {
        // Throws NullPointerException when the string does not match the pattern.
        return differenceFromNowInMIN(dateFromString(date_string)!!)
    }
    
    fun differenceFromNowInMIN(date: Date) : Long {
        // Positive for past dates; toMinutes truncates, so 119 seconds gives 1.
        return TimeUnit.MILLISECONDS.toMinutes(Date().time - date.time)
    }
    
    /**
     * get "Ago" string from hours
     */
    fun getAgoString(tAgo: Int) : String {
        // tAgo counts hours; a month is taken as 31 days and a year as 12 such months, so 800
        // hours gives 33 days, then 1 month, then "1 Months Ago".
        if (tAgo == 0) {
            return "Less Than An Hour Ago"
        }
        val days = tAgo / 24
        if (days == 0) {
            return "$tAgo Hours Ago"
        }
        val months = days / 31
        if (months == 0) {
            return "$days Days Ago"
        }
        val years = months / 12
        return if (years == 0) "$months Months Ago" else "$years Years Ago"
    }
    
    /**
     * exif degree to real value
     */
    fun exifToDegrees(exifOrientation: Int) : Int {
        // Only the three rotation values map to degrees; flip and transpose orientations fall
        // through to 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270
        }
        return 0
    }
    
    fun getFileNameByUri(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return ""
        }
        var fileName = ""
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        try {
            val cursor = context.contentResolver.query(uri,
                filePathColumn, null, null, null) ?: return uri.path
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                fileName = cursor.getString(columnIndex)
            }
            cursor.close()
        } catch (e: Exception) {
            Timber.d(e)
        }
        return fileName
    }
}
