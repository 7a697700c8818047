/*
 * Drives six flip digits and two colon labels as an HH:MM:SS countdown. Styling attributes are
 * read once in the constructor and handed to every digit. startCountDown then runs a platform
 * CountDownTimer; on each tick, clockDigits turns the time left into six characters and each digit
 * flips to its character. A flag kept across ticks makes the about-to-finish callback fire once
 * per countdown, and the timer is cancelled when the view leaves its window.
 */
package com.quasalor.ugphone.ui.widget.fliptimeview

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.quasalor.ugphone.R
import com.quasalor.ugphone.databinding.ViewSimpleClockBinding

/**
 * A flip clock that counts down HH:MM:SS. [startCountDown] runs it for the given time; the
 * listener hears [CountdownCallBack.countdownAboutToFinish] once when the time left reaches
 * `almostFinishedCallbackTimeInSeconds`, and [CountdownCallBack.countdownFinished] at zero.
 */
class CountDownClock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface CountdownCallBack {
        fun countdownAboutToFinish()
        fun countdownFinished()
    }

    private val binding = ViewSimpleClockBinding.inflate(LayoutInflater.from(context), this, true)
    private var countDownTimer: CountDownTimer? = null
    private var countdownListener: CountdownCallBack? = null
    /**
     * Threshold for countdownAboutToFinish, in seconds; 5 means the first tick with 5000 ms or
     * less left.
     */
    private var almostFinishedCallbackTimeInSeconds = 5
    /**
     * Milliseconds between ticks, passed to CountDownTimer.
     */
    private var countdownTickInterval = 1000
    /**
     * Reset by each startCountDown, so each run can send the warning once.
     */
    private var almostFinishedSent = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CountDownClock, defStyleAttr, 0)
        val dm = resources.displayMetrics
        almostFinishedCallbackTimeInSeconds = a.getInt(R.styleable.CountDownClock_almostFinishedCallbackTimeInSeconds, 5)
        countdownTickInterval = a.getInt(R.styleable.CountDownClock_countdownTickInterval, 1000)
        val animationDuration = a.getInt(R.styleable.CountDownClock_animationDuration, 600).toLong()
        val digitWidth = a.getDimensionPixelSize(R.styleable.CountDownClock_digitWidth, dp(28f).toInt())
        val halfDigitHeight = a.getDimension(R.styleable.CountDownClock_halfDigitHeight, dp(20f))
        val textSize = a.getDimension(R.styleable.CountDownClock_digitTextSize,
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f, dm))
        val textColor = a.getColor(R.styleable.CountDownClock_digitTextColor, Color.WHITE)
        val padding = a.getDimensionPixelSize(R.styleable.CountDownClock_digitPadding, dp(1f).toInt())
        val dividerColor = a.getColor(R.styleable.CountDownClock_digitDividerColor, Color.TRANSPARENT)
        val splitterColor = a.getColor(R.styleable.CountDownClock_digitSplitterColor, textColor)
        val splitterPadding = a.getDimensionPixelSize(R.styleable.CountDownClock_splitterPadding, dp(4f).toInt())
        val topDrawable = a.getDrawable(R.styleable.CountDownClock_digitTopDrawable)
        val bottomDrawable = a.getDrawable(R.styleable.CountDownClock_digitBottomDrawable)
        val resetSymbol = a.getString(R.styleable.CountDownClock_resetSymbol) ?: "0"
        a.recycle()

        // The digits go in a row as H H : M M : S S.
        val row = binding.root as LinearLayout
        row.orientation = HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        // Whatever the inflated layout placed is removed and the digits are added back in clock
        // order, so the row order is set here rather than by the layout.
        row.removeAllViews()
        val order = listOf(
            binding.firstDigitHours, binding.secondDigitHours, null,
            binding.firstDigitMinute, binding.secondDigitMinute, null,
            binding.firstDigitSecond, binding.secondDigitSecond
        )
        for (digit in order) {
            if (digit == null) {
                row.addView(TextView(context).apply {
                    text = ":"
                    setTextColor(splitterColor)
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    setPadding(splitterPadding, 0, splitterPadding, 0)
                })
            } else {
                row.addView(digit, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                digit.setLooks(digitWidth, halfDigitHeight, textSize, textColor, padding, dividerColor,
                    topDrawable, bottomDrawable, animationDuration)
                // Each digit starts out showing the reset symbol, "0" by default, so its first
                // flipTo animates from that value instead of jumping.
                digit.setText(resetSymbol)
            }
        }
    }

    private fun dp(v: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, resources.displayMetrics)

    /**
     * The same six digits as the row, without the colons, in the order of clockDigits' characters.
     */
    private fun digits() = listOf(
        binding.firstDigitHours, binding.secondDigitHours,
        binding.firstDigitMinute, binding.secondDigitMinute,
        binding.firstDigitSecond, binding.secondDigitSecond
    )

    /** Counts down from timeToNextEvent milliseconds, replacing any countdown that runs. */
    fun startCountDown(timeToNextEvent: Long) {
        // Cancelling first keeps two timers from writing to the digits at once.
        countDownTimer?.cancel()
        almostFinishedSent = false
        // A negative time counts as zero. The digits show the start value before the first tick
        // arrives.
        val total = timeToNextEvent.coerceAtLeast(0L)
        setCountDownTime(total)
        countDownTimer = object : CountDownTimer(total, countdownTickInterval.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
                setCountDownTime(millisUntilFinished)
                // With a threshold of 5 s, a tick at 4,998 ms left sends the warning, and the flag
                // blocks it on later ticks. A countdown that starts below the threshold warns on
                // its first tick.
                if (!almostFinishedSent && millisUntilFinished <= almostFinishedCallbackTimeInSeconds * 1000L) {
                    almostFinishedSent = true
                    countdownListener?.countdownAboutToFinish()
                }
            }

            override fun onFinish() {
                // The last tick can land above zero, so the digits are set to 000000 here. The
                // timer is cleared before the listener runs, so a listener that starts a new
                // countdown keeps the new timer.
                setCountDownTime(0)
                countDownTimer = null
                countdownListener?.countdownFinished()
            }
        }.start()
    }

    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun setCountdownListener(listener: CountdownCallBack?) {
        countdownListener = listener
    }

    private fun setCountDownTime(millis: Long) {
        val text = clockDigits(millis)
        // Digit i gets character i of the string, so the hours fill the first two digits.
        digits().forEachIndexed { i, digit -> digit.flipTo(text[i].toString()) }
    }

    override fun onDetachedFromWindow() {
        // A timer left running would keep updating a detached view.
        cancelCountdown()
        super.onDetachedFromWindow()
    }

    companion object {
        /**
         * The six digits HHMMSS for a time left, rounded to the nearest second; hours above 99 show
         * as 99. Example: 3_723_000 ms gives "010203".
         */
        @JvmStatic
        fun clockDigits(millis: Long): String {
            // Adding 500 rounds to the nearest second: 1,499 ms shows 000001 and 499 ms shows
            // 000000. 360,000,000 ms (100 hours) shows 990000 because of the cap.
            val seconds = (millis.coerceAtLeast(0L) + 500) / 1000
            val hours = (seconds / 3600).coerceAtMost(99)
            val minutes = seconds / 60 % 60
            val secs = seconds % 60
            // Locale.US keeps the digits ASCII, so every character is 0-9 whatever the device
            // language.
            return String.format(java.util.Locale.US, "%02d%02d%02d", hours, minutes, secs)
        }
    }
}
