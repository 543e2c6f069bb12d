/*
 * Keeps app-wide boolean flags in the default SharedPreferences: first launch, first camera open,
 * three tutorial switches, a one-time live-stream dialog and a per-stream password flag. Each
 * getter reads one key and falls back to its own default when the key is absent. Each setter
 * writes one key with apply, which updates the in-memory copy at once and saves to disk in the
 * background. That means a read right after a write sees the new value.
 */
package com.jalriza.scripinevent.data.repositories

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.core.content.edit

class PreferenceRepositoryImpl(context: Context) : PreferenceRepository {

    /**
     * The default preferences file is shared, so clear() removes every key in it, not only the
     * keys named here, and all getters then return their defaults.
     */
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    override fun clear() = sharedPreferences.edit().clear().apply()

    override fun getFirstTimeLiveStreamDialogShown() = sharedPreferences.getBoolean(PREF_FIRST_TIME_LIVE_STREAM_DIALOG_KEY, false)
    /**
     * Defaults to true, so the guest tutorial counts as enabled until false is stored;
     * getTutorialEnable instead defaults to false.
     */
    override fun getGuestLiveStreamingTutorialEnable(): Boolean = sharedPreferences.getBoolean(PREF_GUEST_TUTORIAL_KEY, true)

    override fun getOwnerLiveStreamingTutorialEnable(): Boolean = sharedPreferences.getBoolean(PREF_OWNER_TUTORIAL_KEY, true)
    override fun getTutorialEnable(): Boolean = sharedPreferences.getBoolean(PREF_TUTORIAL_KEY, false)

    override fun isFirstCameraOpen(): Boolean = sharedPreferences.getBoolean(PREF_FIRST_CAMERA_OPEN_KEY, true)
    override fun isFirstOpen(): Boolean = sharedPreferences.getBoolean(PREF_FIRST_OPEN_KEY, true)

    /**
     * Stores the inverse of withoutPassword: markLiveStreamPasswordEntered(42, true) writes false
     * under "enterStreamPassword_42", so requiresLiveStreamPassword(42) then returns false.
     */
    override fun markLiveStreamPasswordEntered(streamId: Int, withoutPassword: Boolean) = sharedPreferences.edit {
        putBoolean(getStreamPasswordKeyForEventId(streamId), !withoutPassword)
    }

    /**
     * A stream id that was never marked has no key, so it defaults to requiring a password.
     */
    override fun requiresLiveStreamPassword(streamId: Int) = sharedPreferences.getBoolean(getStreamPasswordKeyForEventId(streamId), true)

    override fun setFirstCameraOpen(firstOpen: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_FIRST_CAMERA_OPEN_KEY, firstOpen).apply()
    }

    override fun setFirstOpen(firstOpen: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_FIRST_OPEN_KEY, firstOpen).apply()
    }

    override fun setFirstTimeLiveStreamDialogShown(shown: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_FIRST_TIME_LIVE_STREAM_DIALOG_KEY, shown).apply()
    }


    override fun setGuestLiveStreamingTutorialEnable(enable: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_GUEST_TUTORIAL_KEY, enable).apply()
    }

    override fun setOwnerLiveStreamingTutorialEnable(enable: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_OWNER_TUTORIAL_KEY, enable).apply()
    }

    override fun setTutorialEnable(enable: Boolean) {
        sharedPreferences.edit().putBoolean(PREF_TUTORIAL_KEY, enable).apply()
    }

    private companion object {
        private const val PREF_FIRST_OPEN_KEY = "firstOpen"
        private const val PREF_FIRST_CAMERA_OPEN_KEY = "firstOpenCamera"

        private const val PREF_TUTORIAL_KEY = "tutorial"
        private const val PREF_GUEST_TUTORIAL_KEY = "tutorial_guest"
        private const val PREF_OWNER_TUTORIAL_KEY = "tutorial_owner"

        private const val PREF_FIRST_TIME_LIVE_STREAM_DIALOG_KEY = "first_time_live_stream_dialog_key"

        private const val PREF_ENTER_STREAM_PASSWORD = "enterStreamPassword_"

        /**
         * Appends the decimal id to the prefix, so 7 gives "enterStreamPassword_7" and -3 gives
         * "enterStreamPassword_-3", one key per id.
         */
        private fun getStreamPasswordKeyForEventId(streamId: Int) = PREF_ENTER_STREAM_PASSWORD.plus(streamId)
    }


}
