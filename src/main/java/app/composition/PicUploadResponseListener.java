/*
 * Stores the pid from a successful picture upload into the activity's picPaths array, at the slot
 * given by the static CompositionPicContributeActivity.selectedIndex.
 */
package app.composition;

import com.baidu.homework.activity.composition.game.CompositionPicContributeActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图片上传成功后记录返回的 pid。
 */
public final class PicUploadResponseListener extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionPicContributeActivity activity;

    public PicUploadResponseListener(CompositionPicContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 1424, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The response is cast to Picture, and a null body leaves picPaths unchanged. The slot is
        // read only now, so selectedIndex must still point at the uploaded slot when this arrives.
        Picture data = (Picture) response;
        if (data != null) {
            activity.picPaths[CompositionPicContributeActivity.selectedIndex] = data.pid;
        }
    }
}
