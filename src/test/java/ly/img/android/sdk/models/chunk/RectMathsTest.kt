/*
 * Checks the editor's rectangle maths against values worked out by hand. RelativeRectFast holds a
 * rectangle as fractions of a reference and turns it back into pixels against a reference of
 * another size. Transformation maps a rectangle either keeping its shape or as its rotated bounds,
 * can be inverted, and shrinks a rotated rectangle until it fits. MultiRect instances come from
 * obtain calls and are handed back with recycle2.
 */
package ly.img.android.sdk.models.chunk

import android.graphics.Rect
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RectMathsTest {

    /**
     * Each edge is compared within 0.01 to absorb float error from the rotations.
     */
    private fun assertRect(expected: RectF, actual: RectF) {
        assertEquals(expected.left, actual.left, 0.01f)
        assertEquals(expected.top, actual.top, 0.01f)
        assertEquals(expected.right, actual.right, 0.01f)
        assertEquals(expected.bottom, actual.bottom, 0.01f)
    }

    @Test
    fun aRelativeRectMovesBetweenReferencesOfOtherSizes() {
        val relative = RelativeRectFast(0.0, 0.0, 1.0, 1.0, 1.0)
        // The inner rect is 100 of 200 wide and 50 of 100 tall and sits centred in its reference,
        // so its width is 0.5 and its centre y is 0.5.
        relative.setFromAbsolute(Rect(100, 50, 300, 150), RectF(150f, 75f, 250f, 125f))
        assertEquals(0.5, relative.width, 1e-9)
        assertEquals(0.5, relative.centerY(), 1e-9)

        // Against 0..400 by 0..200 the fractions give 200 by 100 centred at 200, 100, that is
        // 100..300 by 50..150.
        val absolute = relative.toAbsolute(MultiRect.obtain(), Rect(0, 0, 400, 200))
        assertRect(RectF(100f, 50f, 300f, 150f), absolute)
        absolute.recycle2()
    }

    @Test
    fun aTransformationMapsARectWithItsShapeOrAsItsBounds() {
        val quarter = Transformation()
        quarter.setRotate(90f, 50f, 25f)
        // A 90° turn about the centre 50, 25 swaps the sides of the 100 by 50 rect. It becomes 50
        // wide and 100 tall around the same centre: 25..75 by -25..75.
        assertRect(RectF(25f, -25f, 75f, 75f), quarter.applyToRect(RectF(0f, 0f, 100f, 50f), false))

        val tilted = Transformation()
        tilted.setRotate(30f, 50f, 25f)
        // With false, the 30° turn returns the rect unchanged, while the 90° turn above swapped
        // its sides.
        assertRect(RectF(0f, 0f, 100f, 50f), tilted.applyToRect(RectF(0f, 0f, 100f, 50f), false))
        val bounds = tilted.applyToRect(RectF(0f, 0f, 100f, 50f), true)
        // With true the result is the rotated rect's bounding box: width 100·cos30 + 50·sin30 ≈
        // 86.6 + 25 = 111.6.
        assertEquals(100 * 0.866f + 50 * 0.5f, bounds.width(), 0.01f)

        // The inverted 90° turn maps the turned rect back onto the original.
        val back = quarter.createInverted().applyToRect(RectF(25f, -25f, 75f, 75f), false)
        assertRect(RectF(0f, 0f, 100f, 50f), back)
    }

    @Test
    fun aTurnedRectShrinksUntilItFitsItsBounds() {
        val turn = Transformation()
        turn.setRotate(45f, 50f, 50f)
        val rect = MultiRect.obtainWithBounds(0f, 0f, 100f, 100f)
        // A square turned 45° fits in 100 by 100 only when its diagonal is 100, so its side
        // shrinks to 100/√2 ≈ 70.7 and it stays centred at 50.
        turn.limitRectToBounds(rect, Rect(0, 0, 100, 100), true)
        assertEquals(100 / Math.sqrt(2.0).toFloat(), rect.width(), 0.01f)
        assertEquals(50f, rect.centerX(), 0.01f)

        // 200 by 100 fitted into 100 by 100 keeps its 2:1 ratio. It is scaled by 0.5 to 100 by 50
        // and centred vertically at 25..75.
        val wide = MultiRect.obtainFitted(200.0, 100.0, 100.0, 100.0)
        assertRect(RectF(0f, 25f, 100f, 75f), wide)
        // Both pooled rects are handed back once the checks are done.
        rect.recycle2()
        wide.recycle2()
    }
}
