/*
 * Click handler bound to a VIP question article fragment. Unless a patch for id 12738 takes the
 * click, each click dismisses the dialog held by the fragment's loadingHelper.
 */
package app.article;

import android.view.View;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The chooser's close mark: closes the chooser sheet that the fragment's helper showed.
 */
public final class VipQuestionClickListener implements View.OnClickListener {

    /**
     * 用于检测是否存在补丁，勿修改
     * @see PatchProxy
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final VipQuestionArticleEditFragment fragment;

    public VipQuestionClickListener(final VipQuestionArticleEditFragment vipQuestionArticleEditFragment) {

        this.fragment = vipQuestionArticleEditFragment;
    }

    // View.OnClickListener
    @Override
    public final void onClick(final View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12738, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The helper is read from the fragment at click time, so it must be set before the view
        // can be clicked.
        this.fragment.loadingHelper.dismissDialog();
    }
}
