package com.baidu.homework.activity.composition;

import android.view.View;

/**
 * 作文筛选项数据提供器
 */
public interface CompositionItemProvider {
    // 获取标签条当中，position对应的标签项
    View getView(int position);

    // 获取标签条当中，position对应的标签文本值
    String getText(int position);
}
