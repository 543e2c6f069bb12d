/*
 * Upload call-to-action for the photo editor. It builds itself by inflating a shared layout into
 * itself, takes its label from the translated camera strings and tints its background image in the
 * app color. Its visibility is the reverse of the accept and cancel buttons: once attached to the
 * editor menu state, it hides while a tool is entered and reappears on other events. A click asks
 * the menu state to save the editor.
 */
package com.jalriza.scripinevent.views.photoeditor

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.util.OpenSansTextView
import ly.img.android.sdk.models.state.EditorMenuState
import ly.img.android.sdk.models.state.manager.EventListenerInterface
import ly.img.android.sdk.models.state.manager.StateHandler
import timber.log.Timber

class UploadButton : RelativeLayout {

    /**
     * Null until onAttachedToWindow finds a state handler. A click before then does nothing.
     */
    private var editorMenuState: EditorMenuState? = null

    constructor(context: Context) : super(context) {

        // Passing this as the root attaches the layout's views as children, and the findViewById
        // calls that follow depend on that.
        View.inflate(getContext(), R.layout.view_love_it_button, this)

        val textView = findViewById<OpenSansTextView>(R.id.tv_cta)
        // The label is read from the translated camera strings each time the view is constructed.
        textView.text = Translation.camera.upload

        val imageView = findViewById<ImageView>(R.id.iv_background)
        // SRC_ATOP recolors the background image while keeping its alpha.
        imageView.setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)

        setOnClickListener {
            editorMenuState?.saveEditor()
        }

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        View.inflate(getContext(), R.layout.view_love_it_button, this)

        val textView = findViewById<OpenSansTextView>(R.id.tv_cta)
        textView.text = Translation.camera.upload

        val imageView = findViewById<ImageView>(R.id.iv_background)
        imageView.setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)

        setOnClickListener {
            editorMenuState?.saveEditor()
        }

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        View.inflate(getContext(), R.layout.view_love_it_button, this)

        val textView = findViewById<OpenSansTextView>(R.id.tv_cta)
        textView.text = Translation.camera.upload

        val imageView = findViewById<ImageView>(R.id.iv_background)
        imageView.setColorFilter(Global.appColor, PorterDuff.Mode.SRC_ATOP)

        setOnClickListener {
            editorMenuState?.saveEditor()
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // If no state handler is found, the failure is only logged at debug level. The button then
        // stays visible, because it is never hidden at construction, but its click does nothing.
        try {
            val stateHandler = StateHandler.fromContext(context)
            stateHandler.registerListener(this)
            editorMenuState = stateHandler.getStateModel(EditorMenuState::class.java)
            editorMenuState?.let { state ->
                state.addEventListener(EventListenerInterface { event ->
                    when (event) {
                        // Inverted mapping: ENTER_TOOL hides the button, TOOL_STACK_CHANGED leaves
                        // it as it is, and any other event shows it again.
                        EditorMenuState.Event.ENTER_TOOL ->
                            visibility = View.GONE
                        EditorMenuState.Event.TOOL_STACK_CHANGED -> {
                        }
                        else ->
                            visibility = View.VISIBLE
                    }
                })
            }
        } catch (e: StateHandler.StateHandlerNotFoundException) {
            Timber.d(e)
        }

    }


}
