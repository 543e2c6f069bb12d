/*
 * Shows the user's profile screen: avatar, username with inline editing, a paged two-column grid
 * of the user's Scripel items, an event chooser, and entry points to settings, printing,
 * downloads, a store review and sign-out. List and event data go through the injected
 * ProfileContract.Presenter. The fragment asks it to refresh or load more, and the presenter calls
 * back View methods such as onDataLoaded, onAllEventsUpdated and showUserInfo. An avatar change
 * runs as a chain: permission check, camera capture, crop activity, an
 * ImageCropActivityResultEvent on the bus, compression, then upload through ServiceApi. The
 * presenter is bound in onViewCreated and detached in onDestroyView, while Rx subscriptions live
 * until onDestroy.
 */
package com.jalriza.scripinevent.ui.settings.profile

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jalriza.scripinevent.BuildConfig
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.Prefs
import com.jalriza.scripinevent.data.api.ServiceApi
import com.jalriza.scripinevent.data.model.Payload
import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.model.events.ImageCropActivityResultEvent
import com.jalriza.scripinevent.data.model.events.ScripelCountChangedEvent
import com.jalriza.scripinevent.data.model.events.ScripelPostedEvent
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.LiveStreamRepository
import com.jalriza.scripinevent.data.repositories.PreferenceRepository
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.glide.GlideApp
import com.jalriza.scripinevent.domain.model.MediaData
import com.jalriza.scripinevent.ui.adapters.EventChooserAdapter
import com.jalriza.scripinevent.ui.adapters.NewScripelAdapter
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.common.MainFragment
import com.jalriza.scripinevent.ui.main.MainViewModel
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment
import com.jalriza.scripinevent.ui.multievents.EventPreviewUIModel
import com.jalriza.scripinevent.ui.onboarding.WelcomeActivity
import com.jalriza.scripinevent.ui.printshop.PrintShopFragment
import com.jalriza.scripinevent.ui.settings.settings.NewSettingsFragment
import com.jalriza.scripinevent.ui.snappy.DownloadActivity
import com.jalriza.scripinevent.showErrorMessage
import com.jalriza.scripinevent.showKeyboard
import com.jalriza.scripinevent.showSuccessMessage
import com.jalriza.scripinevent.setVisible
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.jalriza.scripinevent.util.EndlessRecyclerViewScrollListener
import com.jalriza.scripinevent.util.MediaUtils
import com.jalriza.scripinevent.util.setAsEventChooser
import com.jalriza.scripinevent.util.SpaceItemDecoration
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.tbruyelle.rxpermissions2.RxPermissions
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import java.io.IOException
import java.util.Date

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_profile_new.*

import org.greenrobot.eventbus.Subscribe

import timber.log.Timber

/**
 * The presenter and the grid adapter reach this fragment only through the View contract, the
 * swipe-refresh listener and NewScripelAdapter.Callback.
 */
class ProfileFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener,
    ProfileContract.View, NewScripelAdapter.Callback {
    /**
     * Filled by injectDependencies. It must be set before onViewCreated, because
     * setupEventChooserRecyclerView passes it as the click listener.
     */
    @Inject
    lateinit var presenter: ProfileContract.Presenter
    /**
     * Holds the permission-request and profile-upload subscriptions. They are disposed only in
     * onDestroy, so a result that arrives after the view is gone but before onDestroy still runs
     * its callback.
     */
    private val disposables = CompositeDisposable()
    /**
     * Built in setupRecycler. Its owner flag is read once at that moment and is not updated if the
     * user changes later.
     */
    private lateinit var adapter: NewScripelAdapter

    @Inject
    lateinit var liveStreamRepository: LiveStreamRepository

    @Inject
    lateinit var preferenceRepository: PreferenceRepository
    /**
     * Event clicks in this adapter go straight to the presenter.
     */
    private lateinit var eventChooserAdapter: EventChooserAdapter

    /**
     * Never assigned in this class; it is only read inside the log message of requestNextPage.
     */
    private var nextPageUrl: String? = null
    /**
     * Kept as a field so onListRefresh can reset its paging state once a fresh first page has
     * loaded.
     */
    private var scrollListener: EndlessRecyclerViewScrollListener? = null
    /**
     * Written by pickImageFromCamera before the camera starts. onActivityResult reads it for
     * request 1101 and returns early if it is null.
     */
    private var uriCameraFile: Uri? = null

    /**
     * Created in onCreate from the host activity. Every avatar and gallery path uses it, so those
     * paths need onCreate to have run first.
     */
    private lateinit var rxPermissions: RxPermissions
    /**
     * Set in onViewCreated by a safe cast, so it stays null when the parent is not a MainFragment.
     * navigateToScripelsPage dereferences it with !!.
     */
    private var parent: MainFragment? = null

    /**
     * Scoped to the activity, so any other fragment of the same activity that asks for
     * MainViewModel gets this same instance.
     */
    private val activityViewModel by activityViewModels<MainViewModel> { defaultViewModelProviderFactory }

    companion object {
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun showLoading() {
        showProgressBar()
    }

    override fun hideLoading() {
        hideProgressBar()
    }

    override fun onError(message: String) {
        showErrorMessage(message)
    }

    /**
     * The list is submitted on every update. The constraint changes run only once, because the
     * title's visibility works as the flag: once it is visible, later calls return right after
     * submitList.
     */
    override fun onAllEventsUpdated(eventList: List<EventPreviewUIModel>) {
        eventChooserAdapter.submitList(eventList)
        if (fragmentProfileEventChooserTitleTv.isVisible) {
            return
        }
        fragmentProfileEventChooserTitleTv.visibility = View.VISIBLE
        fragmentProfileEventChooserRv.visibility = View.VISIBLE
        // Each view's old TOP constraint is cleared before the new one is connected. Both the
        // background and photosAndVideosTv then hang from the bottom of the chooser list, so they
        // sit below it.
        ConstraintSet().apply {
            clone(fragmentProfileParentCl)
            clear(
                R.id.bg,
                ConstraintSet.TOP
            )
            connect(
                R.id.bg,
                ConstraintSet.TOP,
                com.scripin.scripinweddings.R.id.fragmentProfileEventChooserRv,
                ConstraintSet.BOTTOM
            )

            // Move the photosAndVideosTv TextView below the RecyclerView
            clear(
                com.scripin.scripinweddings.R.id.photosAndVideosTv,
                ConstraintSet.TOP
            )
            connect(
                com.scripin.scripinweddings.R.id.photosAndVideosTv,
                ConstraintSet.TOP,
                com.scripin.scripinweddings.R.id.fragmentProfileEventChooserRv,
                ConstraintSet.BOTTOM
            )
            // Nothing in the layout changes until applyTo writes the cloned and edited set back to
            // the parent ConstraintLayout.
            applyTo(fragmentProfileParentCl)
        }
    }

    /**
     * Colours are re-applied first, and then the shared view model is told the saved event
     * changed.
     */
    override fun onSelectedEventUpdated() {
        setFontAndBackgroundColor()
        activityViewModel.onSavedEventUpdated()
    }

    override fun navigateToScripelsPage() {
        // The !! throws if this fragment is not hosted inside a MainFragment.
        parent!!.vpMain.currentItem = 1
    }

    /**
     * A blank photo URL skips the load, so profileIv keeps whatever drawable it already has. The
     * edit field copies the displayed text, so editing starts from what is shown, including the
     * guest label when there is no name.
     */
    override fun showUserInfo(user: User) {
        if (!user.photoURL.isNullOrBlank()) {
            GlideApp.with(requireContext())
                .load(user.photoURL)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_profile)
                .into(profileIv)
        }

        // TextUtils.isEmpty treats null and "" as missing, but a name of only spaces is shown as
        // it is.
        if (TextUtils.isEmpty(user.username)) {
            userNameTv.setText(R.string.guest)
        } else {
            userNameTv.text = user.username
        }

        edtUserName.setText(userNameTv.text)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        listenForBusEvents()
        super.onCreate(savedInstanceState)
        rxPermissions = RxPermissions(requireActivity())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The screen view is reported each time the view is inflated, including when the fragment
        // returns from the back stack.
        FirebaseAnalytics.getInstance(requireContext()).setCurrentScreen(requireActivity(), getString(R.string.scrn_profile), ProfileFragment::class.java.simpleName)
        return inflater.inflate(R.layout.fragment_profile_new, container, false)
    }


    /**
     * Both recyclers are built before presenter.onViewCreated, so the adapters exist when the
     * presenter starts calling back. The name row starts in display mode.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        setupEventChooserRecyclerView()
        // The presenter gets the view's lifecycle, not the fragment's, so its view-bound work
        // follows onViewCreated and onDestroyView.
        presenter.onViewCreated(this, viewLifecycleOwner.lifecycle)
        this.parent = parentFragment as? MainFragment
        setupMenu()
        enablePrinting()
        loadFirstPageScripels()
        switchEditNameVisiblity(true)
        Firebase.crashlytics.setCustomKey("fragment", "ProfileFragment started")
        setupTranslations()
        setupChangeName()
        downloadPhotosLayout.setOnClickListener {
            val intent = Intent(requireActivity(), DownloadActivity::class.java)
            startActivity(intent)
        }
    }
    override fun setFontAndBackgroundColor() {
        Global.setBackgroundColors(toolbarParent)
        Global.setBackgroundColors(printLl)
    }



    override fun onDestroy() {
        super.onDestroy()
        Global.hideKeyboard(activity)
        disposables.dispose()
    }

    /**
     * Two staggered vertical columns. The refresh spinner is turned on here and stays on until
     * onDataLoaded or onListRefresh turns it off. When scrolling nears the end, the endless
     * listener calls loadScripels, which asks the presenter for more.
     */
    private fun setupRecycler() {
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        scripelErv.setLayoutManager(layoutManager)
        scripelErv.recyclerView.setHasFixedSize(true)
        scripelErv.recyclerView.isDrawingCacheEnabled = true
        scripelErv.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        scripelErv.addItemDecoration(SpaceItemDecoration(resources.getDimensionPixelOffset(R.dimen.dimen_2)))

        // With no stored user the adapter is built as non-owner.
        val isOwner = UserController.getInstance().user?.isOwner ?: false
        adapter = NewScripelAdapter(this, isOwner)
        scripelErv.setAdapter(adapter)

        scripelErv.setRefreshing(true)
        scripelErv.setRefreshListener(this)

        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
                loadScripels()
            }
        }
        scripelErv.setOnScrollListener(scrollListener)
    }

    private fun setupEventChooserRecyclerView() {
        eventChooserAdapter =
            EventChooserAdapter(onClickEventListener = presenter, processIdempotentAction = false)
        fragmentProfileEventChooserRv.setAsEventChooser(eventChooserAdapter)
    }

    /**
     * Only RESULT_OK is handled. For a camera capture the image is in the file that was passed as
     * EXTRA_OUTPUT, so the stored URI is used and the result intent is ignored. A gallery pick
     * carries its URI in data. Any other request code returns before cropping.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 1101: camera capture, 1102: gallery pick
            val imageUri =
                if (requestCode == 1101) {
                    if (uriCameraFile == null) return
                    uriCameraFile as Uri
                } else if (requestCode == 1102) {
                    data!!.data!!
                } else {
                    return
                }

            // Aspect ratio 1:1 with a fixed ratio locks the crop window to a square, so a
            // 4000×3000 photo can yield at most a 3000×3000 crop. The crop is started on the
            // activity, so its result goes there and not to this fragment's onActivityResult.
            CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(requireActivity())
        }
    }


    /**
     * Tapping the avatar and tapping the camera icon both start the same permission-checked camera
     * flow. The safe call on submitReviewFl lets the layout leave that view out.
     */
    private fun setupMenu() {
        arrowRightIv.setOnClickListener { presenter.onPageClosed() }
        settingsIv.setOnClickListener { onSettingsClick() }
        profileIv.setOnClickListener { pickImageFromCameraWithPermissionCheck() }
        cameraIv.setOnClickListener { pickImageFromCameraWithPermissionCheck() }
        signoutFl.setOnClickListener { onClickSignOut() }
        submitReviewFl?.setOnClickListener { onSubmitReviewClick() }
    }

    /**
     * photosAndVideosTv gets its plain label here; onDataLoaded later adds the item count.
     */
    private fun setupTranslations() {
        submitReviewTv.text = Translation.profile.submitAReview
        signoutTv.text = Translation.settings.signOut
        titleTv.text = Translation.profile.title
        photosAndVideosTv.text = Translation.profile.yourPhotosAndVideos
    }

    /**
     * A build-time flag decides whether the print entry is shown and wired.
     */
    private fun enablePrinting() {
        if (BuildConfig.PRINT_SHOP_ENABLED) {
            printLl.visibility = View.VISIBLE
            printLl.setOnClickListener { showPrintingScreen() }
        } else printLl.visibility = View.GONE
    }

    /**
     * Replaces the main container and removes the FAB fragment in the same transaction. Because it
     * goes on the back stack, pressing back restores both. onSettingsClick and onScripelClick
     * follow the same pattern.
     */
    private fun showPrintingScreen() {
        activity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
            fragmentTransaction.replace(R.id.fragmentContainerFl, PrintShopFragment.newInstance())
            activity?.supportFragmentManager?.findFragmentById(R.id.scripelFabFragment)?.let {
                fragmentTransaction.remove(
                    it
                )
            }
            fragmentTransaction
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * true shows the read-only name row and hides the edit row. false does the reverse, so exactly
     * one row is visible.
     */
    private fun switchEditNameVisiblity(visibility: Boolean) {
        llShowUserName.setVisible(visibility)
        llEditUserName.setVisible(!visibility)
    }


    /**
     * The close button returns to display mode without saving, and the typed text stays in the
     * field until showUserInfo overwrites it. On Done the keyboard hides and the text goes to the
     * presenter. The view stays in edit mode until onChangeUserNameSuccess or onChangeNameFail
     * switches it back.
     */
    private fun setupChangeName() {
        imgEditUserName.setOnClickListener {

            switchEditNameVisiblity(false)
            edtUserName.requestFocus()
            edtUserName.showKeyboard()
        }

        imgCloseEditUserName.setOnClickListener {
            setCredentialsViewsVisibility(true)
        }

        edtUserName.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Global.hideKeyboard(activity)
                presenter.editUserName(edtUserName.text.toString())
                // Returning true consumes the Done action. Other actions return false and get the
                // default IME handling.
                return@OnEditorActionListener true
            }
            false
        })
    }

    /**
     * Same effect as switchEditNameVisiblity, but the hidden row is set to GONE explicitly.
     */
    private fun setCredentialsViewsVisibility(showInfo: Boolean) {
        if (showInfo) {
            llShowUserName.visibility = View.VISIBLE
            llEditUserName.visibility = View.GONE
        } else {
            llShowUserName.visibility = View.GONE
            llEditUserName.visibility = View.VISIBLE

        }
    }

    override fun onChangeUserNameSuccess() {
        switchEditNameVisiblity(true)
    }

    /**
     * Shows the translated error and goes back to display mode. The shown name is not changed
     * here.
     */
    override fun onChangeNameFail() {
        onError(Translation.error.changeUsername)
        switchEditNameVisiblity(true)
    }

    /**
     * Days until the wedding are logged only when calculateDaysTillWedding returns a value. Every
     * ".debug" is removed from the package name, so a package "a.b.debug" opens the store entry
     * for "a.b". If no app handles the market scheme, an ActivityNotFoundException sends the same
     * id to a web page instead.
     */
    private fun onSubmitReviewClick() {
        val days = calculateDaysTillWedding()
        if (days != null) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("submit_review", bundleOf("days_to_wedding_day" to days.toLong().toString()))
        }

        val packageName = activity?.packageName?.replace(".debug", "")
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }

    }

    /**
     * Detaching here stops presenter callbacks from touching the synthetic views of a destroyed
     * view, while the fragment may live on in the back stack. The next onViewCreated binds the
     * presenter again.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        presenter.onViewDetached()

    }

    /**
     * Called by the endless scroll listener to append the next page.
     */
    private fun loadScripels() {
        Timber.d("loadScripels")
        presenter.loadMore()
    }

    private fun requestNextPage() {
        Timber.d("requestNextPage: $nextPageUrl")
        loadScripels()
    }

    /**
     * Restarts the list from the first page. It is called on view creation, on pull-to-refresh,
     * after a new post and after a count change.
     */
    private fun loadFirstPageScripels() {
        Timber.d("loadFirstPageScripels")
        presenter.refreshUserScripels()
    }

    /**
     * The spinner stops first. The title count uses adapter.itemCount after setData, so 12 shown
     * items give the label followed by " (12)", and 0 items give the plain label.
     */
    override fun onDataLoaded(mediaData: List<MediaData>, scripels: List<Scripel>) {
        scripelErv.setRefreshing(false)
        adapter.setData(mediaData, scripels, null)

        photosAndVideosTv.text = if (adapter.itemCount > 0)
            "${Translation.profile.yourPhotosAndVideos} (${adapter.itemCount})"
        else Translation.profile.yourPhotosAndVideos

    }

    /**
     * resetState lets the endless listener count pages from the start again after a refresh. The
     * safe call on scripelErv covers a queued block that runs when the view no longer exists.
     */
    override fun onListRefresh() {
        enqueue {
            scrollListener?.resetState()
            scripelErv?.setRefreshing(false)
        }
    }

    /**
     * The analytics event is logged on every tap, whether or not permission is granted.
     * RxPermissions.request emits a single boolean that is true only when all three permissions
     * are granted, so a partial grant does nothing. A stream error is shown as a toast.
     */
    private fun pickImageFromCameraWithPermissionCheck() {
        val bundle = Bundle()
        val days = calculateDaysTillWedding()
        if (days != null) {
            bundle.putString("days_to_wedding_day", days.toLong().toString())
        }
        FirebaseAnalytics.getInstance(requireContext()).logEvent("upload_profile_picture", bundle)

        if (rxPermissions.isGranted(CAMERA)
            && rxPermissions.isGranted(READ_EXTERNAL_STORAGE)
            && rxPermissions.isGranted(WRITE_EXTERNAL_STORAGE)
        ) {
            pickImageFromCamera()
            return
        }
        rxPermissions.request(
            CAMERA,
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
        )
            .subscribe(Consumer { granted ->
                if (granted!!) {
                    pickImageFromCamera()
                }
            }, Consumer { throwable -> Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show() })
            .addTo(disposables)
    }

    /**
     * A new shared cache file is created for each capture. The FileProvider authority string has
     * to match a provider declared in the manifest, or getUriForFile throws. The URI is stored
     * before the launch so onActivityResult can find the photo. The read-grant flag goes with the
     * intent to the chosen camera app.
     */
    private fun pickImageFromCamera() {
        val file = MediaUtils.getNewCacheFileInShared(requireContext(), "jpg")
        uriCameraFile = FileProvider.getUriForFile(
            requireContext(),
            "com.scripin.scripinweddings.fileprovider", file
        )
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriCameraFile)
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(
            Intent.createChooser(cameraIntent, "Take a Selfie"),
            1101
        )
    }

    /**
     * Same permission pattern as the camera path, limited to the two storage permissions.
     */
    private fun chooseFromGallery() {
        if (rxPermissions.isGranted(WRITE_EXTERNAL_STORAGE) && rxPermissions.isGranted(
                READ_EXTERNAL_STORAGE
            )
        ) {
            showGallery()
            return
        }
        rxPermissions.request(
            WRITE_EXTERNAL_STORAGE,
            READ_EXTERNAL_STORAGE
        )
            .subscribe(Consumer { granted ->
                if (granted!!) {
                    showGallery()
                }
            }, Consumer { throwable -> Toast.makeText(activity, throwable.message, Toast.LENGTH_SHORT).show() })
            .addTo(disposables)
    }

    /**
     * The pick result comes back to onActivityResult under request 1102.
     */
    private fun showGallery() {
        val galleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(
            galleryIntent,
            1102
        )
    }

    /**
     * The push topic named after the stored user id is unsubscribed only when an id exists. After
     * that come the token, user, saved event and both repositories. Then WelcomeActivity starts
     * and this activity finishes, so back cannot return to the signed-out profile.
     */
    private fun onClickSignOut() {
        val userId = Prefs.getString("userId", null)
        if (userId != null) {
            FirebaseMessaging.getInstance().unsubscribeFromTopic(userId)
        }

        val days = calculateDaysTillWedding()
        if (days != null) {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("logout", bundleOf("days_to_wedding_day" to days.toLong().toString()))
            Timber.d("LOGOUT! this is startDate in Date: ${EventController.savedEvent?.startDate} and currentDate: ${Date()} and this is the diff: $days is the event: ${EventController.savedEvent.toString()}")
        }
        UserController.getInstance().token = null

        UserController.getInstance().removeUser()
        UserController.getInstance().user = null

        EventController.removeEvent()

        preferenceRepository.clear()
        liveStreamRepository.clear()

        startActivity(Intent(activity, WelcomeActivity::class.java))
        activity?.finish()
    }


    /**
     * setCustomAnimations takes enter, exit, popEnter and popExit in that order. The first two
     * animate opening settings and the last two animate going back.
     */
    private fun onSettingsClick() {
        activity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
                .replace(R.id.fragmentContainerFl, NewSettingsFragment.newInstance())
            activity?.supportFragmentManager?.findFragmentById(R.id.scripelFabFragment)?.let {
                fragmentTransaction.remove(
                    it
                )
            }
            fragmentTransaction
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * setProfileImageUrl returns whether the user was saved, and only then is the stored photo URL
     * reloaded. The SimpleTarget is not tied to the view, so the view null check keeps a late
     * callback from writing to a destroyed layout.
     */
    private fun onUpdateUserProfileImageSuccess(profileImageUrl: String) {
        hideProgressBar()
        val userIsSaved = UserController.getInstance().setProfileImageUrl(profileImageUrl)
        if (userIsSaved) {
            val message = getString(R.string.txt_update_successfully)
            showSuccessMessage(message)
            Glide.with(requireContext())
                .load(UserController.getInstance().user!!.photoURL)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        if (this@ProfileFragment.view != null) profileIv.setImageDrawable(resource)
                    }
                })
        } else {
            val message = getString(R.string.txt_error_saving_user_data)
            showErrorMessage(message)
        }
    }

    /**
     * On RESULT_OK the cropped image is shown right away, circle-cropped. It is then compressed as
     * JPEG at quality 100 and uploaded. An IOException is logged and skips the upload. On the crop
     * error code the message is shown if there is one. Other codes, such as a cancel, are ignored.
     */
    @Subscribe
    fun onMessage(event: ImageCropActivityResultEvent) {
        val result = CropImage.getActivityResult(event.intent)
        when (event.resultCode) {
            Activity.RESULT_OK -> if (result != null) {
                //send image file to profile image api
                result.uri?.let {
                    try {
                        Glide.with(this)
                            .load(it)
                            .apply(RequestOptions.circleCropTransform())
                            .into(profileIv)
                        MediaUtils.compressImage(it, Bitmap.CompressFormat.JPEG, 100, requireContext())
                        uploadUserProfileImage(it)
                    } catch (e: IOException) {
                        Timber.d(e)
                    }
                }
            }

            com.theartofdev.edmodo.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> result?.error?.let {
                it.message?.let { loc -> showErrorMessage(loc) }
            }
        }
    }

    /**
     * A new post reloads the first page so it appears at the top.
     */
    @Subscribe
    fun onMessage(event: ScripelPostedEvent) {
        loadFirstPageScripels()
    }

    /**
     * popBackStack with null and INCLUSIVE pops every back-stack entry. The pop runs
     * asynchronously, so the reload is posted 50 ms later on the current thread's looper.
     */
    @Subscribe
    fun onMessage(event: ScripelCountChangedEvent) {
        requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                loadFirstPageScripels()
            }
        }, 50)
    }

    /**
     * The progress bar shows before the path check. uri.path is the URI's path component, and a
     * blank one stops with an error. A payload with data leads to the success handler, a payload
     * without data reports its errorString, and a stream error shows the generic failure text.
     */
    private fun uploadUserProfileImage(uri: Uri) {
        showProgressBar()
        val path = uri.path
        if (path.isNullOrBlank()) {
            showErrorMessage("No Empty")
            return
        }

        ServiceApi.newInstance(requireContext())
            .updateUserProfileImage(path)
            .subscribe(object : Consumer<Payload<User>> {
                override fun accept(user: Payload<User>) {
                    if (user.data != null) {
                        onUpdateUserProfileImageSuccess(user.data!!.photoURL)
                    } else {
                        onFailure(user.errorString)
                    }
                }
            }, Consumer {
                onFailure(
                    getString(R.string.error_failed_to_update_profile_image)
                )
            }).addTo(disposables)
    }

    /**
     * A null message is shown as an empty string.
     */
    private fun onFailure(message: String?) {
        hideProgressBar()
        showErrorMessage(message ?: "")
    }

    /**
     * A pull-to-refresh reloads the first page and also asks the presenter to check for pending
     * uploads.
     */
    override fun onRefresh() {
        loadFirstPageScripels()
        presenter.checkForPendingScripelUploadRequests()
    }

    /**
     * The gallery gets the adapter's whole list and the tapped item's position. indexOf uses
     * equals, so the first equal item wins, and it gives -1 if the item is absent.
     */
    override fun onScripelClick(scripel: Scripel) {
        activity?.supportFragmentManager?.beginTransaction()?.let { fragmentTransaction ->
            fragmentTransaction.replace(
                R.id.fragmentContainerFl,
                ScripelGalleryFragment.newInstance(
                    adapter.getScripelList(),
                    adapter.getScripelList().indexOf(scripel)
                )
            )
            activity?.supportFragmentManager?.findFragmentById(R.id.scripelFabFragment)?.let {
                fragmentTransaction.remove(
                    it
                )
            }
            fragmentTransaction
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Stream clicks do nothing on this screen.
     */
    override fun onStreamClick(streamSession: StreamSession) {}

}
