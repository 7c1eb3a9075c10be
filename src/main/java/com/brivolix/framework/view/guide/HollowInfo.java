package com.brivolix.framework.view.guide;

import android.graphics.Rect;
import android.view.View;

import com.brivolix.framework.view.guide.shape.Shape;

/**
 * A hollow of the guide layer: the view it shows through, the bounds its frame is drawn around,
 * and the shape of the frame (null for a plain rectangle).
 */
public class HollowInfo {
    public View targetView;
    public Rect targetBound;
    public Shape shape;

    public HollowInfo(View targetView) {
        this.targetView = targetView;
    }
}
