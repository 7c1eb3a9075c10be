/*
 * Passes each long press to ZybSearchTransResultShowWindowAction.alwaysTrue and returns its result
 * as the consumed flag.
 */
package com.baidu.homework.activity.user;

import android.view.View;

public final class SearchResultLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View v) {
        return ZybSearchTransResultShowWindowAction.alwaysTrue(v);
    }

}
