package popup.item;

import android.view.View;

/**
 * Receives item clicks and the dismissal of a popup menu.
 */
public interface PopupItemListener {

    /**
     * 菜单条目点击事件
     *
     * @param pos      点击条目位置
     * @param orgin    被点击的 View
     * @param itemType 条目类型
     */
    void onItemClick(int pos, View orgin, int itemType);

    /**
     * 菜单消失事件
     */
    void dismiss();
}
