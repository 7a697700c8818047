/*
 * Builds GradientDrawable backgrounds from a fill color or color list, stroke, corner radii and
 * shape. Each method creates a fresh drawable and sets it up inside apply, so no state is shared
 * between calls. The three methods differ only in how corners are given (per corner or one radius)
 * and whether the fill is a solid color or a linear gradient.
 */
package com.quasalor.ugphone.utils

import android.graphics.drawable.GradientDrawable

object DrawableFactory {

    /**
     * 创建带圆角的图形（可用于背景）
     */
    fun createRoundedRectangle(
        color: Int,
        strokeWidth: Int = 0,
        leftTopRadius: Float = 0f,
        rightTopRadius: Float = 0f,
        rightBottomRadius: Float = 0f,
        leftBottomRadius: Float = 0f,
        strokeColor: Int = 0,
        shape: Int = GradientDrawable.RECTANGLE
    ): GradientDrawable {
        return GradientDrawable().apply {
            this.setColor(color)
            // GradientDrawable takes 8 floats, an x and y radius per corner in the order top-left,
            // top-right, bottom-right, bottom-left. Each pair repeats one value, so corners are
            // circular, e.g. leftTopRadius 8f gives 8f, 8f first.
            cornerRadii = floatArrayOf(
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius
            )
            // With the defaults the stroke has width 0 and color 0, which is fully transparent in
            // ARGB.
            setStroke(strokeWidth, strokeColor)
            this.shape = shape
        }
    }

    /**
     * 创建普通矩形/圆形（无圆角或圆角相同）
     */
    fun createRectangle(
        color: Int,
        strokeWidth: Int = 0,
        cornerRadius: Float = 0f,
        strokeColor: Int = 0,
        shape: Int = GradientDrawable.RECTANGLE
    ): GradientDrawable {
        return GradientDrawable().apply {
            this.setColor(color)
            // One radius is applied to all four corners.
            this.cornerRadius = cornerRadius
            setStroke(strokeWidth, strokeColor)
            this.shape = shape
        }
    }

    /**
     * 创建线性渐变背景
     */
    fun createGradient(
        colors: IntArray,
        strokeWidth: Int = 0,
        cornerRadius: Float = 0f,
        strokeColor: Int = 0,
        shape: Int = GradientDrawable.RECTANGLE,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ): GradientDrawable {
        // The colors are spread along the orientation, which defaults to left to right.
        return GradientDrawable(orientation, colors).apply {
            this.gradientType = GradientDrawable.LINEAR_GRADIENT
            this.shape = shape
            setStroke(strokeWidth, strokeColor)
            this.cornerRadius = cornerRadius
        }
    }
}
