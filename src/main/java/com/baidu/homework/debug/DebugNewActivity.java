/*
 * Builds a developer settings screen as a RecyclerView of DebugItem rows, grouped under header
 * rows for environment, router and switch settings, followed by tool entries. onCreate fills the
 * list from preferences, app state and SDK helpers, then hands it to DebugRecyclerAdapter, and
 * finally creates the dialog factory. Input dialogs call back through TextInputCallback
 * implementations. Listeners such as EnvSelectListener, RouterUrlListener, SignalUrlListener and
 * ScheduleUrlListener change fields on the DebugItem objects this activity keeps references to,
 * then call adapter.refresh(). A scan result that comes back through onActivityResult is opened in
 * a web page.
 */
package com.baidu.homework.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.widget.ClickDispatchListener;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AbiBitsHelper;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DefaultValueHolder;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.debug.adapter.DebugRecyclerAdapter;
import com.baidu.homework.hive.BridaNoPreference;
import com.google.gson.JsonObject;
import com.homework.lib_dorrelio_push.PushPreferences;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.adid.ADidHelper;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.gson.GsonUtils;
import com.dradenor.lib.LibPreference;

import java.util.ArrayList;
import java.util.List;

import debug.DebugActivityHostClickListener;
import debug.InstantTracker;
import app.dialog2.DialogFactory;
import app.debug.DebugItem;
import app.network2.HwNetwork;
import app.ConfigHolder;
import popup.item.TreeItem;
import ui.AlertDialogBuilder;

public class DebugNewActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only a result arriving with this request code, together with RESULT_CODE and non-null data,
     * is treated as a scan result in onActivityResult.
     */
    private static final int REQUEST_CODE = 14;
    private static final int RESULT_CODE = 15;

    /**
     * The rows below are kept as fields so that input listeners can change their values in place
     * and then refresh the adapter.
     */
    public DebugItem signalUrlItem;
    public DebugItem scheduleUrlItem;
    public RecyclerView recyclerView;
    public DebugRecyclerAdapter adapter;
    /**
     * Raw list of DebugItem rows, filled by initListData. The adapter receives a copy of it, so
     * adding or removing entries here after initView has no effect on what is shown.
     */
    public ArrayList items;

    /**
     * Its value starts as AppEnvironment.getBaseUrl(). EnvSelectListener replaces it with the host
     * of the newly selected environment.
     */
    public DebugItem hostItem;
    public DebugItem sandboxItem;


    /**
     * Created at the end of onCreate. showInputDialog and EnvSelectListener both use it, so
     * neither can run before onCreate has finished.
     */
    public DialogFactory dialogManager;
    public DebugItem routerUrlItem;

    /**
     * Returns the patch's Intent if a Robust patch handles this call; otherwise it returns a plain
     * explicit Intent for this activity.
     */
    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 22092, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return new Intent(context, DebugNewActivity.class);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A registered Robust patch replaces the whole method, including the super call, when it
        // reports isSupported.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22093, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_debug);
        getTitleBar().setVisibility(View.VISIBLE);
        // The title packs the build identity into one string, for example version name 1.0, code
        // 10 and channel ch give 家长版(1.0:10@ch@ followed by the bitness and a closing bracket.
        setTitle("家长版(" + BaseApplication.getVersionName() + ":" + BaseApplication.getVersionCode() + "@" + BaseApplication.getChannel() + "@" + AbiBitsHelper.INSTANCE.getBitness() + ")");

        // The list must be built before initView, because initView copies the list into the
        // adapter once.
        initListData();

        initView();

        dialogManager = new DialogFactory();
    }

    /**
     * 初始化列表数据
     */
    private void initListData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        items = new ArrayList<>();
        items.add(new DebugItem("环境设置"));
        // The title is the name of the current environment enum constant. EnvSelectListener later
        // overwrites it with the name of the environment the user picks.
        DebugItem item = new DebugItem(AppEnvironment.currentEnv.name(), "", 1);
        items.add(item);
        hostItem = new DebugItem("手动输入测试环境", AppEnvironment.getBaseUrl(), 2);
        items.add(hostItem);
        items.add(new DebugItem("语音SDK手动输入测试环境", "", 23));

        // The signal URL row is seeded with the default signal URL from the string resources.
        // SignalUrlListener changes only the row, so this default returns whenever the list is
        // rebuilt.
        String url = "";
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.default_control_signal_url);
        }
        signalUrlItem = new DebugItem("手动输入流媒体sdk的信令拉取地址", url, 20);
        items.add(signalUrlItem);

        // The same string variable is reused to seed the schedule row, again from its string
        // resource default.
        url = "";
        if (TextUtils.isEmpty(url)) {
            url = getString(R.string.default_balance_schedule_url);
        }
        scheduleUrlItem = new DebugItem("手动输入流媒体sdk的调度地址", url, 21);
        items.add(scheduleUrlItem);

        String cuid = BaseApplication.getCuid();
        item = new DebugItem("CUID(点击复制到粘贴板)", cuid, 3);
        items.add(item);
        String uid = androidx.collection.CurrentUserId.a();
        item = new DebugItem("UID(点击复制到粘贴板)", uid, 4);
        items.add(item);
        // The OAID comes from the common preference read as a String and may be null if none has
        // been stored.
        String oaid = (String) CommonPreference.KEY_MSA_OAID.get(String.class);
        item = new DebugItem("OAID(点击复制到粘贴板)", oaid, 33);
        items.add(item);
        String did = DefaultValueHolder.INSTANCE.getDefaultValue();
        item = new DebugItem("DID(点击复制到粘贴板)", did, 35);
        items.add(item);
        String adid = ADidHelper.INSTANCE.getADid(this);
        item = new DebugItem("ADID(点击复制到粘贴板)", adid, 37);
        items.add(item);
        String pushId = PreferenceUtils2.getString(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN);
        item = new DebugItem("PushId(点击复制到粘贴板)", pushId, 7);
        items.add(item);
        item = new DebugItem("手动输入路由环境");
        items.add(item);
        // The router URL is read back from the value RouterUrlListener persists under KEY_ROUTER.
        String routerUrl = PreferenceUtils2.getString(DebugSharePreference.KEY_ROUTER);
        routerUrlItem = new DebugItem("路由地址url", routerUrl, 24);
        items.add(routerUrlItem);

        item = new DebugItem("开关设置");
        items.add(item);
        // The correction debug flag is stored as an int, and the switch starts on only when that
        // int equals exactly 1.
        boolean switchTest = PreferenceUtils2.getInt(DebugSharePreference.KEY_PIGAI_DEBUG) == 1;
        item = new DebugItem("批改全流程debug", true, switchTest, "打开debug", 27, 0);
        items.add(item);
        boolean isDebug = BaseApplication.isDebug();
        item = new DebugItem("打开debug模式", true, isDebug, "打开debug模式", 29, 0);
        items.add(item);
        boolean isLastFromOpen = PreferenceUtils2.getBoolean(DebugSharePreference.KEY_LASTFROM);
        item = new DebugItem("lastfrom可视化工具打开", true, isLastFromOpen, "是否启用lastfrom", 5, 0);
        items.add(item);
        boolean httpsOpen = PreferenceUtils2.getBoolean(LibPreference.HTTPS);
        item = new DebugItem("是否启用HTTPS", true, httpsOpen, "启用HTTPS", 6, 0);
        items.add(item);

        // Two flags drive the tips switch. It starts from the debug-screen flag, and it is forced
        // unchecked when that flag is off while the common tips flag is on.
        boolean tips2 = PreferenceUtils2.getBoolean(CommonPreference.KEY_TIPS2);
        boolean tips = PreferenceUtils2.getBoolean(DebugSharePreference.KEY_TIPS);
        item = new DebugItem("是否开启Tips测试", true, tips, "启用tips", 8, 0);
        if (!tips && tips2) {
            item.checked = false;
        }
        items.add(item);

        // Unlike the other switches, this one reflects the debugEnabled field of the shared
        // ConfigHolder config rather than a preference.
        boolean isRouterOnline = ConfigHolder.getInstance().getConfig().debugEnabled;
        item = new DebugItem("离线路由强制使用线上", true, isRouterOnline, "不使用本地缓存", 25, 0);
        items.add(item);


        boolean isWebDebug = PreferenceUtils2.getBoolean(DebugSharePreference.KEY_WEB_DEBUG);
        item = new DebugItem("启用Web调试", true, isWebDebug, "是否开启Web调试", 30, 0);
        items.add(item);

        // The tracking test state is held as JSON text. When parsing it yields null the switch
        // starts off; otherwise its isTrackTest member sets the initial state.
        String trackTestState = ZybTracker.INSTANCE.getTestState();
        JsonObject object = GsonUtils.fromJsonSafe(trackTestState, JsonObject.class);
        boolean trackTestEnable = false;
        if(object != null) {
            trackTestEnable = object.get("isTrackTest").getAsBoolean();
        }
        item = new DebugItem("埋点测试开关", true, trackTestEnable, "打开埋点测试", 38, 0);
        items.add(item);

        // 埋点实时上报开关
        String trackerUrl = InstantTracker.INSTANCE.getInstantTrackerUrl();
        // This row's subtitle is the instant tracker URL, not a fixed description.
        boolean trackerOpen = InstantTracker.INSTANCE.isInstantTrackerEnabled();
        item = new DebugItem("埋点实时测试开关", true, trackerOpen, trackerUrl, 43, 0);
        items.add(item);

        // The sandbox row shows the stored tips number as text, and its checked state comes from
        // HwNetwork.shouldShowTips() rather than from a preference.
        item = new DebugItem("沙盒配置", String.valueOf(PreferenceUtils2.getInt(CommonPreference.KEY_TIPSNO)), 9);
        item.checked = HwNetwork.shouldShowTips();
        sandboxItem = item;

        items.add(sandboxItem);

        item = new DebugItem("扫一扫", "", 11);
        items.add(item);
        item = new DebugItem("WebView-Test", "easyTest", 12);
        items.add(item);
        item = new DebugItem("Live-Cache-WebView-Test", "easyTest", 13);
        items.add(item);
        item = new DebugItem("推送", "推送消息模拟", 14);
        items.add(item);
        item = new DebugItem("跳转到指定课程", "", 15);
        items.add(item);

        item = new DebugItem("Hybrid调试", "打开Hybrid调试页", 32);
        items.add(item);
        // This row is built with false where the other switch rows pass true, so it does not
        // follow the same pattern as the switch rows above.
        item = new DebugItem("HotFix", false, false, "please load patch", 16, 0);
        items.add(item);
        item = new DebugItem("Action Test", "action测试页", 17);
        items.add(item);
        item = new DebugItem("打开UXC组件测试页面", "", 18);
        items.add(item);
        item = new DebugItem("查看本机的关键信息", "", 26);
        items.add(item);
        // Shows the HiveKit business line that BridaNoBizListener saves.
        String biz = PreferenceUtils2.getString(BridaNoPreference.TEMPLATE_BIZ);
        item = new DebugItem("HiveKit业务线配置", biz, 34);
        items.add(item);
        boolean isAdGdtOpen = PreferenceUtils2.getBoolean(DebugSharePreference.KEY_AD_GDT_DEBUG);
        item = new DebugItem("优量汇广告优先", true, isAdGdtOpen, "", 36, 0);
        items.add(item);
        item = new DebugItem("示例App聚合广告调试页", "", 39);
        items.add(item);
        boolean ueToolOpen = PreferenceUtils2.getBoolean(DebugSharePreference.KEY_UE_TOOLS_DEBUG);
        item = new DebugItem("UETool", true, ueToolOpen, "", 40, 0);
        items.add(item);

        // 页面白名单拦截打开
        boolean isSafeUrlWhiteOpen = PreferenceUtils2.getBoolean(DebugSharePreference.KEY_SAFE_URL_WHITE);
        item = new DebugItem("加载页面白名单拦截", true, isSafeUrlWhiteOpen, "", 42, 0);
        items.add(item);
    }

    /**
     * 初始化列表视图
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        recyclerView = findViewById(R.id.recycler_view);
        // 创建适配器
        DebugRecyclerAdapter debugAdapter = new DebugRecyclerAdapter();
        ArrayList dataList = new ArrayList<>();
        debugAdapter.items = dataList;
        debugAdapter.activity = this;
        adapter = debugAdapter;
        ArrayList items = this.items;
        // 填充适配器数据
        if (!PatchProxy.proxy(new Object[]{items}, debugAdapter, DebugRecyclerAdapter.changeQuickRedirect, false, 22142, new Class[]{List.class}, Void.TYPE).isSupported) {
            dataList.clear();
            dataList.addAll(items);
        }
        // The adapter is given this activity through both of the fields it exposes, activity and
        // hostActivity.
        adapter.hostActivity = this;

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Callback for the confirm button of showInputDialog; it receives the dialog's EditText so
     * each implementation can read the text however it needs.
     */
    public interface TextInputCallback {
        void onTextConfirmed(EditText editText);
    }

    /**
     * Inflates a new dialog view on every call, sets the title, hint and current text, and shows
     * it as the custom view of an alert dialog from dialogManager. The confirm button gets a click
     * listener built from this activity, the supplied callback and the EditText. The cancel button
     * gets its own click listener. dialogManager must already exist, so this works only after
     * onCreate.
     */
    public final void showInputDialog(String title, String urlHint, String url, TextInputCallback listener) {
        if (PatchProxy.proxy(new Object[]{title, urlHint, url, listener}, this, changeQuickRedirect, false, 22100, new Class[]{String.class, String.class, String.class, TextInputCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = View.inflate(this, R.layout.activity_debug_edittext, null);
        EditText editText = view.findViewById(R.id.edit_text);
        TextView textView = view.findViewById(R.id.dialog_item_title);
        editText.setHint(urlHint);
        editText.setText(url);
        textView.setText(title);
        view.findViewById(R.id.dialog_item_confirm).setOnClickListener(new DebugActivityHostClickListener(this, listener, editText));
        view.findViewById(R.id.dialog_item_cancel).setOnClickListener(new ClickDispatchListener(this, 6));
        AlertDialogBuilder dialog = dialogManager.alertDialog(this);
        dialog.customView = view;
        dialog.createDialog();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 22102, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if ( (requestCode == REQUEST_CODE) && (resultCode == RESULT_CODE) && data != null) {
            try {
                String result = data.getStringExtra("OUTPUT_SCAN_CODE_RESULT");
                if (TextUtils.isEmpty(result)) {
                    Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(ZybWebActivity.createIntent(this, result));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 环境选择弹窗中的一项
     */
    public static final class EnvItem implements TreeItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String text;
        public boolean selected;

        @Override
        public final boolean getItemSelected() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22134, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return selected;
        }

        @Override
        public final String getItemText() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22133, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return text;
        }

        @Override
        public final void setItemSelected(boolean selected) {
            // Unlike the getters, this setter has no patch check.
            this.selected = selected;
        }

        @Override
        public final List<? extends TreeItem> getIItemData() {
            // Returning null marks the item as having no child items in the tree.
            return null;
        }

        @Override
        public final int getItemId() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22132, new Class[0], Integer.TYPE);
            // Every item reports id 0 unless a patch supplies a different value.
            return result.isSupported ? ((Integer) result.result).intValue() : 0;
        }
    }
}
