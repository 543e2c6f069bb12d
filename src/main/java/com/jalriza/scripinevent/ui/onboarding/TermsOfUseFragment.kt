/*
 * Shows two swipeable pages under a tab strip: page 0 is a WebViewFragment built with true and
 * titled terms of use, page 1 is built with false and titled privacy policy. The pager adapter is
 * created on the child fragment manager and then handed to the tab layout, which builds its tabs
 * from it. Creating the view also reports this screen to Firebase Analytics.
 */
package com.jalriza.scripinevent.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.jalriza.scripinevent.Global
import com.jalriza.scripinevent.R
import com.jalriza.scripinevent.ui.base.BaseFragment
import com.jalriza.scripinevent.ui.common.WebViewFragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import kotlinx.android.synthetic.main.fragment_terms_of_use.*

class TermsOfUseFragment: BaseFragment() {
    override fun injectDependencies() {
    }

    override fun setFontAndBackgroundColor() {
        // tl_main is a synthetic view lookup, so this only works once the layout has been
        // inflated.
        tl_main.indicatorColor = Global.getAppColor()
    }

    companion object {
        fun newInstance(): TermsOfUseFragment{
            return TermsOfUseFragment()
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_terms_of_use, container, false)
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // The screen is logged under the string resource name, with this class's simple name as
        // the screen class.
        mFirebaseAnalytics.setCurrentScreen(requireActivity(), getString(R.string.scrn_terms),
            TermsOfUseFragment::class.java.simpleName)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child manager keeps the page fragments nested under this fragment, so they are saved
        // and restored along with it rather than with the activity.
        val childFragmentManager = childFragmentManager
        vp_main.adapter = WebViewPagerAdapter(childFragmentManager)
        // The tab layout reads its tab count and titles from the pager's adapter, so the adapter
        // must be set first.
        tl_main.setViewPager(vp_main)

        tl_main.setOnTabSelectListener(object: OnTabSelectListener {
            override fun onTabSelect(position: Int) {
            }

            override fun onTabReselect(position: Int) {
            }

        })
        Firebase.crashlytics.setCustomKey("fragment", "TermsOfUseFragment started")
    }

    // Declared inner so that getString resolves against the enclosing fragment.
    private inner class WebViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            // Two pages, matching the two branches that getItem and getPageTitle choose between.
            return 2
        }

        override fun getItem(position: Int): Fragment {
            return WebViewFragment.newInstance(position == 0)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return if (position == 0) getString(R.string.txt_tems_of_use) else getString(R.string.txt_privacy_policy)
        }
    }
}
