/*
 * Cancel control for the photo editor's tool screens. It is hidden when constructed and binds to
 * the editor menu state when attached, showing itself only while a tool is entered. A click asks
 * that state to cancel the current tool, and unlike the accept button it logs no analytics.
 */
package com.jalriza.scripinevent.views.photoeditor

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.jalriza.scripinevent.R
import ly.img.android.sdk.models.state.EditorMenuState
import ly.img.android.sdk.models.state.manager.EventListenerInterface
import ly.img.android.sdk.models.state.manager.StateHandler
import timber.log.Timber

class CancelButton : ImageView {

    /**
     * Null until onAttachedToWindow finds a state handler. A click before then does nothing.
     */
    private var editorMenuState: EditorMenuState? = null

    constructor(context: Context) : super(context) {
        setImageResource(R.drawable.imgly_icon_cancel)
        setOnClickListener {
            editorMenuState?.cancelTool()
        }
        // Hidden until the first ENTER_TOOL event arrives.
        visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setImageResource(R.drawable.imgly_icon_cancel)
        setOnClickListener {
            editorMenuState?.cancelTool()
        }
        visibility = GONE
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setImageResource(R.drawable.imgly_icon_cancel)
        setOnClickListener {
            editorMenuState?.cancelTool()
        }
        visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // A missing state handler is only logged at debug level, so the button then stays hidden
        // and its click does nothing.
        try {
            val stateHandler = StateHandler.fromContext(context)
            stateHandler.registerListener(this)
            editorMenuState = stateHandler.getStateModel(EditorMenuState::class.java)
            editorMenuState?.let { state ->
                state.addEventListener(EventListenerInterface { event ->
                    when (event) {
                        // Same mapping as the accept button: ENTER_TOOL shows it,
                        // TOOL_STACK_CHANGED is ignored, and any other event hides it.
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
