/*
 * Draws a background bitmap scaled to the view's width, a piece bitmap at the same scale shifted
 * right by offset, and a slider track with a square thumb below them. setImages sets the bitmaps
 * and remeasures; dragging on the slider moves offset, and release reports it in image pixels and
 * sets waiting. canMove, waiting and dragging decide which touches are taken, while state only
 * picks the track and thumb colours. showFailure animates the piece back and clears waiting;
 * showSuccess leaves it set.
 */
package com.quasalor.ugphone.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * Slider puzzle: the background image with a gap, the puzzle piece over it, and a slider under
 * them. Dragging the slider moves the piece; on release the listener gets how far the piece was
 * moved, in pixels of the original image. The slider only moves after [setSBUnMove] (true), and
 * after a release it waits for [showSuccess] or [showFailure].
 */
class DragImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Called once per release with the distance moved, divided by the scale so it is in the
     * background bitmap's pixels.
     */
    interface DragListenner {
        fun onDrag(offsetX: Double)
    }

    private var cover: Bitmap? = null
    private var block: Bitmap? = null
    private var listener: DragListenner? = null
    private var canMove = false
    /**
     * True from a release until showFailure's animation ends or reset runs; while set, touches are
     * refused.
     */
    private var waiting = false
    private var dragging = false
    private var downX = 0f
    /**
     * The offset when the finger went down, so moves are relative and the thumb does not jump
     * under the finger.
     */
    private var downOffset = 0f
    /** How far the piece is moved, in view pixels. */
    private var offset = 0f
    private var state = STATE_NORMAL
    private var backAnimator: ValueAnimator? = null
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Both the thumb's side and the track's height: 40 dp in pixels, for example 120 px at density
     * 3.
     */
    private val sliderHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, resources.displayMetrics)

    fun setImages(cover: Bitmap, block: Bitmap) {
        this.cover = cover
        this.block = block
        // New images start from the left; requestLayout is needed because the view's height
        // follows the background's aspect ratio.
        reset()
        requestLayout()
    }

    /** True lets the user drag the slider; false locks it. */
    fun setSBUnMove(canMove: Boolean) {
        this.canMove = canMove
        invalidate()
    }

    fun setDragListenner(listener: DragListenner?) {
        this.listener = listener
    }

    fun showSuccess() {
        state = STATE_SUCCESS
        waiting = true
        invalidate()
    }

    /** Shows the failure and slides the piece back to the start, ready for another try. */
    fun showFailure() {
        state = STATE_FAILURE
        // A running return animation is cancelled first so two animators never write offset at
        // once.
        backAnimator?.cancel()
        // Animates offset from where the piece stopped back to 0 over 300 ms; touches are allowed
        // again only when it ends.
        backAnimator = ValueAnimator.ofFloat(offset, 0f).apply {
            duration = 300
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    waiting = false
                    state = STATE_NORMAL
                    invalidate()
                }
            })
            start()
        }
        invalidate()
    }

    /** Back to the start: piece at the left, nothing pending. */
    fun reset() {
        backAnimator?.cancel()
        offset = 0f
        waiting = false
        dragging = false
        state = STATE_NORMAL
        invalidate()
    }

    /** Scale from original image pixels to view pixels. */
    private fun scale(): Float {
        val c = cover ?: return 1f
        // 1 while there is no background or the view has no width yet. Example: a 600 px wide
        // background in a 300 px view gives 0.5.
        return if (c.width > 0 && width > 0) width / c.width.toFloat() else 1f
    }

    private fun imageHeight(): Float {
        val c = cover ?: return 0f
        return c.height * scale()
    }

    /**
     * The right limit for offset, keeping the wider of piece and thumb inside the view. Example:
     * view 300, piece 100 px at scale 0.5 is 50, thumb 40, so offset stops at 250; never below 0.
     */
    private fun maxOffset(): Float {
        val b = block
        val pieceWidth = if (b != null) b.width * scale() else sliderHeight
        return (width - pieceWidth.coerceAtLeast(sliderHeight)).coerceAtLeast(0f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val c = cover
        // The background scaled to the measured width, plus the slider below it. Example: a 600 by
        // 400 image at width 300 asks for 200 plus the slider height.
        val imageH = if (c != null && c.width > 0) c.height * w / c.width.toFloat() else 0f
        setMeasuredDimension(w, resolveSize((imageH + sliderHeight).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val s = scale()
        cover?.let { canvas.drawBitmap(it, null, RectF(0f, 0f, width.toFloat(), imageHeight()), bitmapPaint) }
        // The piece is drawn from the image's top at the current offset, scaled like the
        // background.
        block?.let { canvas.drawBitmap(it, null, RectF(offset, 0f, offset + it.width * s, it.height * s), bitmapPaint) }
        val top = imageHeight()
        trackPaint.color = when (state) {
            STATE_SUCCESS -> Color.parseColor("#D2F4EF")
            STATE_FAILURE -> Color.parseColor("#FCE1E1")
            else -> Color.parseColor("#F7F9FA")
        }
        canvas.drawRoundRect(RectF(0f, top, width.toFloat(), top + sliderHeight), 4f, 4f, trackPaint)
        // Success and failure colours come first; otherwise the thumb shows whether dragging is
        // allowed.
        thumbPaint.color = when {
            state == STATE_SUCCESS -> Color.parseColor("#52CCBA")
            state == STATE_FAILURE -> Color.parseColor("#F57A7A")
            canMove -> Color.parseColor("#1991FA")
            else -> Color.LTGRAY
        }
        canvas.drawRoundRect(RectF(offset, top, offset + sliderHeight, top + sliderHeight), 4f, 4f, thumbPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the gesture to the parent.
        if (!canMove || waiting || cover == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only touches below the image start a drag, anywhere along the track and not just
                // on the thumb; returning false drops the rest of that gesture.
                if (event.y < imageHeight()) return false
                dragging = true
                downX = event.x
                downOffset = offset
                // Keeps scrolling parents from taking over a sideways drag.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                offset = (downOffset + event.x - downX).coerceIn(0f, maxOffset())
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                dragging = false
                // Locks the slider until a result is shown.
                waiting = true
                // Example: offset 125 at scale 0.5 reports 250.0.
                listener?.onDrag((offset / scale()).toDouble())
                return true
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                // A cancelled gesture snaps the piece back without telling the listener or setting
                // waiting.
                offset = 0f
                invalidate()
                return true
            }
        }
        return false
    }

    private companion object {
        const val STATE_NORMAL = 0
        const val STATE_SUCCESS = 1
        const val STATE_FAILURE = 2
    }
}
