/*
 * Shows a title bar inflated from layout_header, with the title text read from the view's XML
 * attributes. Once inflation finishes, the bar and title are colored from the saved event, but
 * only when an event exists and the view is not in the layout editor. Otherwise, or when a value
 * is missing or cannot be parsed, fixed defaults are used. A font color that fails to parse is
 * reported to Crashlytics rather than thrown.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.repositories.EventController
import com.jalriza.scripinevent.parseRbgColorToHex
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/** A header view showing a title on a colored background. */
class HeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var titleTv: TextView? = null
    private var title: String = ""

    init {
        // The layout is inflated only when the view is built from XML with attributes.
        if (attrs != null) {
            val arr = context.theme.obtainStyledAttributes(attrs, R.styleable.HeaderView, defStyleAttr, 0)
            title = arr?.getString(0) ?: ""

            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            layoutInflater.inflate(R.layout.layout_header, this)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val container = findViewById<LinearLayout>(R.id.headerRl)
        titleTv = findViewById(com.scripin.scripinweddings.R.id.headerTv)
        titleTv?.text = title

        var backgroundColor = DEFAULT_BACKGROUND_COLOR
        var fontColor = DEFAULT_FONT_COLOR
        if (!isInEditMode && EventController.eventExists()) {
            val event = EventController.getSavedEvent()
            // With no event, or no color on it, the default background stays.
            backgroundColor = event?.realAppColor?.toInt() ?: DEFAULT_BACKGROUND_COLOR

            // A null or empty font color keeps white without attempting a parse.
            if (!event?.fontColor.isNullOrEmpty()) {
                fontColor = try {
                    event?.fontColor?.parseRbgColorToHex() ?: DEFAULT_FONT_COLOR
                } catch (e: Exception) {
                    Firebase.crashlytics.setCustomKey("event.fontColor", event?.fontColor ?: "font color not found")
                    Firebase.crashlytics.recordException(e)
                    DEFAULT_FONT_COLOR
                }
            }
        }

        titleTv?.setTextColor(fontColor)
        container.setBackgroundColor(backgroundColor)
    }

    /**
     * This has no effect before onFinishInflate, because titleTv is still null then; it also
     * leaves the stored title field unchanged.
     */
    fun setTitle(title: String) {
        titleTv?.text = title
    }

    companion object {
        private val DEFAULT_BACKGROUND_COLOR = Color.parseColor("#e6ff8040")
        private const val DEFAULT_FONT_COLOR = Color.WHITE
    }
}
