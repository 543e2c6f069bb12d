/*
 * Shows a swipeable pager of scripels, opening at a given index, with top and bottom bars for
 * commenting, liking, sharing, deleting or reporting, entering a competition, printing and saving
 * media. The fragment's arguments supply the list and the start index. initWidget binds them to
 * the pager, and each page change sets currentScripel and then redraws the bar icons through
 * updateViewsState. Sharing and saving go through the injected presenter, which reports back
 * through shareMedia or showMediaSavedToGallery, while likes call ServiceApi directly and adjust
 * the scripel's counters locally on success. Event-bus listening starts in onCreate and is
 * unregistered in onStop.
 */
package com.jalriza.scripinevent.ui.main.scripelslider

import android.Manifest
import android.content.Intent
import android.app.PendingIntent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.BuildConfig
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.ResponseCallBack
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.events.AddCommentEvent
import com.jalriza.scripinevent.data.model.events.AddCompetitionEvent
import com.jalriza.scripinevent.data.model.events.ChangeSliderViewActionBarsEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.model.MediaType
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.camera.CompetitionFragment
import com.jalriza.scripinevent.ui.kitely.KiteLYSDKCustomizer
import com.jalriza.scripinevent.ui.main.DeleteConfirmationFragment
import com.jalriza.scripinevent.ui.main.ReportConfirmationFragment
import com.jalriza.scripinevent.ui.main.ScripelViewFragment
import com.jalriza.scripinevent.ui.main.comment.CommentFragment
import com.jalriza.scripinevent.ui.main.mediagallery.ImageVideoSlideAdapter
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.showSuccessMessage
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.like.LikeButton
import com.like.OnLikeListener
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File
import java.net.MalformedURLException
import java.net.URL

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_scripel_gallery.*

import ly.kite.KiteSDK
import ly.kite.util.Asset

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import timber.log.Timber

class ScripelGalleryFragment : BaseFragment(), ScripelGalleryContract.View {

    /**
     * Argument keys, the intent extra key read by ScripelGalleryReceiver, and the request code
     * used when launching the share chooser.
     */
    companion object {
        const val KEY_SCRIPELS = "KEY_SCRIPELS"
        const val KEY_START_POSITION = "KEY_START_POSITION"
        const val KEY_FOR_INTENT_MEDIA_TYPE = "mediaTypeForIntent"
        /**
         * onActivityResult does not check this code, so any activity result clears cached media,
         * not only the share chooser's.
         */
        const val SHARE_MEDIA_REQUEST = 249

        /**
         * The list is stored as a Serializable and read back in onCreate. startPosition is not
         * range-checked here; setCurrentScripel ignores an out-of-range index, which leaves
         * currentScripel null.
         */
        fun newInstance(scripels: ArrayList<Scripel>, startPosition: Int): ScripelGalleryFragment =
            ScripelGalleryFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SCRIPELS, scripels)
                    putInt(KEY_START_POSITION, startPosition)
                }
            }
    }

    /**
     * Filled by injectDependencies, then attached in onViewCreated together with the view
     * lifecycle.
     */
    @Inject
    lateinit var presenter: ScripelGalleryContract.Presenter

    /**
     * Assigned in onCreate from the arguments; a missing value or one of the wrong type becomes an
     * empty list.
     */
    private lateinit var scripels: List<Scripel>
    private var selectedIndex: Int = 0
    /**
     * The scripel that the action bar works on. It is null until a valid position has been
     * selected, and every action that reads it returns early while it is null.
     */
    private var currentScripel: Scripel? = null

    /**
     * Holds the permission-request subscriptions; onStop clears them so a pending request does not
     * reach a stopped fragment.
     */
    private val disposalbes = CompositeDisposable()

    // The pager adapter tags its fragments as "android:switcher:<pager id>:<position>"
    private fun getPagerCurrentFragment(): Fragment? =
            childFragmentManager.findFragmentByTag("android:switcher:${R.id.hackyViewPage}:" + hackyViewPage.currentItem)

    /**
     * Called for ChangeSliderViewActionBarsEvent with INVISIBLE; it uses GONE, so the bars take up
     * no space.
     */
    private fun hideScripelOptionBars() {
        sliderTopBar.visibility = View.GONE
        sliderBottomBar.visibility = View.GONE
    }

    /**
     * Steps run in this order: adapter, initial item, then an explicit setCurrentScripel and
     * updateViewsState. The page listener is only added afterwards, so the initial selection never
     * reaches onPageSelected and has to be applied by hand.
     */
    private fun initWidget() {
        val adapter = ImageVideoSlideAdapter(scripels, childFragmentManager)

        hackyViewPage.adapter = adapter
        hackyViewPage.currentItem = selectedIndex
        setCurrentScripel(selectedIndex)
        updateViewsState()

        hackyViewPage.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Stops video at most once per drag. The first DRAGGING state stops the player and
            // sets the flag, later DRAGGING reports are ignored, and SETTLING or IDLE re-arm it
            // for the next gesture.
            private var stopRquested = false

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_SETTLING, ViewPager.SCROLL_STATE_IDLE -> stopRquested = false
                    ViewPager.SCROLL_STATE_DRAGGING -> if (!stopRquested) {
                        stopRquested = true
                        stopVideoPlayerInCurrentFragment()
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                setCurrentScripel(position)
                updateViewsState()
            }
        })

        // Sharing is offered only when the saved event's allowSocial is exactly 1; with no saved
        // event the icon is hidden.
        shareIv.visibility =
                if (EventController.savedEvent?.allowSocial == 1) View.VISIBLE
                else View.GONE
    }

    /**
     * Reads the pager's current item rather than currentScripel; getOrNull returns quietly when
     * the index is outside the list, for example with an empty list.
     */
    private fun onCommentClick() {
        val scripels = scripels ?: return

        val scripel = scripels.getOrNull(hackyViewPage.currentItem) ?: return
        startFragmentOverFragment(
                R.id.fragmentContainerFl,
                CommentFragment.newInstance(scripel)
        )
    }

    /**
     * Opens the competition screen only for the viewer's own scripel; for anyone else's, the tap
     * does nothing.
     */
    private fun onCompetitionClick() {
        scripels?.let {
            val scripel = it[hackyViewPage.currentItem]
            if (scripel.userId == userId) {
                startFragmentOverFragment(
                        R.id.fragmentContainerFl,
                        CompetitionFragment.newInstance(scripel.id, null)
                )
            }
        }
    }

    /**
     * The same icon opens a delete confirmation, built from type and id, for the owner, and a
     * report confirmation, built from the whole scripel, for everyone else.
     */
    private fun onDeleteScripelClick() {
        scripels
                ?.let {
                    val scripel = it[hackyViewPage.currentItem]
                    startFragmentOverFragment(
                            R.id.fragmentContainerFl,
                            if (scripel.userId == userId) DeleteConfirmationFragment.newInstance(scripel.type, scripel.id)
                            else ReportConfirmationFragment.newInstance(scripel)
                    )
                }
    }

    /**
     * The direction comes from the scripel's doILike, not from the button state: any value above 0
     * counts as liked and sends unlike. The local counters change only after the server succeeds,
     * so a failure leaves them as they were and shows the error.
     */
    private fun onLikeToggle() {
        val scripel = scripels.getOrNull(hackyViewPage.currentItem) ?: return

        if (scripel.doILike > 0) {
            ServiceApi
                .newInstance(requireContext())
                .unlike(scripel.id, object : ResponseCallBack<String> {
                    override fun onSuccess(data: String) {
                        scripel.doILike = 0
                        // Example: likeCount 6 with doILike 1 becomes 5 with doILike 0, and
                        // updateViewsState then redraws the heart and the count.
                        scripel.likeCount -= 1
                        updateViewsState()
                    }

                    override fun onFailure(errorResponse: String) {
                        showErrorMessage(errorResponse)
                    }
                })
        } else {
            ServiceApi
                .newInstance(requireContext())
                .like(scripel.id, object : ResponseCallBack<String> {
                    override fun onSuccess(data: String) {
                        scripel.doILike = 1
                        scripel.likeCount += 1
                        // Guarded because the response can arrive after the view has been
                        // destroyed.
                        if (view != null) updateViewsState()

                        val bundle = Bundle()
                        bundle.putString("interaction_type", "like")
                        // Live takes precedence over media type, so a live scripel is logged as
                        // "livestream" whatever its mediaType.
                        val interactionTarget = when {
                            scripel.isLive ->
                                "livestream"
                            scripel.mediaType == MediaType.IMAGE ->
                                "photo"
                            else ->
                                "video"
                        }
                        // Stored as a string only when a value can be calculated; a null result
                        // leaves the preference untouched.
                        calculateDaysTillWedding()
                                ?.let { d -> Prefs.putString("days_to_wedding_day", d.toString()) }

                        bundle.putString("interaction_feature", interactionTarget)
                        // If the fragment is no longer attached, the analytics event is skipped.
                        FirebaseAnalytics.getInstance(context ?: return)
                                .logEvent("content_interaction", bundle)
                    }

                    override fun onFailure(errorResponse: String) { showErrorMessage(errorResponse) }
                })
        }
    }

    /**
     * Prints only the scripel on the current page, wrapped in a one-item list.
     */
    private fun printCurrentPhoto() {
        currentScripel?.let {
            showPrintingScreen(listOf(it))
        }
    }

    /**
     * Puts back the event's main colour, converted with toInt; with no saved event or no colour,
     * the status bar keeps the slider colour.
     */
    private fun restoreStatusBarColor() {
        EventController.savedEvent
            ?.mainColor
            ?.let { setStatusBarColor(it.toInt()) }
    }

    /**
     * Needs both a media URL and a media type. The download starts inside the permission
     * subscription, and request errors are only logged through Timber.
     */
    private fun saveMediaToGallery() {
        val mediaURL = currentScripel?.mediaUrl ?: return
        val mediaType = currentScripel?.mediaType ?: return

        RxPermissions(activity ?: return)
            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe({
                enqueue {
                    showProgressBar()
                    presenter.downloadAndSaveMediaToGallery(mediaURL, mediaType)
                }
            }, Timber::e)
            .addTo(disposalbes)
    }

    /**
     * Example: with 3 scripels, positions 0..2 update currentScripel, while position 3 or -1
     * leaves the previous one in place.
     */
    private fun setCurrentScripel(position: Int) {
        scripels?.run {
            val size = size
            if (position in 0 until size) currentScripel = this[position]
        }
    }

    /**
     * Only on Lollipop and later; the system-bar-background flag must be set for statusBarColor to
     * take effect.
     */
    private fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity?.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (context != null && window != null) window.statusBarColor = color
        }
    }

    /**
     * Both liked and unLiked call onLikeToggle, which chooses like or unlike from the scripel's
     * data rather than from which callback fired.
     */
    private fun setupMenu() {
        shareIv.setOnClickListener { shareScripel() }
        competitionIv.setOnClickListener { onCompetitionClick() }
        commentIv.setOnClickListener {
            stopVideoPlayerInCurrentFragment()
            onCommentClick()
        }
        deleteScripelIv.setOnClickListener { onDeleteScripelClick() }
        likeIv.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                onLikeToggle()
            }

            override fun unLiked(likeButton: LikeButton) = onLikeToggle()
        })
        saveToGalleryBtn.setOnClickListener { saveMediaToGallery() }
    }

    /**
     * The progress bar stays up until the presenter calls shareMedia, which hides it.
     */
    private fun shareScripel() {
        val mediaURL = currentScripel?.mediaUrl ?: return

        showProgressBar()
        presenter.downloadAndShareMedia(mediaURL)
    }

    /**
     * Only non-blank image URLs become assets. A MalformedURLException stops the loop, so scripels
     * after the bad URL are dropped while earlier ones are kept, and the flow still starts with
     * whatever was collected.
     */
    private fun showPrintingScreen(list: List<Scripel>) {
        val assetList = arrayListOf<Asset>()
        try {
            list.map {
                if (!it.imageUrl.isNullOrBlank()) assetList.add(Asset(URL(it.imageUrl)))
            }
        } catch (e: MalformedURLException) {
        }

        KiteSDK.getInstance(
            context,
            "YOUR_KITE_API_KEY",
            KiteSDK.DefaultEnvironment.LIVE
        )
            .apply {
                // The customizer is passed as a class, and the print flow is started on the host
                // activity.
                setCustomizer(KiteLYSDKCustomizer::class.java)
            }
            .startCreateFlowForAssets(activity, assetList)
    }

    private fun showScripelOptionBars() {
        sliderTopBar.visibility = View.VISIBLE
        sliderBottomBar.visibility = View.VISIBLE
    }

    /**
     * Looks up the page fragment by its pager tag and casts it to ScripelViewFragment; if no
     * fragment is found, nothing happens.
     */
    private fun stopVideoPlayerInCurrentFragment() {
        getPagerCurrentFragment()?.run {
            (this as ScripelViewFragment).stopVideoPlayer()
        }
    }

    /**
     * When the build flag is off, printIv keeps its layout visibility and gets no click handler.
     */
    private fun togglePrinting() {
        if (BuildConfig.PRINT_SHOP_ENABLED) {
            printIv.visibility = View.VISIBLE
            printIv.setOnClickListener { printCurrentPhoto() }
        }
    }

    /**
     * Redraws every bar control from currentScripel and does nothing while it is null. Called
     * after page changes, like responses and bus events.
     */
    private fun updateViewsState() {
        currentScripel?.let { scripel ->

            // Trash icon when scripel is mine
            if (scripel.userId == userId) AppCompatResources
                    .getDrawable(requireContext(), R.drawable.ic_trash)
                    .let { deleteScripelIv.setImageDrawable(it) }
            else deleteScripelIv.setImageResource(R.drawable.ic_report)

            // Comments
            scripel
                    .commentCount
                    .let { cc ->

                        if (cc > 0) {
                            // This return leaves updateViewsState entirely, so if the drawable
                            // cannot be loaded, the author, like and save controls below are not
                            // refreshed either.
                            val commentDrawable = AppCompatResources
                                    .getDrawable(requireContext(), R.drawable.ic_comment_fill)
                                    ?: return
                            // mutate gives this drawable its own state, so the tint does not carry
                            // over to other uses of the same resource.
                            commentDrawable.mutate()
                                    .setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)
                            commentIv.setImageDrawable(commentDrawable)
                        } else commentIv.setImageResource(R.drawable.ic_comment_no_fill)

                        commentCountIv.text = cc.toString()
                    }

            // Author
            scripel.author.let { author ->
                scripelAuthorTv.text = author
                        ?.run { Translation.event.author.replace("[author]", this) }
                        .orEmpty()
            }

            // Like
            var heartDrawable: Drawable? = null

            // Only doILike equal to 1 selects the tinted filled heart; any other value shows the
            // unfilled one.
            if (scripel.doILike == 1) {

                context
                        ?.let { ContextCompat.getDrawable(it, R.drawable.ic_heart_fill)?.mutate() }
                        ?.let {
                            heartDrawable = it
                            it.setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)
                        }

                // heartDrawable stays null if the fragment has no context or the resource cannot
                // be loaded.
                likeIv.setLikeDrawable(heartDrawable)
            } else {
                likeIv.setLikeDrawableRes(R.drawable.ic_heart_no_fill)
            }

            // Set after the drawables so the button shows the state that matches them.
            likeIv.isLiked = scripel.doILike > 0
            likeCountIv.text = scripel.likeCount.toString()

            // Save btn
            scripel
                    .streamSession
                    ?.run {
                        // Changed only for scripels with a streamSession, and shown only when the
                        // current user's isOwner is true; a missing user or flag hides it. Without
                        // a streamSession, the button keeps its previous visibility.
                        saveToGalleryBtn
                                .visibility =
                            UserController
                                    .instance
                                    .user
                                    ?.isOwner
                                    ?.let { if (it) View.VISIBLE else View.GONE }
                                ?: View.GONE
                    }
        }
    }

    /**
     * Must run before presenter is used; it fills the lateinit presenter field.
     */
    override fun injectDependencies() = component.inject(this)

    /**
     * Runs for any request code, including the share chooser's return, so the downloaded share
     * file is dropped once the user comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Clear cached media
        presenter.removeCachedMedia()
    }

    /**
     * Bus listening starts before super.onCreate, and then the arguments are read.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        listenForBusEvents()
        super.onCreate(savedInstanceState)

        arguments?.let {
            scripels = it.getSerializable(KEY_SCRIPELS) as? ArrayList<Scripel> ?: listOf()
            selectedIndex = it.getInt(KEY_START_POSITION)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_scripel_gallery, container, false)

    /**
     * Counts the new comment against whichever scripel is current when the event arrives, then
     * redraws the icon and the count.
     */
    @Subscribe
    fun onMessage(event: AddCommentEvent) {
        currentScripel?.let { scripel ->
            scripel.commentCount += 1
            updateViewsState()
        }
    }

    /**
     * Only competitionCount is changed; updateViewsState is called to redraw the bar.
     */
    @Subscribe
    fun onMessage(event: AddCompetitionEvent) {
        currentScripel?.let { scripel ->
            scripel.competitionCount += 1
            updateViewsState()
        }
    }

    /**
     * Only VISIBLE and INVISIBLE are handled; GONE or any other value is ignored.
     */
    @Subscribe
    fun onMessage(event: ChangeSliderViewActionBarsEvent) {
        when (event.visibility) {
            View.VISIBLE -> showScripelOptionBars()
            View.INVISIBLE -> hideScripelOptionBars()
        }
    }

    /**
     * Applies the slider's own status-bar colour each time the fragment resumes; onStop swaps it
     * back to the event colour.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            // Set custom color for galleery fragment
            setStatusBarColor(ContextCompat.getColor(it, R.color.slider_screen_status_bar))
        }
    }

    /**
     * Clears subscriptions, restores the event status-bar colour and stops bus delivery, so no bus
     * event reaches this fragment while it is stopped.
     */
    override fun onStop() {
        super.onStop()
        disposalbes.clear()
        restoreStatusBarColor()
        App.instance.eventBus.unregister(this)
    }

    /**
     * The presenter is attached before the widgets so that share and save actions have a live
     * presenter; listeners and the print toggle follow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
        initWidget()
        setupMenu()
        togglePrinting()

        Firebase.crashlytics.setCustomKey("fragment", "ScripelSliderFragment started")
    }

    /**
     * Applies the app font colours to the two counter labels.
     */
    override fun setFontAndBackgroundColor() {
        Global.setFontColors(
            commentCountIv,
            likeCountIv
        )
    }

    /**
     * Builds the share intent off the main thread and opens the chooser on the UI thread. The
     * analytics event and hideProgressBar run at once, before the intent is ready.
     */
    override fun shareMedia(cacheFile: File) {
        val scripelContext = context ?: return
        val mediaType = currentScripel?.mediaType ?: return

        doAsync {
            val intent = presenter.getShareIntent(scripelContext, cacheFile, mediaType)

            uiThread {
                // The title reads currentScripel again, e.g. an IMAGE media type gives "Share
                // Image with".
                val title = "Share ${currentScripel?.mediaType?.name?.toLowerCase()?.capitalize()} with"

                // From API 22 the chooser accepts an IntentSender, so the broadcast to
                // ScripelGalleryReceiver, carrying the media type name, fires once the user picks
                // a target.
                if (Build.VERSION.SDK_INT >= 22) {
                    val broadcastIntent = Intent(scripelContext, ScripelGalleryReceiver::class.java)
                            .putExtra(KEY_FOR_INTENT_MEDIA_TYPE, mediaType.name)
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                    // the same request code. FLAG_MUTABLE lets the system add the chosen component
                    // to the broadcast.
                    val receiver = PendingIntent.getBroadcast(
                            scripelContext,
                            9995,
                            broadcastIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )

                    startActivityForResult(
                        Intent.createChooser(intent, title, receiver.intentSender),
                        SHARE_MEDIA_REQUEST
                    )
                } else {
                    startActivityForResult(
                            Intent.createChooser(intent, title),
                            SHARE_MEDIA_REQUEST
                    )
                }
            }
        }
        FirebaseAnalytics.getInstance(requireContext())
                .logEvent("share_sheet_opened", Bundle().apply { putString("share_type", "content") })
        hideProgressBar()
    }

    /**
     * Ends the save flow started in saveMediaToGallery by hiding its progress bar before showing
     * the success message.
     */
    override fun showMediaSavedToGallery() {
        hideProgressBar()
        showSuccessMessage("Media saved to Gallery")
    }

    /**
     * Share errors produce no message in this fragment.
     */
    override fun showShareMediaError(message: String) = Unit
}
