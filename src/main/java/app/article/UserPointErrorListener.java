/*
 * Reacts to a failed request by only closing the edit fragment's waiting dialog; availablePoints
 * and the saved status keep their earlier values.
 */
package app.article;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserPointErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipQuestionArticleEditFragment fragment;

    public UserPointErrorListener(VipQuestionArticleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        // A supported patch-proxy result returns early, so in that case the waiting dialog is not
        // dismissed here.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 12752, new Class[]{NetException.class},
                Void.TYPE).isSupported) {
            return;
        }

        VipQuestionArticleEditFragment fragment = this.fragment;

        fragment.loadingHelper.dismissWaitingDialog();

    }
}
