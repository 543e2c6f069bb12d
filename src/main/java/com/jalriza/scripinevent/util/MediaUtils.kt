/*
 * Gathers the app's media helpers into one object with no mutable state: it names and places cache
 * files under the app cache directory, decodes and scales bitmaps, reads orientation and size
 * metadata, copies streams and files, and publishes images and videos to MediaStore. A typical
 * path first creates a file, either uniquely named under pending_uploads or at a fixed path under
 * camera_media or shared_media. That file is filled from a bitmap, a content URI or another
 * stream, and may later be handed to MediaStore, where a row is inserted first and its bytes are
 * then written through the returned URI. Every path is rebuilt from the Context's cacheDir on each
 * call. Many failures are logged through Timber or Crashlytics and show up as a null return rather
 * than an exception.
 */
package com.jalriza.scripinevent.util

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.MediaType
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

import timber.log.Timber

object MediaUtils {

    /**
     * Simple class name of the object, "MediaUtils", for use as a log tag.
     */
    val TAG: String = MediaUtils::class.java.simpleName

    /**
     * Builds a base name "scripin-<date-time>(<uuid>)" with no extension. The date-time uses the
     * default locale's format, so its shape varies by device. Only spaces and colons are replaced
     * by dashes, so "a b:c" becomes "a-b-c"; any other characters from the locale format pass
     * through unchanged.
     */
    private fun getMediaDataTimeFileName(): String {
        /*
         * UUID is used to avoid duplicated name.
         */
        val random = UUID.randomUUID()
        // The random UUID keeps two names made in the same second distinct.
        val uuid = random.toString()
        val dateFormat = SimpleDateFormat.getDateTimeInstance()
        val timestamp = dateFormat.format(Date())
        val id = timestamp.replace(" ", "-").replace(":", "-")
        return "scripin-$id($uuid)"
    }

    /**
     * Path string cacheDir/pending_uploads; the directory is not created here, and callers create
     * it through parentFile.mkdirs().
     */
    private fun getPendingUploadsCacheDir(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + PENDING_UPLOADS_CACHE_DIR
    }

    /**
     * A sample size of 2 makes BitmapFactory keep every second pixel in each dimension, so a
     * 4000x3000 image decodes as 2000x1500, using a quarter of the memory. Used only by
     * getBitmapFromUri and getBitmapFromPath.
     */
    private fun getBitmapDecodeOptions(): BitmapFactory.Options {
        return BitmapFactory.Options().apply {
            inSampleSize = 2
        }
    }

    /**
     * Returns a File in pending_uploads that does not exist yet, named with .jpg for IMAGE and
     * .mp4 for any other MediaType; only its parent directory is made.
     */
    fun getNewCacheFileInPendingUploads(
        context: Context,
        mediaType: MediaType
    ): File {
        /*  Cache files created are:
         *  images: cacheDir/pending_uploads/scripin-<date-time>(<uuid>).jpg
         *  videos: cacheDir/pending_uploads/scripin-<date-time>(<uuid>).mp4
         */
        val extension = if (mediaType == MediaType.IMAGE) JPG else MP4

        val filename = getMediaDataTimeFileName() + extension
        val file = File(getPendingUploadsCacheDir(context), filename)
        file.parentFile?.mkdirs()
        return file
    }

    /**
     * Same as getNewCacheFileInPendingUploads, but the name has no extension, so the caller
     * decides the format; the file itself is not created.
     */
    fun getNewFileInPendingUploads(
        context: Context
    ): File {
        val filename = getMediaDataTimeFileName()
        val file = File(getPendingUploadsCacheDir(context), filename)
        file.parentFile?.mkdirs()
        return file
    }


    /**
     * Writes the bitmap as a quality-100 JPEG into a fresh pending_uploads file and returns that
     * file; any exception is logged and gives null.
     */
    fun writeBitmapToDiskCache(
        context: Context,
        bitmap: Bitmap
    ) : File? {
        val newCacheFile =  getNewCacheFileInPendingUploads(context, MediaType.IMAGE)
        try {
            newCacheFile.createNewFile()
            val out = FileOutputStream(newCacheFile)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
            out.close()
            return newCacheFile
        } catch (e: Exception){
            Timber.d(e)
        }
        return null
    }

    /**
     * Decodes uri.path directly as a file path with half-size sampling, so it suits file-scheme
     * URIs. BitmapFactory.decodeFile returns null instead of throwing when the path cannot be
     * decoded, so null covers both that case and a caught exception.
     */
    fun getBitmapFromUri(uri: Uri): Bitmap? {
        return try {
            BitmapFactory.decodeFile(uri.path, getBitmapDecodeOptions())
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    /**
     * Same half-size decode as getBitmapFromUri, taking a plain path.
     */
    fun getBitmapFromPath(path: String): Bitmap? {
        return try {
            BitmapFactory.decodeFile(path, getBitmapDecodeOptions())
        } catch (e: Exception){
            e.printStackTrace()
            Timber.d(e)
            null
        }
    }

    /**
     * The name is fixed as shared_media.<extension>, so repeated calls with the same extension
     * return the same file in cacheDir/shared_media, and a new write replaces the earlier content.
     */
    fun getNewCacheFileInShared(context: Context, extension: String): File {
        val filename = "$SHARED_MEDIA_FILENAME.$extension"
        val file = File(getSharedMediaCacheDir(context), filename)
        file.parentFile?.mkdirs()
        return file
    }

    /**
     * Loads at full resolution, unlike the sampled decoders above. Content URIs go through
     * MediaStore.Images.Media.getBitmap, and anything else is opened as a file from uri.path and
     * decoded as ARGB_8888; any exception yields null.
     */
    fun loadBitmap(uri: Uri, context: Context): Bitmap? {
        return try {
            if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                MediaStore.Images.Media.getBitmap(context.contentResolver, uri)
            } else {
                val file = File(uri.path)
                val options = BitmapFactory.Options()
                options.inPreferredConfig = Bitmap.Config.ARGB_8888

                BitmapFactory.decodeStream(FileInputStream(file), null, options)
            }
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    /**
     * Only a SavedPhoto with a non-null savedPhotoPath and a Video carry a cached file; any other
     * MediaData, or a photo without a path, returns without touching disk.
     */
    fun deleteCachedMediaData(mediaData: MediaData) {
        try {
            val cachedFile: String = when (mediaData) {
                is MediaData.SavedPhoto -> {
                    mediaData.savedPhotoPath ?: return
                }
                is MediaData.Video -> {
                    mediaData.videoPath
                }
                else -> {
                    return
                }
            }

                deleteFile(cachedFile)
        } catch (e: IOException) {
            Firebase.crashlytics.log("deleteCachedMediaData")
            Firebase.crashlytics.recordException(e)
        }
    }



    /**
     * Saves a given bitmap, intended to be generated from capture media, and stores it in camera media cache file
     */
    fun saveBitmapToCameraMediaCache(context: Context, bitmap: Bitmap): File? {
        // getCameraMediaCacheFilePath returns a path ending in camera_media.jpg, and here that
        // path is used as a directory, so each image lands at
        // cacheDir/camera_media/camera_media.jpg/<millis>.jpg.
        val cacheDirPath = getCameraMediaCacheFilePath(context)
        val cacheDir = File(cacheDirPath)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        var imageFile: File? = null
        try {
            // Names come from the millisecond clock, so two saves in the same millisecond share a
            // name and the later one overwrites the earlier.
            imageFile = File(cacheDir, "${System.currentTimeMillis()}.jpg")
            val bos = BufferedOutputStream(FileOutputStream(imageFile))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()

            // Asks the media scanner to index the new file; with a null callback the call returns
            // without waiting for the scan.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(imageFile.path),
                null,
                null
            )
        } catch (e: Exception) {
            Timber.d(e)
            // On any failure the method returns null instead of the file.
            imageFile = null
        }
        return imageFile
    }

    /**
     * Copies the content behind mediaUri into cacheFile through writeStreamToFile and returns
     * cacheFile.path. Only a FileNotFoundException from opening the URI gives null. A null input
     * stream skips the copy but the path is still returned, and write errors are logged inside
     * writeStreamToFile without reaching this method.
     */
    fun copyContentFromUriToCacheFile(context: Context, mediaUri: Uri, cacheFile: File): String ? {
        return try{
            val inputStream = context.contentResolver.openInputStream(mediaUri)

            if (inputStream != null) {
                writeStreamToFile(inputStream, cacheFile)
            }

            cacheFile.path
        } catch (e: FileNotFoundException) {
            Timber.d(e)
            null
        }
    }

    /**
     * Copies input to file in 4 KB chunks, replacing any existing content. The output is closed by
     * use, and input is closed in finally whatever happens, so the caller hands over ownership of
     * the stream. I/O errors are logged and not rethrown.
     */
    fun writeStreamToFile(input: InputStream, file: File) {
        try {
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(4 * 1024)
                var read: Int
                // read returns -1 at end of stream, and also stores the count so only the bytes
                // actually read are written; a 10000-byte stream takes two full 4096-byte chunks
                // and a final 1808-byte one.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
        } catch (e: FileNotFoundException) {
            Timber.d(e)
        } catch (e: IOException) {
            Timber.d(e)
        } finally {
            try {
                input.close()
            } catch (e: IOException) {
                Timber.d(e)
            }
        }
    }

    /**
     * Get media orientation given a Uri
     */
    fun getMediaOrientation(context: Context, uri: Uri): Int {
        // Content URIs read the MediaStore ORIENTATION column, which holds degrees such as 0 or
        // 90. Other URIs read the EXIF tag from uri.path, which gives an ExifInterface code such
        // as ORIENTATION_ROTATE_90. Callers receive whichever unit their branch produced.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val projection = arrayOf(MediaStore.Images.ImageColumns.ORIENTATION)
            val cursor = context.contentResolver.query(uri, projection, null, null, null)
            // A null cursor, an empty result or a projection without columns falls through to the
            // ORIENTATION_NORMAL default.
            if (cursor != null && cursor.moveToFirst() && cursor.columnCount > 0) {
                val orientation = cursor.getInt(0)
                cursor.close()
                return orientation
            }
        } else {
            val exif = uri.path?.let { ExifInterface(it) }
            if (exif != null) {
                return exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        }

        // Reached when the content query finds no row or the URI has no path.
        return ExifInterface.ORIENTATION_NORMAL
    }

    /**
     * Copies sourceFile under its own name into the directory from
     * StorageUtils.getScripinDcimMediaDirectoryPath(), then broadcasts a media-scan request for
     * the copy.
     */
    fun saveVideoToDisk(sourceFile: File, title: String, description: String, context : Context) {
        var outputFile = File(StorageUtils.getScripinDcimMediaDirectoryPath())

        val path = copyFileOrDirectory(sourceFile.absolutePath, outputFile.absolutePath)
        val values = ContentValues()

        try {
            // copyFileOrDirectory returns null on failure. The !! then throws and the catch logs
            // it, so outputFile keeps pointing at the DCIM directory, and that directory is what
            // the scan request then names.
            outputFile = File(path!!)

        } catch (e: Exception) {
            Timber.d(e)
        }
        values.put(MediaStore.Video.Media.TITLE, title)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Video.Media.DESCRIPTION, description)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
        values.put(MediaStore.Video.Media.DATA, outputFile.absolutePath)
        // Ask the media scanner to index the copied video
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanFileIntent.data = Uri.fromFile(outputFile)
        context.sendBroadcast(scanFileIntent)
    }


    /**
     * Saves a given bitmap as a jpeg image in the media store and returns its Uri as a string
     */
    fun saveImageToDisk(
        contentResolver: ContentResolver,
        bitmap: Bitmap?,
        title: String,
        description: String
    ): String? {
        // Save the name and description of an image in a ContentValues map.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.DESCRIPTION, description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        // url tracks the inserted row so every failure path can delete it; its string form is
        // returned only when no exception occurred.
        var url: Uri? = null
        try {
            // Inserting first creates an empty MediaStore row, and its URI is then opened for
            // writing; the JPEG is written at COMPRESSION_QUALITY, which is 50.
            url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (bitmap != null && url != null) {
                // First, write the actual data for our screenshot
                val imageOut: OutputStream? = contentResolver.openOutputStream(url)
                try {
                    // Compress into jpeg format image
                    bitmap.compress(
                        Bitmap.CompressFormat.JPEG,
                        COMPRESSION_QUALITY,
                        imageOut
                    )
                } finally {
                    imageOut?.close()
                }

                // ContentUris.parseId takes the trailing numeric id from the row URI, so
                // .../media/42 gives 42, and that id keys the thumbnail row.
                val id = ContentUris.parseId(url)
                // Wait until MINI_KIND thumbnail
                val miniThumb: Bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                    contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null
                )
                // storeThumbnail scales the MINI_KIND thumbnail down to 50 by 50 and stores it as
                // a MICRO_KIND thumbnail for the same image id.
                storeThumbnail(
                    contentResolver,
                    miniThumb,
                    id,
                    50f,
                    50f,
                    MediaStore.Images.Thumbnails.MICRO_KIND
                )

            } else {
                // Reached when bitmap or url is null. With a null url the !! throws, the catch
                // below finds url still null, and null is returned; either way no row is left
                // behind.
                contentResolver.delete(url!!, null, null)
                url = null
            }
        } catch (e: Exception) {
            // Any failure after the insert removes the partly written row, so MediaStore holds no
            // empty entry.
            if (url != null) {
                contentResolver.delete(url, null, null)
                url = null
            }
        }

        return url?.toString()
    }

    /**
     * Follows the same flow as saveImageToDisk, but copies the file's bytes unchanged through
     * copyStream instead of re-encoding, so the stored image keeps the file's own quality. The
     * MIME type is always declared as image/jpeg. Any exception deletes the row and gives null,
     * and a null insert result gives null with no row created.
     */
    fun saveImageFileToDisk(
        contentResolver: ContentResolver,
        imageFile: File,
        title: String,
        description: String
    ): String? {
        // Save the name and description of an image in a ContentValues map.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, title)
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title)
        values.put(MediaStore.Images.Media.DESCRIPTION, description)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        var url: Uri? = null
        try {
            url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (url != null) {
                val imageIn = FileInputStream(imageFile)
                val imageOut: OutputStream? = contentResolver.openOutputStream(url)
                try {
                    copyStream(imageIn, imageOut)
                } finally {
                    imageOut?.close()
                }
                val id = ContentUris.parseId(url)
                // Wait until MINI_KIND thumbnail
                val miniThumb: Bitmap = MediaStore.Images.Thumbnails.getThumbnail(
                    contentResolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null
                )
                storeThumbnail(
                    contentResolver,
                    miniThumb,
                    id,
                    50f,
                    50f,
                    MediaStore.Images.Thumbnails.MICRO_KIND
                )
            }
        } catch (e: Exception) {
            if (url != null) {
                contentResolver.delete(url, null, null)
                url = null
            }
        }

        return url?.toString()
    }


    /**
     * A null uri gives null. Content URIs ask the ContentResolver. Other URIs take the extension
     * from the URI string, so "photo.JPG" gives "jpg" after lowercasing, and look it up in
     * MimeTypeMap, which returns null for an unknown or missing extension.
     */
    fun getMimeType(context: Context, uri: Uri?): String? {
        if (uri == null) {
            return null
        }
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Inserts a MediaStore row with a fixed title, bucket id and description for IMAGE or VIDEO,
     * using the MediaType's own mimeType, then copies cacheFile into it. Any other MediaType
     * inserts nothing and returns null. The row URI is returned whenever the insert succeeded;
     * copy errors are only logged.
     */
    fun copyFileToMediaStore(context: Context, cacheFile: File, mediaType: MediaType): Uri? {
        var url :Uri? = null
        when (mediaType) {
            MediaType.IMAGE -> {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.TITLE, SHARED_SCRIPIN_IMAGE_TITLE)
                values.put(
                    MediaStore.Images.ImageColumns.BUCKET_ID,
                    "shared_image_scripel"
                )
                values.put(
                    MediaStore.Images.ImageColumns.DESCRIPTION,
                    SHARED_SCRIPIN_IMAGE_DESCRIPTION
                )
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, mediaType.mimeType)
                url =context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            }
            MediaType.VIDEO -> {
                val values = ContentValues()
                values.put(MediaStore.Video.VideoColumns.TITLE, SHARED_SCRIPIN_VIDEO_TITLE)
                values.put(
                    MediaStore.Video.VideoColumns.BUCKET_ID,
                    "shared_video_scripel"
                )
                values.put(
                    MediaStore.Video.VideoColumns.DESCRIPTION,
                    SHARED_SCRIPIN_VIDEO_DESCRIPTION
                )
                values.put(MediaStore.Video.VideoColumns.MIME_TYPE, mediaType.mimeType)
                url = context.contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)

            }
            else -> {}
        }

        url?.let { mediaStoreUri ->
            try {
                val fileInputStream = FileInputStream(cacheFile)
                val outputStream = context.contentResolver.openOutputStream(mediaStoreUri)
                if (outputStream != null) {
                    copyStream(fileInputStream, outputStream)
                    fileInputStream.close()
                    outputStream.close()
                }
            } catch (e: FileNotFoundException) {
                Timber.d(e)
            } catch (e: IOException) {
                Timber.d(e)
            }
        }
        return url
    }


    /**
     * Copies all of input into output in 1 KB chunks and closes neither stream, so callers own
     * both. output must be non-null once any data is read, while an empty input never touches it.
     * IOExceptions propagate to the caller.
     */
    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream?) {
        val buffer = ByteArray(1024) // Adjust if you want
        var bytesRead: Int
        while (input.read(buffer).also { bytesRead = it } != -1) {
            output!!.write(buffer, 0, bytesRead)
        }
    }

    /**
     * Copies src into dstDir under src's own name and returns that new absolute path. A directory
     * is rebuilt recursively: /a/d holding f, copied to /x, gives /x/d/f and returns /x/d. An
     * empty directory creates nothing at the destination, yet its path is still returned. Any
     * exception is logged and gives null, and files copied before it stay in place.
     */
    fun copyFileOrDirectory(srcDir: String, dstDir: String): String? {
        return try {
            val src = File(srcDir)
            val finalLocation = File(dstDir, src.name)
            if (src.isDirectory) {
                val files = src.list()
                val filesLength = files.size
                for (i in 0 until filesLength) {
                    val src1 = File(src, files[i]).path
                    val dst1 = finalLocation.path
                    copyFileOrDirectory(src1, dst1)
                }
            } else {
                copyFile(src, finalLocation)
            }
            finalLocation.absolutePath
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    /**
     * Creates the parent directories and destFile if needed, then transfers the source with one
     * transferFrom starting at offset 0. Both channels are closed in finally, and IOExceptions
     * reach the caller.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            if (!destFile.parentFile!!.exists()) destFile.parentFile!!.mkdirs()
            if (!destFile.exists()) {
                destFile.createNewFile()
            }
            source = FileInputStream(sourceFile).channel
            destination = FileOutputStream(destFile).channel
            destination.transferFrom(source, 0, source.size())
        } finally {
            source?.close()
            destination?.close()
        }
    }

    /* This method will return thumbnail bitmap*/
    private fun storeThumbnail(
        cr: ContentResolver,
        source: Bitmap,
        id: Long,
        width: Float,
        height: Float,
        kind: Int
    ): Bitmap? {

        // create the matrix to scale it
        val matrix = Matrix()
        // The scale factors map the source onto width by height. For a 512x384 MINI_KIND
        // thumbnail, 50/512 is about 0.098 and 50/384 about 0.130, so createBitmap yields roughly
        // 50 by 50 whatever the aspect ratio.
        val scaleX = width / source.width
        val scaleY = height / source.height
        matrix.setScale(scaleX, scaleY)

        val thumb = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        // The thumbnail row records the kind, the parent image id narrowed with toInt, and the
        // actual scaled size.
        val values = ContentValues(4)
        values.put(MediaStore.Images.Thumbnails.KIND, kind)
        values.put(MediaStore.Images.Thumbnails.IMAGE_ID, id.toInt())
        values.put(MediaStore.Images.Thumbnails.HEIGHT, thumb.height)
        values.put(MediaStore.Images.Thumbnails.WIDTH, thumb.width)

        // Writes thumb as a quality-100 JPEG through the new thumbnail row and returns it; file
        // errors give null.
        val url = cr.insert(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, values)
        try {
            val thumbOut = cr.openOutputStream(url!!)
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, thumbOut)
            thumbOut!!.close()
            return thumb
        } catch (ex: FileNotFoundException) {
            return null
        } catch (ex: IOException) {
            return null
        }

    }

    /** Get byte array from bitmap  */
    fun getByteArrayFromBitmap(bitmap: Bitmap): ByteArray {
        // PNG is lossless, so the quality value of 100 has no effect and the array holds the full
        // image.
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    @Throws(IOException::class)
    fun compressImage(
        src: Uri,
        format: Bitmap.CompressFormat, quality: Int, context: Context
    ) {
        // Decodes src at half size through getBitmapFromUri. The path from CommonUtils.getPath
        // supplies the EXIF orientation and is also the file that gets overwritten.
        val bitmap = getBitmapFromUri(src)
        val imageFile = CommonUtils.getPath(context, src)
        val exif: ExifInterface? =
            if (imageFile != null) ExifInterface(imageFile) else null
        // Reads "Orientation" with 0 as the default when the tag is missing; a null exif leaves
        // orientation null, which matches no rotation case.
        val orientation = exif?.getAttributeInt("Orientation", 0)
        val width = bitmap!!.width
        val height = bitmap.height
        // Only bitmaps at least 300 pixels wide are rewritten, and narrower ones leave the file
        // untouched. Because the decode already halved it, a 4000x3000 photo decodes to 2000x1500
        // and scales to 1000x750, and with ROTATE_90 it is saved as 750x1000.
        if (width >= 300) {
            //scale
            val matrix = Matrix()
            matrix.postScale(.5f, .5f)
            // Only the 90 and 180 codes rotate; ROTATE_270 and the mirrored codes keep the scaled
            // image unrotated.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                matrix.postRotate(90f)
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                matrix.postRotate(180f)
            }
            val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
            var fileOutputStream: FileOutputStream? = null
            try {

                // The output overwrites the source file in place with the given format and
                // quality; a null path throws here, and the exception is caught and only logged.
                fileOutputStream = FileOutputStream(imageFile!!)
                scaledBitmap.compress(format, quality, fileOutputStream)
            } catch (e: Exception) {
                Timber.d(e)
            } finally {
                try {
                    fileOutputStream?.close()
                } catch (e: IOException) {
                    Timber.d(e)
                }
            }
        }
    }

    /**
     * Get image rotation in degrees given a Uri
     */
    fun getImageRotation(context: Context, uriCameraFile: Uri): Int {
        var orientation: Int? = null
        var inputStream: InputStream? = null
        try {
            val contentResolver: ContentResolver? = context.contentResolver
            // EXIF is read from the opened stream with the androidx ExifInterface, so content URIs
            // work. The constants come from android.media.ExifInterface, and both classes use the
            // standard EXIF orientation codes.
            inputStream = contentResolver?.openInputStream(uriCameraFile)
            if (inputStream != null) {
                val exif = androidx.exifinterface.media.ExifInterface(
                    inputStream
                )
                orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )
            }
        } catch (e: IOException) {
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }
        }

        // Maps EXIF codes to clockwise degrees. A missing stream, a read error, or any code
        // outside the four handled, such as the flip and transpose codes, gives 0.
        var rotation = 0
        if (orientation != null) {
            when (orientation) {
                ExifInterface.ORIENTATION_NORMAL -> {
                    rotation = 0
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    rotation = 90
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    rotation = 180
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    rotation = 270
                }
            }
        }
        return rotation
    }

    /**
     * Each call appends a new random UUID, so the result is a fresh path under
     * cacheDir/edited_media that the caller must keep to find the file again; nothing is created
     * on disk.
     */
    fun getEditedMediaCacheFilePath(context: Context): String {
        return (context.cacheDir.absolutePath + File.separator + EDITED_IMAGE_DIRECTORY
                + File.separator + UUID.randomUUID().toString())
    }

    /**
     * Unlike the edited path, this one is fixed: cacheDir/camera_media/camera_media.jpg on every
     * call.
     */
    fun getCameraMediaCacheFilePath(context: Context): String {
        return (context.cacheDir.absolutePath + File.separator + TEMP_IMAGE_DIRECTORY
                + File.separator + CAMERA_MEDIA_FILENAME + JPG)
    }

    /**
     * Halves both dimensions when the width is at least 300, so 640x480 becomes 320x240, while a
     * 299x2000 bitmap is returned as the same object. Only width is checked, and filter false
     * skips smoothing.
     */
    fun compressBitmap(src: Bitmap): Bitmap {
        val width = src.width
        val height = src.height
        return if (width >= 300) {
            val matrix = Matrix()
            matrix.postScale(.5f, .5f)
            val scaledBitmap = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false)
            scaledBitmap
        } else {
            src
        }
    }

    /**
     * Get size for a video given a file path
     */
    fun getVideoSize(path: String): IntArray? {
        // Returns [width, height] in that order, even though height is read first; the rotation
        // key is not read.
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            retriever.release()
            if (width != null && height != null) {
                intArrayOf(width.toInt(), height.toInt())
            } else null
        } catch (e: Exception) {
            Firebase.crashlytics.setCustomKey("MediaUtils.getVideoSize path", path)
            Firebase.crashlytics.recordException(e)
            retriever.release()
            null
        }
    }
    /**
     * inJustDecodeBounds reads only the header and allocates no pixels. Returns [width, height],
     * and BitmapFactory sets both to -1 when the file cannot be decoded.
     */
    fun getImageSize(path: String): IntArray {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        return intArrayOf(options.outWidth, options.outHeight)
    }

    /**
     * The duration is truncated to whole seconds, so 2999 ms gives 2, and a missing or non-numeric
     * duration gives 0. Exceptions from setDataSource, such as those for a bad path, are not
     * caught and reach the caller.
     */
    fun getVideoDurationInSeconds(path: String): Long {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)

        val time: String? =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        val timeInMilli: Long = time?.toLongOrNull() ?: 0L

        return TimeUnit.MILLISECONDS.toSeconds(timeInMilli)
    }

    /**
     * Path-based overload of deleteCachedMediaData that delegates straight to deleteFile.
     */
    fun deleteCachedMediaData(filePath: String) {
        deleteFile(filePath)
    }

    /**
     * The result of File.delete is ignored, so a missing file or a failed delete passes silently.
     */
    fun deleteFile(filePath: String) {
        val file = File(filePath)
        file.delete()
    }


    //Constants
    private const val PENDING_UPLOADS_CACHE_DIR = "pending_uploads"
    /**
     * Subdirectory names under cacheDir and fixed file base names used by the path builders above.
     */
    private const val SHARED_MEDIA_CACHE_DIR = "shared_media"
    private const val SHARED_MEDIA_FILENAME = "shared_media"
    private const val EDITED_IMAGE_DIRECTORY = "edited_media"
    private const val TEMP_IMAGE_DIRECTORY = "camera_media"
    private const val CAMERA_MEDIA_FILENAME = "camera_media"
    /**
     * Fixed MediaStore titles and descriptions written by copyFileToMediaStore.
     */
    private const val SHARED_SCRIPIN_IMAGE_TITLE = "Shared Image Scripel"
    private const val SHARED_SCRIPIN_IMAGE_DESCRIPTION = "Scripin shared image"
    private const val SHARED_SCRIPIN_VIDEO_TITLE = "Shared Video Scripel"
    private const val SHARED_SCRIPIN_VIDEO_DESCRIPTION = "Scripin shared video"
    private const val JPG = ".jpg"
    private const val MP4 = ".mp4"
    /**
     * JPEG quality on the 0 to 100 scale, used only by saveImageToDisk.
     */
    private const val  COMPRESSION_QUALITY = 50

    /**
     * Path string cacheDir/shared_media used by getNewCacheFileInShared; the directory is not
     * created here.
     */
    private fun getSharedMediaCacheDir(context: Context): String {
        return context.cacheDir.absolutePath + File.separator + SHARED_MEDIA_CACHE_DIR
    }

}
