/*
 * Plain holder of float coordinates and PointF points, handed to layers through setGeometry.
 */
package com.syronix.view;

import android.graphics.PointF;

public class Geometry {
    public float[] coords;
    public PointF[] points;

    public Geometry() {
    }
}
