/*
 * Builds a custom-layout dialog fragment from a Kotlin DSL. scripinDialog runs the caller's lambda
 * on a fresh Builder, and each Builder call records a text, a button spec or a listener. build
 * then hands that same Builder to the fragment. When the dialog is created, the fragment inflates
 * the layout, copies the texts in and wires only the buttons that were set, with each button
 * dismissing the dialog before its listener runs. The Builder lives only in memory, so the
 * fragment depends on the instance that build passed in.
 */
package com.jalriza.scripinevent.views.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.jalriza.scripinevent.R

class ScripinDialog(private val builder: Builder = Builder()) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder's texts and actions do not survive recreation, so a recreated dialog closes
        // instead of showing empty.
        if (savedInstanceState != null) {
            // Turning showsDialog off before dismiss keeps the recreated fragment from building a
            // window out of the empty default Builder that its no-argument construction receives.
            showsDialog = false
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The parent is null because AlertDialog.setView supplies the container later.
        val view = layoutInflater.inflate(R.layout.dialog_scripin, null, false).apply {
            findViewById<TextView>(R.id.titleTv).text = builder.title
            findViewById<TextView>(R.id.infoTv).text = builder.info

            // A button is shown and wired only when its spec was set; otherwise its visibility is
            // left as the layout declares it.
            if (builder.positiveButton != null) {
                findViewById<android.widget.Button>(R.id.positiveBtn).visibility = View.VISIBLE
                findViewById<android.widget.Button>(R.id.positiveBtn).text = builder.positiveButton!!.text
                findViewById<android.widget.Button>(R.id.positiveBtn).setOnClickListener {
                    // The dialog is dismissed before the listener runs, so the action runs while
                    // this dialog is already closing.
                    dismiss()
                    builder.positiveButton!!.listener.invoke()
                }
            }

            if (builder.negativeButton != null) {
                findViewById<android.widget.Button>(R.id.negativeBtn).visibility = View.VISIBLE
                findViewById<android.widget.Button>(R.id.negativeBtn).text = builder.negativeButton!!.text
                findViewById<android.widget.Button>(R.id.negativeBtn).setOnClickListener {
                    dismiss()
                    builder.negativeButton!!.listener.invoke()
                }
            }

            if (builder.iconButton != null) {
                findViewById<Group>(R.id.iconGroup).visibility = View.VISIBLE
                findViewById<TextView>(R.id.iconButtonTv).text = builder.iconButton!!.text
                findViewById<ImageView>(R.id.iconButtonIv).setImageResource(builder.iconButton!!.drawableRes)
                // The label and the image run the same action, so a tap on either one dismisses
                // the dialog and calls the listener once.
                findViewById<TextView>(R.id.iconButtonTv).setOnClickListener {
                    dismiss()
                    builder.iconButton!!.listener.invoke()
                }
                findViewById<ImageView>(R.id.iconButtonIv).setOnClickListener {
                    dismiss()
                    builder.iconButton!!.listener.invoke()
                }
            }

            // The close icon is always wired, so with no closeButton listener it only dismisses.
            findViewById<ImageView>(R.id.closeIv).setOnClickListener {
                dismiss()
                builder.closeButtonListener?.invoke()
            }
        }
        // The transparent window background replaces the dialog's default frame, so only the
        // inflated layout's own look shows.
        return AlertDialog.Builder(requireContext()).setView(view).create().apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.decorView?.setBackgroundResource(android.R.color.transparent)
        }
    }

    /**
     * Each setter overwrites its field, so calling the same one twice keeps only the last value.
     */
    class Builder {
        var title: String = ""
        var info: String = ""

        var positiveButton: Button? = null
        var negativeButton: Button? = null

        var iconButton: IconButton? = null
        var closeButtonListener: (() -> Unit)? = null

        /**
         * The lambda runs at once, so its value is captured now and not when the dialog appears.
         */
        fun title(lambda: () -> String) {
            title = lambda.invoke()
        }

        fun info(lambda: () -> String) {
            info = lambda.invoke()
        }

        fun positiveButton(lambda: Button.ButtonBuilder.() -> Unit) {
            val builder = Button.ButtonBuilder()
            lambda.invoke(builder)
            positiveButton = builder.build()
        }

        fun negativeButton(lambda: Button.ButtonBuilder.() -> Unit) {
            val builder = Button.ButtonBuilder()
            lambda.invoke(builder)
            negativeButton = builder.build()
        }

        /**
         * Clearing the pair makes the icon button replace them; a positiveButton or negativeButton
         * call made after this sets that button again, and then both it and the icon button are
         * shown.
         */
        fun iconButton(lambda: IconButton.IconButtonBuilder.() -> Unit) {
            positiveButton = null
            negativeButton = null
            val builder = IconButton.IconButtonBuilder()
            lambda.invoke(builder)
            iconButton = builder.build()
        }

        fun closeButton(lambda: () -> Unit) {
            closeButtonListener = lambda
        }

        fun build(): ScripinDialog {
            return ScripinDialog(this)
        }
    }

    class Button(val text: String, val listener: () -> Unit) {
        class ButtonBuilder {
            private var text = ""
            /**
             * An unset listener is a no-op, so the button still dismisses the dialog when tapped.
             */
            private var listener: () -> Unit = {}

            infix fun text(lambda: () -> String) {
                text = lambda.invoke()
            }

            infix fun listener(lambda: () -> Unit) {
                listener = lambda
            }

            fun build() = Button(text, listener)
        }
    }

    class IconButton(var drawableRes: Int, val text: String, val listener: () -> Unit) {
        class IconButtonBuilder {
            /**
             * This stays 0 unless drawableRes is called, and build passes it to setImageResource
             * unchanged.
             */
            private var drawableRes = 0
            private var text = ""
            private var listener: () -> Unit = {}

            infix fun drawableRes(lambda: () -> Int) {
                drawableRes = lambda.invoke()
            }

            infix fun text(lambda: () -> String) {
                text = lambda.invoke()
            }

            infix fun listener(lambda: () -> Unit) {
                listener = lambda
            }

            fun build() = IconButton(drawableRes, text, listener)
        }
    }
}

/**
 * For example, scripinDialog { title { "Hi" }; closeButton { } } yields a fragment with title
 * "Hi", empty info and only the close icon wired.
 */
fun scripinDialog(lamda: ScripinDialog.Builder.() -> Unit): ScripinDialog {
    return ScripinDialog.Builder().apply { lamda.invoke(this) }.build()
}
