/*
 * Shows one event row (name, date, a code line with the code in bold, and an optional checkbox)
 * and sends the user's choice to an OnClickListener. bind fills the views, then wires a row click,
 * a touch listener for the pressed-state colours, and the checkbox. A row click reaches the
 * listener unless the event is already selected and processIdempotentAction is false. A checkbox
 * change reaches it only after a real touch on an unselected event, which is why the touch and
 * check-change listeners share checkboxReceivedUserTouch.
 */
package com.jalriza.scripinevent.ui.multievents

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.util.setBackgroundColorAnimated
import com.jalriza.scripinevent.util.setTextColorAnimated

class EventChooserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Receives the row model of the event the user picked, from either the row click or the
     * checkbox.
     */
    interface OnClickListener {
        fun onClickEvent(eventPreview: EventPreviewUIModel)
    }

    private val eventNameTv = itemView.findViewById<TextView>(R.id.eventPreviewNameTv)
    private val eventDateTv = itemView.findViewById<TextView>(R.id.eventPreviewDateTv)
    private val eventCodeTv = itemView.findViewById<TextView>(R.id.eventCodeTv)
    private val eventSelectedCb = itemView.findViewById<AppCompatCheckBox>(R.id.eventPreviewCb)
    // Set on touch so that only user-driven check changes trigger the listener
    private var checkboxReceivedUserTouch = false
    private val context: Context get() = itemView.context

    /**
     * Puts eventCode in place of the "[code]" placeholder and bolds the first match; for example,
     * template "Code: [code]" with "AB12" gives "Code: AB12" with bold over 6..10.
     */
    private fun setEventCode(eventCode: String) {
        Translation.event.eventCode.replace("[code]", eventCode).also{ eventCodeString ->
            val eventCodeSpannable = SpannableString(eventCodeString)
            eventCodeSpannable.indexOf(eventCode).also { index ->
                eventCodeSpannable.setSpan(StyleSpan(Typeface.BOLD), index, index+eventCode.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }

            eventCodeTv.text = eventCodeSpannable
        }
    }

    private fun setupCheckbox(eventPreview: EventPreviewUIModel, listener: OnClickListener?) {
        // bind sets visibility from showCheckbox before calling this, so a hidden checkbox is left
        // unwired.
        if (eventSelectedCb.isVisible) {
            eventSelectedCb.run {
                // Resetting before isChecked is assigned stops the listener from a previous
                // binding of this recycled holder from treating the programmatic change as a user
                // action.
                checkboxReceivedUserTouch = false
                isChecked = eventPreview.selected
                // A selected event's box cannot be clicked, so it can't be unchecked from the row.
                isClickable = !eventPreview.selected
                buttonTintList = ColorStateList.valueOf(Global.getAppColor())
                setOnCheckedChangeListener { _, isChecked ->
                    if (checkboxReceivedUserTouch && isChecked && !eventPreview.selected) {
                        checkboxReceivedUserTouch = false
                        listener?.onClickEvent(eventPreview)
                    }
                }
                // Returning false lets the checkbox still toggle; the flag is set before the check
                // change that the touch causes.
                setOnTouchListener { _, _ ->
                    checkboxReceivedUserTouch = true
                    false
                }
            }

        }
    }

    private fun setupTapAction() {
        itemView.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                // On press, the background and text switch to the TAPPED colours at once; on
                // release they fade back over 200 ms.
                Global.setBackgroundColors(itemView)
                ItemState.TAPPED.run {
                    eventNameTv.setTextColor(ContextCompat.getColor(context, titleColor))
                    eventDateTv.setTextColor(ContextCompat.getColor(context, dateColor))
                    eventCodeTv.setTextColor(ContextCompat.getColor(context, codeColor))
                }
            }

            // CANCEL is included so a press that turns into a scroll still restores the DEFAULT
            // colours.
            if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
                itemView.setBackgroundColorAnimated(Color.WHITE, 200L)

                ItemState.DEFAULT.run {
                    eventNameTv.setTextColorAnimated(ContextCompat.getColor(context, titleColor), 200L)
                    eventDateTv.setTextColorAnimated(ContextCompat.getColor(context, dateColor), 200L)
                    eventCodeTv.setTextColorAnimated(ContextCompat.getColor(context, codeColor), 200L)
                }
            }

            // Not consuming the event lets the click listener still receive the tap.
            false
        }
    }

    fun bind(eventPreview: EventPreviewUIModel, showCheckbox: Boolean, processIdempotentAction: Boolean, listener: OnClickListener?) {
        eventNameTv.text = eventPreview.name
        eventDateTv.text = eventPreview.date
        eventSelectedCb.visibility = if (showCheckbox) View.VISIBLE else View.GONE
        setEventCode(eventPreview.eventCode)

        itemView.setOnClickListener {
            // An already selected event is ignored, unless processIdempotentAction asks to run it
            // again.
            if (eventPreview.selected && !processIdempotentAction) {
                return@setOnClickListener
            }
            listener?.onClickEvent(eventPreview)
        }

        setupTapAction()
        setupCheckbox(eventPreview, listener)
    }

    /**
     * Colour resources for the title, date and code text in each touch state.
     */
    enum class ItemState(@ColorRes val titleColor: Int, @ColorRes val dateColor: Int, @ColorRes val codeColor: Int) {
        TAPPED(R.color.white, R.color.very_light_gray, R.color.very_light_gray),
        DEFAULT(R.color.almost_black, R.color.color_ababab, R.color.color_ababab)
    }
 }
