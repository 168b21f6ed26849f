/*
 * Renders a PinPhotoView over a plain white 100 by 100 image with two pins into a bitmap, then
 * samples one pixel inside each pin. Native graphics mode makes draw produce real pixels, so the
 * pixel samples can tell the highlighted pin from the other one.
 */
package com.brarato.brarato2.views.pins

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The pins over a leaflet page: the pin of the product being added stands out from the page's other pins. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PinPhotoViewTest {
    @Test
    fun theHighlightedPinIsDrawnUnlikeTheOthers() {
        val view = PinPhotoView(RuntimeEnvironment.getApplication())
        view.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        view.layout(0, 0, 100, 100)
        // Pin rects are fractions of the image: 0.6 to 0.9 of 100 px covers pixels 60 to 90, so
        // (75,75) lies in this pin, while (25,25) lies in the first pin at 10 to 40.
        val added = PinInfo(RectF(0.6f, 0.6f, 0.9f, 0.9f))
        view.setPinsList(listOf(PinInfo(RectF(0.1f, 0.1f, 0.4f, 0.4f)), added))
        view.highlightPin(added)

        val drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        // The pin that is not highlighted leaves the page showing white at its centre.
        assertEquals(Color.WHITE, drawn.getPixel(25, 25))
        assertNotEquals(Color.WHITE, drawn.getPixel(75, 75))
    }
}
