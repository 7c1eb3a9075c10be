package com.homework.take.paper.view;

import android.graphics.Path;

/**
 * Pairs a Path with an int index; both fields are mutable.
 */
public final class PathWithIndex {
    public Path path;
    public int index;
}
