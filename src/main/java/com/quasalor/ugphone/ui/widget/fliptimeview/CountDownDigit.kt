/*
 * Builds one flip digit from four halves of a card, each clipping an AlignedTextView, and animates
 * value changes. The constructor moves each text into its half and stacks the halves so the front
 * pair covers the back pair. setLooks then sizes and styles them and re-applies the half height.
 * flipTo plays two quarter turns in sequence and resets the halves when the set ends; setText and
 * detaching cancel any running flip.
 */
package com.quasalor.ugphone.ui.widget.fliptimeview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.quasalor.ugphone.databinding.ViewCountdownClockDigitBinding

/**
 * One flip digit: an upper and a lower half in front and a pair behind. A new value flips the
 * front upper half down (showing the new upper half behind it), then the new lower half falls
 * into place over the old one.
 */
class CountDownDigit @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewCountdownClockDigitBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Height of each half in pixels; the whole digit is twice this tall.
     */
    private var halfHeight = dp(22f)
    private var animationDuration = 600L
    /**
     * Empty until the first setText or flipTo; flipTo on an empty digit sets the value without
     * animation.
     */
    private var current: String = ""
    private var animator: AnimatorSet? = null

    init {
        val root = binding.root as ViewGroup
        // Each half holds its text, clipped to the half: the upper text is centred on its bottom
        // edge and the lower text on its top edge.
        place(root, binding.frontUpper, binding.frontUpperText, AlignedTextView.ALIGN_BOTTOM)
        place(root, binding.frontLower, binding.frontLowerText, AlignedTextView.ALIGN_TOP)
        place(root, binding.backUpper, binding.backUpperText, AlignedTextView.ALIGN_BOTTOM)
        place(root, binding.backLower, binding.backLowerText, AlignedTextView.ALIGN_TOP)
        // bringToFront moves a child to the end of the drawing order. After these calls the front
        // upper half draws over everything except the divider, and the front pair covers the back
        // pair.
        binding.backLower.bringToFront()
        binding.backUpper.bringToFront()
        binding.frontLower.bringToFront()
        binding.frontUpper.bringToFront()
        binding.digitDivider.bringToFront()
        applyHalfHeight()
    }

    private fun place(root: ViewGroup, half: FrameLayout, text: AlignedTextView, alignment: Int) {
        // The text is taken out of the root layout before it is added to the half, since a view
        // can have only one parent.
        root.removeView(text)
        text.alignment = alignment
        text.gravity = Gravity.CENTER
        half.clipChildren = true
        half.addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun applyHalfHeight() {
        val h = halfHeight.toInt()
        listOf(binding.frontUpper, binding.backUpper).forEach {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, h, Gravity.TOP)
            // Upper halves turn on their bottom edge and lower halves on their top edge, so both
            // swing about the middle seam.
            it.pivotY = h.toFloat()
        }
        listOf(binding.frontLower, binding.backLower).forEach {
            // With halfHeight 20 dp the lower halves start 20 dp down, just below the upper
            // halves, and the divider sits on that seam.
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, h, Gravity.TOP).apply { topMargin = h }
            it.pivotY = 0f
        }
        binding.digitDivider.layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, binding.digitDivider.layoutParams.height, Gravity.TOP).apply { topMargin = h }
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    private fun texts() = listOf(binding.frontUpperText, binding.frontLowerText, binding.backUpperText, binding.backLowerText)

    /** Looks of the digit, as the clock's attributes give them. */
    fun setLooks(
        digitWidth: Int, halfDigitHeight: Float, textSize: Float, textColor: Int, padding: Int,
        dividerColor: Int, topDrawable: Drawable?, bottomDrawable: Drawable?, duration: Long
    ) {
        halfHeight = halfDigitHeight
        animationDuration = duration
        binding.root.layoutParams = LayoutParams(digitWidth, (halfDigitHeight * 2).toInt())
        texts().forEach {
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            it.setTextColor(textColor)
        }
        setPadding(padding, 0, padding, 0)
        binding.digitDivider.setBackgroundColor(dividerColor)
        if (topDrawable != null) {
            // Each half gets its own copy of the drawable, so the halves don't share one
            // drawable's bounds and state.
            binding.frontUpper.background = topDrawable.constantState?.newDrawable() ?: topDrawable
            binding.backUpper.background = topDrawable.constantState?.newDrawable() ?: topDrawable
        }
        if (bottomDrawable != null) {
            binding.frontLower.background = bottomDrawable.constantState?.newDrawable() ?: bottomDrawable
            binding.backLower.background = bottomDrawable.constantState?.newDrawable() ?: bottomDrawable
        }
        // Run again because halfHeight has just changed; the constructor used the 22 dp default.
        applyHalfHeight()
    }

    /** The value shown now (the new one as soon as a flip starts). */
    fun getText(): String = current

    /** Shows the value at once, without a flip. */
    fun setText(value: String) {
        // Cancelling a running flip lets its end listener set the old target, and the assignments
        // below then overwrite it.
        animator?.cancel()
        current = value
        texts().forEach { it.text = value }
        binding.frontUpper.rotationX = 0f
        binding.frontLower.rotationX = 0f
    }

    /** Flips to the value; an unchanged value does nothing. */
    fun flipTo(value: String) {
        if (value == current) return
        // A zero duration, or a digit with no value yet, gets the new value at once.
        if (animationDuration <= 0 || current.isEmpty()) {
            setText(value)
            return
        }
        animator?.cancel()
        val old = current
        current = value
        // During the flip the front upper and back lower halves keep the old value while the other
        // two show the new one. The front lower half starts edge-on at 90 degrees, so it stays
        // invisible until it turns.
        binding.frontUpperText.text = old
        binding.backLowerText.text = old
        binding.backUpperText.text = value
        binding.frontLowerText.text = value
        binding.frontLower.rotationX = 90f
        // Each quarter turn takes half the duration: 600 ms gives 300 ms down and then 300 ms up.
        val down = ObjectAnimator.ofFloat(binding.frontUpper, "rotationX", 0f, -90f).setDuration(animationDuration / 2)
        val up = ObjectAnimator.ofFloat(binding.frontLower, "rotationX", 90f, 0f).setDuration(animationDuration / 2)
        animator = AnimatorSet().apply {
            playSequentially(down, up)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // At the end all four texts hold the new value and both front halves are flat
                    // again, so the next flip starts from a still card.
                    binding.frontUpperText.text = value
                    binding.backLowerText.text = value
                    binding.frontUpper.rotationX = 0f
                    binding.frontLower.rotationX = 0f
                }
            })
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops a flip so it does not keep running after the view leaves its window.
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}
