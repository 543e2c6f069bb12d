/*
 * Stand-in for NStack's logger (dk.nodes.nstack.kotlin.util.NLog; the library is not served here):
 * writes to android.util.Log at or above the level NStack is given.
 */
package dk.nodes.nstack.kotlin.util

import android.util.Log

object NLog {
    enum class Level(val priority: Int) { VERBOSE(Log.VERBOSE), DEBUG(Log.DEBUG), INFO(Log.INFO), WARN(Log.WARN), ERROR(Log.ERROR) }

    var level = Level.ERROR

    fun e(where: Any, message: String?, throwable: Throwable? = null) {
        if (Log.ERROR < level.priority) return
        val tag = where as? String ?: where.javaClass.simpleName
        Log.e(tag, message.orEmpty(), throwable)
    }
}
