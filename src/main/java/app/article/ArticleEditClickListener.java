/*
 * Click handler that asks the edit activity's current fragment to publish. The activity is kept
 * and its currentFragment field is read on each click. The fragment that is current at click time
 * is the one that publishes, and a click while none is set does nothing.
 */
package app.article;

import android.view.View;

import com.baidu.homework.activity.user.ugc.ArticleEditActivity;
import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ArticleEditClickListener implements View.OnClickListener {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArticleEditActivity activity;

    public ArticleEditClickListener(final ArticleEditActivity articleEditActivity) {

        this.activity = articleEditActivity;
    }

    // View.OnClickListener
    @Override
    public final void onClick(final View v) {

        // A patch for id 12565 that reports isSupported takes over the whole click.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12565, new Class[]{View.class}, Void.TYPE).isSupported) {
            VipQuestionArticleEditFragment currentFragment = this.activity.currentFragment;
            if (currentFragment != null) {
                currentFragment.publish();
            }
        }
    }
}
