/*
 * Reads the shape attributes of one view from XML and turns them into a state background for it.
 * Every value is read with a neutral default, the typed array is recycled, and the values are
 * passed to a ShapeBuilder whose build both sets the view's background and returns it. Colours
 * default to transparent, which is 0, and sizes default to 0. Any attribute left out of the XML
 * therefore counts as unset and takes the builder's fallback.
 */
package com.quasalor.ugphone.ui.widget.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import com.quasalor.ugphone.R

object ShapeFactory {
    /**
     * Exposed as a static method to Java code; Kotlin callers use it through the object.
     */
    @JvmStatic
    fun create(context: Context, attrs: AttributeSet?, styleable: IntArray, view: View): Drawable {
        // Attribute indexes below come from the ShapeView styleable while the array is built from
        // the one passed in, so each widget's styleable must hold these attributes at the same
        // positions.
        val typedArray = context.obtainStyledAttributes(attrs, styleable)

        // 0 is the GradientDrawable rectangle, so without shape_type the view gets a rectangle.
        val shapeType = typedArray.getInt(R.styleable.ShapeView_shape_type, 0)

        // Transparent is 0, which the builder reads as not set; for the normal background the
        // builder then takes the colour of a plain colour background already on the view.
        val backgroundNormal = typedArray.getColor(R.styleable.ShapeView_shape_background_normal, Color.TRANSPARENT)
        val backgroundPressed = typedArray.getColor(R.styleable.ShapeView_shape_background_pressed, Color.TRANSPARENT)
        val backgroundUnable = typedArray.getColor(R.styleable.ShapeView_shape_background_unable, Color.TRANSPARENT)
        val backgroundChecked = typedArray.getColor(R.styleable.ShapeView_shape_background_checked, Color.TRANSPARENT)

        // Unset text colours fall back inside the builder to the view's current text colour for
        // the enabled state; they have no effect on views that are not TextViews.
        val textColorNormal = typedArray.getColor(R.styleable.ShapeView_shape_textColor_normal, Color.TRANSPARENT)
        val textColorPressed = typedArray.getColor(R.styleable.ShapeView_shape_textColor_pressed, Color.TRANSPARENT)
        val textColorUnable = typedArray.getColor(R.styleable.ShapeView_shape_textColor_unable, Color.TRANSPARENT)
        val textColorChecked = typedArray.getColor(R.styleable.ShapeView_shape_textColor_checked, Color.TRANSPARENT)

        //设置圆角
        val cornerRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_radius, 0)

        // Sizes are converted to whole pixels; these four apply only when shape_radius is 0 or
        // absent.
        val bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_bottomLeftRadius, 0)
        val bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_bottomRightRadius, 0)
        val topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_topLeftRadius, 0)
        val topRightRadius = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_topRightRadius, 0)

        // Stroke width, dash width and dash gap are in pixels and shared by all four states.
        val strokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_stroke_width, 0)
        val shapeDashWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_stroke_dash_width, 0)
        val shapeDashGap = typedArray.getDimensionPixelSize(R.styleable.ShapeView_shape_stroke_dash_gap, 0)

        //正常状态下描边色
        val strokeColor = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_normal, Color.TRANSPARENT)
        //按下描边色
        val strokePressedColor = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_pressed, Color.TRANSPARENT)
        //禁用状态描边色
        val strokeUnableColor = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_unable, Color.TRANSPARENT)
        //选中状态描边色
        val strokeCheckedColor = typedArray.getColor(R.styleable.ShapeView_shape_stroke_color_checked, Color.TRANSPARENT)



        //上下渐变色
        val gradientTbStartNormal = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_start, Color.TRANSPARENT)
        // A top-to-bottom gradient is drawn only when both of these are non-zero, and it takes
        // precedence over the left-to-right pair.
        val gradientTbEndNormal = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_end, Color.TRANSPARENT)

        val gradientTbStartPressed = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_start_pressed, Color.TRANSPARENT)
        val gradientTbEndPressed = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_end_pressed, Color.TRANSPARENT)

        // Disabled and checked gradients replace the normal pair only when both of their own
        // colours are non-zero.
        val gradientTbStartUnable = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_start_unable, Color.TRANSPARENT)
        val gradientTbEndUnable = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_end_unable, Color.TRANSPARENT)

        val gradientTbStartChecked = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_start_checked, Color.TRANSPARENT)
        val gradientTbEndChecked = typedArray.getColor(R.styleable.ShapeView_shape_gradient_tb_end_checked, Color.TRANSPARENT)


        //左右渐变色
        val gradientLrStartNormal = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_start, Color.TRANSPARENT)
        // Read even when a top-to-bottom gradient is set, but then ignored by the builder.
        val gradientLrEndNormal = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_end, Color.TRANSPARENT)

        val gradientLrStartPressed = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_start_pressed, Color.TRANSPARENT)
        val gradientLrEndPressed = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_end_pressed, Color.TRANSPARENT)

        val gradientLrStartUnable = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_start_unable, Color.TRANSPARENT)
        val gradientLrEndUnable = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_end_unable, Color.TRANSPARENT)

        val gradientLrStartChecked = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_start_checked, Color.TRANSPARENT)
        val gradientLrEndChecked = typedArray.getColor(R.styleable.ShapeView_shape_gradient_lr_end_checked, Color.TRANSPARENT)

        // Recycled once every value is copied into locals; the typed array must not be read after
        // this.
        typedArray.recycle()


        // Every setting is applied before build, which reads them all at once; build sets the
        // view's background itself, and the widgets then assign the same returned drawable again.
        return ShapeBuilder(view)
            //形状
            .setShapeType(shapeType)
            //背景色
            .setBackgroundNormal(backgroundNormal)
            .setBackgroundPressed(backgroundPressed)
            .setBackgroundUnable(backgroundUnable)
            .setBackgroundChecked(backgroundChecked)
            //文字颜色
            .setTextColorNormal(textColorNormal)
            .setTextColorPressed(textColorPressed)
            .setTextColorUnable(textColorUnable)
            .setTextColorChecked(textColorChecked)
            //圆角
            .setCornerRadius(cornerRadius)
            //各个角的圆角
            .setTopLeftRadius(topLeftRadius)
            .setTopRightRadius(topRightRadius)
            .setBottomRightRadius(bottomRightRadius)
            .setBottomLeftRadius(bottomLeftRadius)
            //描边
            .setStrokeWidth(strokeWidth)
            .setDashGap(shapeDashGap)
            .setDashWidth(shapeDashWidth)
            .setStrokeColor(strokeColor)
            .setStrokePressedColor(strokePressedColor)
            .setStrokeUnableColor(strokeUnableColor)
            .setStrokeCheckedColor(strokeCheckedColor)


            //上下渐变色
            .setGradientTbStartNormal(gradientTbStartNormal)
            .setGradientTbEndNormal(gradientTbEndNormal)

            .setGradientTbStartPressed(gradientTbStartPressed)
            .setGradientTbEndPressed(gradientTbEndPressed)

            .setGradientTbStartUnable(gradientTbStartUnable)
            .setGradientTbEndUnable(gradientTbEndUnable)

            .setGradientTbStartChecked(gradientTbStartChecked)
            .setGradientTbEndChecked(gradientTbEndChecked)

            //左右渐变色
            .setGradientLrStartNormal(gradientLrStartNormal)
            .setGradientLrEndNormal(gradientLrEndNormal)

            .setGradientLrStartPressed(gradientLrStartPressed)
            .setGradientLrEndPressed(gradientLrEndPressed)

            .setGradientLrStartUnable(gradientLrStartUnable)
            .setGradientLrEndUnable(gradientLrEndUnable)

            .setGradientLrStartChecked(gradientLrStartChecked)
            .setGradientLrEndChecked(gradientLrEndChecked)
            .build()
    }
}
