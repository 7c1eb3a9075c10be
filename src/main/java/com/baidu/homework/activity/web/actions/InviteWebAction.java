/*
 * Shows the invite share dialog for a page, starting from defaults in string resources that the
 * page's arguments may override. onAction gathers url, text, textWeibo, title and the
 * invite_is_qcoin flag, and then calls prepareShare. prepareShare needs the user's invitation
 * code. If a code is cached in preferences it calls showShare at once; otherwise it fetches one
 * over the network behind a cancellable waiting dialog, caches it and then calls showShare.
 * showShare fills a ShareData and hands it to ShareUtilsFacade.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.widget.Toast;

import com.android.volley.AppRequest;
import com.baidu.homework.activity.user.UserPreference;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.GetInviteCode;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.syronix.knowledge.R;

import java.util.IllegalFormatException;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

/**
 * h5 调用分享弹框
 */
public class InviteWebAction extends WebAction {

    private static final String ACTION_INVITE_PARAM_URL = "invite_url";

    private static final String ACTION_INVITE_PARAM_TEXT = "invite_text";

    private static final String ACTION_INVITE_PARAM_TEXT_WEIBO = "invite_text_weibo";

    private static final String ACTION_INVITE_PARAM_TITLE = "invite_title";

    private static final String ACTION_INVITE_PARAM_IS_QCOIN = "invite_is_qcoin";

    /**
     * One ToastUtil per action instance holds the waiting dialog, so the dialog opened in
     * prepareShare is the one that the response and error listeners later dismiss.
     */
    ToastUtil dialogUtil = new ToastUtil();

    @Override
    public void onAction(final Activity activity, JSONObject args, HybridWebView.JsCallback returnCallback) {
        StatisticsLogger.logEvent("SHARE_INVITE_BUTTON_CLICK");
        String url = activity.getString(R.string.invitation_url);
        String text = activity.getString(R.string.share_no_code_text);
        String textWeibo = activity.getString(R.string.share_no_code_text_weibo);
        String title = activity.getString(R.string.app_name);

        // Each override is read only when its key is present, and if getString throws, the
        // resource default stays in place.
        if (args.has(ACTION_INVITE_PARAM_URL)) {
            try {
                url = args.getString(ACTION_INVITE_PARAM_URL);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (args.has(ACTION_INVITE_PARAM_TEXT)) {
            try {
                text = args.getString(ACTION_INVITE_PARAM_TEXT);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (args.has(ACTION_INVITE_PARAM_TEXT_WEIBO)) {
            try {
                textWeibo = args.getString(ACTION_INVITE_PARAM_TEXT_WEIBO);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // optString with a fallback keeps the app name as the title when the key is missing.
        title = args.optString(ACTION_INVITE_PARAM_TITLE, title);
        // Only the key's presence counts, so even a value of false sets the flag, and the flag
        // switches the share icon from LAUNCHER to Q_COIN.
        final boolean isQCoinShare = args.has(ACTION_INVITE_PARAM_IS_QCOIN);
        prepareShare(activity, url, title, text, textWeibo, isQCoinShare);
    }

    private void prepareShare(final Activity activity, final String url, final String title, final String text, final String textWeibo, final boolean isQCoinShare) {
        // -1 means no code has been cached yet, and any other value, including 0, is used without
        // a request.
        int code = PreferenceUtils2.getInt(UserPreference.KEY_MY_PROPRIETARY_INVITATION_CODE);
        if (code != -1) {
            showShare(activity, code, url, title, text, textWeibo, isQCoinShare);
            return;
        }
        // The listeners capture the final arguments so the share can go on once the code arrives,
        // and the fetched code is stored under the same preference key so later invites skip the
        // request.
        final AppRequest request = NetRequest.request(activity, GetInviteCode.Input.buildInput(), new NetRequest.ResponseListener<GetInviteCode>() {
            @Override
            public void onResponse(GetInviteCode response) {
                dialogUtil.dismissWaitingDialog();
                PreferenceUtils2.setInt(UserPreference.KEY_MY_PROPRIETARY_INVITATION_CODE, response.invitationCode);
                showShare(activity, response.invitationCode, url, title, text, textWeibo, isQCoinShare);
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException exception) {
                dialogUtil.dismissWaitingDialog();
                // On failure only a network toast appears: no share dialog opens and nothing is
                // cached.
                ToastUtil.showToast(activity, Toast.LENGTH_SHORT, activity.getString(R.string.plz_check_network));
            }
        });
        //设置取消加载框触发
        dialogUtil.showWaitingDialog(activity, "正在获取您的邀请码", true, false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
            }
        });
    }

    /**
     * The code is formatted into both the content text and the share URL. Text from h5 that is no
     * valid format, such as one with a plain '%', is shared as given.
     */
    public void showShare(Activity activity, int code, String url, String title, String text, String textWeibo, boolean isQCoinShare) {
        ShareUtils.ShareIcon iconType = ShareUtils.ShareIcon.LAUNCHER;
        CharSequence inviteCodeLabel;
        if (isQCoinShare) {
            iconType = ShareUtils.ShareIcon.Q_COIN;
        }
        // With a code other than -1 the subtitle is the resource text with the code filled in and
        // parsed as HTML, and -1 falls back to a generic label.
        if (code != -1) {
            @SuppressWarnings("deprecation")
            CharSequence formattedText = Html.fromHtml(activity.getString(R.string.inivte_code_text, code));
            inviteCodeLabel = formattedText;
        } else {
            inviteCodeLabel = activity.getString(R.string.share_to_invite_code);
        }


        ShareUtils.ShareData mShareParams = new ShareUtils.ShareData();
        mShareParams.activity = activity;
        mShareParams.title = title;
        try {
            // For example, text "Code %d" with code 123 gives the content "Code 123".
            mShareParams.content = String.format(text, code);
        } catch (IllegalFormatException e) {
            mShareParams.content = text;
        }
        // The last argument depends on whether url already holds a '?': a url with a query gets
        // "&inviteCode=", and one without gets "?inviteCode=".
        mShareParams.description = androidx.constraintlayout.core.motion.utils.UrlStackHelper.b(code, url,
                url.indexOf('?') != -1 ? "&inviteCode=" : "?inviteCode=");
        mShareParams.icon = iconType;
        // 结果未使用
        try {
            // A malformed textWeibo only prints a stack trace and does not stop the share.
            String.format(textWeibo, code, AppEnvironment.getBaseUrl());
        } catch (IllegalFormatException e) {
            e.printStackTrace();
        }
        mShareParams.statSource = "Native_Share_Get_QB_Invite";
        mShareParams.subTitle = inviteCodeLabel;
        mShareParams.mode = ShareUtils.ShareMode.INVITE;
        // The dialog is reached on both paths, either directly from prepareShare with a cached
        // code or from the network response.
        ShareUtilsFacade.showShareDialog(mShareParams);
    }
}
