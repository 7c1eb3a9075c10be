/*
 * Turns a tap on a debug-list row into the action chosen by that row's DebugItem type. It reaches
 * the host activity through the adapter, reads the item list and dialog helpers from it, and looks
 * up the row by the holder's current adapter position. Toggle rows write a preference or config
 * flag, copy the new state into the item's checked field, then refresh the adapter so the row
 * redraws. Other rows copy an identifier to the clipboard, open an input dialog whose listener
 * acts on the entered text, or start another activity.
 */
package app.debug;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ConfigHolder;
import app.HybridConfig;
import app.dialog2.SlideBottomDialogBuilder;
import app.notebook.ui.MenuItem;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.tasks.DebugUEToolTask;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.DefaultValueHolder;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.debug.BlankInputListener;
import com.baidu.homework.debug.ConfigInstantTrackerDialog;
import com.baidu.homework.debug.DebugKeyMessageActivity;
import com.baidu.homework.debug.DebugNewActivity;
import com.baidu.homework.debug.DebugSharePreference;
import com.baidu.homework.debug.DebugMenuListener;
import com.baidu.homework.debug.BridaNoBizListener;
import com.baidu.homework.debug.IgnoreInputListener;
import com.baidu.homework.debug.OpenWebListener;
import com.baidu.homework.debug.PortSettingListener;
import com.baidu.homework.debug.ResetEnvListener;
import com.baidu.homework.debug.RouterUrlListener;
import com.baidu.homework.debug.SaveEnvListener;
import com.baidu.homework.debug.ScheduleUrlListener;
import com.baidu.homework.debug.SchemeOpenListener;
import com.baidu.homework.debug.SignalUrlListener;
import com.baidu.homework.debug.CacheUrlListener;
import com.baidu.homework.debug.adapter.DebugBaseViewHolder;
import com.baidu.homework.debug.adapter.DebugRecyclerAdapter;
import com.baidu.homework.hive.BridaNoPreference;
import com.alrato.api.interstitial.InterstitialCallback;
import com.homework.alrato.util.AlraToDebugActivity;
import com.homework.lib_dorrelio_push.PushPreferences;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.test.MainTestActivity;
import com.syronix.design.toast.ToastUtils;
import com.syronix.page.activity.debug.DebugHybridActivity;
import com.dradenor.adid.ADidHelper;
import com.dradenor.doraemon.tracker.ZybTracker;
import com.dradenor.lib.LibPreference;
import com.dradenor.permission.PermissionCheck;

import debug.BooleanResponseListener;
import debug.DebugPrefs;
import debug.ErrorResponseHandler;
import debug.InstantTracker;
import debug.NoOpAction;
import debug.ScanCodeAction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.jvm.functions.Function1;

import stats.LoginManager;

/**
 * Keeps the holder rather than a position, so the position is read at click time and follows the
 * row after items move.
 */
public final class DebugItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only used to reach hostActivity, which owns the item list, the dialogs and the adapter that
     * gets refreshed.
     */
    public final DebugRecyclerAdapter adapter;
    public final DebugBaseViewHolder viewHolder;

    public DebugItemClickListener(DebugRecyclerAdapter adapter, DebugBaseViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Hot-fix hook: the body runs only when no patch handles the call
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22150, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        DebugNewActivity activity = this.adapter.hostActivity;
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        // RecyclerView returns NO_POSITION (-1) when the holder is no longer bound, and the bounds
        // check below rejects it.
        int position = viewHolder.getAdapterPosition();

        // The activity's patch hook runs first, and a patch that handles the call skips the whole
        // switch. Otherwise the position must index the list: with 10 items, a position of 10 or
        // -1 does nothing.
        if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, activity, DebugNewActivity.changeQuickRedirect, false, 22096, new Class[]{DebugBaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && position < activity.items.size() && position >= 0) {
            DebugItem debugItem = (DebugItem) activity.items.get(position);
            // Types with no case (0, 10, 16, 19, 28, 31, 41, anything above 43) reach default and
            // do nothing, so a row built with only a title is inert.
            switch (debugItem.type) {
                case 1:
                    // The menu ids 0 and 1 are what the two entries pass back, and
                    // DebugMenuListener gets the item so it can act on the chosen entry.
                    List<MenuItem> items = new ArrayList<>();
                    items.add(new MenuItem(0, "老环境方式"));
                    items.add(new MenuItem(1, "新环境方式"));
                    SlideBottomDialogBuilder dialogBuilder = activity.dialogManager.createSlideBottomDialog(activity);
                    dialogBuilder.cancelText = "取消";
                    dialogBuilder.itemClickListener = new DebugMenuListener(activity, debugItem);
                    dialogBuilder.items = items;
                    dialogBuilder.show();
                    // Leaves the switch with break instead of return, which ends the method just
                    // the same.
                    break;
                case 2:
                    // The item's current value is passed to the dialog, and the listener gets both
                    // the activity and the item.
                    activity.showInputDialog("手动输入测试环境", "", debugItem.value, new ResetEnvListener(activity, debugItem));
                    return;
                case 3:
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("cuid", BaseApplication.getCuid()));
                    ToastUtils.showToast("cuid已经复制到粘贴板了！");
                    return;
                case 4:
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("uid", String.valueOf(LoginManager.getInstance().getUid())));
                    ToastUtils.showToast("uid已经复制到粘贴板了！");
                    return;
                case 5:
                    DebugSharePreference debugSharePreference = DebugSharePreference.KEY_LASTFROM;
                    // Reads the stored flag, writes its negation, then reads it back so checked
                    // shows exactly what was stored.
                    boolean checked = !PreferenceHelper.getBoolean(debugSharePreference);
                    PreferenceHelper.setBoolean(debugSharePreference, checked);
                    debugItem.checked = PreferenceHelper.getBoolean(debugSharePreference);
                    activity.adapter.refresh();
                    return;
                case 6:
                    boolean aboolean = PreferenceHelper.getBoolean(LibPreference.HTTPS);
                    PreferenceHelper.setBoolean(LibPreference.HTTPS, !aboolean);
                    debugItem.checked = !aboolean;
                    activity.adapter.refresh();
                    // The day is recorded only when HTTPS goes from on to off, for example 45 on
                    // the 45th day of the year. Turning HTTPS back on leaves the stored day as it
                    // was.
                    if (aboolean)
                        PreferenceHelper.setInt(LibPreference.FORCE_HTTP_DAY, Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    return;
                case 7:
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("pushId", PreferenceHelper.getString(PushPreferences.PUSH_UMENG_REGISTERED_DEVICE_TOKEN)));
                    ToastUtils.showToast("pushId已经复制到粘贴板了！");
                    return;
                case 8:
                    debugSharePreference = DebugSharePreference.KEY_TIPS;
                    boolean z;
                    // z is the opposite of the stored tips flag, so a stored false turns tips on.
                    if (!PreferenceHelper.getBoolean(debugSharePreference)) {
                        z = true;
                    } else {
                        z = false;
                    }
                    // The preference write happens inside DebugPrefs and is not done here.
                    DebugPrefs.applyTipsSetting(z, false);
                    debugItem.checked = z;
                    // The sandbox row is enabled only while tips are on, and its value shows the
                    // stored tips number as text.
                    activity.sandboxItem.enabled = z;
                    activity.sandboxItem.value = "" + PreferenceHelper.getInt(CommonPreference.KEY_TIPSNO);
                    activity.adapter.refresh();
                    return;
                case 9:
                    activity.showInputDialog("沙盒测试", "2/3", "", new PortSettingListener(activity, debugItem));
                    return;
                case 11:
                    // Scanning needs the camera permission, so the scan action goes to the
                    // permission check and is not run directly.
                    PermissionCheck.checkPermission(activity, new ScanCodeAction(activity), new NoOpAction(), Manifest.permission.CAMERA);
                    return;
                case 12:
                    // The last stored web URL is passed to the dialog so a previous entry can be
                    // reused.
                    activity.showInputDialog("输入您的url", "", PreferenceHelper.getString(DebugSharePreference.KEY_WEB_URL), new OpenWebListener(activity));
                    return;
                case 13:
                    activity.showInputDialog("输入您的url", "", PreferenceHelper.getString(DebugSharePreference.KEY_WEB_CACHE_URL), new CacheUrlListener());
                    return;
                case 14:
                    activity.showInputDialog("请输入跳转URL", "", "", new SchemeOpenListener(activity));
                    return;
                case 15:
                    activity.showInputDialog("输入课程id", "", "", new BlankInputListener());
                    return;
                case 17:
                    activity.startActivity(ZybWebActivity.createIntent(activity, "https://www.studyapp.example/action.html"));
                    return;
                case 18:
                    // Starts the test activity, then shows two toasts and an input dialog built
                    // from the cuid, whose input is handed to IgnoreInputListener.
                    activity.startActivity(MainTestActivity.createMainTestIntent(activity));
                    ToastUtils.showToast("UXC deomo 代码已移除，需要请在代码中单独开启!");
                    ToastUtils.showToast("" + BaseApplication.getCuid());
                    activity.showInputDialog(BaseApplication.getCuid(), "", BaseApplication.getCuid(), new IgnoreInputListener());
                    return;
                case 20:
                    activity.showInputDialog("输入您的url", activity.getString(R.string.debug_message_url), "", new SignalUrlListener(activity));
                    return;
                case 21:
                    activity.showInputDialog("输入您的url", activity.getString(R.string.debug_schedule_url), "", new ScheduleUrlListener(activity));
                    return;
                case 22:
                    // Only redraws the list. No state is changed here.
                    activity.adapter.refresh();
                    return;
                case 23:
                    activity.showInputDialog("手动输入语音SDK测试环境", "", debugItem.value, new SaveEnvListener(activity, debugItem));
                    return;
                case 24:
                    activity.showInputDialog("输入路由地址", "", PreferenceHelper.getString(DebugSharePreference.KEY_ROUTER), new RouterUrlListener(activity));
                    return;
                case 25:
                    // Flips a field on the shared config object held by ConfigHolder. No
                    // preference is written in this branch.
                    boolean checked1 = !ConfigHolder.getInstance().getConfig().debugEnabled;
                    debugItem.checked = checked1;
                    ConfigHolder.getInstance().getConfig().debugEnabled = checked1;
                    activity.adapter.refresh();
                    return;
                case 26:
                    activity.startActivity(DebugKeyMessageActivity.createIntent(activity));
                    return;
                case 27:
                    // The stored int comes from the old checked state, 1 when turning on and 0
                    // when turning off, so checked must be flipped only after the write.
                    PreferenceHelper.setInt(DebugSharePreference.KEY_PIGAI_DEBUG, debugItem.checked ? 0 : 1);
                    debugItem.checked = !debugItem.checked;
                    activity.adapter.refresh();
                    return;
                case 29:
                    // Turning on stores the current time in milliseconds and turning off stores 0,
                    // so a nonzero value marks the switch as on.
                    PreferenceHelper.setLong(DebugSharePreference.KEY_IS_DEBUG, debugItem.checked ? 0L : System.currentTimeMillis());
                    debugItem.checked = !debugItem.checked;
                    activity.adapter.refresh();
                    return;
                case 30:
                    // Stores the new state, the negation of checked, before checked itself is
                    // flipped.
                    PreferenceHelper.setBoolean(DebugSharePreference.KEY_WEB_DEBUG, !debugItem.checked);
                    debugItem.checked = !debugItem.checked;
                    activity.adapter.refresh();
                    return;
                case 32:
                    activity.startActivity(DebugHybridActivity.createIntent(activity));
                    return;
                case 33:
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("oaid", (CharSequence) CommonPreference.KEY_MSA_OAID.get(String.class)));
                    ToastUtils.showToast("oaid已经复制到粘贴板了！");
                    return;
                case 34:
                    activity.showInputDialog("输入新的业务线", PreferenceHelper.getString(BridaNoPreference.TEMPLATE_BIZ), "", new BridaNoBizListener());
                    return;
                case 35:
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("did", DefaultValueHolder.INSTANCE.getDefaultValue()));
                    ToastUtils.showToast("did已经复制到粘贴板了！");
                    return;
                case 36:
                    // Same write-then-flip order as the web debug switch above.
                    PreferenceHelper.setBoolean(DebugSharePreference.KEY_AD_GDT_DEBUG, !debugItem.checked);
                    debugItem.checked = !debugItem.checked;
                    activity.adapter.refresh();
                    return;
                case 37:
                    ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("adid", ADidHelper.INSTANCE.getADid(activity)));
                    ToastUtils.showToast("adid已经复制到粘贴板了！");
                    return;
                case 38:
                    // This branch neither flips checked nor refreshes. The activity and item go to
                    // the response listener, and failures go to ErrorResponseHandler.
                    boolean trackerEnabled = !debugItem.checked;
                    ZybTracker.INSTANCE.enableTest(trackerEnabled, new BooleanResponseListener(activity, debugItem), new ErrorResponseHandler());
                    return;
                case 39:
                    AlraToDebugActivity.Companion alraToCompanion = AlraToDebugActivity.Companion;
                    // If a patch handles the companion's hook, break exits the switch without
                    // starting the activity.
                    if (PatchProxy.proxy(new Object[]{activity}, alraToCompanion, AlraToDebugActivity.Companion.changeQuickRedirect, false, 30388, new Class[]{Context.class}, Void.TYPE).isSupported) {
                        break;
                    }
                    activity.startActivity(new Intent(activity, AlraToDebugActivity.class));
                    return;
                case 40:
                    // Turning on depends on the tool: the stored flag and checked become true only
                    // if showMenu, or the patched result, returns true. If it returns false, both
                    // stay false.
                    if (!debugItem.checked) {
                        PatchProxyResult ueToolsResult = PatchProxy.proxy(new Object[0], null, DebugUEToolTask.changeQuickRedirect, true, 3889, new Class[0], Boolean.TYPE);
                        // Uses the patched boolean when a patch handles the call, and calls
                        // showMenu otherwise.
                        if (ueToolsResult.isSupported ? ((Boolean) ueToolsResult.result).booleanValue() : DebugUEToolTask.ueTool.showMenu()) {
                            PreferenceHelper.setBoolean(DebugSharePreference.KEY_UE_TOOLS_DEBUG, true);
                            debugItem.checked = true;
                        } else {
                            PreferenceHelper.setBoolean(DebugSharePreference.KEY_UE_TOOLS_DEBUG, false);
                            debugItem.checked = false;
                        }
                    } else {
                        // Turning off dismisses the menu unless a patch handles it, and the flag
                        // and checked are cleared in either case.
                        if (!PatchProxy.proxy(new Object[0], null, DebugUEToolTask.changeQuickRedirect, true, 3890, new Class[0], Void.TYPE).isSupported) {
                            DebugUEToolTask.ueTool.dismissMenu();
                        }
                        PreferenceHelper.setBoolean(DebugSharePreference.KEY_UE_TOOLS_DEBUG, false);
                        debugItem.checked = false;
                    }
                    // Runs after both branches so the row always shows the final checked state.
                    activity.adapter.refresh();
                    return;
                case 42:
                    // Flips the stored flag, then reads it back so the item and the config both
                    // get the stored value.
                    PreferenceHelper.setBoolean(DebugSharePreference.KEY_SAFE_URL_WHITE, !PreferenceHelper.getBoolean(DebugSharePreference.KEY_SAFE_URL_WHITE));
                    boolean aBoolean1 = PreferenceHelper.getBoolean(DebugSharePreference.KEY_SAFE_URL_WHITE);
                    debugItem.checked = aBoolean1;
                    HybridConfig safeUrlConfig = ConfigHolder.getInstance().getConfig();
                    // The boolean goes to the patch hook as a byte, 1 or 0. A config built without
                    // safe-url settings has no checker to switch.
                    if (!PatchProxy.proxy(new Object[]{new Byte((byte) (aBoolean1 ? 1 : 0))}, safeUrlConfig, HybridConfig.changeQuickRedirect, false, 36070, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported
                            && safeUrlConfig.safeUrlConfig != null) {
                        safeUrlConfig.safeUrlConfig.setEnable(aBoolean1);
                    }
                    activity.adapter.refresh();
                    return;
                case 43:
                    // When the tracker is off, a tap opens its config dialog instead of turning it
                    // on here. When it is on, the tap turns it off, clears the URL, unchecks the
                    // row and refreshes.
                    if (!PreferenceHelper.getBoolean(DebugSharePreference.KEY_INSTANT_TRACKER)) {
                        // The dialog comes from the activity's patch hook if one handles it, and
                        // is built here otherwise.
                        PatchProxyResult trackerDialogResult = PatchProxy.proxy(new Object[]{debugItem}, activity, DebugNewActivity.changeQuickRedirect, false, 22097, new Class[]{DebugItem.class}, ConfigInstantTrackerDialog.class);
                        Dialog trackerDialog;
                        if (trackerDialogResult.isSupported) {
                            trackerDialog = (ConfigInstantTrackerDialog) trackerDialogResult.result;
                        } else {
                            ConfigInstantTrackerDialog configDialog = new ConfigInstantTrackerDialog(activity);
                            // The callback gets the activity and the item, and is stored on the
                            // dialog only when the dialog's own hook does not handle the setter.
                            InterstitialCallback onConfigChanged = new InterstitialCallback(1, activity, debugItem);
                            if (!PatchProxy.proxy(new Object[]{onConfigChanged}, configDialog, ConfigInstantTrackerDialog.changeQuickRedirect, false, 22073, new Class[]{Function1.class}, Void.TYPE).isSupported) {
                                configDialog.interstitialAd = onConfigChanged;
                            }
                            trackerDialog = configDialog;
                        }
                        trackerDialog.show();
                        return;
                    }
                    // Clearing the URL as well as the enabled flag leaves no saved endpoint behind
                    // once the tracker is off.
                    InstantTracker.INSTANCE.setInstantTrackerEnabled(false);
                    InstantTracker.INSTANCE.setInstantTrackerUrl("");
                    debugItem.checked = false;
                    activity.adapter.refresh();
                    return;
                // Unknown types and the patched AlraTo case land here and do nothing.
                default:
                    break;
            }
        }

    }
}
