package com.homework.take.paper.view;

import android.graphics.Path;

/**
 * Pairs a Path with an int index and its stroke width; all fields are mutable.
 */
public final class PathWithIndex {
    public Path path;
    public int index;
    /** The stroke width the path was drawn with. */
    public int width;
}
