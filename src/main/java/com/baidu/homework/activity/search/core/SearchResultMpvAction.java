/*
 * Handles the web page's searchResultMpv action by opening a bottom sheet with two buttons. One
 * button opens a web feedback page for the current sid and pid; the other opens a link taken from
 * the action data. Two flags in the data decide which buttons are enabled and whether a tip text
 * shows. setParam must be called before the first button is clicked, or the page URL carries
 * "null" for sid and pid.
 */
package com.baidu.homework.activity.search.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dialog2.BottomSheetBuilder;
import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;
import stats.LoginManager;

@FeAction(name = "searchResultMpv")
public class SearchResultMpvAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Search id and page id, filled by setParam and read only when the feedback page URL is built.
     */
    private String mSid;
    private String mPid;


    public void setParam(String sid, String pid) {
        mSid = sid;
        mPid = pid;
    }

    @Override
    public void onAction(Activity activity, JSONObject data, HybridWebView.JsCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, data, callback}, this, changeQuickRedirect, false, 6391,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, void.class).isSupported)
            return;
        // Does nothing when called from any other activity or when there is no data.
        if (!(activity instanceof AbstractSearchActivity) || data == null)
            return;

        // optInt returns 0 for a missing or non-numeric key, so an absent flag counts as off.
        int isShowAsk = data.optInt("showAsk");
        int isShowVipAsk = data.optInt("showVipAsk");

        showDialog((AbstractSearchActivity) activity, isShowAsk, isShowVipAsk, data);
    }

    public void showDialog(final BaseActivity activity, int isShowAsk, int isShowVipAsk, final JSONObject data) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(isShowAsk), new Integer(isShowVipAsk), data}, this,
                changeQuickRedirect, false, 6392,
                new Class[]{BaseActivity.class, int.class, int.class, JSONObject.class}, void.class).isSupported)
            return;
        View contentView = LayoutInflater.from(activity).inflate(
                R.layout.search_result_mpv_layout, null);

        // The sheet is configured through the activity's dialog helper; its close button routes to
        // dismissDialog, which leaves a finishing activity alone.
        BottomSheetBuilder builder = activity.getDialogUtil_2().createBottomSheet(activity);
        builder.cancelable = true;
        builder.cancelableOutside = true;
        builder.paddingBottom = 0;
        builder.setMargins(0, 0, 0);
        builder.title = "问问学霸&家庭教师";
        builder.showClose = true;
        builder.contentView = contentView;
        builder.onCloseListener = () -> dismissDialog(activity);
        builder.build();

        TextView tipTv = contentView.findViewById(R.id.layout_tipTv);
        final View onAskBtn = contentView.findViewById(R.id.layout_onAskBtn);
        final View onVipAskBtn = contentView.findViewById(R.id.layout_onVipAskBtn);

        onAskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAskClicked(activity, onAskBtn);
            }
        });

        onVipAskBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onVipAskClicked(data, activity, onVipAskBtn);
            }
        });

        // With both flags on, the tip is hidden, the error layout gets an 18 dp top margin, and
        // neither button's enabled state is changed here.
        if (isShowAsk == 1 && isShowVipAsk == 1) {
            tipTv.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.findViewById(R.id.layout_err).getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(18.0F);
            contentView.findViewById(R.id.layout_err).setLayoutParams(layoutParams);
        } else if (isShowAsk == 1) {
            tipTv.setText(Html.fromHtml(activity.getResources().getString(R.string.search_result_mvp_tip)));
            onAskBtn.setEnabled(true);
            onVipAskBtn.setEnabled(false);
        } else if (isShowVipAsk == 1) {
            tipTv.setText(Html.fromHtml(activity.getResources().getString(R.string.search_result_vip_mvp_tip)));
            onAskBtn.setEnabled(false);
            onVipAskBtn.setEnabled(true);
        }
    }

    void onAskClicked(BaseActivity activity, View button){
        if (PatchProxy.proxy(new Object[]{activity, button}, this, changeQuickRedirect, false, 6394,
                new Class[]{BaseActivity.class, View.class}, void.class).isSupported)
            return;
        // Logs the click with the current user id before opening the page.
        StatisticsLogger.logEvent("JL_N15_0_2", "UID", androidx.collection.CurrentUserId.a());
        activity.startActivity(ZybWebActivity.createIntent(
                activity,
                AppEnvironment.getBaseUrl()+ String.format("/static/hy/search-vue/roast.html?SupportKeyBoard=1&ZybHideTitle=1&sid=%1$s&pid=%2$s", mSid, mPid)));
        // The sheet is dismissed after the page has been started.
        activity.getDialogUtil_2().dismissDialog();
    }

    static void onVipAskClicked(JSONObject data, BaseActivity activity, View button) {
        if (PatchProxy.proxy(new Object[]{data, activity, button}, null, changeQuickRedirect, true, 6393,
                new Class[]{JSONObject.class, BaseActivity.class, View.class}, void.class).isSupported)
            return;
        try {
            // A missing vipAskLink gives an empty string from optString. Any failure while
            // parsing, building or starting the intent is swallowed, which leaves the sheet open
            // and logs nothing.
            Uri uri = Uri.parse(data.optString("vipAskLink"));
            Intent intent = SchemeIntentUtils.buildArticleEditIntent(activity, uri);
            activity.startActivity(intent);
            activity.getDialogUtil_2().dismissDialog();
            StatisticsLogger.logEvent("JL_N16_0_2", "UID",  String.valueOf(LoginManager.getInstance().getUid()));
        } catch (Throwable ignored) {
            // 链接无效或无法打开时不做处理
        }
    }

    static void dismissDialog(BaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 6395,
                new Class[]{BaseActivity.class}, void.class).isSupported)
            return;
        // A finishing activity is left alone.
        if (activity.isFinishing())
            return;
        activity.getDialogUtil_2().dismissDialog();
    }

}
