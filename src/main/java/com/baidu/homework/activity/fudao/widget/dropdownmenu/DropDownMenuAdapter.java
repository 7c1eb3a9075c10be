package com.baidu.homework.activity.fudao.widget.dropdownmenu;

import android.view.View;
import android.widget.FrameLayout;

/** The tabs of a drop-down menu and their panels, with a view type a tab's panel. */
public interface DropDownMenuAdapter {
    int getCount();

    String getTitle(int position);

    int getViewType(int position);

    View getView(int position, FrameLayout container);
}
