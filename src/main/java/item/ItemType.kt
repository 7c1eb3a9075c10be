package item

/** A list item that picks its own view type (BaseAdapter.getItemViewType); other items get type 0. */
interface ItemType {
    fun itemType(): Int
}
