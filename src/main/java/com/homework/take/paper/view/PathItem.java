/*
 * Pairs a Path with an int type tag; instances are only created inside this package.
 */
package com.homework.take.paper.view;

import android.graphics.Path;

public class PathItem {
    public Path path;
    public int type;

    PathItem() {
    }
}
