/*
 * Kotlin extension helpers used across the app: view visibility and child iteration, looking up
 * the AppComponent from the App application object, local broadcast wiring, Rx scheduler
 * shortcuts, keyboard and URL handling, coloured snackbars, an rgb() string parser and a flow
 * throttle. Fragment variants mostly forward to the hosting activity and do nothing while
 * detached. Most helpers keep no state; throttleFirst keeps one window job per call, and every
 * collection of the flow it returns shares that job.
 */
package com.jalriza.scripinevent

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import co.uk.campus.books.presentation.common.TextWatcherAdapter
import com.jalriza.scripinevent.injection.components.AppComponent
import com.jalriza.scripinevent.network.UploadMediaIntentService
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

/**
 * View extensions
 */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        // Setting false uses GONE, so the view takes no layout space; the getter therefore reports
        // false for both INVISIBLE and GONE.
        visibility = if (value) View.VISIBLE else View.GONE
    }


/**
 * Reads through App.context rather than the service's own context; the cast throws
 * ClassCastException if the application object is not App.
 */
val Service.appComponent: AppComponent
    get() = (App.context.applicationContext as App).appComponent

/**
 * Must be read only while the fragment is attached, because a null context makes the non-null cast
 * throw.
 */
val Fragment.appComponent: AppComponent
    get() = (context?.applicationContext as App).appComponent

fun Context.startMediaUploadService() {
    val intent = Intent(this, UploadMediaIntentService::class.java)
    // On Android 8.0 and later this starts a foreground service, which must then call
    // startForeground promptly.
    ContextCompat.startForegroundService(this, intent)
}

fun Intent.newTask(): Intent {
    return apply {
        // Plain assignment replaces any flags already set rather than adding to them; the launched
        // activity becomes the root of a fresh task with the old back stack cleared.
        flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}


/**
 * Only onTextChanged is forwarded; the watcher is returned so the caller can later pass it to
 * removeTextChangedListener.
 */
fun EditText.onTextChanged(callback: (String) -> Unit): TextWatcher {
    val textWatcher = object : TextWatcherAdapter() {
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            callback(charSequence.toString())
        }
    }
    addTextChangedListener(textWatcher)
    return textWatcher
}

/**
 * Rx extensions
 */
fun <T, R> Flowable<List<T>>.mapList(mapper: (T) -> R): Flowable<List<R>> =
    map { it.map(mapper) }

/**
 * Maps each element of every emitted list and keeps its order; an empty list comes through as an
 * empty list.
 */
fun <T, R> Maybe<List<T>>.mapList(mapper: (T) -> R): Maybe<List<R>> =
    map { it.map(mapper) }

/**
 * subscribeOn variants choose where upstream subscription work runs, while the observeOn variants
 * below move only downstream delivery to the main thread.
 */
fun <T> Flowable<T>.subscribeOnIoThread() = subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnIoThread() = subscribeOn(Schedulers.io())

fun <T> Single<T>.subscribeOnIoThread() = subscribeOn(Schedulers.io())

fun <T> Observable<T>.subscribeOnMainThread() = subscribeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.observeOnMainThread() = observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<T>.observeOnMainThread() = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.observeOnMainThread() = observeOn(AndroidSchedulers.mainThread())

/**
 * Activity extensions
 */
fun Activity.registerLocalBroadcastReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) =
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter)

/**
 * Local broadcasts reach only receivers registered in this process with the same
 * LocalBroadcastManager instance.
 */
fun Activity.sendLocalBroadcast(intent: Intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}

fun Activity.unregisterLocalBroadcastReceiver(receiver: BroadcastReceiver) =
    LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)

/**
 * With no receivers passed, nothing happens.
 */
fun Activity.unregisterLocalBroadcastReceivers(vararg receivers: BroadcastReceiver) =
    receivers.forEach { unregisterLocalBroadcastReceiver(it) }

val Activity.app: App
    get() = this.application as App

/**
 * Fragment extensions
 */
fun Fragment.registerLocalBroadcastReceiver(receiver: BroadcastReceiver, intentFilter: IntentFilter) {
    // Checking activity first keeps requireActivity from throwing; a detached fragment silently
    // skips the call.
    if (this.activity != null) {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(receiver, intentFilter)
    }
}

fun Fragment.sendLocalBroadcast(intent: Intent) {
    if (this.activity != null) {
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }
}

fun Fragment.unregisterLocalBroadcastReceiver(receiver: BroadcastReceiver) {
    if (this.activity != null) {
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(receiver)
    }
}

fun Fragment.unregisterLocalBroadcastReceivers(vararg receivers: BroadcastReceiver) =
    receivers.forEach { unregisterLocalBroadcastReceiver(it) }


// Runs block when the receiver is null, then returns the receiver unchanged.
inline fun <T> T.guard(block: (T) -> Unit): T {
    if (this == null) block(this)
    return this
}

// Runs block when the receiver is null, then returns the receiver unchanged.
inline infix fun <T> T.ifNull(block: (T) -> Unit): T {
    // Infix, so it reads as value ifNull { ... } and returns the value for further chaining.
    if (this == null) block(this)
    return this
}

/**
 * A snapshot taken at read time; children added or removed later are not reflected.
 */
val ViewGroup.views: List<View>
    get() = asSequence().toList()

/**
 * Walks children lazily by index through getChildAt, which returns null past the last child,
 * ending the sequence.
 */
fun ViewGroup.asSequence(): Sequence<View> =
    object : Sequence<View> {
        override fun iterator(): Iterator<View> =
            object : Iterator<View> {
                var done = false
                var position = 0
                var nextValue: View? = null

                override fun next(): View {
                    // Calling hasNext here fetches the next child when next is called without a
                    // preceding hasNext.
                    if (!hasNext()) throw NoSuchElementException()
                    val value = nextValue
                    nextValue = null
                    return value!!
                }

                override fun hasNext(): Boolean {
                    // The fetched child is cached in nextValue, so repeated hasNext calls do not
                    // skip children; once a null is seen, done stops further lookups.
                    if (nextValue == null && !done) {
                        nextValue = getChildAt(position)
                        position++
                        if (nextValue == null) done = true
                    }
                    return nextValue != null
                }
            }
    }

fun EditText.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    // This toggles, so if the keyboard is already showing it is hidden instead.
    imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
}

fun Fragment.openUrl(url: String) {
    activity?.openUrl(url)
}

fun Fragment.showSuccessMessage(text: String, duration: Int = Snackbar.LENGTH_LONG, container: View? = null) =
    activity?.showSuccessMessage(text, duration, container)

fun Fragment.showErrorMessage(text: String, duration: Int = Snackbar.LENGTH_LONG, container: View? = null) =
    activity?.showErrorMessage(text, duration, container)

val Fragment.app: App?
    get() = activity?.app

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // When nothing has focus, a new View supplies the window token.
    inputMethodManager.hideSoftInputFromWindow((currentFocus ?: View(this)).windowToken, 0)
}

fun Activity.openUrl(url: String) {
    val webpage: Uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, webpage)
    // Opens nothing when no installed activity can handle ACTION_VIEW for the URI.
    if (intent.resolveActivity(packageManager) != null) {
        val builder = CustomTabsIntent.Builder()
        builder.enableUrlBarHiding()
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.white))
        val customTabsIntent: CustomTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, webpage)
    }
}

fun Activity.showSuccessMessage(text: String, duration: Int = Snackbar.LENGTH_LONG, container: View? = null) =
    showMessage(this, text, MessageType.SUCCESS, duration, container)

fun Activity.showErrorMessage(text: String, duration: Int = Snackbar.LENGTH_LONG, container: View? = null) =
    showMessage(this, text, MessageType.ERROR, duration, container)

private fun showMessage(
    context: Context,
    text: String,
    type: MessageType,
    duration: Int = Snackbar.LENGTH_LONG,
    container: View? = null
): Snackbar? {
    // Returns null and shows nothing when the context is not an AppCompatActivity.
    val appCompatActivity = context as? AppCompatActivity ?: return null
    // key holds the text colour resource and action the background resource, both picked by
    // message type.
    val key = if (type == MessageType.SUCCESS) {
        R.color.toast_result_text_success
    } else {
        R.color.toast_result_text_error
    }
    val action = if (type == MessageType.SUCCESS) {
        R.color.toast_bg_success
    } else {
        R.color.toast_bg_error
    }

    // Without a container the snackbar attaches to the activity's android.R.id.content root.
    val snackbar = Snackbar.make(container ?: appCompatActivity.findViewById(android.R.id.content), text, duration)
        .setActionTextColor(Color.LTGRAY)
    snackbar.view.setBackgroundResource(action)

    val landingOtherTheme = snackbar.view
        .findViewById(R.id.snackbar_text) as TextView
    landingOtherTheme.setTextColor(ContextCompat.getColor(context, key))
    snackbar.show()
    return snackbar
}

fun Group.forEach(block: (View) -> Unit) {
    // Looks each referenced id up from the root view; a view outside that hierarchy would not be
    // found.
    referencedIds.forEach {
        // Make sure we use root view when findView id.
        block(rootView.findViewById(it))
    }
}

fun Group.setAllOnClickListener(listener: (View) -> Unit) {
    forEach { it.setOnClickListener(listener) }
}

/**
 * Example: "rgb(22, 98, 195)" yields groups 22, 98 and 195, and Color.rgb packs them as opaque
 * 0xFF1662C3. matches() needs the whole string to fit, so spaces are allowed after "rgb", inside
 * the parentheses and after commas but not before them; "rgb(22 ,98,195)" returns defaultValue.
 * Digit runs too long for Int throw NumberFormatException.
 */
fun String?.parseRbgColorToHex(defaultValue: Int = Color.WHITE): Int {
    // "rgb(22, 98, 195)" to the Int representing the color in hex.
    if (this == null) return defaultValue
    val pattern = "rgb *\\( *([0-9]+), *([0-9]+), *([0-9]+) *\\)"
    val matcher = Pattern.compile(pattern).matcher(this)
    return if (matcher.matches()) {
        Color.rgb(matcher.group(1).toInt(), matcher.group(2).toInt(), matcher.group(3).toInt())
    } else defaultValue
}

/**
 * With attachToRoot false the new view gets this parent's layout params but is not added; with
 * true, LayoutInflater returns the parent itself.
 */
fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

@Suppress("EXPERIMENTAL_API_USAGE")
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> {
    // Starts already completed so the first value always passes.
    var job: Job = Job().apply { complete() }
    // Cancelling the pending window when upstream completes lets coroutineScope return at once
    // instead of waiting out the delay.
    return onCompletion { job.cancel() }.run {
        flow {
            coroutineScope {
                collect { value ->
                    // Values arriving while the current window is still running are dropped.
                    if (!job.isActive) {
                        emit(value)
                        // Each emitted value opens a window by launching a delay in the
                        // collector's scope. With windowDuration 500 and values at 0, 200 and 600
                        // ms, 0 and 600 are emitted and 200 is dropped.
                        job = launch { delay(windowDuration) }
                    }
                }
            }
        }
    }
}
