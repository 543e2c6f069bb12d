/*
 * Checks the PIN entry pieces. Concatenating KeyboardButton values spells the PIN, and
 * BUTTON_CLEAR's value lies outside 0..9 so it can be told apart. PinCodeRoundView shows one dot
 * per PIN digit and activates the first n dots after refresh(n).
 */
package com.jalriza.scripinevent.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PinKeyboardTest {

    @Test
    fun keysSpellThePinAndClearIsNoDigit() {
        // EnterPinCodeFragment appends each key's value to the PIN and tells clear apart by value.
        val keys = listOf(KeyboardButton.BUTTON_1, KeyboardButton.BUTTON_0, KeyboardButton.BUTTON_9)
        assertEquals("109", keys.fold("") { pin, key -> pin + key.buttonValue })
        // Every key but clear carries its digit, 0 through 9, in declaration order, so reordering
        // the enum breaks this.
        assertEquals((0..9).toList(), KeyboardButton.values().filter { it != KeyboardButton.BUTTON_CLEAR }.map { it.buttonValue })
        assertFalse(KeyboardButton.BUTTON_CLEAR.buttonValue in 0..9)
    }

    @Test
    fun dotsFollowTheEnteredLength() {
        val dots = PinCodeRoundView(RuntimeEnvironment.getApplication())
        dots.setPinLength(6)
        dots.refresh(2)
        // Six dots for a length-6 PIN, with the first two lit after two digits.
        assertEquals(listOf(true, true, false, false, false, false), (0 until dots.childCount).map { dots.getChildAt(it).isActivated })
        // Dropping to 1 switches the second dot off again, so refresh sets every dot instead of
        // only adding.
        dots.refresh(1)
        assertEquals(1, (0 until dots.childCount).count { dots.getChildAt(it).isActivated })
        // After the length changes there are four dots and none is lit; the earlier count does not
        // carry over.
        dots.setPinLength(4)
        assertEquals(listOf(false, false, false, false), (0 until dots.childCount).map { dots.getChildAt(it).isActivated })
    }
}
