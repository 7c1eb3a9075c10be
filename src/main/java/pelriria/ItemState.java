package pelriria;

/**
 * Mutable state for one selectable item; its fields are accessed directly.
 */
public final class ItemState {
    public boolean checked;
    public int index;
    public float scaleX;
    public float scaleY;
    public int startX;
}
