/*
 * Applies a user-point response to the edit fragment. It closes the waiting dialog, stores the
 * point balance and refreshes its text, saves the returned status through LoginManager, and closes
 * the fragment's ask dialog when that status is 1.
 */
package app.article;

import com.baidu.homework.activity.user.ugc.VipQuestionArticleEditFragment;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Vipolsuserpoint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import stats.LoginManager;

public final class UserPointResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final VipQuestionArticleEditFragment fragment;

    public UserPointResponseListener(VipQuestionArticleEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12751, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        Vipolsuserpoint response = (Vipolsuserpoint) o;
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12750, new Class[]{Vipolsuserpoint.class}, Void.TYPE).isSupported) {
            return;
        }

        VipQuestionArticleEditFragment fragment = this.fragment;

        fragment.loadingHelper.dismissWaitingDialog();

        // The balance is stored before refreshPointsText so that call can read the new value.
        fragment.availablePoints = response.userPoint;
        fragment.refreshPointsText();
        LoginManager.getInstance().saveVipStatus(response.status);
        // Status 1 closes askDialog only when one exists; any other status just saves the value
        // through LoginManager.
        if (response.status == 1 && fragment.askDialog != null) {
            fragment.askDialog.dismiss();
        }


    }
}
