/*
 * Stand-in for NStack's app-open answer (dk.nodes.nstack.kotlin.models; the library is not served here):
 * the update the app is told about.
 */
package dk.nodes.nstack.kotlin.models

class AppOpen(val data: AppOpenData)

class AppOpenData(val update: AppUpdateData)

class AppUpdateData(val update: AppUpdate)

enum class AppUpdateState { NONE, UPDATE, FORCE, CHANGELOG }

class AppUpdate(
    val state: AppUpdateState,
    val translate: AppUpdateTranslate = AppUpdateTranslate(),
    val url: String? = null
)

class AppUpdateTranslate(
    val title: String = "",
    val message: String = "",
    val positiveBtn: String = "",
    val negativeBtn: String = ""
)

/** Where the update is found. */
val AppUpdate.link: String?
    get() = url
