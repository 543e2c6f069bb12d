package com.jalriza.scripinevent.data.api

import com.jalriza.scripinevent.Prefs
import io.paperdb.Paper
import org.robolectric.RuntimeEnvironment
import standin.backend.BackendStandIn

/** Points the app at backend, does what App.onCreate does for Prefs and Paper, and gives the app's ServiceApi. */
internal fun appOn(backend: BackendStandIn): ServiceApi {
    val context = RuntimeEnvironment.getApplication()
    System.setProperty("scripinevent.api.url", backend.baseUrl)
    Prefs.Builder().setContext(context).setMode(0).setPrefsName(context.packageName).setUseDefaultSharedPreference(true).build()
    Paper.init(context)
    return ServiceApi.newInstance(context)
}
