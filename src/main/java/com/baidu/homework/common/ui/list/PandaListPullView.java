/*
 * A HomeworkListPullView that differs only in the state switcher it supplies, a
 * PandaListStateSwitcher built from this view. The context is cast to Activity, so this view must
 * be created with an Activity context or a ClassCastException is thrown.
 */
package com.baidu.homework.common.ui.list;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.baidu.homework.common.ui.list.core.ListStateSwitcher;

/**
 * {@link HomeworkListPullView}，使用{@link PandaListStateSwitcher}切换列表状态
 */
public class PandaListPullView extends HomeworkListPullView {

    public PandaListPullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PandaListPullView(Context context) {
        super(context);
    }

    public PandaListPullView(Context context, boolean startRefreshAtOnce) {
        super(context, startRefreshAtOnce);
    }

    @Override
    public ListStateSwitcher getSwitchListViewUtil() {
        return new PandaListStateSwitcher((Activity) getContext(), this);
    }
}
