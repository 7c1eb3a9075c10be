/*
 * A selectable tree node: text, int id, selected flag and child items.
 */
package popup.item;

import java.util.List;

public interface TreeItem {

    List<? extends TreeItem> getIItemData();

    String getItemText();

    int getItemId();

    boolean getItemSelected();

    void setItemSelected(boolean tag);

}
