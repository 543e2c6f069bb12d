/*
 * Each read searches the receiving View's subtree again for the row's image or button; nothing is
 * cached.
 */
package kotlinx.android.synthetic.main.print_shop_row.view

import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.jalriza.scripinevent.R

// Synthetic view accessors for R.layout.print_shop_row (the Kotlin Android Extensions' generated
// code, which this build does not generate).

val View.imageView: ImageView get() = findViewById(R.id.imageView)
val View.button: Button get() = findViewById(R.id.button)
