/*
 * Handles a web page's share request. onAction reads the share fields from the JSON parameters,
 * fills in defaults, clamps the share mode index and collects an optional channel list. shareAct
 * then packs these values into a ShareUtils.ShareData and opens the share dialog through
 * ShareUtilsFacade. The JS callback is kept in an instance field so that the ShareResultUtil
 * listener created in shareAct can later report the share outcome to the page as JSON.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.web.chart.ShareResultUtil;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShareWebAction extends WebAction {
    private static final String ACTION_SHARE_PARAM_TITLE = "share_title"; // 标题
    private static final String ACTION_SHARE_PARAM_TEXT = "share_text"; // 分享内容
    private static final String ACTION_SHARE_PARAM_IMG = "share_img"; // 分享图片地址
    private static final String ACTION_SHARE_PARAM_URL = "share_url"; // 分享链接地址
    private static final String ACTION_SHARE_PARAM_STYLE = "share_style"; // 分享样式
    private static final String ACTION_SHARE_PARAM_TEXT_WEIBO = "share_text_weibo"; // 微博分享文案
    private static final String ACTION_SHARE_PARAM_SHARE_FILE = "share_file"; // 分享文件
    private static final String ACTION_SHARE_PARAM_SHARE_FILE_EXTENSION = "share_file_extension"; // 分享文件的后缀
    private static final String ACTION_SHARE_PARAM_ORIGIN = "share_origin";
    private static final String ACTION_SHARE_PARAM_SHARE_TYPE = "share_type"; // 分享渠道列表
    private static final String ACTION_SHARE_PARAM_ST = "st"; // 分享模式
    private HybridWebView.JsCallback callback;

    @Override
    public void onAction(Activity act, JSONObject param,
            HybridWebView.JsCallback callback) {
        // The callback is stored on the instance because the result listener runs after onAction
        // returns. A later onAction on the same instance replaces it, so any outcome reported
        // after that goes to the newer callback.
        this.callback = callback;
        try {
            // The click is logged before any parameter is read, so it is recorded even when
            // parsing or showing the dialog then throws.
            StatisticsLogger.logEvent(
                    "WEBVIEW_SHARE_CLICK");
            String title = param.optString(ACTION_SHARE_PARAM_TITLE, "学习助手");
            String text = param.optString(ACTION_SHARE_PARAM_TEXT, "");
            String imageUrl = param.optString(ACTION_SHARE_PARAM_IMG, "");
            String origin = param.optString(ACTION_SHARE_PARAM_ORIGIN, "");
            String weiboText = param.optString(ACTION_SHARE_PARAM_TEXT_WEIBO, "");
            // When share_url is absent, the app's homework_url string resource is used as the
            // link.
            String url = param.optString(ACTION_SHARE_PARAM_URL, act.getString(R.string.homework_url));
            String file = param.optString(ACTION_SHARE_PARAM_SHARE_FILE, "");
            String fileExtension = param.optString(ACTION_SHARE_PARAM_SHARE_FILE_EXTENSION, "");
            // 将模式序号限制在枚举范围内
            int index = Math.min(Math.max(param.optInt(ACTION_SHARE_PARAM_ST,
                    ShareUtils.ShareMode.SHARE_NG.ordinal()),
                    0),
                    ShareUtils.ShareMode.values().length - 1);
            // channels stays null when share_type is absent or an empty array. JSONArray.optInt
            // turns a non-numeric entry into 0.
            List<Integer> channels = null;
            JSONArray channelArray = param.optJSONArray(ACTION_SHARE_PARAM_SHARE_TYPE);
            if (channelArray != null && channelArray.length() > 0) {
                channels = new ArrayList<>(channelArray.length());
                for (int i = 0; i < channelArray.length(); i++) {
                    channels.add(channelArray.optInt(i));
                }
            }
            // The clamp above keeps the values()[index] lookup in bounds. For example, st = -3
            // becomes 0, a very large st becomes the last ordinal, and a missing st uses
            // SHARE_NG's ordinal. share_style defaults to 0.
            shareAct(act, title, text, imageUrl, weiboText, url, file, fileExtension, origin, channels, param.optInt(ACTION_SHARE_PARAM_STYLE, 0), ShareUtils.ShareMode.values()[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享
     */
    private void shareAct(Activity activity, String title, String text,
            String imageUrl, String weiboText, String url, String extra,
            String tag, String path, List<Integer> channels, int style, ShareUtils.ShareMode mode) {
        try {
            ShareResultUtil shareResult = new ShareResultUtil(new ShareResultUtil.ShareResultCallback() {
                @Override
                public void shareResultCallback(boolean isShare, int result) {
                    // The field can be null if the page passed no callback.
                    if (callback != null) {
                        callback.call(ShareResultUtil.convertShareResultToJSON(isShare, result));
                    }
                }
            });

            ShareUtils.ShareData shareData = new ShareUtils.ShareData();
            shareData.activity = activity;
            shareData.title = title;
            shareData.content = text;
            // The link goes into the description field, and the file, extension and origin values
            // go into extra, tag and path.
            shareData.description = url;
            shareData.extra = extra;
            shareData.tag = tag;
            shareData.path = path;
            shareData.imageUrl = imageUrl;
            shareData.mode = mode;
            shareData.listener = shareResult.listener;
            shareData.type = style;
            shareData.channels = channels;
            ShareUtilsFacade.showShareDialog(shareData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
