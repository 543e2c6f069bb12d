/*
 * Serves as the base for tests that start from the main activity of an event in progress, with a
 * guest signed in through GuestSignedIn. Before each test it installs a test WorkManager that runs
 * work on the calling thread, grants the camera, audio and storage permissions, and registers
 * PhoneMedia as a content provider. launch builds the activity and drains the main looper. click,
 * screen and pending then read what the app did, and pending reads the upload queue the app keeps
 * in Paper.
 */
package com.jalriza.scripinevent.ui.main.fab

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.GuestSignedIn
import com.jalriza.scripinevent.domain.model.ScripelUploadRequest
import com.jalriza.scripinevent.ui.main.MainActivity
import io.paperdb.Paper
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Date

/** The main screen of a started event, its guest signed in with every permission the fab asks for, and media on the phone. */
abstract class OnMainScreen : GuestSignedIn() {
    /**
     * Set by launch; main and every helper that reads it throw if a test uses them before
     * launching.
     */
    protected lateinit var controller: ActivityController<MainActivity>
    /**
     * A getter, so it always follows the controller of the latest launch.
     */
    protected val main: MainActivity get() = controller.get()

    init {
        event.start = Date(System.currentTimeMillis() - 3_600_000)
    }

    @Before
    fun prepareThePhone() {
        // SynchronousExecutor runs enqueued work at once on the enqueuing thread, so a test can
        // check its effects without waiting.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(context).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registered under AUTHORITY so that content Uris from PhoneMedia.add resolve to this
        // provider.
        Robolectric.setupContentProvider(PhoneMedia::class.java, PhoneMedia.AUTHORITY)
    }

    protected fun launch(intent: Intent = Intent(context, MainActivity::class.java)): MainActivity {
        // setup takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        // Draining the looper here lets tasks posted during startup run before the test inspects
        // the screen.
        idle()
        return main
    }

    /**
     * idle runs every main-looper task that is due now; tasks delayed into the future stay queued.
     */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The default root is the window's decor view, so any id on screen is found; pass a fragment's
     * view to search only inside it.
     */
    protected fun click(id: Int, on: View = main.window.decorView) {
        on.findViewById<View>(id).performClick()
        idle()
    }

    /** What the main screen's container shows. */
    protected fun screen(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentContainerFl)

    /**
     * Reads every key of the book; an entry that reads back null fails the !!.
     */
    protected fun pending(): List<ScripelUploadRequest> =
        Paper.book("aws_pending_uploads").let { book -> book.allKeys.map { book.read<ScripelUploadRequest>(it)!! } }
}

/** The phone's media as a gallery or another app hands them over: content://phone.media/<name>, typed by the name's ending. */
class PhoneMedia : ContentProvider() {
    override fun onCreate() = true
    /**
     * The type comes only from the path's ending: .mp4 is video/mp4, and anything else is
     * image/jpeg.
     */
    override fun getType(uri: Uri) = if (uri.path!!.endsWith(".mp4")) "video/mp4" else "image/jpeg"
    /**
     * Every query answers with one row whose single value is 0, whatever Uri or selection it gets.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(projection).apply { addRow(arrayOf(0)) }
    /**
     * Writes change nothing: insert gives no Uri, and update and delete report 0 rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    companion object {
        const val AUTHORITY = "phone.media"

        /** Puts bytes on the phone under name and gives their content Uri. */
        fun add(context: Context, name: String, bytes: ByteArray): Uri = Uri.parse("content://$AUTHORITY/$name").also {
            // The shadow resolver opens these bytes for this Uri, and each open gets a fresh
            // stream over the same array.
            shadowOf(context.contentResolver).registerInputStreamSupplier(it) { bytes.inputStream() }
        }
    }
}
