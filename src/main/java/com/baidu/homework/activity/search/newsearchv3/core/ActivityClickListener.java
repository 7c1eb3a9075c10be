package com.baidu.homework.activity.search.newsearchv3.core;

import android.view.KeyEvent;
import android.view.View;

/**
 * Click listener of the search result page's title bar; type 0, the report icon, opens the
 * feedback menu with empty text, as the older search page's feedback item does.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final KeyEvent.Callback target;
    public final int type;

    public ActivityClickListener(KeyEvent.Callback target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            ((AbstractSearchV2Activity) target).showFeedbackMenu("");
        }
    }
}
