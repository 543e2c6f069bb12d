/*
 * Activity extensions for the wedding story layout. Each property calls findViewById on every
 * read, so storyVV (the exomedia VideoView) and the buttons and texts are found only once that
 * layout is the activity's content.
 */
package kotlinx.android.synthetic.main.wedding_story

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.devbrackets.android.exomedia.ui.widget.VideoView
import com.jalriza.scripinevent.R

// Synthetic view accessors for R.layout.wedding_story (the Kotlin Android Extensions' generated
// code, which this build does not generate).

val Activity.storyBackBtn: Button get() = findViewById(R.id.storyBackBtn)
val Activity.storyTitleTv: TextView get() = findViewById(R.id.storyTitleTv)
val Activity.storyShareBtn: Button get() = findViewById(R.id.storyShareBtn)
val Activity.storyVV: VideoView get() = findViewById(R.id.storyVV)
val Activity.storyProgressLl: LinearLayout get() = findViewById(R.id.storyProgressLl)
val Activity.storyProgressTv: TextView get() = findViewById(R.id.storyProgressTv)
val Activity.storyRefreshBtn: Button get() = findViewById(R.id.storyRefreshBtn)
