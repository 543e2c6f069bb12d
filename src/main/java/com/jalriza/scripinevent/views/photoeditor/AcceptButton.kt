/*
 * Confirm button for the photo editor's tool screens. It is hidden when constructed, and when
 * attached it finds the editor menu state through the view's context and subscribes to its events,
 * so that it appears only while a tool is entered. A click first logs an analytics event
 * describing the current tool and then asks the menu state to accept the tool. The three
 * constructors repeat the same setup, so creating the view in code or from XML gives the same
 * button.
 */
package com.jalriza.scripinevent.views.photoeditor

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.util.calculateDaysTillWedding
import com.google.firebase.analytics.FirebaseAnalytics
import ly.img.android.sdk.models.state.EditorMenuState
import ly.img.android.sdk.models.state.manager.EventListenerInterface
import ly.img.android.sdk.models.state.manager.StateHandler
import timber.log.Timber

class AcceptButton : ImageView {

    /**
     * Stays null until onAttachedToWindow finds a state handler. While it is null, a click still
     * logs analytics but accepts nothing.
     */
    private var editorMenuState: EditorMenuState? = null

    /**
     * Starts GONE, so the button stays hidden until an ENTER_TOOL event arrives.
     */
    constructor(context: Context) : super(context) {
        setImageResource(R.drawable.imgly_icon_confirm)
        setOnClickListener {
            // Logging runs before acceptTool, so currentTool is read before the state is asked to
            // accept it.
            trackActionType()
            editorMenuState?.acceptTool()
        }
        visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setImageResource(R.drawable.imgly_icon_confirm)
        setOnClickListener {
            trackActionType()
            editorMenuState?.acceptTool()
        }
        visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setImageResource(R.drawable.imgly_icon_confirm)
        setOnClickListener {
            trackActionType()
            editorMenuState?.acceptTool()
        }
        visibility = GONE
    }

    private fun trackActionType() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle()
        // The days value is stored only when the helper returns non-null. For a fractional value,
        // toLong truncates toward zero, so 12.7 would be stored as "12".
        calculateDaysTillWedding()?.let { params.putString("days_to_wedding_day", it.toLong().toString()) }
        // If the state or its current tool is null, null is put under this key rather than the key
        // being skipped.
        params.putString("action_type", editorMenuState?.currentTool?.d())
        firebaseAnalytics.logEvent("editor_action", params)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Without a state handler for this context, the exception is only logged at debug level.
        // The field then stays null, which leaves the button hidden and its click unable to accept
        // anything.
        try {
            val stateHandler = StateHandler.fromContext(context)
            stateHandler.registerListener(this)
            editorMenuState = stateHandler.getStateModel(EditorMenuState::class.java)
            editorMenuState?.let { state ->
                state.addEventListener(EventListenerInterface { event ->
                    when (event) {
                        // ENTER_TOOL shows the button, TOOL_STACK_CHANGED leaves visibility
                        // untouched, and every other event hides it.
                        EditorMenuState.Event.ENTER_TOOL ->
                            visibility = View.VISIBLE
                        EditorMenuState.Event.TOOL_STACK_CHANGED -> {
                        }
                        else ->
                            visibility = View.GONE
                    }
                })
            }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            Timber.d(e)
        }

    }


}
