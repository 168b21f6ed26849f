/*
 * Draws a leaflet page image with pin rectangles over it and turns touches into page positions.
 * Pins store their areas as fractions of the drawable's intrinsic size. onDraw scales them to
 * pixels and maps them through imageMatrix, and toPagePoint inverts that matrix for a touch.
 * Pinches grow the zoom matrix and scale; taps and long presses are hit-tested with pinAt and sent
 * to the pin or photo listener.
 */
package com.brarato.brarato2.views.pins

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import com.github.chrisbanes.photoview.PhotoView
import pinlisteners.PhotoPinListeners

/**
 * A leaflet page image with its pins drawn over it. Pins hold areas as fractions of the page image;
 * presses report such fractions too, to the pin's listener when they hit a pin, else to the photo's.
 * Pinching zooms the image.
 */
class PinPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PhotoView(context, attrs) {
    /**
     * Receives each pinch step's factor and its focus in view pixels, not the accumulated scale.
     */
    fun interface OnScaleChangeListener {
        fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float)
    }

    private var pins: List<PinInfo> = emptyList()
    private var highlightedPin: PinInfo? = null
    private var photoPressedListener: PhotoPinListeners.PhotoPinListener? = null
    private var photoLongPressedListener: PhotoPinListeners.PhotoLongPressListener? = null
    private var pinPressedListener: PhotoPinListeners.PinPressListener? = null
    private var pinLongPressedListener: PhotoPinListeners.PinLongPressListener? = null
    private var scaleChangeListener: OnScaleChangeListener? = null
    /**
     * Holds every pinch step composed around its focus points and is handed to PhotoView as the
     * supplementary matrix.
     */
    private val zoom = Matrix()
    private val pinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Three density-independent pixels: on a screen of density 2 the outline is 6 px wide.
        strokeWidth = 3 * resources.displayMetrics.density
        color = Color.RED
    }
    private val highlightPaint = Paint(pinPaint).apply { style = Paint.Style.FILL_AND_STROKE; alpha = 0x66 }

    /**
     * The product of every pinch factor since creation: steps of 1.1 and 1.2 leave it at 1.32.
     * Nothing here resets it.
     */
    var scale = 1f
        private set

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val factor = detector.scaleFactor
            scale *= factor
            zoom.postScale(factor, factor, detector.focusX, detector.focusY)
            setSuppMatrix(zoom)
            scaleChangeListener?.onScaleChange(factor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // With no drawable or a non-invertible image matrix there is no page point, and the
            // tap is left unhandled.
            val point = toPagePoint(e) ?: return false
            val pin = pinAt(point)
            if (pin != null) {
                pinPressedListener?.onPinClicked(pin)
            } else {
                photoPressedListener?.onPhotoPressed(this@PinPhotoView, point.x, point.y)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            val point = toPagePoint(e) ?: return
            val pin = pinAt(point)
            if (pin != null) {
                pinLongPressedListener?.onPinPhotoLongPressed(this@PinPhotoView, pin)
            } else {
                photoLongPressedListener?.onPhotoLongPressed(this@PinPhotoView, point.x, point.y)
            }
        }
    })

    fun setPinsList(pins: List<PinInfo>) {
        this.pins = pins
        invalidate()
    }

    fun highlightPin(pin: PinInfo) {
        highlightedPin = pin
        invalidate()
    }

    /** The pin a changed one replaces: it leaves the page when the new pin is shown. */
    fun selectPin(pin: PinInfo) {
        pins = pins - pin
        invalidate()
    }

    fun showPin(pin: PinInfo) = setPinsList(pins + pin)

    fun setOnPhotoPressedListener(listener: PhotoPinListeners.PhotoPinListener) { photoPressedListener = listener }

    fun setOnPhotoLongPressedListener(listener: PhotoPinListeners.PhotoLongPressListener) { photoLongPressedListener = listener }

    fun setOnPinPressedListener(listener: PhotoPinListeners.PinPressListener) { pinPressedListener = listener }

    fun setOnPinLongPressedListener(listener: PhotoPinListeners.PinLongPressListener) { pinLongPressedListener = listener }

    fun setOnScaleChangeListener(listener: OnScaleChangeListener) { scaleChangeListener = listener }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Consuming the down event keeps the rest of the gesture coming to this view, which the
        // long press and the pinch need.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val image = drawable ?: return
        val width = image.intrinsicWidth.toFloat()
        val height = image.intrinsicHeight.toFloat()
        // The highlighted pin is appended so it is painted over the others; equality is by value,
        // so an equal pin in the list takes the highlight paint too.
        for (pin in pins + listOfNotNull(highlightedPin)) {
            // Fractions to image pixels: a left edge of 0.25 on an 800 px wide image gives 200.
            val area = RectF(pin.rect.left * width, pin.rect.top * height, pin.rect.right * width, pin.rect.bottom * height)
            imageMatrix.mapRect(area)
            canvas.drawRect(area, if (pin == highlightedPin) highlightPaint else pinPaint)
        }
    }

    private fun toPagePoint(event: MotionEvent): PointF? {
        val image = drawable ?: return null
        val inverse = Matrix()
        if (!imageMatrix.invert(inverse)) return null
        val point = floatArrayOf(event.x, event.y)
        inverse.mapPoints(point)
        // Image pixels back to fractions: a touch mapping to (500, 500) on a 1000 by 2000 image
        // gives (0.5, 0.25).
        return PointF(point[0] / image.intrinsicWidth, point[1] / image.intrinsicHeight)
    }

    /**
     * Searches from the end, matching the draw order, so the topmost drawn pin wins; an empty rect
     * never contains a point.
     */
    private fun pinAt(point: PointF): PinInfo? = pins.lastOrNull { it.rect.contains(point.x, point.y) }
}
