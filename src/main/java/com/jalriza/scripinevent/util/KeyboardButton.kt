/*
 * The digit keys are declared in numeric order, so each one's ordinal equals its buttonValue.
 * BUTTON_CLEAR comes last, at ordinal 10.
 */
package com.jalriza.scripinevent.util

/**
 * The keys of the PIN keyboard. A digit's value is appended to the PIN; clear's value matches no
 * digit.
 */
enum class KeyboardButton(val buttonValue: Int) {
    BUTTON_0(0),
    BUTTON_1(1),
    BUTTON_2(2),
    BUTTON_3(3),
    BUTTON_4(4),
    BUTTON_5(5),
    BUTTON_6(6),
    BUTTON_7(7),
    BUTTON_8(8),
    BUTTON_9(9),
    BUTTON_CLEAR(-1)
}
