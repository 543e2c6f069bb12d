/*
 * Shows the host streaming tutorial as swipeable pages and then opens the stream screen. onCreate
 * injects the view-model factory, tints the window with the saved event color, sets up the pager
 * with its tab indicator, and observes the view model's step list. A page callback swaps the Next
 * button for the Go button on the last page. Go records that the tutorial was shown, starts
 * StreamActivity with any session passed in through newIntent, and finishes this screen.
 */
package com.jalriza.scripinevent.ui.stream.streamonboarding.host

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.StreamSession
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.domain.interactors.MarkStreamingTutorialShowedInteractor
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.jalriza.scripinevent.ui.stream.StreamActivity
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.android.synthetic.main.activity_stream_onboarding.*
import javax.inject.Inject

class StreamOnboardingActivity : BaseActivity() {

    @Inject
    lateinit var factory: SteamOnbordingViewModelFactory

    /**
     * Created lazily on first access, which happens after component.inject, so the lateinit
     * factory is already set. Reading it before injection would throw.
     */
    private val viewModel: StreamOnboardingViewModel by viewModels { factory }

    private val component: PresentationComponent by lazy {
        App.instance.appComponent.plus(PresentationModule())
    }

    class SteamOnbordingViewModelFactory(
            private val markStreamingTutorialShowedInteractor: MarkStreamingTutorialShowedInteractor
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds StreamOnboardingViewModel, so this factory fits
            // only that view model.
            return StreamOnboardingViewModel(markStreamingTutorialShowedInteractor) as T
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stream_onboarding)
        // Injection must come before observerItems, whose first use of viewModel needs the
        // factory.
        component.inject(this)

        setEventColors()

        val adapter = initPager()

        setListeners()

        observerItems(adapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback that initPager registered on the pager.
        stepsPager.unregisterOnPageChangeCallback(pageCallback)
    }

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val itemsCount = viewModel.stepsLiveData.value?.size ?: 0
            // With 3 steps the last index is 2, so page 2 shows Go and hides Next. Before the list
            // arrives the count is 0 and the last index is -1, so Next stays visible.
            val lastItemPosition = itemsCount - 1

            nextBtn.visibility = if (position != lastItemPosition) View.VISIBLE else View.GONE
            goBtn.visibility = if (position != lastItemPosition) View.GONE else View.VISIBLE
        }
    }

    private fun closeOnboarding() {
        finish()
    }


    private fun initPager(): OnboardingStepAdapter {
        val adapter = OnboardingStepAdapter()
        stepsPager.adapter = adapter
        val tabLayoutMediator = TabLayoutMediator(indicatorTabLayout, stepsPager,
                TabLayoutMediator.TabConfigurationStrategy { _, _ -> })
        tabLayoutMediator.attach()
        stepsPager.registerOnPageChangeCallback(pageCallback)
        return adapter
    }

    private fun observerItems(adapter: OnboardingStepAdapter) {
        viewModel.stepsLiveData.observe(this, Observer {
            adapter.submitList(it)

            // The indicator is hidden when there is a single step and is never shown again by a
            // later list.
            if (it.size == 1) {
                indicatorTabLayout.visibility = View.GONE
            }
        })
    }

    private fun setEventColors() {
        // Guarded because statusBarColor needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            EventController.getSavedEvent()?.run {
                if (mainColor != null) {
                    val eventColor = mainColor!!.toInt()

                    // The status bar color only shows once translucency is cleared and the window
                    // draws system bar backgrounds.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.statusBarColor = eventColor

                    bottomView.setBackgroundColor(eventColor)
                }
            }
        }
    }

    private fun setListeners() {
        nextBtn.setOnClickListener {
            stepsPager.currentItem = stepsPager.currentItem + 1
        }

        goBtn.setOnClickListener {
            // Passes false when there is no user.
            viewModel.markTutorialShowed(UserController.getInstance().user?.isOwner ?: false)

            val streamSession: StreamSession? = intent.getParcelableExtra(STREAMING_KEY)
            // A missing extra starts the stream without a session.
            val intent = if (streamSession == null) {
                StreamActivity.newIntent(this)
            } else {
                StreamActivity.newIntent(this, streamSession)
            }
            startActivity(intent)
            // Finishing keeps Back from returning to the tutorial.
            finish()
        }

        closeIv.setOnClickListener {
            closeOnboarding()
        }
    }

    companion object {

        private const val STREAMING_KEY = "streaming_key"

        fun newIntent(context: Context, session: StreamSession?) : Intent {
            val intent = Intent(context, StreamOnboardingActivity::class.java)
            // The cast picks the Parcelable overload of putExtra, so a null session can be stored
            // too.
            intent.putExtra(STREAMING_KEY, session as Parcelable?)
            return intent
        }
    }
}
