/*
 * Called with the clicked view, the item's position and the item itself.
 */
package com.baidu.homework.share;

import android.view.View;

/**
 * 分享界面 Item 的点击回调
 */
public interface ShareItemClickListener<T extends ShareItemInfo> {
    void onItemClick(View view, int layoutPosition, T item);
}
