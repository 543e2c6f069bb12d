/*
 * A base for the app's fragments that loads the saved event and user ids, holds back UI actions
 * until the fragment is resumed, and wraps fragment transactions with fixed animation sets.
 * onCreate registers on the event bus if asked, reads the ids and then calls injectDependencies,
 * so overrides can use userId and the lazy component. onResume applies setFontAndBackgroundColor
 * first and then runs every queued action in order. Progress dialog calls are passed on to the
 * host BaseActivity.
 */
package com.jalriza.scripinevent.ui.base

import android.os.Bundle
import android.os.Handler
import androidx.fragment.app.FragmentManager
import com.jalriza.scripinevent.App
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.User
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.data.repositories.UserController
import com.jalriza.scripinevent.injection.components.PresentationComponent
import com.jalriza.scripinevent.injection.modules.PresentationModule
import java.util.LinkedList

abstract class BaseFragment : androidx.fragment.app.Fragment() {
    companion object {
        protected var TAG: String = BaseFragment::class.java.simpleName
    }

    //region Fields
    private val enqueuedActions = LinkedList<Runnable>()

    /**
     * Only checked in onCreate and onDestroy, so listenForBusEvents must be called before
     * super.onCreate.
     */
    private var registrationForBusEventsNeeded: Boolean = false

    protected var handler = Handler(android.os.Looper.getMainLooper())
    //endregion

    //region Variables
    protected var userId: Int = 0
    private var eventId: Int = 0
    //endregion

    //region Dependency Injection
    protected val component: PresentationComponent by lazy { (App.instance.appComponent.plus(PresentationModule())) }
    //endregion


    //region Callbacks
    fun onBackPressed(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (registrationForBusEventsNeeded) App.instance.eventBus.register(this)

        val savedEvent = EventController.getSavedEvent()
        // Both ids fall back to 0 when there is no saved event or no signed-in user.
        eventId = savedEvent?.id ?: 0

        val user = UserController.getInstance().user
        userId = user?.id ?: 0

        // Runs last, so overrides can read the ids set above; the first use of component builds
        // the presentation scope from the app component.
        injectDependencies()
    }

    override fun onDestroy() {
        super.onDestroy()

        if (registrationForBusEventsNeeded) App.instance.eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        setFontAndBackgroundColor()

        // Queued actions run at once on this thread, first in first out; two actions queued while
        // paused run in that order at the next resume.
        while (enqueuedActions.isNotEmpty()) {
            enqueuedActions.removeFirst().run()
        }
    }
    //endregion

    fun enqueue(runnable: Runnable) {
        // When resumed the action is posted to the main looper and runs after this call returns;
        // otherwise it waits in the queue for onResume.
        if (isResumed) handler.post(runnable)
        else enqueuedActions.add(runnable)
    }

    fun enqueue(action: () -> Unit) {
        enqueue(Runnable(action))
    }

    fun getCurrentFragmentManager(): FragmentManager {
        // The host must be a BaseActivity; the cast fails for any other host or when the fragment
        // is detached.
        return (activity as BaseActivity).getCurrentFragmentManager()
    }

    protected val user: User?
        get() = UserController.getInstance().user

    fun hideProgressBar() {
        val activity: BaseActivity? = activity as? BaseActivity
        activity?.hideProgressBar()
    }

    protected open fun injectDependencies() {
    }

    fun isProgressBarVisible(): Boolean = (activity as BaseActivity?)?.isProgressBarVisible() ?: false

    protected fun listenForBusEvents() {
        registrationForBusEventsNeeded = true
    }

    /**
     * Fragment Navigations Methods
     */
    @JvmOverloads
    protected fun addFragment(
        containerId: Int,
        fragment: androidx.fragment.app.Fragment,
        addToBackStack: Boolean = true,
        backStackName: String? = null) {
        // Adding keeps the current fragment in the container below the new one; only the enter and
        // pop-exit slots are animated, and the other two take 0.
        requireActivity().supportFragmentManager.beginTransaction().apply {

            setCustomAnimations(
                R.anim.fade_in_close_enter,
                0,
                0,
                R.anim.fade_out_close_exit
            )

            add(containerId, fragment)

            if (addToBackStack) addToBackStack(backStackName)

            commit()
        }
    }

    protected fun popBackStack() {
        activity?.supportFragmentManager?.popBackStack()
    }

    protected fun popBackStackInclusive() {
        // The flag value 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE; with a null name this pops
        // every entry on the back stack.
        activity?.supportFragmentManager?.popBackStack(null, 1)
    }

    @JvmOverloads
    fun replaceFragment(
        containerId: Int,
        f: androidx.fragment.app.Fragment,
        addToBackStack: Boolean = true,
        backStackName: String? = null) {
        requireActivity().supportFragmentManager.beginTransaction().apply {

            // The slots are enter, exit, popEnter and popExit, so going back plays the mirror of
            // the forward slide.
            setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
            replace(containerId, f)
            if (addToBackStack) addToBackStack(backStackName)
            commit()
        }
    }

    protected fun replaceFragment(
        containerId: Int,
        fragment: androidx.fragment.app.Fragment,
        addToBackStack: Boolean = true,
        backStackName: String? = null,
        animations: IntArray) {
        requireActivity().supportFragmentManager.beginTransaction().apply {

            // Custom animations are used only when exactly four ids are given, in enter, exit,
            // popEnter, popExit order; any other size keeps the default transition.
            if (animations.size == 4)
                setCustomAnimations(
                    animations[0],
                    animations[1],
                    animations[2],
                    animations[3]
                )
            replace(containerId, fragment)
            if (addToBackStack) addToBackStack(backStackName)
            commit()
        }
    }

    @JvmOverloads
    protected fun startFragmentToFragment(
        f: androidx.fragment.app.Fragment,
        addToBackStack: Boolean = true,
        backStackName: String? = null) {
        (activity as BaseActivity).getCurrentFragmentManager()?.beginTransaction()?.apply {

            // Always targets fragmentContainerFl in the host's manager, with no custom animations.
            replace(R.id.fragmentContainerFl, f)

            if (addToBackStack) addToBackStack(backStackName)

            commit()
        }
    }

    protected fun startFragmentWithTag(containerId: Int, f: androidx.fragment.app.Fragment, tag: String) {
        // The tag becomes the back stack entry name, not the fragment's tag, and the entry is
        // always added to the back stack.
        replaceFragment(containerId, f, true, tag)
    }

    protected fun startFragmentOverFragment(containerId: Int, f: androidx.fragment.app.Fragment) {
        requireActivity().supportFragmentManager.beginTransaction().apply {

            setCustomAnimations(
                R.anim.enter_from_bottom,
                R.anim.exit_to_top,
                R.anim.enter_from_top,
                R.anim.exit_to_bottom
            )

            // Added rather than replaced, so the fragment below stays in place, and the entry is
            // always put on the back stack so back removes the overlay.
            add(containerId, f)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Called at the start of every onResume, before queued actions run; empty by default.
     */
    open fun setFontAndBackgroundColor() {

    }

    fun showProgressBar() {
        val activity: BaseActivity? = activity as BaseActivity?
        activity?.showProgressBar()
    }

}
