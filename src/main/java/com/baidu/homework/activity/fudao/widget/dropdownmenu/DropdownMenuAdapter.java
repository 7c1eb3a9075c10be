package com.baidu.homework.activity.fudao.widget.dropdownmenu;

import android.view.View;
import android.widget.FrameLayout;

/** The tabs of a {@link DropDownMenu} and the panel that each tab opens. */
public interface DropdownMenuAdapter {
    int getCount();

    String getTitle(int position);

    /** The panel shown under the tabs while tab position is open; parentContainer holds it. */
    View createView(int position, FrameLayout parentContainer);
}
