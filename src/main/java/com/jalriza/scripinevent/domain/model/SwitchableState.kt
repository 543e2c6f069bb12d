/*
 * On/off state that converts to and from Boolean, where ENABLED means true.
 */
package com.jalriza.scripinevent.domain.model

enum class SwitchableState {
    ENABLED,
    DISABLED;

    fun toBoolean(): Boolean =
        when (this) {
            ENABLED -> true
            DISABLED -> false
        }

    companion object {
        /**
         * This Boolean overload sits beside the enum's generated valueOf(String), which still
         * looks up by name.
         */
        fun valueOf(value: Boolean): SwitchableState = if (value) {
            ENABLED
        } else {
            DISABLED
        }
    }
}
