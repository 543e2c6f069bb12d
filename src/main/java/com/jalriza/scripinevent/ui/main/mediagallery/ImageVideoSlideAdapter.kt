/*
 * Pages through a fixed list of scripels and creates one ScripelViewFragment for the item at each
 * position.
 */
package com.jalriza.scripinevent.ui.main.mediagallery

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.jalriza.scripinevent.data.model.Scripel
import com.jalriza.scripinevent.ui.main.ScripelViewFragment

import java.util.ArrayList

class ImageVideoSlideAdapter(
    scripels: List<Scripel>,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {
    /**
     * Filled by copying at construction, so later changes to the passed list don't change the page
     * count.
     */
    private val src = ArrayList<Scripel>()

    init {
        src.addAll(scripels)
    }

    override fun getCount(): Int {
        return src.size
    }

    override fun getItem(i: Int): Fragment {
        val scripel = src[i]

        return ScripelViewFragment.newInstance(scripel)
    }
}
