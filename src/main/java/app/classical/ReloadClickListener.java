/*
 * Retries loading on the grade-change screen. A tap calls loadData on the held
 * ClassicalModifyGradeActivity unless PatchProxy reports the call as supported. Each tap calls it
 * again, and nothing here checks for a load already in progress.
 */
package app.classical;

import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalModifyGradeActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 *  重新加载点击监听器
 * */
public final class ReloadClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ClassicalModifyGradeActivity activity;

    public ReloadClickListener(ClassicalModifyGradeActivity classicalModifyGradeActivity) {
        this.activity = classicalModifyGradeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11289, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.activity.loadData();
    }
}
