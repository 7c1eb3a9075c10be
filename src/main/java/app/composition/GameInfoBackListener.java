/*
 * Forwards each click on the bound view to onBackPressed of the held CompositionGameInfoActivity,
 * so tapping the view acts like the system back key.
 */
package app.composition;

import android.view.View;

import com.baidu.homework.activity.composition.game.CompositionGameInfoActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击时执行 CompositionGameInfoActivity 的返回。
 */
public final class GameInfoBackListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionGameInfoActivity activity;

    public GameInfoBackListener(CompositionGameInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports the call as supported, a patch has handled the click and the
        // default back action below is skipped.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1401, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        activity.onBackPressed();
    }
}
