/*
 * Mutable holder with public fields and no behaviour of its own.
 */
package app.model3;

import java.util.ArrayList;

public final class ItemState {

    public char       marker;
    public boolean    selected;
    public String     text;
    public ArrayList items;
}
