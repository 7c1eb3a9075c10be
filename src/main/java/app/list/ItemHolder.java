/*
 * Holds one raw list of items, created empty with initial capacity five.
 */
package app.list;

import java.util.ArrayList;

public final class ItemHolder {
    public final ArrayList items = new ArrayList<>(5);
}
