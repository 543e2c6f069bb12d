/*
 * Gives all three TextWatcher callbacks empty bodies, so a subclass reacts to one stage of an edit
 * and ignores the others, which run unchanged.
 */
package co.uk.campus.books.presentation.common

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that does nothing, so subclasses override only the callbacks they need. (The app's
 * own helper, under the package its callers import.)
 */
open class TextWatcherAdapter : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {}
}
