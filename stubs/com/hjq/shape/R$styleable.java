// Stand-in for hjq ShapeView's generated R (com.hjq.shape.R.styleable; the library is not served here): the
// ShapeEditText attribute indices that app/util/NetErrorHandler reads, as the library's real R members
// (index = position of the attribute in the ShapeEditText styleable, attributes in name order).
package com.hjq.shape;

/**
 * Only the ShapeEditText index constants exist here. The library's generated R also holds the
 * int[] ShapeEditText styleable array that these indices point into, along with the entries of its
 * other widgets.
 */
public final class R$styleable {
    private R$styleable() {}

    public static final int ShapeEditText_shape = 0;
    public static final int ShapeEditText_shape_angle = 1;
    public static final int ShapeEditText_shape_bottomLeftRadius = 2;
    public static final int ShapeEditText_shape_bottomRightRadius = 3;
    public static final int ShapeEditText_shape_centerColor = 4;
    public static final int ShapeEditText_shape_centerX = 5;
    public static final int ShapeEditText_shape_centerY = 6;
    public static final int ShapeEditText_shape_dashGap = 7;
    public static final int ShapeEditText_shape_dashWidth = 8;
    public static final int ShapeEditText_shape_endColor = 9;
    public static final int ShapeEditText_shape_gradientRadius = 10;
    public static final int ShapeEditText_shape_gradientType = 11;
    public static final int ShapeEditText_shape_height = 12;
    public static final int ShapeEditText_shape_innerRadius = 13;
    public static final int ShapeEditText_shape_innerRadiusRatio = 14;
    public static final int ShapeEditText_shape_lineGravity = 15;
    public static final int ShapeEditText_shape_radius = 16;
    public static final int ShapeEditText_shape_shadowColor = 17;
    public static final int ShapeEditText_shape_shadowOffsetX = 18;
    public static final int ShapeEditText_shape_shadowOffsetY = 19;
    public static final int ShapeEditText_shape_shadowSize = 20;
    public static final int ShapeEditText_shape_solidColor = 21;
    public static final int ShapeEditText_shape_solidDisabledColor = 22;
    public static final int ShapeEditText_shape_solidFocusedColor = 23;
    public static final int ShapeEditText_shape_solidPressedColor = 24;
    public static final int ShapeEditText_shape_solidSelectedColor = 25;
    public static final int ShapeEditText_shape_startColor = 26;
    public static final int ShapeEditText_shape_strokeCenterColor = 27;
    public static final int ShapeEditText_shape_strokeColor = 28;
    public static final int ShapeEditText_shape_strokeDisabledColor = 29;
    public static final int ShapeEditText_shape_strokeEndColor = 30;
    public static final int ShapeEditText_shape_strokeFocusedColor = 31;
    public static final int ShapeEditText_shape_strokePressedColor = 32;
    public static final int ShapeEditText_shape_strokeSelectedColor = 33;
    public static final int ShapeEditText_shape_strokeStartColor = 34;
    public static final int ShapeEditText_shape_strokeWidth = 35;
    public static final int ShapeEditText_shape_textCenterColor = 36;
    public static final int ShapeEditText_shape_textColor = 37;
    public static final int ShapeEditText_shape_textDisabledColor = 38;
    public static final int ShapeEditText_shape_textEndColor = 39;
    public static final int ShapeEditText_shape_textFocusedColor = 40;
    public static final int ShapeEditText_shape_textGradientOrientation = 41;
    public static final int ShapeEditText_shape_textPressedColor = 42;
    public static final int ShapeEditText_shape_textSelectedColor = 43;
    public static final int ShapeEditText_shape_textStartColor = 44;
    public static final int ShapeEditText_shape_textStrokeColor = 45;
    public static final int ShapeEditText_shape_textStrokeSize = 46;
    public static final int ShapeEditText_shape_thickness = 47;
    public static final int ShapeEditText_shape_thicknessRatio = 48;
    public static final int ShapeEditText_shape_topLeftRadius = 49;
    public static final int ShapeEditText_shape_topRightRadius = 50;
    public static final int ShapeEditText_shape_useLevel = 51;
    public static final int ShapeEditText_shape_width = 52;
}
