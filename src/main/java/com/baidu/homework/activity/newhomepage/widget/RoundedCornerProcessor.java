package com.baidu.homework.activity.newhomepage.widget;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * RoundedTransformation with no margin, under the name and property form its callers use:
 * border_width, border_color and scaleMode (the crop type: 2 centerCrop, 3 fitCenter, 4
 * centerInside, else a plain resize) may be changed between binds of the same instance.
 */
public class RoundedCornerProcessor extends RoundedTransformation {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int borderWidthValue;
    private int borderColorValue;
    private int scaleModeValue;

    public RoundedCornerProcessor(Context context, int radius, int borderWidth, int borderColor, int cornerPos) {
        super(context, radius, 0, borderWidth, borderColor, cornerPos);
        this.borderWidthValue = borderWidth;
        this.borderColorValue = borderColor;
    }

    public int getBorder_width() {
        return borderWidthValue;
    }

    public void setBorder_width(int borderWidth) {
        borderWidthValue = borderWidth;
        setBorderWidth(borderWidth);
    }

    public int getBorder_color() {
        return borderColorValue;
    }

    public void setBorder_color(int borderColor) {
        borderColorValue = borderColor;
        setBorderColor(borderColor);
    }

    public int getScaleMode() {
        return scaleModeValue;
    }

    public void setScaleMode(int scaleMode) {
        scaleModeValue = scaleMode;
        setCropType(scaleMode);
    }
}
