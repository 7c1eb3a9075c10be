package com.baidu.homework.widget.doodle;

/**
 * What a DoodleGestureDetector works on: the doodle view, the scale it returns to after a pinch
 * (scale), and the pinch's last focus (pivotX, pivotY, in touch coordinates) and translation,
 * from which DoodleAnimationListener animates back.
 */
public class DoodleHost {
    public float scale = 1.0f;
    public DoodleView doodle;
    public float pivotX;
    public float pivotY;
    public float translateX;
    public float translateY;
}
