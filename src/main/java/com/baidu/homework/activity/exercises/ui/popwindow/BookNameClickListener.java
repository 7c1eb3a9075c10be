/*
 * Callback through which a picker reports the tapped semester book item along with an integer
 * selection type.
 */
package com.baidu.homework.activity.exercises.ui.popwindow;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model.BubbleStyle;

public interface BookNameClickListener {
    /**
     * 点击某个书册后返回书册id等数据
     */
    void onBookNameClick(BubbleStyle.PopType.SemesterBookItem data, int selectionType);

}
