/*
 * Click handler for the target-school page that blanks the search field and drops the current
 * result list through clearResults().
 */
package com.baidu.homework.activity.user;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 清空搜索结果
public final class ClearTargetSchoolClickListener implements View.OnClickListener {
    public final UserSetTargetSchoolActivity activity;

    public ClearTargetSchoolClickListener(UserSetTargetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When a patch handles the click, isSupported is true and neither the field nor the
        // results are touched.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11043, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        activity.searchEditText.setText("");
        activity.clearResults();
    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
