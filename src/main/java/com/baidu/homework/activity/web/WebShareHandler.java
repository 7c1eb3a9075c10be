/*
 * Opens the share dialog for a share request from a web page. It builds a ShareData from the
 * page's arguments and sends share results back to the page's JS callback through
 * ShareChannelResultHandler wrapping ShareResultJsCallback. Any exception thrown while building or
 * showing the dialog is printed and swallowed, so a failure never reaches the caller of showShare.
 */
package com.baidu.homework.activity.web;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.hybrid.BasePresenter2;
import app.hybrid.Presenter;
import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class WebShareHandler extends BasePresenter2 implements Presenter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void showShare(FragmentActivity activity, String title, String text, String pictureName, String link,
                  String extra, String tag, List channel_list, HybridWebView.JsCallback jsCallback) {
        if (PatchProxy.proxy(new Object[]{activity, title, text, pictureName, link, extra, tag, channel_list, jsCallback}, this, changeQuickRedirect, false, 13600, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class, String.class, List.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            ShareResultUtil listener = new ShareChannelResultHandler(new ShareResultJsCallback(jsCallback), activity);
            // The picture name "icon" means no image URL; any other value, null included, is used
            // as the image URL as it is.
            String imgUrl = "icon".equals(pictureName) ? null : pictureName;
            activity.getResources().getIdentifier(pictureName, "raw", activity.getPackageName());
            ShareUtils.ShareData shareData = new ShareUtils.ShareData();
            shareData.activity = activity;
            shareData.title = title;
            shareData.content = text;
            shareData.description = getShareDes(activity, extra);
            // The extra and tag fields are set to empty strings; the page's tag goes into path
            // instead, and its extra is used only to build the description.
            shareData.extra = "";
            shareData.tag = "";
            shareData.path = tag;
            shareData.imageUrl = imgUrl;
            shareData.mode = ShareUtils.ShareMode.SHARE_NG;
            shareData.listener = listener.listener;
            shareData.type = 0;
            shareData.channels = channel_list;
            ShareUtilsFacade.showShareDialog(shareData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享描述，补丁未接管时原样返回
     */
    private String getShareDes(Activity activity, String description) {
        // Unless a patch supplies a replacement, the page's extra string is used unchanged as the
        // share description.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, description}, this, changeQuickRedirect, false, 13601, new Class[]{Activity.class, String.class}, String.class);
        return result.isSupported ? (String) result.result : description;
    }
}
