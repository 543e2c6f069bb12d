/*
 * Builds an instructions screen from the texts in Translation.bannerDetail and colors its views
 * with values from Global. onCreate inflates the layout, tints the header, step numbers and step
 * lines, then passes three step descriptions through addLink. Each description has its placeholder
 * replaced by its link text, and addLink makes that text tappable. The taps open DownloadActivity
 * or a URL in a browser, and two of them log an analytics event first. The fifth step only colors
 * the discount code and has no tap action.
 */
package com.jalriza.scripinevent.ui.snappy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.ui.base.BaseActivity
import com.google.firebase.analytics.FirebaseAnalytics

class SnappyActivity: BaseActivity() {

    /**
     * Wraps the whole text in a SpannableString and puts a ClickableSpan over linkText, so a tap
     * on that range calls onLinkClick. LinkMovementMethod must be set on the view, because without
     * it the span is drawn but does not receive taps.
     */
    private fun addLink(
        view: TextView,
        text: String,
        linkText: String,
        color: Int? = null,
        onLinkClick: () -> Unit
    ) {
        val spannable = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onLinkClick()
            }

            // With a null color the span keeps the default drawing from super. A given color
            // replaces the text color and adds fake bold.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (color != null) {
                    ds.color = color
                    ds.isFakeBoldText = true
                }
            }
        }
        // Only the first occurrence of linkText becomes clickable. For example, with "Tap here to
        // get it" and "here", startIndex is 4 and the span covers 4 to 8.
        val startIndex = text.indexOf(linkText)
        spannable.setSpan(
            clickableSpan,
            startIndex,
            startIndex + linkText.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        view.text = spannable
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_snappy)

        setStatusBarColor()
        findViewById<TextView>(R.id.toRedeem).setTextColor(Global.appColor)
        findViewById<TextView>(R.id.uploadFromFiles).setTextColor(Global.appColor)
        findViewById<ImageView>(R.id.uploadFromFilesIcon).setColorFilter(Global.appColor)
        Global.tintViews(findViewById<TextView>(R.id.discountCode),findViewById<FrameLayout>(R.id.header),findViewById<TextView>(R.id.snappySnapsText),findViewById<TextView>(R.id.stepNumber1),findViewById<TextView>(R.id.stepNumber2),findViewById<TextView>(R.id.stepNumber3),findViewById<TextView>(R.id.stepNumber4),findViewById<TextView>(R.id.stepNumber5),findViewById<ImageView>(R.id.stepLine1),findViewById<ImageView>(R.id.stepLine2),findViewById<ImageView>(R.id.stepLine3),findViewById<ImageView>(R.id.stepLine4))
        Global.setFontColors(findViewById<TextView>(R.id.titleTextView),findViewById<TextView>(R.id.discountCode),findViewById<TextView>(R.id.stepNumber1),findViewById<TextView>(R.id.stepNumber2),findViewById<TextView>(R.id.stepNumber3),findViewById<TextView>(R.id.stepNumber4),findViewById<TextView>(R.id.stepNumber5),findViewById<TextView>(R.id.snappySnapsText));

        val downloadTextView = findViewById<TextView>(R.id.downloadText)
        // The placeholder is replaced by the same step1Link string that is passed as linkText, so
        // addLink's indexOf finds the inserted link.
        addLink(downloadTextView,Translation.bannerDetail.step1Description.replace("[Step1Link]",Translation.bannerDetail.step1Link), Translation.bannerDetail.step1Link) {
            // The event is logged before DownloadActivity starts, so every tap is recorded even if
            // the user backs out.
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent("Download_Link_Clicked",null)
            val intent = Intent(this, DownloadActivity::class.java)
            startActivity(intent)

        }

        val snappyTextView = findViewById<TextView>(R.id.snappyText)
        addLink(snappyTextView,Translation.bannerDetail.step2Description.replace("[Step2Link]",Translation.bannerDetail.step2Link), Translation.bannerDetail.step2Link) {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            mFirebaseAnalytics.logEvent("SnappySnaps_Link_Clicked",null)
            // The link shown in the text is step2Link, while the tap opens snappysnapsLink, which
            // is a separate translation value.
            val url = Translation.bannerDetail.snappysnapsLink
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }

        // This is the only addLink call that passes a color, so only the more-information link is
        // drawn in appTextColor and bold.
        val color: Int = Global.appTextColor
        addLink(findViewById<TextView>(R.id.snappySnapsText),Translation.bannerDetail.moreInformation.replace("[MoreInformationLink]",Translation.bannerDetail.moreInformationLink), Translation.bannerDetail.moreInformationLink, color) {
            val help = Translation.bannerDetail.helpLink
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(help)
            startActivity(i)
        }

        // The close button behaves like the system back action.
        findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            onBackPressed()
        }

        // The placeholder is replaced and then searched for again, so the span starts at the first
        // occurrence of the code. For example, "Use ABC at checkout" with code "ABC" colors 4 to
        // 7.
        val text = Translation.bannerDetail.step5Description.replace("[DiscountCode]",Translation.bannerDetail.discountCode)
         val spannableString = SpannableString(text)
         val color2: Int = Global.appColor
         val boldColorSpan = ForegroundColorSpan(color2)

         // Apply the ForegroundColorSpan to the discount code text
         spannableString.setSpan(
         boldColorSpan,
         spannableString.indexOf(Translation.bannerDetail.discountCode),
         spannableString.indexOf(Translation.bannerDetail.discountCode)+Translation.bannerDetail.discountCode.length,
         Spannable.SPAN_INCLUSIVE_EXCLUSIVE
         )
         findViewById<TextView>(R.id.step5Text).text= spannableString
    }
}
