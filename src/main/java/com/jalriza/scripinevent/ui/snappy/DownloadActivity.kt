/*
 * Shows the items from DownloadViewModel in a two-column grid, lets the user pick some, and saves
 * the picked ones to the device's shared media store. The activity injects itself, then feeds the
 * adapter's selection callback into the view model's selected list and routes single picks made in
 * SelectActivity back through singleSelection. Coroutines collect the view-model flows to drive
 * the selection bar, the counter text and the progress bar. The download button walks the selected
 * list in order, fetching videos through the cache interactor and images through Glide, and moves
 * currentItem forward after each one so the progress bar advances.
 */
package com.jalriza.scripinevent.ui.snappy

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.domain.interactors.DownloadFileToCacheInteractor
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.util.EndlessRecyclerViewScrollListener
import com.jalriza.scripinevent.util.OpenSansButton
import com.jalriza.scripinevent.util.OpenSansTextView
import com.jalriza.scripinevent.util.SingleEvent
import com.jalriza.scripinevent.util.SpaceItemDecoration
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.util.Date
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadActivity : BaseActivity() {

    /**
     * Built lazily on first use, which happens at the inject call in onCreate, so the injected
     * fields are set before anything reads them.
     */
    private val component: PresentationComponent by lazy { App.instance.appComponent.plus(PresentationModule()) }
    @Inject
    lateinit var factory: ViewModelProvider.Factory
    /**
     * The delegate reads factory only on first access of viewModel, and every access comes after
     * component.inject, so the lateinit factory is already set by then.
     */
    private val viewModel by viewModels<DownloadViewModel> { factory }
    @Inject
    lateinit var downloadFileToCacheInteractor: DownloadFileToCacheInteractor
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay before the first use of viewModel or downloadFileToCacheInteractor, because
        // both depend on fields that inject fills.
        component.inject(this)
        setContentView(R.layout.activity_download)
        setStatusBarColor()
        // Substitutes the discount code into the banner and then styles the first occurrence of
        // the code, for example "Use [DiscountCode] now" with code "SAVE10" becomes "Use SAVE10
        // now" with bold black text from index 4 to 10.
        val discountLabelText = Translation.download.bannerTitle.replace("[DiscountCode]", Translation.download.discountCode)
        val spannableString = SpannableString(discountLabelText)
        val discountStart = spannableString.indexOf(Translation.download.discountCode)
        val discountEnd = discountStart + Translation.download.discountCode.length
        spannableString.setSpan(StyleSpan(Typeface.BOLD), discountStart, discountEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.black)),
            discountStart,
            discountEnd,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        findViewById<TextView>(R.id.discountLabel).text = spannableString
        Global.setBackgroundColors(findViewById<FrameLayout>(R.id.header))
        Global.setFontColors(findViewById<OpenSansTextView>(R.id.downloadTitle))
        findViewById<OpenSansButton>(R.id.selectAllButton).setTextColor(Global.appTextColor)
        findViewById<ImageButton>(R.id.backBUtton).setColorFilter(Global.appTextColor)
        findViewById<ImageButton>(R.id.backBUtton).setOnClickListener { onBackPressed() }
        findViewById<OpenSansButton>(R.id.cancelButton).setTextColor(Global.appColor)
        findViewById<OpenSansTextView>(R.id.selectedCount).setTextColor(Global.appColor)
        findViewById<ImageButton>(R.id.downloadButton).setColorFilter(Global.appColor)
        val adapter = DownloadAdapter(
            {
                // Builds a new List<Scripel> from the adapter's argument and assigns it, so
                // collectors of selected see each change as a new value.
                viewModel.selected.value = emptyList<Scripel>() + it
            },
            {
                // The pick made in SelectActivity comes back through onActivityResult under
                // SELECT_REQUEST_CODE.
                val intent = SelectActivity.newIntent(this, it)
                startActivityForResult(intent, SELECT_REQUEST_CODE)
            })
        val layoutManager = GridLayoutManager(App.context, 2)
        findViewById<RecyclerView>(R.id.scripelsList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.scripelsList).addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelOffset(
                    R.dimen.dimen_2
                )
            )
        )
        findViewById<RecyclerView>(R.id.scripelsList).adapter = adapter
        findViewById<RecyclerView>(R.id.scripelsList).addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
            // The page and count arguments are ignored; the view model is simply asked for more
            // each time the listener decides the end is near.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                viewModel.loadScripels()
            }
        })
        findViewById<OpenSansButton>(R.id.cancelButton).setOnClickListener {
            adapter.clearSelection()
        }
        findViewById<OpenSansButton>(R.id.selectAllButton).setOnClickListener {
            adapter.selectAll()
        }
        findViewById<LinearProgressIndicator>(R.id.progressBar).setTrackColor(Global.appTextColor)
        findViewById<LinearProgressIndicator>(R.id.progressBar).setIndicatorColor(Global.appColor)
        lifecycleScope.launch {
            // Every emission replaces the whole adapter list, passing false as the second
            // DownloadItem argument for every item.
            viewModel.scripels.collect { items ->
                adapter.submitList(items.map { DownloadItem(it, false) })
            }
        }
        lifecycleScope.launch {
            // The selection bar is shown only while at least one item is selected.
            viewModel.selected.map { it.isNotEmpty() }.collect {
                findViewById<FrameLayout>(R.id.selectedLayout).isVisible = it
            }
        }
        // Runs whenever either count changes. With 10 loaded and 10 selected the select-all button
        // hides and the all-selected text shows; with 1 selected the single text shows; with 3
        // selected "[Number]" becomes "3". When both counts are 0 the all-selected text is set,
        // but the bar holding it is hidden by the collector above.
        viewModel.scripels.map { it.size }.combine(viewModel.selected.map { it.size }) { first, second ->
            findViewById<OpenSansButton>(R.id.selectAllButton).isInvisible = first == second

            findViewById<OpenSansTextView>(R.id.selectedCount).text =
                if (first == second)
                    Translation.download.allPhotosSelected
                else if (second == 1)
                    Translation.download.singlePhotoSelected
                else
                    Translation.download.multiplePhotosSelected.replace("[Number]", second.toString())
        }.launchIn(lifecycleScope)
        lifecycleScope.launch {
            viewModel.downloadTotal.collect {
                // A total of 0 means no download is running, so the bar is hidden; any other value
                // shows the bar and becomes its maximum.
                findViewById<LinearProgressIndicator>(R.id.progressBar).isVisible = it != 0
                findViewById<LinearProgressIndicator>(R.id.progressBar).max = it
            }
        }
        lifecycleScope.launch {
            viewModel.currentItem.collect {
                // currentItem counts finished items, so progress over max shows how far the batch
                // has got.
                findViewById<LinearProgressIndicator>(R.id.progressBar).progress = it
            }
        }
        lifecycleScope.launch {
            // Only a non-null result of consume() reaches the adapter, so a null event and any
            // event for which consume() yields null are skipped.
            viewModel.singleSelection.filterNotNull().mapNotNull { it.consume() }.collect {
                adapter.select(it)
            }
        }
        findViewById<ImageButton>(R.id.downloadButton).setOnClickListener {
            val currentEvent = calculateDaysTillWedding()
            // The analytics event is logged only when calculateDaysTillWedding returns a value;
            // the download itself runs either way.
            if(currentEvent!=null) {
                val mFirebaseAnalytics = FirebaseAnalytics.getInstance(App.context)
                val bundle = Bundle()
                bundle.putString("days_to_wedding_day", currentEvent.toString())
                mFirebaseAnalytics.logEvent("download_photos", bundle)
                Timber.d(
                    "DOWNLOAD PHOTOS! this is startDate in Date: ${EventController.savedEvent?.startDate} and currentDate: ${Date()} and this is the diff: $currentEvent is the event: ${EventController.savedEvent.toString()}"
                )

            }
            lifecycleScope.launch {
                // The selected list is read once here and the loop walks that list, so selection
                // changes made while downloading do not alter this batch. Items run one after
                // another, because each withContext suspends this single main-thread coroutine.
                viewModel.downloadTotal.value=viewModel.selected.value.size
                viewModel.selected.value.forEachIndexed { index, scripel ->
                    if (scripel.mediaType == MediaType.VIDEO) {
                        // Handle video download
                        val videoUrl = scripel.videoUrl
                        if (videoUrl == null) {
                            Toast.makeText(this@DownloadActivity, "Video url is missing", Toast.LENGTH_SHORT).show()
                            // A skipped item still counts as finished, so progress can still reach
                            // downloadTotal.
                            viewModel.currentItem.value=index+1
                            return@forEachIndexed
                        }

                        val cachedFile = withContext(Dispatchers.IO) {
                            // Turns the interactor's callbacks into a suspending call: output must
                            // be set before run, and whichever callback fires resumes with the
                            // file or with null on error. The shared interactor gets a new output
                            // and input for each item, which works only because items are
                            // processed one at a time.
                            suspendCoroutine<File?> { continuation ->
                                downloadFileToCacheInteractor.output = object : DownloadFileToCacheInteractor.Output {
                                    override fun onFileDownloaded(cachedFile: File) {
                                        continuation.resume(cachedFile)
                                    }


                                    override fun onDownloadError(error: String) {
                                        continuation.resume(null)
                                    }
                                }
                                downloadFileToCacheInteractor.input = DownloadFileToCacheInteractor.Input(videoUrl)
                                downloadFileToCacheInteractor.run()
                            }
                        }

                        // On failure no media entry is created, but the item still counts as
                        // finished further down.
                        if (cachedFile == null) {
                            Toast.makeText(this@DownloadActivity, "Failed to download video", Toast.LENGTH_SHORT).show()
                        } else {
                            val values = ContentValues(3)
                            values.put(MediaStore.Video.Media.TITLE, "scripin_" + scripel.id)
                            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On Q and later the entry is inserted as pending, filled through
                                // a file descriptor, then marked not pending so it becomes visible
                                // to other apps only once its bytes are written.
                                values.put(MediaStore.Video.Media.IS_PENDING, 1)
                                val uri: Uri? = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                                if (uri != null) {
                                    val pfd = contentResolver.openFileDescriptor(uri, "w")
                                    ParcelFileDescriptor.AutoCloseOutputStream(pfd).use { outputStream ->
                                        outputStream.write(cachedFile.readBytes())
                                    }
                                    // Cleared so that the update below changes only IS_PENDING.
                                    values.clear()
                                    values.put(MediaStore.Video.Media.IS_PENDING, 0)
                                    contentResolver.update(uri, values, null, null)
                                } else {
                                    Toast.makeText(this@DownloadActivity, "Failed to save video", Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // Below Q the cached file is copied into the public Movies
                                // folder and the entry points at the copy's path.
                                val moviesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                                moviesDir.mkdirs()
                                val savedFile = withContext(Dispatchers.IO) {
                                    // A file saved earlier for the same id is overwritten, since
                                    // the name depends only on scripel.id.
                                    cachedFile.copyTo(File(moviesDir, "scripin_" + scripel.id + ".mp4"), overwrite = true)
                                }
                                // Below Q the media entry refers to the copied file by its
                                // absolute path.
                                values.put(MediaStore.Video.Media.DATA, savedFile.absolutePath)
                                val uri: Uri? = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                                if (uri != null) {
                                    contentResolver.update(uri, values, null, null)
                                }
                            }
                        }
                        viewModel.currentItem.value=index+1
                    } else {
                        // Handle image download
                        val bitmap: Bitmap? = withContext(Dispatchers.IO) {
                            try {
                                // submit().get() blocks until the bitmap is ready, which is why
                                // this runs on the IO dispatcher; any exception is logged and
                                // becomes null.
                                Glide.with(this@DownloadActivity)
                                    .asBitmap()
                                    .load(scripel.imageUrl)
                                    .submit()
                                    .get()
                            } catch (e: Exception) {
                                Timber.e(e)
                                null
                            }
                        }
                        if (bitmap == null) {
                            Toast.makeText(this@DownloadActivity, "Failed to download image", Toast.LENGTH_SHORT).show()
                        } else {
                            // The title carries the item id; the description is left empty.
                            MediaStore.Images.Media.insertImage(
                                contentResolver,
                                bitmap,
                                "scripin_" + scripel.id,
                                "",
                            )
                        }
                        // Advanced whether or not the image was saved, matching the video branch.
                        viewModel.currentItem.value=index+1
                    }
                }
                // Resetting the total to 0 hides the progress bar through the downloadTotal
                // collector.
                viewModel.downloadTotal.value=0
                Toast.makeText(this@DownloadActivity, "Done", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            // A failed require throws IllegalArgumentException, which the catch below swallows, so
            // other request codes and cancelled or failed results are ignored.
            require(requestCode == SELECT_REQUEST_CODE)
            require(resultCode == Activity.RESULT_OK)
            // A missing extra, or one that is not a Scripel, ends the method without any
            // selection.
            val scripel = data?.getSerializableExtra("scripel") as? Scripel ?: return
            // Wrapped in SingleEvent so the collector in onCreate selects this item in the
            // adapter.
            viewModel.singleSelection.value = SingleEvent(scripel)
        } catch (ignored: IllegalArgumentException) {
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise results coming from SelectActivity.
         */
        private const val SELECT_REQUEST_CODE = 3847
    }
}
