package com.jalriza.scripinevent.ui.main

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.R as MaterialR
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.api.GuestSignedIn
import com.jalriza.scripinevent.data.api.waitUntil
import com.jalriza.scripinevent.ui.main.scripelslider.ScripelGalleryFragment
import com.jude.easyrecyclerview.EasyRecyclerView
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Tests of MainActivity opened by a signed-in guest (GuestSignedIn), WorkManager set up as its manifest provider would. */
abstract class MainActivityOnBackend : GuestSignedIn() {

    @Before
    fun initialiseWorkManagerAndAnalytics() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        FirebaseAnalytics.getInstance(context).events.clear()
    }

    /** The MainActivity that launchMain started. */
    protected lateinit var main: ActivityController<MainActivity>

    /** MainActivity started and resumed, as the launcher opens it for a stored user. */
    protected fun launchMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }.get()

    /** Waits until condition holds, the app's clock running meanwhile as the screens' delayed steps need. */
    protected fun waitFor(condition: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }

    /** The names of the analytics events logged in this test. */
    protected fun loggedEvents() = FirebaseAnalytics.getInstance(context).events.map { it.first }

    /** The parameters of the last analytics event logged under name. */
    protected fun logged(name: String): Bundle = FirebaseAnalytics.getInstance(context).events.last { it.first == name }.second!!

    /** The grid of the list with id, once it holds count items. */
    protected fun MainActivity.list(id: Int, count: Int): RecyclerView =
        findViewById<View>(id).let { (it as? EasyRecyclerView)?.recyclerView ?: it as RecyclerView }
            .also { list -> waitFor { list.adapter!!.itemCount == count } }

    /** The view of the item at position of the list with id, once it holds count items. */
    protected fun MainActivity.item(id: Int, position: Int, count: Int): View {
        val list = list(id, count)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the wall's tile at position, of tiles, and gives the post viewer it opens. */
    protected fun MainActivity.openPost(position: Int, tiles: Int): ScripelGalleryFragment {
        item(R.id.scripelErv, position, tiles).performClick()
        return shown()
    }

    /** The fragment of type F once it is resumed. */
    internal inline fun <reified F : Fragment> MainActivity.shown(): F {
        waitFor { supportFragmentManager.fragments.any { it is F && it.isResumed } }
        return supportFragmentManager.fragments.filterIsInstance<F>().single()
    }

    /** The texts of the snackbars shown, once there are count (Material shows one at a time, app-wide). */
    protected fun MainActivity.messages(count: Int): List<String> {
        waitFor { snackbarTexts(this).size >= count }
        return snackbarTexts(this)
    }

    /** The chooser that the activity started, once it has; its user picks app. */
    protected fun MainActivity.chooseIn(app: String): Intent {
        waitFor { shadowOf(this).peekNextStartedActivity() != null }
        val chooser = shadowOf(this).nextStartedActivity
        chooser.getParcelableExtra<IntentSender>(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER)!!
            .sendIntent(context, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(app, "$app.Share")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }
}

/** The texts of the snackbars that activity shows now. */
internal fun snackbarTexts(activity: Activity): List<String> {
    fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view).filter { it.id == MaterialR.id.snackbar_text }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
    return texts(activity.window.decorView).map { it.text.toString() }
}
