/*
 * Focus modes, each with a numeric id and a display name that toString returns. getFocusModeById
 * returns null for unknown ids.
 */
package com.jalriza.scripinevent.views.camera

enum class FocusMode(val id: Int, private val modeName: String) {
    AUTO(0, "Auto"), TOUCH(1, "Touch");

    override fun toString() = modeName

    companion object {
        fun getFocusModeById(id: Int): FocusMode? {
            FocusMode.values().forEach {
                if (it.id == id) return it
            }
            return null
        }
    }
}
