/*
 * Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib), which no registry
 * serves here: a row of tabs, one TextView per page title of a ViewPager, with an indicator line in
 * indicatorColor under the current one; a tab click selects its page and tells the OnTabSelectListener.
 */
package com.flyco.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * Here attrs reach only LinearLayout; FlycoTabLayout reads its tl_ attributes, such as
 * tl_indicator_color, from them.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val indicatorPaint = Paint()
    private val indicatorHeight = 2 * resources.displayMetrics.density
    private var viewPager: ViewPager? = null
    private var listener: OnTabSelectListener? = null

    var indicatorColor: Int = Color.WHITE
        set(value) {
            field = value
            invalidate()
        }

    init {
        orientation = HORIZONTAL
        setWillNotDraw(false)
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        removeAllViews()
        val adapter = pager.adapter ?: throw IllegalStateException("the ViewPager has no adapter")
        for (position in 0 until adapter.count) {
            addView(TextView(context).apply {
                text = adapter.getPageTitle(position)
                gravity = Gravity.CENTER
                setOnClickListener { onTabClick(position) }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // This stub redraws only on selection; the library also slides the indicator while
            // pages scroll.
            override fun onPageSelected(position: Int) = invalidate()
        })
        invalidate()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    private fun onTabClick(position: Int) {
        val pager = viewPager ?: return
        if (pager.currentItem == position) {
            listener?.onTabReselect(position)
        } else {
            pager.currentItem = position
            listener?.onTabSelect(position)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val tab = viewPager?.let { getChildAt(it.currentItem) } ?: return
        indicatorPaint.color = indicatorColor
        canvas.drawRect(tab.left.toFloat(), height - indicatorHeight, tab.right.toFloat(), height.toFloat(), indicatorPaint)
    }
}
