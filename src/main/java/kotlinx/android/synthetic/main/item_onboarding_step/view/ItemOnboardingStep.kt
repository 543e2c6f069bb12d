/*
 * Each read searches the receiving View and its descendants anew, so the receiver must be the
 * inflated step item or a parent of it.
 */
package kotlinx.android.synthetic.main.item_onboarding_step.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalriza.scripinevent.R

// Synthetic view accessors for R.layout.item_onboarding_step (the Kotlin Android Extensions'
// generated code, which this build does not generate).

val View.logoIv: ImageView get() = findViewById(R.id.logoIv)
val View.titleTv: TextView get() = findViewById(R.id.titleTv)
val View.infoTv: TextView get() = findViewById(R.id.infoTv)
