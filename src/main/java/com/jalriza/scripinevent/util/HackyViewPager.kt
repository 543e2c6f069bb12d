/*
 * ViewPager whose touch interception returns false when the base class throws
 * IllegalArgumentException, so the gesture goes uninterpreted rather than propagating the
 * exception.
 */
package com.jalriza.scripinevent.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {
  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  // Swallows IllegalArgumentException thrown while intercepting touch events
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return try {
      super.onInterceptTouchEvent(ev)
    } catch (ex: IllegalArgumentException) {
      false
    }
  }
}
