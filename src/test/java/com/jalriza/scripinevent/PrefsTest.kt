/*
 * Checks that Prefs, built on the default shared preferences, returns what was put under each key,
 * and that PreferenceRepositoryImpl writes to and clears that same store.
 */
package com.jalriza.scripinevent

import android.content.Context
import com.jalriza.scripinevent.data.repositories.PreferenceRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    @Test
    fun valuesComeBackAndSignOutClearsThemWithTheDefaultPreferences() {
        val context = RuntimeEnvironment.getApplication()
        // Every Prefs call below relies on this build, so it comes first.
        Prefs.Builder().setContext(context).setMode(Context.MODE_PRIVATE).setPrefsName(context.packageName)
            .setUseDefaultSharedPreference(true).build()
        Prefs.putString("api_token", "t0k3n")
        Prefs.putInt("invitation_count7", 2)
        Prefs.putBoolean("NOTIFICATIONS_STATUS", false)
        assertEquals("t0k3n", Prefs.getString("api_token", null))
        assertEquals(2, Prefs.getInt("invitation_count7", 0))
        assertFalse(Prefs.getBoolean("NOTIFICATIONS_STATUS", true))

        // The same file as PreferenceRepository's, whose clear() runs at sign-out
        val repository = PreferenceRepositoryImpl(context)
        repository.setFirstOpen(false)
        // The repository's flag is read back through Prefs under the key firstOpen, which shows
        // both sides use one store.
        assertFalse(Prefs.getBoolean("firstOpen", true))
        repository.clear()
        // A value that Prefs put is gone after the repository's clear, so clear removes keys the
        // repository did not write itself.
        assertNull(Prefs.getString("api_token", null))
    }
}
