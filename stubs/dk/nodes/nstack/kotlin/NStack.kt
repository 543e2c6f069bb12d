/*
 * Stand-in for NStack (dk.nodes.nstack:nstack-kotlin), which no registry serves here: the translations are
 * the defaults of the app's translation class (nothing is fetched), and app open answers from local state,
 * an update state that a test may set with setAppUpdate (no update otherwise).
 */
package dk.nodes.nstack.kotlin

import android.content.Context
import dk.nodes.nstack.kotlin.models.AppOpen
import dk.nodes.nstack.kotlin.models.AppOpenData
import dk.nodes.nstack.kotlin.models.AppUpdate
import dk.nodes.nstack.kotlin.models.AppUpdateData
import dk.nodes.nstack.kotlin.models.AppUpdateState
import dk.nodes.nstack.kotlin.models.Result
import dk.nodes.nstack.kotlin.util.NLog
import java.lang.reflect.Modifier

object NStack {
    var translationClass: Class<*>? = null
    var debugMode = false
    var context: Context? = null
        private set

    /** Every translation as "section_key" to text, read from the translation class's defaults. */
    val translations: MutableMap<String, String> = linkedMapOf()

    private var appUpdate = AppUpdate(AppUpdateState.NONE)

    fun setLogLevel(level: NLog.Level) {
        NLog.level = level
    }

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
        translations.clear()
        translationClass?.classes?.forEach { section ->
            section.declaredFields
                .filter { Modifier.isStatic(it.modifiers) && it.type == String::class.java }
                .forEach { field -> (field.get(null) as String?)?.let { translations["${section.simpleName}_${field.name}"] = it } }
        }
    }

    /** What the next app open reports; a test's own call may set an update. */
    fun setAppUpdate(update: AppUpdate) {
        appUpdate = update
    }

    suspend fun appOpen(): Result<AppOpen> =
        if (context == null) {
            Result.Error(IllegalStateException("NStack is not initialised"))
        } else {
            Result.Success(AppOpen(AppOpenData(AppUpdateData(appUpdate))))
        }
}
