/*
 * Shows the user's ask-record list in a fragment, with a delete button in the title bar and a
 * membership hint banner at the bottom. onCreate adds the fragment under the tag "search", or
 * reuses it, then builds the title bar. It wires the delete button to the fragment's clear dialog
 * and starts loadVipInfo. The response replaces the vipInfo field, and onVipInfoLoaded picks the
 * banner variant; an error hides the banner. Tapping the banner opens vipInfo.url with request
 * code 1001, and returning from it reloads the info. finish opens IndexActivity first when that
 * screen is not active.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.bubble.SearchRecordCache;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.img.ImageLoader;
import com.baidu.homework.common.net.model.v1.Vip_vipinfov1;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

/**
 * 搜索历史记录
 */
public class UserAskRecordActivity extends CompatTitleActivity {
    /**
     * Read by PatchProxy.proxy at the top of each method below; when the returned result reports
     * isSupported, the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owned by the fragment manager under the tag "search"; onCreate makes sure it is set before
     * the delete button and updateRightButtonVisibility use it.
     */
    UserAskRecordFragment askRecordFragment;
    private ImageButton rightButton;
    private RelativeLayout vipHintLayout;
    private TextView vipNormalText;
    private ImageView vipActiveImage;
    /**
     * loadVipInfo returns early while this is set, and both network callbacks reset it to false.
     */
    private boolean isRequesting;
    private String askHistoryFrom;
    /**
     * Starts as an empty object so onVipHintClick can read url before any response arrives;
     * handleVipInfo replaces it only with a non-null response.
     */
    private Vip_vipinfov1 vipInfo = new Vip_vipinfov1();
    boolean isVip;

    /**
     * Stores the second argument under "ask_History_From"; onCreate reads it back and sends it
     * with the stats event. A null value is logged as the text "null".
     */
    public static Intent createAskRecordIntent(Context context, String sencond) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, sencond}, null, changeQuickRedirect, true, 8518, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(context, UserAskRecordActivity.class);
        intent.putExtra("ask_History_From", sencond);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8519, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_ask_record);
        // A null bundle means first creation, so a new fragment is added. After recreation the
        // fragment manager has usually restored the fragment, and it is found by its tag. The else
        // branch adds a fresh one only if the lookup fails, so askRecordFragment is non-null by
        // the time it is used below.
        if (savedInstanceState == null) {
            askRecordFragment = UserAskRecordFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.user_ask_record_placeholder, askRecordFragment, "search")
                    .commitAllowingStateLoss();
        } else {
            askRecordFragment = (UserAskRecordFragment) getSupportFragmentManager()
                    .findFragmentByTag("search");
            if (askRecordFragment == null) {
                askRecordFragment = UserAskRecordFragment.newInstance();
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.user_ask_record_placeholder, askRecordFragment, "search")
                        .commitAllowingStateLoss();
            }
        }
        isVip = UserSearchHelper.isSearchRecordLimited();
        // Must run before rightButton is touched, because initTitleBar is what assigns it.
        initTitleBar();
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(v -> onRightButtonClick(v));
        // Replaces the VISIBLE set just above: the button is hidden when the fragment reports an
        // empty list.
        updateRightButtonVisibility(askRecordFragment.isRecordListEmpty());
        vipHintLayout = findViewById(R.id.user_ask_bottom_vip_hint);
        vipNormalText = findViewById(R.id.user_ask_bottom_vip_normal);
        vipActiveImage = findViewById(R.id.user_ask_bottom_vip_active);
        vipHintLayout.setOnClickListener(v -> onVipHintClick(v));
        askHistoryFrom = getIntent().getStringExtra("ask_History_From");
        // Concatenating with "" turns the status value and the source extra into strings; a
        // missing extra becomes "null".
        StatsManager.logParamsEvent("VIP_N1_3_1", new String[]{"VIP_STATUS",
                "" + LoginManager.getInstance().getVipStatusValue(), "ask_History_From",
                "" + askHistoryFrom});
        loadVipInfo();
        if (SearchRecordCache.INSTANCE.isCacheUnderLimit()) {
            DialogUtils.showToast("");
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onCreate", false);
    }

    /**
     * Hands the delete action to the fragment's clear dialog; the null check covers a click
     * arriving while no fragment is set.
     */
    private void onRightButtonClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8527,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (askRecordFragment != null) {
            askRecordFragment.showClearDialog();
        }
    }

    /**
     * Does nothing until a response has supplied a non-empty url. A url starting with "app" is
     * parsed by SchemeIntentUtils; any other url is resolved through ServerConfig and opened in
     * ZybWebActivity. Both paths use request code 1001, and onActivityResult reloads the info for
     * that code.
     */
    private void onVipHintClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8526,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(vipInfo.url)) {
            return;
        }
        if (vipInfo.url.startsWith("app")) {
            startActivityForResult(SchemeIntentUtils.parseIntent((Context) this, vipInfo.url), 1001);
        } else {
            startActivityForResult(ZybWebActivity.createIntent(this, ServerConfig.resolveUrl(vipInfo.url)), 1001);
        }
    }

    /**
     * Fetches membership info only for a logged-in user and when isRequesting is clear; otherwise
     * the banner keeps its layout state.
     */
    private void loadVipInfo() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8520,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isRequesting) {
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        NetRequest.request(this, Vip_vipinfov1.Input.buildInput(),
                new NetRequest.ResponseListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResponse(Object object) {
                        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect,
                                false, 8534, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        handleVipInfo((Vip_vipinfov1) object);
                    }

                    // The parameter shadows the field, so the qualified
                    // UserAskRecordActivity.this.vipInfo is needed to store it. A null response
                    // clears isRequesting but leaves the old info and the banner as they were.
                    public void handleVipInfo(Vip_vipinfov1 vipInfo) {
                        if (PatchProxy.proxy(new Object[]{vipInfo}, this, changeQuickRedirect,
                                false, 8533, new Class[]{Vip_vipinfov1.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        isRequesting = false;
                        if (vipInfo != null) {
                            UserAskRecordActivity.this.vipInfo = vipInfo;
                            onVipInfoLoaded(vipInfo);
                        }
                    }
                }, new NetRequest.ErrorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onErrorResponse(NetException ex) {
                        if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect,
                                false, 8535, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // On a network error the banner is hidden. The vipInfo field keeps its
                        // previous value, so a later tap still uses the last url it held.
                        isRequesting = false;
                        if (vipHintLayout != null) {
                            vipHintLayout.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * The banner is shown only when status is 0 and url is non-empty; otherwise it is hidden. With
     * showType 2, the image view loads showImg (null becomes empty) and the text is hidden; any
     * other showType shows the text instead. Example: status 0, a non-empty url and showType 1
     * show the text variant, while status 1 hides the banner whatever the url.
     */
    private void onVipInfoLoaded(Vip_vipinfov1 vipInfo) {
        if (PatchProxy.proxy(new Object[]{vipInfo}, this, changeQuickRedirect, false, 8521,
                new Class[]{Vip_vipinfov1.class}, Void.TYPE).isSupported) {
            return;
        }
        if (vipHintLayout != null) {
            if (vipInfo.status == 0 && !StringUtils.isEmpty(vipInfo.url)) {
                vipHintLayout.setVisibility(View.VISIBLE);
                if (vipInfo.showType == 2) {
                    vipActiveImage.setVisibility(View.VISIBLE);
                    vipNormalText.setVisibility(View.GONE);
                    ImageLoader.create().setUrl(StringUtils.nullToEmpty(vipInfo.showImg)).load(vipActiveImage);
                } else {
                    vipActiveImage.setVisibility(View.GONE);
                    vipNormalText.setVisibility(View.VISIBLE);

                }
            } else {
                vipHintLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Installs a single delete-icon button and keeps the first button as rightButton; the title
     * text is set only when that button exists.
     */
    private void initTitleBar() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8522, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        rightButton = getTitleBar().setRightArrayButton(new int[]{com.dradenor.jump.R.drawable.nav_icon_delete})
                .getFirstButton();
        if (rightButton == null) {
            return;
        }
        setTitleText(getString(R.string.user_ask_record_title));
    }

    /**
     * Hides the delete button for an empty list and shows it otherwise. When the list is not empty
     * it also logs PRAC_COLLECT_SHOW with the resolved grade and the fragment's collectRedDot, so
     * askRecordFragment must already be set.
     */
    public void updateRightButtonVisibility(boolean isRecordListEmpty) {
        if (PatchProxy.proxy(new Object[]{new Byte(isRecordListEmpty ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                8523, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!isRecordListEmpty) {
            StatsManager.logParamsEvent("PRAC_COLLECT_SHOW", new String[]{"grade", "" + GradeUtils.resolveGrade(), "reddot", "" + askRecordFragment.collectRedDot});
        }
        rightButton.setVisibility(isRecordListEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8524,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // When IndexActivity reports itself not active, it is started before this screen closes.
        if (!IndexActivity.isActive) {
            startActivity(IndexActivity.createIntent(this));
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 8525, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by onVipHintClick, so the info is refetched after the user
        // returns from the hint page.
        if (requestCode == 1001) {
            loadVipInfo();
        }
    }

    /**
     * Brackets the super call with ActivityAgent.onTrace begin and end marks, as onResume and
     * onStart below do.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8531, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8530, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 8529, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onStart", false);
    }

    /**
     * Marks entry with ActivityAgent.onTrace, then delegates to super.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8532,
                new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.baidu.homework.activity.user.UserAskRecordActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
