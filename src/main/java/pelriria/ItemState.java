package pelriria;

/**
 * Mutable state for one selectable item; its fields are accessed directly.
 */
public final class ItemState {
    /** 0: open the frame editor for the item; 1: the item was selected or deselected. */
    public int type;
    public int index;
    public boolean selected;
    /** Screen position of the item's centre, where the selection animation starts. */
    public float x;
    public float y;
}
