/*
 * Holds drawn paths and eraser paths as two lists, either of which may be null.
 */
package com.homework.take.paper.view;

import java.util.List;

public class PathGroup {
    public List<PathItem> paths;
    public List<PathItem> erasers;

    PathGroup() {
    }

    public boolean isEmpty() {
        // A null list counts as zero items.
        int count = (paths == null ? 0 : paths.size()) + (erasers == null ? 0 : erasers.size());
        return count == 0;
    }
}
