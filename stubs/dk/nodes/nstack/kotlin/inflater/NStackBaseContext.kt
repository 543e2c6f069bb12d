/*
 * Stand-in for NStack's base context (dk.nodes.nstack.kotlin.inflater.NStackBaseContext; the library is not
 * served here): the activity's base context, passed on unchanged, since the app sets its texts from its
 * translation class itself.
 */
package dk.nodes.nstack.kotlin.inflater

import android.content.Context
import android.content.ContextWrapper

class NStackBaseContext(base: Context) : ContextWrapper(base)
