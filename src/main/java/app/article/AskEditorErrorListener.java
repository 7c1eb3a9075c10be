/*
 * Handles a failed network request for the edit fragment by dismissing its waiting dialog; no
 * other fragment state changes and no message is shown.
 */
package app.article;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AskEditorErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipQuestionArticleEditFragment fragment;

    public AskEditorErrorListener(VipQuestionArticleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(NetException exception) {
        // When the patch proxy reports the call as supported, its handling replaces this body and
        // the waiting dialog is left to it.
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 12743, new Class[]{NetException.class},
                Void.TYPE).isSupported) {
            return;
        }

        VipQuestionArticleEditFragment fragment = this.fragment;

        fragment.loadingHelper.dismissWaitingDialog();

    }
}
