/*
 * Handles a successful unfavorite request for the article shown in
 * CompositionSpringDetailActivity. It shows a success toast, clears the activity's isFollowed flag
 * and passes 0 to updateFavor. A Robust hook runs first, and when a patch claims the call nothing
 * else happens.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.FollowDel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

public final class CancelFavoriteCallback extends NetRequest.ResponseListener<FollowDel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    public CancelFavoriteCallback(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(FollowDel response) {
        // There are two Robust hooks, one for the generic bridge signature and one for the typed
        // signature. If either claims the call, the whole body is skipped.
        if (PatchProxy.proxy(new Object[] { response}, this, changeQuickRedirect, false, 1342, new Class[] {
                    Object.class }, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[] { response}, this, changeQuickRedirect, false, 1341, new Class[] {
                    FollowDel.class }, Void.TYPE).isSupported)
            return;
        ToastUtil.showToast("取消收藏成功");
        // isFollowed false must pair with updateFavor value 0, mirroring FavoriteCallback's
        // true and 1.
        activity.isFollowed = false;
        CompositionSpringDetailActivity.updateFavor(activity, 0);
    }
}
