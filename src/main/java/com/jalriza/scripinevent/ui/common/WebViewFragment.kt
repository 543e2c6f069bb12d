/*
 * Shows either the terms text or the privacy policy text from Translation as HTML in a WebView,
 * chosen by a boolean argument. newInstance stores the flag in the fragment's arguments, and the
 * lazy isTerms reads it back when it is first used. onViewCreated then picks the text and loads it
 * into the layout that onCreateView inflated.
 */
package com.jalriza.scripinevent.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.os.bundleOf

import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.data.model.Translation
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

class WebViewFragment : BaseFragment() {

    companion object {
        private const val PARAM_IS_TERMS = "isTerms"

        fun newInstance(isTerms: Boolean) = WebViewFragment().apply {
            arguments = bundleOf(PARAM_IS_TERMS to isTerms)
        }
    }

    /**
     * A missing key reads as false, which selects the privacy policy.
     */
    private val isTerms by lazy {
        requireArguments().getBoolean(PARAM_IS_TERMS, false)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = if (isTerms) Translation.terms.terms else Translation.terms.privacyPolicy

        val webView = this.view!!.findViewById<WebView>(R.id.webView)

        // The text is passed as a string with an HTML MIME type, so no network request is needed
        // to display it.
        webView.loadData(data, "text/html", "UTF-8")

        // Tags Crashlytics reports with a key noting that this screen was opened.
        Firebase.crashlytics.setCustomKey("fragment", "WebViewFragment started")

    }

    override fun injectDependencies() {
        
    }
}
