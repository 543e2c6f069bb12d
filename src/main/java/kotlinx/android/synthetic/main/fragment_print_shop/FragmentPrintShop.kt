/*
 * Looks views up under the fragment's root view. view!! throws if a property is read before the
 * view is created or after it is destroyed.
 */
package kotlinx.android.synthetic.main.fragment_print_shop

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jalriza.scripinevent.R

// Synthetic view accessors for R.layout.fragment_print_shop (the Kotlin Android Extensions'
// generated code, which this build does not generate).

val Fragment.titleTv: TextView get() = view!!.findViewById(R.id.titleTv)
val Fragment.viewAllBt: Button get() = view!!.findViewById(R.id.viewAllBt)
