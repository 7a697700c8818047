/*
 * Turns colour, gradient, corner and stroke settings into a background with separate normal,
 * pressed, checked and disabled looks, plus a matching text colour list when the view is a
 * TextView. Setters only store ints and return the builder for chaining; nothing reaches the view
 * until build runs. Build makes one GradientDrawable per state and fills each with a solid colour
 * or a top-to-bottom or left-to-right gradient. It gives all four the same shape, corners and
 * stroke width, then sets the resulting StateListDrawable as the view's background and returns it.
 * A value of 0 counts as unset and makes that state fall back to another value.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

class ShapeBuilder(view: View) {
    /**
     * The view whose background, and for TextViews text colour, build overwrites; it is assigned
     * only in the init block.
     */
    private val view: View

    // 圆角半径
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomRightRadius = 0
    private var bottomLeftRadius = 0

    // 描边宽度
    private var strokeWidth = 0

    // 虚线宽度
    private var dashWidth = 0

    // 虚线间隔
    private var dashGap = 0

    // 描边颜色
    private var strokeColor = 0
    /**
     * A state whose own stroke colour is 0 draws its stroke in strokeColor instead.
     */
    private var strokePressedColor = 0
    private var strokeUnableColor = 0
    private var strokeCheckedColor = 0

    // 形状类型，直接传给 GradientDrawable.setShape
    private var shapeType = 0

    // 背景色
    private var backgroundNormal = 0
    /**
     * Unlike the others, a pressed background of 0 has no fallback: build then leaves the pressed
     * entry out of the state list, while checked and disabled fall back to the normal colour.
     */
    private var backgroundPressed = 0
    private var backgroundChecked = 0
    private var backgroundUnable = 0

    // 上下渐变色
    private var gradientTbStartNormal = 0
    /**
     * A gradient pair is used only when both its normal colours are non-zero, and the
     * top-to-bottom pair wins when both pairs qualify.
     */
    private var gradientTbEndNormal = 0
    private var gradientTbStartPressed = 0
    private var gradientTbEndPressed = 0
    private var gradientTbStartUnable = 0
    private var gradientTbEndUnable = 0
    private var gradientTbStartChecked = 0
    private var gradientTbEndChecked = 0

    // 左右渐变色
    private var gradientLrStartNormal = 0
    private var gradientLrEndNormal = 0
    private var gradientLrStartPressed = 0
    private var gradientLrEndPressed = 0
    private var gradientLrStartUnable = 0
    private var gradientLrEndUnable = 0
    private var gradientLrStartChecked = 0
    private var gradientLrEndChecked = 0
    /**
     * Text colours matter only for TextViews; each unset one falls back to the normal text colour,
     * which in turn falls back to the view's existing colour for the enabled state.
     */
    private var textColorNormal = 0
    private var textColorPressed = 0
    private var textColorUnable = 0
    private var textColorChecked = 0

    // 设置圆角大小
    private var cornerRadius = 0

    fun setStrokePressedColor(strokePressedColor: Int): ShapeBuilder {
        this.strokePressedColor = strokePressedColor
        return this
    }

    fun setStrokeUnableColor(strokeUnableColor: Int): ShapeBuilder {
        this.strokeUnableColor = strokeUnableColor
        return this
    }

    fun setDashGap(dashGap: Int): ShapeBuilder {
        this.dashGap = dashGap
        return this
    }

    fun setDashWidth(dashWidth: Int): ShapeBuilder {
        this.dashWidth = dashWidth
        return this
    }

    fun setStrokeWidth(strokeWidth: Int): ShapeBuilder {
        this.strokeWidth = strokeWidth
        return this
    }

    fun setTextColorChecked(textColorChecked: Int): ShapeBuilder {
        this.textColorChecked = textColorChecked
        return this
    }

    fun setTextColorNormal(textColorNormal: Int): ShapeBuilder {
        this.textColorNormal = textColorNormal
        return this
    }

    fun setTextColorPressed(textColorPressed: Int): ShapeBuilder {
        this.textColorPressed = textColorPressed
        return this
    }

    fun setTextColorUnable(textColorUnable: Int): ShapeBuilder {
        this.textColorUnable = textColorUnable
        return this
    }

    fun setTopLeftRadius(topLeftRadius: Int): ShapeBuilder {
        this.topLeftRadius = topLeftRadius
        return this
    }

    fun setTopRightRadius(topRightRadius: Int): ShapeBuilder {
        this.topRightRadius = topRightRadius
        return this
    }

    /**
     * 0 is GradientDrawable.RECTANGLE, so an unset type draws a rectangle.
     */
    fun setShapeType(shapeType: Int): ShapeBuilder {
        this.shapeType = shapeType
        return this
    }

    /**
     * Reads every field at the moment it is called and applies the result to the view at once;
     * setters called afterwards have no effect until build is called again.
     */
    fun build(): StateListDrawable {
        val stateListDrawable: StateListDrawable
        // A plain colour background already on the view supplies the fallback normal colour. Once
        // build has run, the background is a StateListDrawable, so a second build on the same view
        // finds no such colour and falls back to 0.
        val oldDrawable: Drawable? = view.background
        val colorDrawable: ColorDrawable?
        if (oldDrawable is ColorDrawable) {
            colorDrawable = oldDrawable
            stateListDrawable = StateListDrawable()
        } else {
            stateListDrawable = StateListDrawable()
            colorDrawable = null
        }
        // Declared var because the gradient branches below swap in new instances.
        var shapePress = GradientDrawable()
        var shapeChecked = GradientDrawable()
        var shapeUnable = GradientDrawable()
        var shapeNormal = GradientDrawable()

        // State specs: the negative state_enabled matches only disabled views, and the empty array
        // matches any state, serving as the last-resort entry for both the text colours and the
        // background.
        val pressed = intArrayOf(android.R.attr.state_pressed)
        val checked = intArrayOf(android.R.attr.state_checked)
        val enabled = intArrayOf(android.R.attr.state_enabled)
        val unable = intArrayOf(-android.R.attr.state_enabled)
        //定义空状态
        val empty = IntArray(0)

        // 设置形状类型
        shapeNormal.shape = shapeType
        shapePress.shape = shapeType
        shapeUnable.shape = shapeType
        shapeChecked.shape = shapeType

        // Example: a red ColorDrawable background with no backgroundNormal gives red for normal,
        // checked and disabled, while pressed stays 0 and drops out unless backgroundPressed is
        // set.
        val defaultNormal: Int = colorDrawable?.color ?: 0
        val normal =
            if (backgroundNormal == 0) defaultNormal else backgroundNormal
        val pressedTmp = if (backgroundPressed == 0) 0 else backgroundPressed
        val checkedTmp = if (backgroundChecked == 0) normal else backgroundChecked
        val unableTmp = if (backgroundUnable == 0) normal else backgroundUnable

        // Only text views get new text colours; other views only get the background.
        if (view is TextView || view is CheckBox) {
            // TextView 或 CheckBox
            val tv: TextView = (view as TextView?)!!
            val colors: ColorStateList = tv.textColors
            colors.getColorForState(enabled, tv.currentTextColor)
            colors.getColorForState(pressed, tv.currentTextColor)
            // The colour the current list gives for the enabled state is the fallback for normal
            // text when no normal text colour is set.
            val tvEnabledColor = colors.getColorForState(enabled, tv.currentTextColor)
            colors.getColorForState(checked, tv.currentTextColor)
            // Example: with only textColorPressed set to red, pressed text is red, and the normal,
            // checked and disabled entries all use the colour the view's old list gave for
            // enabled.
            val finalTextColorNormal =
                if (textColorNormal == 0) tvEnabledColor else textColorNormal
            val finalTextColorUnable =
                if (textColorUnable == 0) finalTextColorNormal else textColorUnable
            val finalTextColorPressed =
                if (textColorPressed == 0) finalTextColorNormal else textColorPressed
            val finalTextColorChecked =
                if (textColorChecked == 0) finalTextColorNormal else textColorChecked

            // A ColorStateList takes the colour of the first spec that matches, so a pressed view
            // gets the pressed colour even when checked, a checked one gets checked, and the empty
            // spec catches states the others miss. Here the pressed entry is always listed,
            // falling back to normal.
            val colorStateList = ColorStateList(
                arrayOf<IntArray>(pressed, checked, enabled, unable, empty),
                intArrayOf(
                    finalTextColorPressed,
                    finalTextColorChecked,
                    finalTextColorNormal,
                    finalTextColorUnable,
                    finalTextColorNormal
                )
            )
            tv.setTextColor(colorStateList)
        }

        //region 渐变
        val gradientColorsTb1 = intArrayOf(gradientTbStartNormal, gradientTbEndNormal)
        val gradientColorsTb2 = intArrayOf(gradientTbStartPressed, gradientTbEndPressed)
        val gradientColorsTb3 = if (gradientTbStartUnable != 0 && gradientTbEndUnable != 0)
            intArrayOf(gradientTbStartUnable, gradientTbEndUnable) else gradientColorsTb1
        val gradientColorsTb4 = if (gradientTbStartChecked != 0 && gradientTbEndChecked != 0)
            intArrayOf(gradientTbStartChecked, gradientTbEndChecked) else gradientColorsTb1
        val gradientColorsLr1 = intArrayOf(gradientLrStartNormal, gradientLrEndNormal)
        val gradientColorsLr2 = intArrayOf(gradientLrStartPressed, gradientLrEndPressed)
        val gradientColorsLr3 = if (gradientLrStartUnable != 0 && gradientLrEndUnable != 0)
            intArrayOf(gradientLrStartUnable, gradientLrEndUnable) else gradientColorsLr1
        val gradientColorsLr4 = if (gradientLrStartChecked != 0 && gradientLrEndChecked != 0)
            intArrayOf(gradientLrStartChecked, gradientLrEndChecked) else gradientColorsLr1
        // When neither normal pair is complete, the else branch uses the solid background colours
        // instead.
        if ((gradientTbStartNormal != 0 && gradientTbEndNormal != 0)) {
            shapeNormal = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColorsTb1
            )
            shapePress = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColorsTb2
            )
            shapeUnable = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColorsTb3
            )
            shapeChecked = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColorsTb4
            )
        } else if ((gradientLrStartNormal != 0 && gradientLrEndNormal != 0)) {
            shapeNormal = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                gradientColorsLr1
            )
            shapePress = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                gradientColorsLr2
            )
            shapeUnable = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                gradientColorsLr3
            )
            shapeChecked = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                gradientColorsLr4
            )
        } else {
            shapeNormal.setColor(normal)
            shapePress.setColor(pressedTmp)
            shapeUnable.setColor(unableTmp)
            shapeChecked.setColor(checkedTmp)
        }
        //endregion
        shapeNormal.shape = shapeType
        shapePress.shape = shapeType
        shapeUnable.shape = shapeType
        shapeChecked.shape = shapeType

        // Each drawable gets either one radius for all corners or the eight-value array, never
        // both.
        if (cornerRadius != 0) {
            shapeNormal.cornerRadius = cornerRadius.toFloat()
            shapePress.cornerRadius = cornerRadius.toFloat()
            shapeUnable.cornerRadius = cornerRadius.toFloat()
            shapeChecked.cornerRadius = cornerRadius.toFloat()
        } else {
            //设置不同的圆角（顺时针顺序）
            val cornerRadii = floatArrayOf(topLeftRadius.toFloat(),topLeftRadius.toFloat(),
                topRightRadius.toLong().toFloat(), topRightRadius.toFloat(),
                bottomRightRadius.toFloat(), bottomRightRadius.toFloat(),
                bottomLeftRadius.toLong().toFloat(), bottomLeftRadius.toFloat())
            // The array holds an x and y radius per corner in the order top-left, top-right,
            // bottom-right, bottom-left; for example topLeftRadius 8 with the rest 0 gives
            // 8,8,0,0,0,0,0,0 and rounds only the top-left corner.
            shapeNormal.cornerRadii = cornerRadii
            shapePress.cornerRadii = cornerRadii
            shapeUnable.cornerRadii = cornerRadii
            shapeChecked.cornerRadii = cornerRadii
        }

        // Width, dash width and dash gap are the same for every state, so only the stroke colour
        // can differ.
        shapeNormal.setStroke(strokeWidth,strokeColor,dashWidth.toFloat(),dashGap.toFloat())
        shapePress.setStroke(strokeWidth,if (strokePressedColor == 0) strokeColor else strokePressedColor,dashWidth.toFloat(),dashGap.toFloat())
        shapeUnable.setStroke(strokeWidth,if (strokeUnableColor == 0) strokeColor else strokeUnableColor,dashWidth.toFloat(),dashGap.toFloat())
        shapeChecked.setStroke(strokeWidth,if (strokeCheckedColor == 0) strokeColor else strokeCheckedColor,dashWidth.toFloat(),dashGap.toFloat())

        // A StateListDrawable shows the first entry whose spec matches, so pressed beats checked
        // and checked beats the plain enabled look. With no pressed colour the pressed entry is
        // skipped, even in gradient mode, so a pressed view then shows its checked or normal
        // drawable.
        if (pressedTmp != 0) {
            stateListDrawable.addState(pressed, shapePress)  // 按下状态
        }
        stateListDrawable.addState(checked, shapeChecked) // 切换状态
        stateListDrawable.addState(enabled, shapeNormal)  // 默认状态
        stateListDrawable.addState(unable, shapeUnable)  // 禁用状态
        // Last entry, so it applies only when nothing above matched.
        stateListDrawable.addState(empty, shapeNormal)
        //赋予点击效果
        view.background = stateListDrawable
        // The returned drawable is the one just set as the view's background.
        return stateListDrawable
    }

    fun setBackgroundChecked(backgroundChecked: Int): ShapeBuilder {
        this.backgroundChecked = backgroundChecked
        return this
    }

    fun setBackgroundNormal(backgroundNormal: Int): ShapeBuilder {
        this.backgroundNormal = backgroundNormal
        return this
    }

    fun setBackgroundPressed(backgroundPressed: Int): ShapeBuilder {
        this.backgroundPressed = backgroundPressed
        return this
    }

    fun setBackgroundUnable(backgroundUnable: Int): ShapeBuilder {
        this.backgroundUnable = backgroundUnable
        return this
    }

    fun setBottomLeftRadius(bottomLeftRadius: Int): ShapeBuilder {
        this.bottomLeftRadius = bottomLeftRadius
        return this
    }

    fun setBottomRightRadius(bottomRightRadius: Int): ShapeBuilder {
        this.bottomRightRadius = bottomRightRadius
        return this
    }

    fun setGradientLrEndNormal(gradientLrEndNormal: Int): ShapeBuilder {
        this.gradientLrEndNormal = gradientLrEndNormal
        return this
    }

    fun setGradientLrEndChecked(gradientLrEndChecked: Int): ShapeBuilder {
        this.gradientLrEndChecked = gradientLrEndChecked
        return this
    }

    fun setGradientLrEndPressed(gradientLrEndPressed: Int): ShapeBuilder {
        this.gradientLrEndPressed = gradientLrEndPressed
        return this
    }

    fun setGradientLrEndUnable(gradientLrEndUnable: Int): ShapeBuilder {
        this.gradientLrEndUnable = gradientLrEndUnable
        return this
    }

    fun setGradientLrStartNormal(gradientLrStartNormal: Int): ShapeBuilder {
        this.gradientLrStartNormal = gradientLrStartNormal
        return this
    }

    fun setGradientLrStartChecked(gradientLrStartChecked: Int): ShapeBuilder {
        this.gradientLrStartChecked = gradientLrStartChecked
        return this
    }

    fun setGradientLrStartPressed(gradientLrStartPressed: Int): ShapeBuilder {
        this.gradientLrStartPressed = gradientLrStartPressed
        return this
    }


    fun setGradientLrStartUnable(gradientLrStartUnable: Int): ShapeBuilder {
        this.gradientLrStartUnable = gradientLrStartUnable
        return this
    }

    fun setGradientTbEndNormal(gradientTbEndNormal: Int): ShapeBuilder {
        this.gradientTbEndNormal = gradientTbEndNormal
        return this
    }

    fun setGradientTbEndChecked(gradientTbEndChecked: Int): ShapeBuilder {
        this.gradientTbEndChecked = gradientTbEndChecked
        return this
    }

    fun setGradientTbEndPressed(gradientTbEndPressed: Int): ShapeBuilder {
        this.gradientTbEndPressed = gradientTbEndPressed
        return this
    }

    fun setGradientTbEndUnable(gradientTbEndUnable: Int): ShapeBuilder {
        this.gradientTbEndUnable = gradientTbEndUnable
        return this
    }

    fun setGradientTbStartNormal(gradientTbStartNormal: Int): ShapeBuilder {
        this.gradientTbStartNormal = gradientTbStartNormal
        return this
    }

    fun setGradientTbStartChecked(gradientTbStartChecked: Int): ShapeBuilder {
        this.gradientTbStartChecked = gradientTbStartChecked
        return this
    }

    fun setGradientTbStartPressed(gradientTbStartPressed: Int): ShapeBuilder {
        this.gradientTbStartPressed = gradientTbStartPressed
        return this
    }

    fun setGradientTbStartUnable(gradientTbStartUnable: Int): ShapeBuilder {
        this.gradientTbStartUnable = gradientTbStartUnable
        return this
    }

    /**
     * Any non-zero value takes over from the four per-corner radii.
     */
    fun setCornerRadius(cornerRadius: Int): ShapeBuilder {
        this.cornerRadius = cornerRadius
        return this
    }

    fun setStrokeCheckedColor(strokeCheckedColor: Int): ShapeBuilder {
        this.strokeCheckedColor = strokeCheckedColor
        return this
    }

    fun setStrokeColor(strokeColor: Int): ShapeBuilder {
        this.strokeColor = strokeColor
        return this
    }

    /**
     * The constructor's view is the only one this builder ever changes.
     */
    init {
        this.view = view
    }
}
