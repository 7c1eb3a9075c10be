/*
 * Handles a failed picture upload for CompositionPicContributeActivity by showing a toast that
 * names the failing slot, which is read from the static selectedIndex at the moment the error
 * arrives.
 */
package app.composition;

import com.baidu.homework.activity.composition.game.CompositionPicContributeActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import ui.ToastUtil;

/**
 * 图片上传失败时提示重新选择图片。
 */
public final class PicUploadErrorListener extends NetRequest.ErrorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionPicContributeActivity activity;

    public PicUploadErrorListener(CompositionPicContributeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(NetException error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1425, new Class[]{NetException.class}, Void.TYPE).isSupported) {
            return;
        }
        // selectedIndex is zero-based, so one is added for display: slot index 2 appears as 3 in
        // the message.
        String hint = "\u7b2c" + (CompositionPicContributeActivity.selectedIndex + 1) + "\u56fe\u7247" + "\u4e0a\u4f20\u5931\u8d25,\u8bf7\u91cd\u65b0\u9009\u62e9\u56fe\u7247";
        ToastUtil.showToast(activity, 0, hint);
    }
}
