/*
 * Shows the current event's media feed in a two-column grid, with a header, story, snap and
 * live-stream banners and a tutorial overlay, and hands all loading to an injected presenter. The
 * presenter is attached to the view's lifecycle in onViewCreated and answers through the view
 * methods here, such as onDataLoaded, showLoading, changeUiAccordingToLiveStream and
 * openLiveStreamOrTutorial. Reloads come from onResume, pull-to-refresh, EventBus messages and
 * local broadcasts, and most go through refreshView, which does nothing once the view is gone.
 * Local broadcast receivers are registered in onResume and unregistered in onPause and onStop.
 * Event name, pin and invite link are read from EventController.savedEvent each time they are
 * shown.
 */
package com.jalriza.scripinevent.ui.main.scripels

import android.Manifest
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.request.RequestOptions
import com.jalriza.scripinevent.BuildConfig
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.model.events.ScripelCountChangedEvent
import com.jalriza.scripinevent.data.model.events.ScripelPostedEvent
import com.jalriza.scripinevent.data.model.events.ScripelUploadStatusUpdateEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jalriza.scripinevent.domain.interactors.livestream.SessionInfo
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.domain.model.SortOrder
import com.jalriza.scripinevent.ui.adapters.NewScripelAdapter
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.common.MainFragment
import com.jalriza.scripinevent.ui.main.MainViewModel
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment
import com.jalriza.scripinevent.ui.printshop.PrintShopFragment
import com.jalriza.scripinevent.ui.snappy.SnappyActivity
import com.jalriza.scripinevent.ui.story.StoryActivity
import com.jalriza.scripinevent.ui.stream.StreamActivity
import com.jalriza.scripinevent.ui.stream.streamonboarding.guest.StreamGuestOnboardingActivity
import com.jalriza.scripinevent.ui.stream.streamonboarding.host.StreamOnboardingActivity
import com.jalriza.scripinevent.util.EndlessRecyclerViewScrollListener
import com.jalriza.scripinevent.util.SpaceItemDecoration
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.jalriza.scripinevent.views.dialog.scripinDialog
import com.jalriza.scripinevent.getVisible
import com.jalriza.scripinevent.registerLocalBroadcastReceiver
import com.jalriza.scripinevent.setAllOnClickListener
import com.jalriza.scripinevent.setVisible
import com.jalriza.scripinevent.startMediaUploadService
import com.jalriza.scripinevent.unregisterLocalBroadcastReceiver
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.jude.easyrecyclerview.EasyRecyclerView
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Fragment that acts as the presenter's view, the refresh target of the grid's swipe layout and
 * the click callback of the grid adapter.
 */
class ScripelsFragment : BaseFragment(), ScripelsContract.View,
    SwipeRefreshLayout.OnRefreshListener, NewScripelAdapter.Callback {

    /**
     * Set in onCreateView by casting parentFragment; it is null when there is no parent fragment,
     * and the cast throws if the parent is some other fragment type.
     */
    private var parent: MainFragment? = null
    private lateinit var adapter: NewScripelAdapter
    /**
     * Created in setupRecyclerView; onListRefresh resets it so paging starts again from the first
     * page after a refresh.
     */
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Passed unchanged to every refreshScripels and loadScripels call in this class.
     */
    private var listSortOrder = SortOrder.DESCENDING
    /**
     * Filled by injectDependencies through component.inject.
     */
    @Inject
    lateinit var presenter: ScripelsContract.Presenter
    /**
     * Obtained from the activity's ViewModelProvider, so it is the same instance that other
     * fragments of that activity get.
     */
    private lateinit var viewModel: MainViewModel

    /**
     * Maps the two pending-upload actions to a count of 1 or 0; the header only tests the count
     * against zero, so 1 stands for "some uploads pending".
     */
    private val onPendingUploadRequestsStatusChanged = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_PENDING_REQUESTS_AVAILABLE" -> {
                    showPendingScripelUploadRequests(1)
                }

                "ACTION_PENDING_REQUESTS_EXECUTED" -> {
                    showPendingScripelUploadRequests(0)
                }
            }
        }

    }

    /**
     * Reloads the grid with the current sort order whenever a "liveStreamAction" broadcast arrives
     * while it is registered.
     */
    private val liveStreamBroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action){
                "liveStreamAction" -> {
                    presenter.refreshScripels(listSortOrder)
                }
            }
        }

    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bus subscription starts before super.onCreate; the @Subscribe onMessage handlers
        // below only receive events once it is active.
        listenForBusEvents()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_scripel, container, false)
        // The parent is kept for gotoProfileScreen, which switches the parent's pager.
        parent = parentFragment as MainFragment?
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before the presenter is attached, because presenter callbacks
        // such as onDataLoaded use the lateinit adapter and would throw if it were not yet set.
        setupRecyclerView()
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
        presenter.observeStream()
        // A stream passed in the activity intent is handled once and then removed, so recreating
        // the view does not run the tutorial check again.
        activity?.intent?.getParcelableExtra<StreamSession>("stream")?.let {
            presenter.checkLiveStreamingTutorial(user?.isOwner ?: false, it)
            activity?.intent?.removeExtra("stream")
        }

        EventController.savedEvent?.apply {
            name?.let { requireView().findViewById<TextView>(R.id.headerTv).text = it }
        }
        setEventCode()
        setupMenu()
        enablePrinting()
        Firebase.crashlytics.setCustomKey("fragment", "ScripelFragment started")
        setOnClickListeners()
        setTranslations()
        requireView().findViewById<LinearLayout>(R.id.snappyBannerClickable)?.setOnClickListener {


            //tracking
            val analytics = FirebaseAnalytics.getInstance(requireContext())
            analytics.logEvent("SnappySnaps_Banner_Clicked", Bundle())

            val intent = Intent(requireContext(), SnappyActivity::class.java)
            startActivity(intent)
        }

        // Bolds and blackens the first "10%" in the banner title; for "Get 10% off", start is 4
        // and end is 7.
        val spannableString : SpannableString =  SpannableString(Translation.bannerDetail.title)

// Find the position of "10%" within the text
        val start = spannableString.indexOf("10%")
        val end = start + "10%".length

// Apply styling to make it bold
        if (start >= 0) {
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(requireContext(),R.color.black)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        }

        requireView().findViewById<TextView>(R.id.discountLabel).text = spannableString
        setCurrentEventColors()

        // Logs a story_created analytics event, with the day count when one is known, and then
        // opens StoryActivity.
        requireView().findViewById<View>(R.id.storyClickable)?.setOnClickListener {

            val analytics = FirebaseAnalytics.getInstance(requireContext())


            val analyticsParams = Bundle()
            // The day count may be null, in which case the parameter is left out; otherwise toLong
            // turns it into a whole number before it becomes text.
            var numberOfDays = calculateDaysTillWedding()
            if (numberOfDays != null) {
                analyticsParams.putString("days_to_wedding_day", numberOfDays.toLong().toString())
            } // number of days until the wedding date
            analytics.logEvent("story_created", analyticsParams)

            // Start the StoryActivity
            val intent = Intent(requireContext(), StoryActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Shows the event code line only when the saved event has a pin, and also refreshes the header
     * name.
     */
    private fun setEventCode() {
        // For a template "Code: [code]" and pin AB12, the text becomes "Code: AB12"; apply returns
        // the pin, so the elvis branch runs only when there is no saved event or no pin.
        EventController.savedEvent?.pin?.apply {
            requireView().findViewById<TextView>(R.id.eventTv)?.text =
                Translation.event.eventCode.replace("[code]", this)
            requireView().findViewById<TextView>(R.id.eventTv)?.visibility = View.VISIBLE
        } ?: apply {
            requireView().findViewById<TextView>(R.id.eventTv)?.visibility = View.GONE
        }
        EventController.savedEvent?.name?.let {
            requireView().findViewById<TextView>(R.id.headerTv).text = it
        }
    }

    /**
     * Logs a profile_viewed event and switches the parent's pager to page 0; with no parent only
     * the logging happens.
     */
    private fun gotoProfileScreen() {
        val analytics = FirebaseAnalytics.getInstance(requireContext())
        val analyticsParams = Bundle()
        var numberOfDays = calculateDaysTillWedding()
        if (numberOfDays != null) {
            analyticsParams.putString(
                "days_to_wedding_day",
                numberOfDays.toLong().toString()
            )
        } // number of days until the wedding date
        analytics.logEvent("profile_viewed", analyticsParams)

        parent?.vpMain?.currentItem = 0
    }

    /**
     * Returns true when CAMERA permission is denied, meaning permissions should be requested;
     * without a context it returns false. Only CAMERA is checked here.
     */
    private fun checkStreamPermissions(): Boolean {
        context?.let {
            return ContextCompat.checkSelfPermission(
                it,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        }
        return false
    }

    /**
     * One receiver serves both pending-upload actions, so it is registered once per action filter.
     */
    private fun listenForBroadcastEvents() {
        registerLocalBroadcastReceiver(
            onPendingUploadRequestsStatusChanged,
            IntentFilter("ACTION_PENDING_REQUESTS_AVAILABLE")
        )
        registerLocalBroadcastReceiver(
            onPendingUploadRequestsStatusChanged,
            IntentFilter("ACTION_PENDING_REQUESTS_EXECUTED")
        )

        registerLocalBroadcastReceiver(
            liveStreamBroadcastReceiver,
            IntentFilter("liveStreamAction")
        )
    }

    private fun openHostStream(session: StreamSession?){
        startActivity(StreamOnboardingActivity.newIntent(requireContext(), session))
    }

    private fun openGuestStream(session: StreamSession?){
        startActivity(StreamGuestOnboardingActivity.newIntent(requireContext(), session))
    }

    /**
     * Owners go to host onboarding and everyone else goes to guest onboarding, both with the same
     * session.
     */
    private fun openTutorialStream(session: StreamSession?, isOwner: Boolean){
        if (isOwner){
            openHostStream(session)
        } else {
            openGuestStream(session)
        }
    }

    /**
     * Called from both onPause and onStop.
     */
    private fun stopListeningForBroadcastEvents() {
        unregisterLocalBroadcastReceiver(onPendingUploadRequestsStatusChanged)
        unregisterLocalBroadcastReceiver(liveStreamBroadcastReceiver)
    }

    /**
     * A posted item triggers a full refresh of header, colors, list and pending uploads.
     */
    @Subscribe
    @Suppress("unused")
    fun onMessage(event: ScripelPostedEvent) {
        refreshView()
    }

    @Subscribe
    @Suppress("unused")
    fun onMessage(event: ScripelUploadStatusUpdateEvent) {
    }

    /**
     * Handler() binds to the looper of the thread delivering the event, and the refresh runs 50 ms
     * later on that thread.
     */
    @Subscribe
    @Suppress("unused")
    fun onMessage(event: ScripelCountChangedEvent) {
        Handler().postDelayed({ refreshView() }, 50)
    }

    override fun onPause() {
        super.onPause()
        stopListeningForBroadcastEvents()
    }

    /**
     * Registering here and refreshing means every return to this screen reloads the list and
     * catches up on broadcasts missed while paused.
     */
    override fun onResume() {
        super.onResume()
        listenForBroadcastEvents()
        refreshView()
    }

    override fun onStop() {
        super.onStop()
        stopListeningForBroadcastEvents()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with presenter.onViewCreated in onViewCreated.
        presenter.onViewDetached()
    }

    /**
     * Applies the app's background colors to the header background view.
     */
    override fun setFontAndBackgroundColor() {
        Global.setBackgroundColors(
            requireView().findViewById(R.id.headerBg))
    }

    private fun setTranslations() {
        requireView().findViewById<TextView>(R.id.showAlbumTv)?.text =
            Translation.event.viewYourAlbum
        requireView().findViewById<TextView>(R.id.shopTutorialOverlay)?.text =
            Translation.tutorial.orderFabulousPhotoProducts
        requireView().findViewById<TextView>(R.id.photoTutorialOverlay)?.text =
            Translation.tutorial.takePhotosAndVideos
        requireView().findViewById<TextView>(R.id.inviteTutorialOverlay)?.text =
            Translation.tutorial.inviteOtherGuests
        requireView().findViewById<TextView>(R.id.storybannerTitleTv)?.text =
            Translation.event.storyBannerTitle
        requireView().findViewById<TextView>(R.id.storybannerSubTitleTv)?.text =
            Translation.event.storyBannerSubtitle
    }

    /**
     * Wires the help icon and the overlay itself to toggle the tutorial overlay.
     */
    private fun setOnClickListeners() {
        requireView().findViewById<ImageView>(R.id.helpIv)?.setOnClickListener {
            // Obtain the FirebaseAnalytics instance
            val analytics = FirebaseAnalytics.getInstance(requireContext())

            // Define the parameters for the button click event

            val analyticsParams = Bundle()

            // The day count is added as a parameter only when it is not null.
            var numberOfDays = calculateDaysTillWedding()
            if (numberOfDays != null) {
                analyticsParams.putString(
                    "days_to_wedding_day",
                    numberOfDays.toLong().toString()
                )
            } // number of days until the wedding date

            // Log the button click event
            analytics.logEvent("hint_viewed", analyticsParams)

            val overlay = requireView().findViewById<Group>(R.id.groupOverlay)
            // The presenter receives the opposite of the overlay's current visibility, so each tap
            // requests a toggle.
            presenter.changeTutorial(!overlay.getVisible())
        }

        // setAllOnClickListener puts the same toggle on the views in the overlay group, so tapping
        // the overlay closes it.
        requireView().findViewById<Group>(R.id.groupOverlay)?.apply {
            setAllOnClickListener {
                val overlay = requireView().findViewById<Group>(R.id.groupOverlay)
                presenter.changeTutorial(!overlay.getVisible())
            }
        }
    }

    /**
     * Tints the story banner with the current event's colors: the text color on the background and
     * play icon, the app color on the circle and the label.
     */
    private fun setCurrentEventColors() {
        val appColor = Global.getAppColor()
        val appTextColor = Global.getAppTextColor()

        requireView().findViewById<ImageView>(R.id.storyBackground)
            .setColorFilter(appTextColor)

        requireView().findViewById<ImageView>(R.id.storyCircle)
            .setColorFilter(appColor)

        requireView().findViewById<ImageView>(R.id.storyPlay).setColorFilter(appTextColor)
        requireView().findViewById<TextView>(R.id.storyText).setTextColor(appColor)
    }

    private fun enablePrinting() {
        val printLl = requireView().findViewById<LinearLayout>(R.id.printLl)
        // With the print shop disabled at build time, the entry is hidden and no click listener is
        // set.
        printLl?.isVisible = BuildConfig.PRINT_SHOP_ENABLED

        if (BuildConfig.PRINT_SHOP_ENABLED) {
            requireView().findViewById<LinearLayout>(R.id.printLl)?.setOnClickListener {
                showPrintShopFragment()
            }
        }
    }

    /**
     * The profile icon, the album label and the user name all lead to the profile page; the invite
     * icon opens the share sheet.
     */
    private fun setupMenu() {
        requireView().findViewById<ImageView>(R.id.profileIv)?.setOnClickListener {
            gotoProfileScreen()
        }

        requireView().findViewById<ImageView>(R.id.inviteIv)?.setOnClickListener {
            sendInviteText()
        }

        requireView().findViewById<TextView>(R.id.showAlbumTv)?.setOnClickListener {
            gotoProfileScreen()
        }

        requireView().findViewById<TextView>(R.id.profileUserNameTv)?.setOnClickListener {
            gotoProfileScreen()
        }
    }

    /**
     * The request is made on the activity with code 9823, so the result is delivered to the
     * activity's permission callback, not to this fragment.
     */
    private fun requestStreamPermissions() {
        activity?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                9823
            )
        }
    }

    /**
     * Builds "shareText. pinText" from the translations, with the event's deep link in place of
     * [LINK] and its pin in place of [EventCode], then opens a share sheet.
     */
    private fun sendInviteText() {
        // With no saved event or no deep link, a fixed invite address is used instead.
        val link = EventController.savedEvent?.deeplink ?: "https://invite.example/guests/"
        val shareText = Translation.event.testInviteUserShareText.replace("[LINK]", link)

        val pin = EventController.savedEvent?.pin ?: ""
        val pinText = Translation.event.eventCodeText.replace("[EventCode]", pin)

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, "$shareText. $pinText")
        intent.type = "text/plain"

        // The presenter is told about the share before the chooser opens, with the event id, which
        // may be null.
        presenter.deepLinkSent(EventController.savedEvent?.id)

        // Intent.createChooser with an IntentSender exists from API 22, so older devices start the
        // share intent directly; the IntentSender sends a broadcast to ScripelReceiver when a
        // target is chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // FLAG_MUTABLE lets the chooser fill in the chosen app (API 31 and up need a mutability
            // flag). FLAG_UPDATE_CURRENT reuses the existing PendingIntent for request code 9995
            // instead of creating a new one.
            val pendingIntent = PendingIntent.getBroadcast(
                requireContext(), 9995,
                Intent(requireContext(), ScripelReceiver::class.java),
                PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            startActivity(Intent.createChooser(intent, null, pendingIntent.intentSender))
        } else {
            startActivity(intent)
        }

        // Obtain the FirebaseAnalytics instance
        val analytics = FirebaseAnalytics.getInstance(requireContext())

        // Define the parameters for the share sheet event

        val analyticsParams = Bundle()
        // Logs share_sheet_opened with share_type guest_invite after the share activity has been
        // started.
        analyticsParams.putString("share_type", "guest_invite")

        analytics.logEvent("share_sheet_opened", analyticsParams)

    }

    override fun startMediaUploadService() {
        // Does nothing when the fragment has no context.
        context?.let { it.startMediaUploadService() }
    }

    override fun onRefresh() {
        refreshView()
    }

    /**
     * Stops the refresh spinner and logs the message; the list keeps its current content.
     */
    override fun onError(errorMessage: String) {
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv).setRefreshing(false)
        Timber.e(errorMessage)
    }

    override fun onStreamClick(streamSession: StreamSession) {
        // The owner flag is passed as-is and may be null here, unlike the false default used in
        // onViewCreated.
        presenter.checkLiveStreamingTutorial(UserController.getInstance().user?.isOwner, streamSession)
    }

    /**
     * Broadcasts and bus events can arrive while there is no view, so it returns early then;
     * otherwise it redraws the event code and colors, reloads the list and checks for pending
     * uploads.
     */
    private fun refreshView() {
        view ?: return
        setEventCode()
        setCurrentEventColors()
        presenter.refreshScripels(listSortOrder)
        presenter.checkForPendingScripelUploadRequests()
    }

    /**
     * Builds the grid: adapter with the owner flag, two columns, spacing, refresh and
     * endless-scroll listeners.
     */
    private fun setupRecyclerView() {
        // isOwner may be null, since let runs on the nullable value too, so the adapter gets false
        // in that case.
        UserController.getInstance().user?.isOwner.let {
            adapter = NewScripelAdapter(this, it ?: false)
        }
        // Two columns; changeUiAccordingToLiveStream later swaps in a span lookup on this same
        // layout manager.
        val layoutManager = GridLayoutManager(context, 2)

        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.setLayoutManager(layoutManager)
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.recyclerView?.setItemViewCacheSize(
            20)
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.recyclerView?.isDrawingCacheEnabled =
            true
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.recyclerView?.drawingCacheQuality =
            View.DRAWING_CACHE_QUALITY_HIGH
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.addItemDecoration(
            SpaceItemDecoration(
                requireContext().resources.getDimensionPixelOffset(
                    R.dimen.dimen_2
                )
            )
        )
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.setAdapter(adapter)
        // The spinner starts on and is turned off by onDataLoaded, onListRefresh or onError.
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.setRefreshing(true)
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.setRefreshListener(this)

        // Each time the scroll listener asks for more, the presenter loads the next items in the
        // current sort order.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                presenter.loadScripels(listSortOrder)
            }
        }
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)
            ?.setOnScrollListener(scrollListener)
    }

    /**
     * A null sessionInfo leaves the grid layout and banner as they are.
     */
    override fun changeUiAccordingToLiveStream(sessionInfo: SessionInfo?){
        sessionInfo?.let {
            val rec = requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)
                .recyclerView
            val gridLayoutManager = rec.layoutManager as GridLayoutManager
            // With showTopCell set, item 0 spans both columns and every other item takes one, so a
            // top cell sits full width above pairs of items. Each call replaces the lookup and
            // captures the newest sessionInfo.
            gridLayoutManager.spanSizeLookup = object :
                GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (position == 0 && it.showTopCell) {
                        2
                    } else
                        1
                }
            }
            showLiveStreamBanner(it.showBanner, it.isOwner)
        }
    }

    /**
     * Shows or hides the banner, lets only an owner tap it, and sets the title by role.
     */
    override fun showLiveStreamBanner(show: Boolean, isOwner: Boolean){
        requireView().findViewById<View>(R.id.liveStreamBannerCl)?.apply {
            isVisible = show
        }

        // The click listener is set only when the banner is shown to an owner; guests see the
        // banner without a tap action.
        if (show && isOwner){
            requireView().findViewById<View>(R.id.liveStreamBannerCl)?.apply {
                setOnClickListener {
                    presenter.checkLiveStreamingTutorial(user?.isOwner ?: false, null)
                }
            }
        }

        requireView().findViewById<View>(R.id.liveStreamBannerCl)?.apply {
            findViewById<TextView>(R.id.liveStreamBannerTitleTv)?.let {
                // Owners see the start-stream text, and guests see that the stream has not started
                // yet.
                val text = if (isOwner) {
                    Translation.liveStream.startStream
                } else {
                    Translation.liveStream.streamNotYetStarted
                }
                it.text = text
            } ?: return@apply
        } ?: return

    }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.setRefreshing(show)
    }

    /**
     * The count is only compared with zero when the header is updated.
     */
    override fun showPendingScripelUploadRequests(pendingScripelCount: Int) {
        setListUploadProgressHeader(pendingScripelCount)
    }

    private fun setListUploadProgressHeader(pendingScripelCount: Int) {
        // The visibility change is posted through handler instead of being applied immediately.
        handler.post {
            requireView().findViewById<LinearLayout>(R.id.uploadProgressContainerLl)?.visibility =
                if (pendingScripelCount > 0) View.VISIBLE else View.GONE
        }
    }

    override fun onListRefresh() {
        // Resetting the scroll listener makes the next load-more start from the first page after
        // the list was refreshed.
        enqueue {
            scrollListener?.resetState()
            requireView().findViewById<EasyRecyclerView>(R.id.scripelErv)?.setRefreshing(false)
        }
    }

    /**
     * Opens a full-screen gallery over the container, starting at the tapped item, and removes the
     * floating-button fragment in the same transaction.
     */
    private fun showScripelsGalleryFragment(scripel: Scripel) {
        activity?.let {
            // A finishing activity gets no new fragment.
            if (it.isFinishing) {
                return
            }

            val scripels = adapter.getScripelList()

            val transaction = it.supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.fade_in_close_enter,
                0,
                0,
                R.anim.fade_out_close_exit,
            )
            // The gallery gets the adapter's whole list and the tapped item's index; indexOf
            // returns -1 if the item is not in that list.
            val scripelFragment = ScripelGalleryFragment.newInstance(scripels, scripels.indexOf(scripel))
            transaction.add(R.id.fragmentContainerFl, scripelFragment)
            it.supportFragmentManager.findFragmentById(R.id.scripelFabFragment)?.let {
                transaction.remove(it)
            }
            // Adding to the back stack lets back undo the whole transaction, which brings the
            // floating-button fragment back.
            transaction.addToBackStack(null)
            // commitAllowingStateLoss does not throw after the activity has saved its state, but
            // the transaction may then not be restored.
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Replaces the container's content with the print shop and removes the floating-button
     * fragment, undone together by back.
     */
    private fun showPrintShopFragment() {
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.fragmentContainerFl, PrintShopFragment.newInstance())
            activity?.supportFragmentManager?.findFragmentById(R.id.scripelFabFragment)?.let {
                remove(it)
            }
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Test sessions go to onboarding; owners open the stream directly; guests with a session are
     * first checked by the presenter, and guests without one open the stream with a null session.
     */
    private fun startStream(isTest: Boolean, streamSession: StreamSession?, isOwner: Boolean){
        if (isTest) {
            openTutorialStream(streamSession, isOwner)
        } else {
            if (isOwner) {
                startActivity(StreamActivity.newIntent(requireContext(), streamSession))
            } else {
                streamSession?.let {
                    presenter.checkSessionAvailable(streamSession)
                    // The return keeps a guest with a session from also opening the stream here.
                    return
                }
                startActivity(StreamActivity.newIntent(requireContext(), streamSession))
            }
        }
    }

    /**
     * Logs content_viewed, with the day count when one is known, and then opens the gallery at the
     * tapped item.
     */
    override fun onScripelClick(scripel: Scripel) {

        val analytics = FirebaseAnalytics.getInstance(requireContext())

        // Define the parameters for the button click event

        val analyticsParams = Bundle()
        var numberOfDays = calculateDaysTillWedding()
        if (numberOfDays != null) {
            analyticsParams.putString(
                "days_to_wedding_day",
                numberOfDays.toLong().toString()
            )
        } // number of days until the wedding date
        analytics.logEvent("content_viewed", analyticsParams)

        showScripelsGalleryFragment(scripel)
    }

    /**
     * When CAMERA is denied it only requests permissions and starts nothing, so the user has to
     * tap again after granting.
     */
    override fun openLiveStreamOrTutorial(isTest: Boolean, streamSession: StreamSession?, isOwner: Boolean) {
        if (checkStreamPermissions()){
            requestStreamPermissions()
        } else{
            startStream(isTest, streamSession, isOwner)
        }
    }

    /**
     * The shop hint's own visibility is set after the group's and follows the print shop build
     * flag.
     */
    override fun enableTutorial(isVisible: Boolean){
        requireView().findViewById<Group>(R.id.groupOverlay).apply {
            setVisible(isVisible)
        }
        requireView().findViewById<TextView>(R.id.shopTutorialOverlay).isVisible =
            BuildConfig.PRINT_SHOP_ENABLED
    }

    /**
     * Shows an error dialog with an OK button telling the user the stream has reached its limit,
     * under the tag StreamMaxLimitDialog.
     */
    override fun showSessionFull() {
        scripinDialog {
            title { Translation.error.errorTitle }
            info { Translation.error.streamMaxLimitReached }
            positiveButton {
                text { Translation.defaultSection.ok }
            }
        }.show(parentFragmentManager, "StreamMaxLimitDialog")
    }

    override fun goToStreaming(session: StreamSession) {
        startActivity(StreamActivity.newIntent(requireContext(), session))
    }

    /**
     * Loads the photo only when the URL is not blank, cropped to a circle with a profile
     * placeholder; a null or empty username shows the guest string instead.
     */
    override fun showUserInfo(user: User) {
        user.photoURL?.let {
            if (it.isNotBlank()) {
                GlideApp
                    .with(requireContext())
                    .load(user.photoURL)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_profile)
                    .into(requireView().findViewById<ImageView>(R.id.profileIv))
            }
        }

        requireView().findViewById<TextView>(R.id.profileUserNameTv).text = if (user.username.isNullOrEmpty()) {
            getText(R.string.guest)
        } else {
            user.username
        }
    }

    /**
     * Hands all three lists to the adapter and stops the spinner.
     */
    override fun onDataLoaded(mediaList: List<MediaData>, scripelList: List<Scripel>, streamSession: StreamSession?) {

        adapter.setData(mediaList, scripelList, streamSession)
        requireView().findViewById<EasyRecyclerView>(R.id.scripelErv).setRefreshing(false)

        // The story banner is shown only with at least 10 items and social sharing allowed: 9
        // items hide it, and 12 items with sharing off also hide it.
        val socialAllowed = EventController.savedEvent?.isSocialAllowed ?: false
        requireView().findViewById<FrameLayout>(R.id.storyLayout).isVisible =
            scripelList.size >= 10 && socialAllowed
    }

    /**
     * Factory used to create the fragment without arguments.
     */
    companion object {
        fun newInstance(): ScripelsFragment {
            return ScripelsFragment()
        }
    }


}
