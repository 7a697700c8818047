package com.quasalor.ugphone;

/**
 * Generated resource index class R for the com.quasalor.ugphone package:
 * styleable attribute index constants and arrays, and the xml resource ids.
 */
public final class R {

    public static final class styleable {
        public static int[] AdaptiveLinearLayout = {
            0x7f0403ac, 0x7f0403ad, 0x7f0403c1, 0x7f0403c2
        };
        public static int[] AlignedTextView = {
            0x7f040036
        };
        public static int[] AttachButton = {
            0x7f0401b0, 0x7f0401b1
        };
        public static int[] CountDownClock = {
            0x7f04003b, 0x7f040044, 0x7f04019e, 0x7f0401cd, 0x7f0401ce, 0x7f0401cf,
            0x7f0401d0, 0x7f0401d1, 0x7f0401d2, 0x7f0401d3, 0x7f0401d4, 0x7f040288,
            0x7f040462, 0x7f0404e6
        };
        public static int[] DownloadButton = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] NiceImageView = {
            0x7f040090, 0x7f040091, 0x7f040199, 0x7f04019a, 0x7f04019b, 0x7f04019c,
            0x7f04019d, 0x7f0402bf, 0x7f0402c0, 0x7f0402c7, 0x7f0402c8, 0x7f04036f
        };
        public static int[] ShapeCheckbox = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeConstraintLayout = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeEditText = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeFrameLayout = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeImageButton = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeImageView = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeLinearLayout = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeRelativeLayout = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeTextView = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int[] ShapeView = {
            0x7f04048f, 0x7f040490, 0x7f040491, 0x7f040492, 0x7f040493, 0x7f040494,
            0x7f040495, 0x7f040496, 0x7f040497, 0x7f040498, 0x7f040499, 0x7f04049a,
            0x7f04049b, 0x7f04049c, 0x7f04049d, 0x7f04049e, 0x7f04049f, 0x7f0404a0,
            0x7f0404a1, 0x7f0404a2, 0x7f0404a3, 0x7f0404a4, 0x7f0404a5, 0x7f0404a6,
            0x7f0404a7, 0x7f0404a8, 0x7f0404a9, 0x7f0404aa, 0x7f0404ab, 0x7f0404ac,
            0x7f0404ad, 0x7f0404ae, 0x7f0404af, 0x7f0404b0, 0x7f0404b1, 0x7f0404b2,
            0x7f0404b3
        };
        public static int ShapeImageButton_shape_stroke_color_pressed = 25;
        public static int ShapeImageButton_shape_stroke_color_unable = 26;
        public static int ShapeImageButton_shape_stroke_dash_gap = 27;
        public static int ShapeImageButton_shape_stroke_dash_width = 28;
        public static int ShapeImageButton_shape_stroke_width = 29;
        public static int ShapeImageButton_shape_textColor_checked = 30;
        public static int ShapeImageButton_shape_textColor_normal = 31;
        public static int ShapeImageButton_shape_textColor_pressed = 32;
        public static int ShapeImageButton_shape_textColor_unable = 33;
        public static int ShapeImageButton_shape_topLeftRadius = 34;
        public static int ShapeImageButton_shape_topRightRadius = 35;
        public static int ShapeImageButton_shape_type = 36;
        public static int ShapeImageView_shape_background_checked = 0;
        public static int ShapeImageView_shape_background_normal = 1;
        public static int ShapeImageView_shape_background_pressed = 2;
        public static int ShapeImageView_shape_background_unable = 3;
        public static int ShapeImageView_shape_bottomLeftRadius = 4;
        public static int ShapeImageView_shape_bottomRightRadius = 5;
        public static int ShapeImageView_shape_gradient_lr_end = 6;
        public static int ShapeImageView_shape_gradient_lr_end_checked = 7;
        public static int ShapeImageView_shape_gradient_lr_end_pressed = 8;
        public static int ShapeImageView_shape_gradient_lr_end_unable = 9;
        public static int ShapeImageView_shape_gradient_lr_start = 10;
        public static int ShapeImageView_shape_gradient_lr_start_checked = 11;
        public static int ShapeImageView_shape_gradient_lr_start_pressed = 12;
        public static int ShapeImageView_shape_gradient_lr_start_unable = 13;
        public static int ShapeImageView_shape_gradient_tb_end = 14;
        public static int ShapeImageView_shape_gradient_tb_end_checked = 15;
        public static int ShapeImageView_shape_gradient_tb_end_pressed = 16;
        public static int ShapeImageView_shape_gradient_tb_end_unable = 17;
        public static int ShapeImageView_shape_gradient_tb_start = 18;
        public static int ShapeImageView_shape_gradient_tb_start_checked = 19;
        public static int ShapeImageView_shape_gradient_tb_start_pressed = 20;
        public static int ShapeImageView_shape_gradient_tb_start_unable = 21;
        public static int ShapeImageView_shape_radius = 22;
        public static int ShapeImageView_shape_stroke_color_checked = 23;
        public static int ShapeImageView_shape_stroke_color_normal = 24;
        public static int ShapeImageView_shape_stroke_color_pressed = 25;
        public static int ShapeImageView_shape_stroke_color_unable = 26;
        public static int ShapeImageView_shape_stroke_dash_gap = 27;
        public static int ShapeImageView_shape_stroke_dash_width = 28;
        public static int ShapeImageView_shape_stroke_width = 29;
        public static int ShapeImageView_shape_textColor_checked = 30;
        public static int ShapeImageView_shape_textColor_normal = 31;
        public static int ShapeImageView_shape_textColor_pressed = 32;
        public static int ShapeImageView_shape_textColor_unable = 33;
        public static int ShapeImageView_shape_topLeftRadius = 34;
        public static int ShapeImageView_shape_topRightRadius = 35;
        public static int ShapeImageView_shape_type = 36;
        public static int ShapeLinearLayout_shape_background_checked = 0;
        public static int ShapeLinearLayout_shape_background_normal = 1;
        public static int ShapeLinearLayout_shape_background_pressed = 2;
        public static int ShapeLinearLayout_shape_background_unable = 3;
        public static int ShapeLinearLayout_shape_bottomLeftRadius = 4;
        public static int ShapeLinearLayout_shape_bottomRightRadius = 5;
        public static int ShapeLinearLayout_shape_gradient_lr_end = 6;
        public static int ShapeLinearLayout_shape_gradient_lr_end_checked = 7;
        public static int ShapeLinearLayout_shape_gradient_lr_end_pressed = 8;
        public static int ShapeLinearLayout_shape_gradient_lr_end_unable = 9;
        public static int ShapeLinearLayout_shape_gradient_lr_start = 10;
        public static int ShapeLinearLayout_shape_gradient_lr_start_checked = 11;
        public static int ShapeLinearLayout_shape_gradient_lr_start_pressed = 12;
        public static int ShapeLinearLayout_shape_gradient_lr_start_unable = 13;
        public static int ShapeLinearLayout_shape_gradient_tb_end = 14;
        public static int ShapeLinearLayout_shape_gradient_tb_end_checked = 15;
        public static int ShapeLinearLayout_shape_gradient_tb_end_pressed = 16;
        public static int ShapeLinearLayout_shape_gradient_tb_end_unable = 17;
        public static int ShapeLinearLayout_shape_gradient_tb_start = 18;
        public static int ShapeLinearLayout_shape_gradient_tb_start_checked = 19;
        public static int ShapeLinearLayout_shape_gradient_tb_start_pressed = 20;
        public static int ShapeLinearLayout_shape_gradient_tb_start_unable = 21;
        public static int ShapeLinearLayout_shape_radius = 22;
        public static int ShapeLinearLayout_shape_stroke_color_checked = 23;
        public static int ShapeLinearLayout_shape_stroke_color_normal = 24;
        public static int ShapeLinearLayout_shape_stroke_color_pressed = 25;
        public static int ShapeLinearLayout_shape_stroke_color_unable = 26;
        public static int ShapeLinearLayout_shape_stroke_dash_gap = 27;
        public static int ShapeLinearLayout_shape_stroke_dash_width = 28;
        public static int ShapeLinearLayout_shape_stroke_width = 29;
        public static int ShapeLinearLayout_shape_textColor_checked = 30;
        public static int ShapeLinearLayout_shape_textColor_normal = 31;
        public static int ShapeLinearLayout_shape_textColor_pressed = 32;
        public static int ShapeLinearLayout_shape_textColor_unable = 33;
        public static int ShapeLinearLayout_shape_topLeftRadius = 34;
        public static int ShapeLinearLayout_shape_topRightRadius = 35;
        public static int ShapeLinearLayout_shape_type = 36;
        public static int ShapeRelativeLayout_shape_background_checked = 0;
        public static int ShapeRelativeLayout_shape_background_normal = 1;
        public static int ShapeRelativeLayout_shape_background_pressed = 2;
        public static int ShapeRelativeLayout_shape_background_unable = 3;
        public static int ShapeRelativeLayout_shape_bottomLeftRadius = 4;
        public static int ShapeRelativeLayout_shape_bottomRightRadius = 5;
        public static int ShapeRelativeLayout_shape_gradient_lr_end = 6;
        public static int ShapeRelativeLayout_shape_gradient_lr_end_checked = 7;
        public static int ShapeRelativeLayout_shape_gradient_lr_end_pressed = 8;
        public static int ShapeRelativeLayout_shape_gradient_lr_end_unable = 9;
        public static int ShapeRelativeLayout_shape_gradient_lr_start = 10;
        public static int ShapeRelativeLayout_shape_gradient_lr_start_checked = 11;
        public static int ShapeRelativeLayout_shape_gradient_lr_start_pressed = 12;
        public static int ShapeRelativeLayout_shape_gradient_lr_start_unable = 13;
        public static int ShapeRelativeLayout_shape_gradient_tb_end = 14;
        public static int ShapeRelativeLayout_shape_gradient_tb_end_checked = 15;
        public static int ShapeRelativeLayout_shape_gradient_tb_end_pressed = 16;
        public static int ShapeRelativeLayout_shape_gradient_tb_end_unable = 17;
        public static int ShapeRelativeLayout_shape_gradient_tb_start = 18;
        public static int ShapeRelativeLayout_shape_gradient_tb_start_checked = 19;
        public static int ShapeRelativeLayout_shape_gradient_tb_start_pressed = 20;
        public static int ShapeRelativeLayout_shape_gradient_tb_start_unable = 21;
        public static int ShapeRelativeLayout_shape_radius = 22;
        public static int ShapeRelativeLayout_shape_stroke_color_checked = 23;
        public static int ShapeRelativeLayout_shape_stroke_color_normal = 24;
        public static int ShapeRelativeLayout_shape_stroke_color_pressed = 25;
        public static int ShapeRelativeLayout_shape_stroke_color_unable = 26;
        public static int ShapeRelativeLayout_shape_stroke_dash_gap = 27;
        public static int ShapeRelativeLayout_shape_stroke_dash_width = 28;
        public static int ShapeRelativeLayout_shape_stroke_width = 29;
        public static int ShapeRelativeLayout_shape_textColor_checked = 30;
        public static int ShapeRelativeLayout_shape_textColor_normal = 31;
        public static int ShapeRelativeLayout_shape_textColor_pressed = 32;
        public static int ShapeRelativeLayout_shape_textColor_unable = 33;
        public static int ShapeRelativeLayout_shape_topLeftRadius = 34;
        public static int ShapeRelativeLayout_shape_topRightRadius = 35;
        public static int ShapeRelativeLayout_shape_type = 36;
        public static int ShapeTextView_shape_background_checked = 0;
        public static int ShapeTextView_shape_background_normal = 1;
        public static int ShapeTextView_shape_background_pressed = 2;
        public static int ShapeTextView_shape_background_unable = 3;
        public static int ShapeTextView_shape_bottomLeftRadius = 4;
        public static int ShapeTextView_shape_bottomRightRadius = 5;
        public static int ShapeTextView_shape_gradient_lr_end = 6;
        public static int ShapeTextView_shape_gradient_lr_end_checked = 7;
        public static int ShapeTextView_shape_gradient_lr_end_pressed = 8;
        public static int ShapeTextView_shape_gradient_lr_end_unable = 9;
        public static int ShapeTextView_shape_gradient_lr_start = 10;
        public static int ShapeTextView_shape_gradient_lr_start_checked = 11;
        public static int ShapeTextView_shape_gradient_lr_start_pressed = 12;
        public static int ShapeTextView_shape_gradient_lr_start_unable = 13;
        public static int ShapeTextView_shape_gradient_tb_end = 14;
        public static int ShapeTextView_shape_gradient_tb_end_checked = 15;
        public static int ShapeTextView_shape_gradient_tb_end_pressed = 16;
        public static int ShapeTextView_shape_gradient_tb_end_unable = 17;
        public static int ShapeTextView_shape_gradient_tb_start = 18;
        public static int ShapeTextView_shape_gradient_tb_start_checked = 19;
        public static int ShapeTextView_shape_gradient_tb_start_pressed = 20;
        public static int ShapeTextView_shape_gradient_tb_start_unable = 21;
        public static int ShapeTextView_shape_radius = 22;
        public static int ShapeTextView_shape_stroke_color_checked = 23;
        public static int ShapeTextView_shape_stroke_color_normal = 24;
        public static int ShapeTextView_shape_stroke_color_pressed = 25;
        public static int ShapeTextView_shape_stroke_color_unable = 26;
        public static int ShapeTextView_shape_stroke_dash_gap = 27;
        public static int ShapeTextView_shape_stroke_dash_width = 28;
        public static int ShapeTextView_shape_stroke_width = 29;
        public static int ShapeTextView_shape_textColor_checked = 30;
        public static int ShapeTextView_shape_textColor_normal = 31;
        public static int ShapeTextView_shape_textColor_pressed = 32;
        public static int ShapeTextView_shape_textColor_unable = 33;
        public static int ShapeTextView_shape_topLeftRadius = 34;
        public static int ShapeTextView_shape_topRightRadius = 35;
        public static int ShapeTextView_shape_type = 36;
        public static int ShapeView_shape_background_checked = 0;
        public static int ShapeView_shape_background_normal = 1;
        public static int ShapeView_shape_background_pressed = 2;
        public static int ShapeView_shape_background_unable = 3;
        public static int ShapeView_shape_bottomLeftRadius = 4;
        public static int ShapeView_shape_bottomRightRadius = 5;
        public static int ShapeView_shape_gradient_lr_end = 6;
        public static int ShapeView_shape_gradient_lr_end_checked = 7;
        public static int ShapeView_shape_gradient_lr_end_pressed = 8;
        public static int ShapeView_shape_gradient_lr_end_unable = 9;
        public static int ShapeView_shape_gradient_lr_start = 10;
        public static int ShapeView_shape_gradient_lr_start_checked = 11;
        public static int ShapeView_shape_gradient_lr_start_pressed = 12;
        public static int ShapeView_shape_gradient_lr_start_unable = 13;
        public static int ShapeView_shape_gradient_tb_end = 14;
        public static int ShapeView_shape_gradient_tb_end_checked = 15;
        public static int ShapeView_shape_gradient_tb_end_pressed = 16;
        public static int ShapeView_shape_gradient_tb_end_unable = 17;
        public static int ShapeView_shape_gradient_tb_start = 18;
        public static int ShapeView_shape_gradient_tb_start_checked = 19;
        public static int ShapeView_shape_gradient_tb_start_pressed = 20;
        public static int ShapeView_shape_gradient_tb_start_unable = 21;
        public static int ShapeView_shape_radius = 22;
        public static int ShapeView_shape_stroke_color_checked = 23;
        public static int ShapeView_shape_stroke_color_normal = 24;
        public static int ShapeView_shape_stroke_color_pressed = 25;
        public static int ShapeView_shape_stroke_color_unable = 26;
        public static int ShapeView_shape_stroke_dash_gap = 27;
        public static int ShapeView_shape_stroke_dash_width = 28;
        public static int ShapeView_shape_stroke_width = 29;
        public static int ShapeView_shape_textColor_checked = 30;
        public static int ShapeView_shape_textColor_normal = 31;
        public static int ShapeView_shape_textColor_pressed = 32;
        public static int ShapeView_shape_textColor_unable = 33;
        public static int ShapeView_shape_topLeftRadius = 34;
        public static int ShapeView_shape_topRightRadius = 35;
        public static int ShapeView_shape_type = 36;

        private styleable() {}
    }

    public static final class xml {
        public static int network_permission_config = 0x7f150004;
        public static int provider_path = 0x7f150006;

        private xml() {}
    }
}
