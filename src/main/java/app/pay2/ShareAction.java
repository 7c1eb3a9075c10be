/*
 * Shows the app's share dialog for a web share request. share maps the bean's shareStyle to a
 * ShareMode and a listener type, then copies the bean fields into a ShareData and hands it to
 * ShareUtilsFacade. Results come back through the ShareResultUtil listener, which wraps a
 * ShareResultForwarder for the caller's optional callback.
 */
package app.pay2;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.action.core.CoreShareWebAction;

import com.syronix.export.ShareProvider;
import com.syronix.export.ShareCallback;

public final class ShareAction implements ShareProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void share(Activity activity, CoreShareWebAction.CommonShareBean shareBean, @Nullable com.syronix.export.ShareCallback impl) {
        // The method returns early when a redirect handles the call or when there is no activity
        // to show the dialog in.
        if (PatchProxy.proxy(new Object[]{activity, shareBean, impl}, this, changeQuickRedirect, false, 24920, new Class[]{Activity.class, CoreShareWebAction.CommonShareBean.class, ShareCallback.class}, Void.TYPE).isSupported || activity == null) {
            return;
        }

        try {
            ShareResultUtil shareResultUtil = new ShareResultUtil(new ShareResultForwarder(impl));
            // Type is 1 only when style is 1 and shotScreen is 1, e.g. style 1 with shotScreen 0
            // gives 0; style 3 later overrides the type to 3.
            int listenerType = shareBean.shareStyle == 1 && shareBean.shotScreen == 1 ? 1 : 0;
            ShareUtils.ShareMode shareMode;
            if (shareBean.shareStyle == 0) {
                shareMode = ShareUtils.ShareMode.SHARE_NG;
            } else if (shareBean.shareStyle == 1) {
                shareMode = ShareUtils.ShareMode.SHARE;
            } else if (shareBean.shareStyle == 3) {
                shareMode = ShareUtils.ShareMode.SHARE_FILE;
                listenerType = 3;
            } else {
                // Any other style, such as 2, falls back to SHARE_NG, the same as style 0.
                shareMode = ShareUtils.ShareMode.SHARE_NG;
            }
            ShareUtils.ShareData data = new ShareUtils.ShareData();
            data.activity = activity;
            data.tag = shareBean.fileExtension;
            data.extra = shareBean.shareUrl;
            data.title = shareBean.shareTitle;
            data.content = shareBean.shareContent;
            // shareUrl fills both extra and description.
            data.description = shareBean.shareUrl;
            data.path = shareBean.shareOrigin;
            data.imageUrl = shareBean.shareImg;
            data.mode = shareMode;
            data.listener = shareResultUtil.listener;
            data.type = listenerType;
            data.channels = shareBean.typeArr;
            ShareUtilsFacade.showShareDialog(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
