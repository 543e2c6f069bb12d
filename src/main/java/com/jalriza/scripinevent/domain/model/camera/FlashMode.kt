/*
 * Camera flash setting with five modes, each mapped to a lowercase string by value() and parsed
 * back from one.
 */
package com.jalriza.scripinevent.domain.model.camera

enum class FlashMode {
    FLASH_MODE_OFF,
    FLASH_MODE_AUTO,
    FLASH_MODE_ON,
    FLASH_MODE_RED_EYE,
    FLASH_MODE_TORCH;

    fun value(): String = when (this) {
        FLASH_MODE_OFF -> "off"
        FLASH_MODE_AUTO -> "auto"
        FLASH_MODE_ON -> "on"
        FLASH_MODE_RED_EYE -> "red-eye"
        FLASH_MODE_TORCH -> "torch"
    }

    companion object {
        /**
         * Matching is exact and case-sensitive, so null, "off", "ON" or any unknown string all
         * fall back to FLASH_MODE_OFF instead of throwing.
         */
        fun parse(name: String?): FlashMode {
            return when (name) {
                "on" -> FLASH_MODE_ON
                "auto" -> FLASH_MODE_AUTO
                "torch" -> FLASH_MODE_TORCH
                "red-eye" -> FLASH_MODE_RED_EYE
                else -> FLASH_MODE_OFF
            }
        }
    }
}
