/*
 * Shows a full-screen dialog of VIP privileges built from a front-end call's parameters, then
 * relays a reply from a follow-up page back to that call. onAction reads the text fields and a
 * JSON icon list, fills a new VipQuestionPanel and shows its dialog. It then attaches a button
 * handler to the panel. When that handler runs, it registers a RefreshReceiver for a local
 * broadcast, closes the dialog, logs extData and opens the jump URL for a result. The receiver
 * passes the broadcast's postInfo extra to refresh, which answers the stored JS callback and then
 * unregisters the current receiver.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.display2.DisplayUtils;
import app.usergrade.GradeCatalog;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.user.ugc.vip_question.BtnClickListener;
import com.baidu.homework.activity.user.ugc.vip_question.DialogDismissListener;
import com.baidu.homework.activity.user.ugc.vip_question.VipPrivilege$2;
import com.baidu.homework.activity.user.ugc.vip_question.VipQuestionPanel;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.gson.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.stat2.StatisticsLogger;

@FeAction(name = "vipPrivilege")
public class VipQuestionPrivilegeAction extends WebAction {

    private static final String ACTION_TITLE = "title";

    private static final String ACTION_BTN_TXT = "btnTxt";

    private static final String ACTION_TIPS = "tips";

    private static final String ACTION_JUMP_URL = "jumpUrl";

    private static final String ACTION_ICON_LIST = "iconList";

    private static final String ACTION_ASK_USER_TEXT = "askUserNumText";

    private static final String ACTION_EXT_DATA = "extData";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This holds the callback from the most recent onAction call, and refresh answers through it.
     * A later onAction call therefore redirects any replies that arrive after it.
     */
    private HybridWebView.JsCallback mReturnCallback;

    /**
     * This is the panel from the latest call. It is replaced with a new instance on each onAction
     * and read again by the button handler when that handler runs.
     */
    private VipQuestionPanel vipPrivilege;

    /**
     * This is the activity from the latest call. It is used to look up LocalBroadcastManager and
     * to drop broadcasts once the activity is finishing.
     */
    private Activity activity;

    /**
     * This is the receiver registered by the last button press, and it stays null until the first
     * press.
     */
    private RefreshReceiver refreshReceiver;

    /**
     * This request code is passed to startActivityForResult when the jump page is opened.
     */
    public static final int REQUEST_CODE_VIP = 1009;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.JsCallback returnCallback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 14297, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        mReturnCallback = returnCallback;
        this.activity = activity;
        // Missing keys become empty strings. The checks below then keep the layout's own title and
        // button text, hide the tips view, and skip both icon fills.
        String title = params.optString(ACTION_TITLE);
        String btnTxt = params.optString(ACTION_BTN_TXT);
        String tips = params.optString(ACTION_TIPS);
        String jumpUrl = params.optString(ACTION_JUMP_URL);
        String iconList = params.optString(ACTION_ICON_LIST);
        String askUserText = params.optString(ACTION_ASK_USER_TEXT);
        String extData = params.optString(ACTION_EXT_DATA);

        VipQuestionPanel panel = vipPrivilege = new VipQuestionPanel();
        // When a patch handles panel setup, everything up to showing the dialog is skipped, but
        // the button handler below is still assigned.
        if (!PatchProxy.proxy(new Object[]{activity, title, btnTxt, tips, iconList, askUserText}, panel, VipQuestionPanel.changeQuickRedirect, false, 12800, new Class[]{Activity.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            panel.dialog = new Dialog(activity, 2131886895);
            View view = View.inflate(activity, 2131493120, null);
            panel.contentView = view.findViewById(2131299527);
            panel.emptyView = view.findViewById(2131299526);
            ImageView closeView = view.findViewById(2131298486);
            TextView btnView = view.findViewById(2131302079);
            TextView titleView = view.findViewById(2131302289);
            TextView tipsView = view.findViewById(2131302288);
            TextView askUserView = view.findViewById(2131302080);
            LinearLayout iconContainer = view.findViewById(2131299602);
            // Eight grid slots and three row slots are each split into parallel arrays of item,
            // icon and label views, so index i in every array belongs to the same slot.
            View[] itemViews = {
                    view.findViewById(2131299513), view.findViewById(2131299514),
                    view.findViewById(2131299515), view.findViewById(2131299516),
                    view.findViewById(2131299517), view.findViewById(2131299518),
                    view.findViewById(2131299519), view.findViewById(2131299520)};
            ImageView[] iconViews = {
                    view.findViewById(2131298321), view.findViewById(2131298322),
                    view.findViewById(2131298323), view.findViewById(2131298324),
                    view.findViewById(2131298325), view.findViewById(2131298326),
                    view.findViewById(2131298327), view.findViewById(2131298328)};
            TextView[] labelViews = {
                    view.findViewById(2131302017), view.findViewById(2131302018),
                    view.findViewById(2131302019), view.findViewById(2131302020),
                    view.findViewById(2131302021), view.findViewById(2131302022),
                    view.findViewById(2131302023), view.findViewById(2131302024)};
            View[] rowItemViews = {
                    view.findViewById(2131299523), view.findViewById(2131299524),
                    view.findViewById(2131299525)};
            TextView[] rowLabelViews = {
                    view.findViewById(2131302025), view.findViewById(2131302026),
                    view.findViewById(2131302027)};
            ImageView[] rowIconViews = {
                    view.findViewById(2131298329), view.findViewById(2131298330),
                    view.findViewById(2131298331)};
            closeView.setOnClickListener(new DialogDismissListener(panel));
            panel.dialog.setCanceledOnTouchOutside(true);
            panel.dialog.setCancelable(true);
            // the fourth and sixth privilege depend on the user's grade
            int grade = GradeHelper.getCurrentGrade();
            // Grades 11 through 16, or any grade that GradeCatalog marks as kindergarten, take the
            // first pair of icons and labels. For example, grade 13 takes the first pair, while
            // grade 17 takes the second pair unless it counts as a kindergarten grade.
            if (grade <= 16 && grade >= 11 || GradeCatalog.isKindergartenGrade(grade)) {
                iconViews[3].setImageDrawable(activity.getResources().getDrawable(2131234678));
                labelViews[3].setText("\u8003\u70b9\u5927\u62db");
                iconViews[5].setImageDrawable(activity.getResources().getDrawable(2131234673));
                labelViews[5].setText("\u4f5c\u6587\u7cbe\u8bb2");
            } else {
                iconViews[3].setImageDrawable(activity.getResources().getDrawable(2131234692));
                iconViews[5].setImageDrawable(activity.getResources().getDrawable(2131234684));
                labelViews[5].setText("\u5c0a\u8d35\u6807\u8bc6");
                labelViews[3].setText("\u4e13\u5c5e\u8bfb\u4e66");
            }
            // The screen width in physical pixels decides the grid sizing below.
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int widthPixels = metrics.widthPixels;
            try {
                // The VipPrivilege$2 instance supplies the list Type that is passed to
                // GsonUtils.fromJsonSafe.
                Type type = new VipPrivilege$2(panel).getType();
                // An empty iconList skips both fills, which leaves the layout's own icons and
                // labels in place.
                if (!TextUtils.isEmpty(iconList)) {
                    List list = (List) GsonUtils.fromJsonSafe(iconList, type);
                    // At most three parsed entries use the three-row layout, and any other result
                    // goes to the eight-slot grid. For example, two entries fill rows, while five
                    // entries fill the grid.
                    if (list != null && list.size() <= 3) {
                        panel.showFallbackList(list, rowItemViews, rowIconViews, rowLabelViews);
                    } else {
                        // On screens at least 720 pixels wide, the grid gets a 28dp bottom margin
                        // and all eight icons are resized to 45dp square before filling; a
                        // 1080-pixel screen qualifies, a 480-pixel one keeps the layout sizes.
                        if (widthPixels >= 720) {
                            ((LinearLayout.LayoutParams) iconContainer.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(28.0F);
                            for (int i = 0; i < 8; i++) {
                                ViewGroup.LayoutParams layoutParams = iconViews[i].getLayoutParams();
                                layoutParams.width = DisplayUtils.dpToPx(45.0F);
                                layoutParams.height = DisplayUtils.dpToPx(45.0F);
                            }
                        }
                        panel.showVipList(list, itemViews, iconViews, labelViews);
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or filling swaps the content area for the empty
                // view, and the dialog is still shown afterwards.
                panel.contentView.setVisibility(View.GONE);
                panel.emptyView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(tips)) {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText(tips);
            } else {
                tipsView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            // This is set unconditionally, so a missing askUserNumText leaves the view blank.
            askUserView.setText(askUserText);
            if (!TextUtils.isEmpty(btnTxt)) {
                btnView.setText(btnTxt);
            }
            btnView.setOnClickListener(new BtnClickListener(panel));
            // A finishing activity gets no dialog, but the button handler is still assigned below.
            if (!activity.isFinishing()) {
                panel.dialog.show();
                // full-screen dialog without decor padding
                Window window = panel.dialog.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.TOP | Gravity.LEFT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setAttributes(attributes);
                panel.dialog.setContentView(view);
            }
        }
        // The handler is assigned after the dialog is built, onto the panel that this call just
        // created.
        vipPrivilege.privilegeAction = new VipQuestionPanel.OnBtnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onBtnClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14301, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The receiver is registered before the jump page opens, so a broadcast sent while
                // that page is visible is caught.
                registerR();
                VipQuestionPanel privilegePanel = vipPrivilege;
                if (!PatchProxy.proxy(new Object[0], privilegePanel, VipQuestionPanel.changeQuickRedirect, false, 12803, new Class[0], Void.TYPE).isSupported) {
                    Dialog dialog = privilegePanel.dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                // This logs the raw extData string captured from this call's parameters.
                StatisticsLogger.logEvent("VIP_C8_1_2", "extData", extData);
                activity.startActivityForResult(ZybWebActivity.createIntent(activity, jumpUrl), REQUEST_CODE_VIP);
            }
        };
    }

    private void refresh(String info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 14300, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The reply object has a single "result" key that holds the broadcast's postInfo text.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", info);
            mReturnCallback.call(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            // Unregistering in finally detaches the receiver whether or not the callback throws.
            // Later broadcasts are then ignored until another button press registers a new
            // receiver.
            unRegisterR();
        }
    }

    private void registerR() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14298, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the field with a new receiver, registered on the
        // LocalBroadcastManager of the stored activity.
        refreshReceiver = new RefreshReceiver();
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(refreshReceiver, new IntentFilter("com.brivolix.kPayFEWebViewNotifi"));
    }

    /**
     * 取消创建的广播
     */
    private void unRegisterR() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This guard covers calls made before any button press, when no receiver exists yet.
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(activity)
                    .unregisterReceiver(refreshReceiver);
        }
    }


    /**
     * Receives the "com.brivolix.kPayFEWebViewNotifi" local broadcast sent while the jump page is open.
     */
    public class RefreshReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14302, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                return;
            }
            // Broadcasts that arrive once the activity is finishing are dropped without replying
            // or unregistering.
            if (activity.isFinishing()) {
                return;
            }
            // If the postInfo extra is absent, this yields null, which refresh then forwards.
            String postInfo = intent.getStringExtra("postInfo");
            refresh(postInfo);
        }
    }

}
