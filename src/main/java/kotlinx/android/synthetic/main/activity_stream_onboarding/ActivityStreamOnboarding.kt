/*
 * Each property calls findViewById on the activity at every read, with no caching. The views are
 * therefore found only once the onboarding layout is the activity's content.
 */
package kotlinx.android.synthetic.main.activity_stream_onboarding

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jalriza.scripinevent.R

// Synthetic view accessors for R.layout.activity_stream_onboarding (the Kotlin Android Extensions'
// generated code, which this build does not generate).

val Activity.closeIv: ImageView get() = findViewById(R.id.closeIv)
val Activity.stepsPager: ViewPager2 get() = findViewById(R.id.stepsPager)
val Activity.indicatorTabLayout: TabLayout get() = findViewById(R.id.indicatorTabLayout)
val Activity.bottomView: View get() = findViewById(R.id.bottomView)
val Activity.nextBtn: Button get() = findViewById(R.id.nextBtn)
val Activity.goBtn: Button get() = findViewById(R.id.goBtn)
