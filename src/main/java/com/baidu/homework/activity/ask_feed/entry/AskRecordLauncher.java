/*
 * Static entry points for the ask feed: opening the ask-record page, opening the photo-search
 * camera, and running a keyword search. A camera launch goes from launchCamera to a
 * camera-permission check on the top activity. That check either opens the camera directly or
 * shows a confirm dialog whose right button requests the permission and opens the camera once it
 * is granted. openCameraWithMode turns the caller's mode number into camera modes and a search
 * type, stores that type in the shared CameraSearchType.searchType field and starts the camera.
 * Activities are resolved from a view or context, with BaseApplication's top activity as the
 * fallback.
 */
package com.baidu.homework.activity.ask_feed.entry;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.baidu.homework.activity.homework.HomeworkSettings;
import com.baidu.homework.activity.papers.paper_list.GradeUtils;
import com.baidu.homework.activity.search.camera.SearchLauncher;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.activity.search.correctall.CorrectSwitch;
import com.baidu.homework.activity.search.launch.SearchPageLauncher;
import com.baidu.homework.activity.user.UserAskRecordActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.AskTimeRecord;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.camera.CameraNavigator;
import com.baidu.homework.common.camera.CameraStatistics;
import com.baidu.homework.common.camera.timing.CameraSearchType;
import com.baidu.homework.common.camera2.CameraLauncher;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.ui.dialog.MessageDialogBuilder;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.alrato.ks.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.camera.enter.CameraEnterUtil;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.permission.PermissionCheck;

import java.util.List;

/**
 * 提问入口相关操作：拍题记录、拍照搜题、关键词搜索
 */
public class AskRecordLauncher {

    /**
     * Every method here first asks PatchProxy about this redirect. When the result reports
     * isSupported, the method returns at once, or returns the proxy's result, without running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 打开拍题记录
     */
    public static void openAskRecord(View anchorView) {
        if (PatchProxy.proxy(new Object[]{anchorView}, null, changeQuickRedirect, true, 223, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view's own Activity is used when it has one, otherwise the top activity; either may
        // be null, which openAskRecordPage tolerates.
        openAskRecordPage(getActivityFromView(anchorView));
    }

    /**
     * 打开拍题记录页面
     */
    private static void openAskRecordPage(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 224, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // A NullPointerException thrown while building or starting the intent or resolving the
        // grade is swallowed, so the caller sees no error and the event may go unlogged.
        try {
            if (context != null) {
                context.startActivity(UserAskRecordActivity.createAskRecordIntent(context, "APP_HOME"));
            }
            // This event is logged even when context is null and no page was opened.
            StatsManager.logParamsEvent("USER_ASK_RECORD_ENTER",
                    new String[]{"gradeId", "" + GradeUtils.resolveGrade()});
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * 启动相机（带权限检查）
     */
    public static void launchCamera(Context context, int searchModel) {
        if (PatchProxy.proxy(new Object[]{context, searchModel}, null, changeQuickRedirect, true, 225, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The permission dialog is hosted on the top activity, not on context, which is only
        // passed on to open the camera; with no top activity nothing happens.
        Activity activity = BaseApplication.getTopActivity();
        if (activity != null) {
            checkCameraPermissionAndLaunch(activity, context, searchModel);
        }
    }

    /**
     * 检查相机权限并启动相机
     */
    private static void checkCameraPermissionAndLaunch(Activity activity, Context context, int searchModel) {
        if (PatchProxy.proxy(new Object[]{activity, context, Integer.valueOf(searchModel)}, null, changeQuickRedirect, true, 226, new Class[]{Activity.class, Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // With the permission already held, the camera opens directly; otherwise the user must
        // pass a dialog that cannot be dismissed by back or outside touches.
        if (!PermissionCheck.hasPermissions(activity, "android.permission.CAMERA")) {
            // 无相机权限，提示开启相机权限
            StatsManager.logNoParamEvent("JC_N33_0_1");
            // Any exception from building or showing the dialog is ignored, so in that case the
            // camera simply does not open.
            try {
                ((MessageDialogBuilder) ((MessageDialogBuilder) ((MessageDialogBuilder) new DialogBuilder()
                        .messageDialog(activity)
                        .message("如需正常使用搜索答疑、作业检查等功能，需确认开启相机权限")
                        .leftButton("取消").rightButton("确认").title("开启相机权限").cancelable(false))
                        .canceledOnTouchOutside(false))
                        .clickListener(new DialogUtils.DialogButtonListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void OnLeftButtonClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 231, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                // Cancelling only logs an event; the camera is not opened.
                                StatsManager.logNoParamEvent("JC_N33_1_2");
                            }

                            @Override
                            public void OnRightButtonClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                StatsManager.logNoParamEvent("JC_N33_2_2");
                                // The request uses the application context, and only the grant
                                // callback is supplied; the list it receives is passed along but
                                // not used.
                                PermissionCheck.checkPermission(BaseApplication.getApplication(), list ->
                                        onCameraPermissionGranted(context, searchModel, list), null, new String[]{"android.permission.CAMERA"});
                            }

                            // Static so it captures no dialog state; it ignores the granted list
                            // and opens the camera with the original context and mode.
                            private static void onCameraPermissionGranted(Context context, int searchModel, List list) {
                                if (PatchProxy.proxy(new Object[]{context, Integer.valueOf(searchModel), list}, null, changeQuickRedirect, true, 233, new Class[]{Context.class, Integer.TYPE, List.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                openCameraWithMode(context, searchModel);
                            }
                        })).show();
            } catch (Exception ignored) {
            }
        } else {
            // 有相机权限，直接打开相机
            openCameraWithMode(context, searchModel);
        }
    }

    /**
     * 根据模式打开相机
     */
    public static void openCameraWithMode(Context context, int searchModel) {
        if (PatchProxy.proxy(new Object[]{context, searchModel}, null, changeQuickRedirect, true, 227, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both checks are needed: a non-Activity context falls back to the top activity for the
        // builder, but the non-auto-answer branch still starts the camera through context itself.
        Activity activity = getActivityFromContext(context);
        if (activity == null || context == null) {
            return;
        }

        // 预热WebView
        if (!HybridWebView.isFirstWebViewCreated) {
            try {
                new CacheHybridWebView(context);
            } catch (Throwable ignored) {
            }
        }

        StatsManager.logParamsEvent("ASK_BUTTON_CLICK",
                new String[]{"gradeId", "" + GradeUtils.resolveGrade()});

        // The two click timestamps come from separate clock reads and may differ by a few
        // milliseconds.
        CameraStatistics.getInstance().recordClickTime(System.currentTimeMillis());
        AskTimeRecord.askClickTime = System.currentTimeMillis();

        // 构建相机意图
        CameraIntentBuilder builder = CameraLauncher.createCameraBuilder(activity)
                .photoId(PhotoId.ASK);

        // Only case 0 can leave this default in place; every other branch overwrites it.
        int searchType = 1; // 默认搜索类型

        // 根据模式配置搜索类型
        switch (searchModel) {
            case 0:
                builder.searchModes(new int[]{2, 1});
                // 新用户首次拍照时保持默认搜索类型
                if (!CameraSearchType.isPreset()) {
                    String lastTakePictureTime = PreferenceUtils2.getString(
                            SearchPreference.LAST_TAKE_PICTURE_TIME);
                    boolean firstSearch = PreferenceUtils2.getLong(SearchPreference.USE_SEARCH_TIME).longValue() == 0L
                            && TextUtils.isEmpty(lastTakePictureTime);
                    if (!PreferenceUtils2.getBoolean(CommonPreference.KEY_NEW_USER_IN_WHOLE_PAGE) || !firstSearch) {
                        searchType = 2;
                    }
                }
                break;

            case 1:
                if (SearchLauncher.isCameraSupported()) {
                    // Two modes are offered when the camera is supported: the correction switch's
                    // max count and 6, plus referer JSON built for the camera; otherwise only the
                    // max-count mode is offered.
                    builder.searchModes(new Pair[]{new Pair<>(CorrectSwitch.INSTANCE.getMaxCount(), ""),
                            new Pair<>(6, "")});
                    builder.unvarnishedJson(SearchLauncher.buildRefererJson("camera"));
                } else {
                    builder.searchModes(new Pair[]{new Pair<>(CorrectSwitch.INSTANCE.getMaxCount(), "")});
                }
                // Both branches use the correction switch's max count as the search type.
                searchType = CorrectSwitch.INSTANCE.getMaxCount();
                break;

            // No modes are set here, so the builder keeps whatever modes createCameraBuilder gave
            // it.
            case 2:
                searchType = 7;
                break;

            case 3:
                builder.searchModes(new int[]{8, 14});
                // 去掉模式8的中间图标
                for (ModeItem item : builder.modeItemList) {
                    if (8 == item.getId()) {
                        item.setMiddleDrawable(0);
                        break;
                    }
                }
                searchType = 8;
                break;

            // Same modes and icon change as case 3; only the resulting search type differs, 14
            // instead of 8.
            case 4:
                builder.searchModes(new int[]{8, 14});
                // 去掉模式8的中间图标
                for (ModeItem item : builder.modeItemList) {
                    if (8 == item.getId()) {
                        item.setMiddleDrawable(0);
                        break;
                    }
                }
                searchType = 14;
                break;

            default:
                searchType = 2;
                break;
        }

        // Stored in the shared static field before locationPosition reads it back from there.
        CameraSearchType.searchType = searchType;
        builder.locationPosition(CameraEnterUtil.getLocationIdFromSearchType(CameraSearchType.searchType));
        // The first-photo-ask flag is cleared on every launch, whichever branch starts the camera
        // below.
        PreferenceUtils2.setBoolean(CommonPreference.KEY_FIRST_PICASK, false);

        // 根据自动作答设置决定启动方式
        if (PreferenceUtils2.getBoolean(CommonPreference.IS_AUTO_ANSWER_ON)) {
            HomeworkSettings.getInstance().setMode("normal");
            CameraNavigator.startCameraWithIntent(activity, builder.searchType(searchType).build());
        } else {
            // This branch starts the camera through the caller's context rather than the resolved
            // activity.
            context.startActivity(builder
                    .searchType(2)
                    .build());
        }
    }

    /**
     * 根据关键词进行搜索，无网络时提示
     */
    public static void searchQuestion(Context context, String query, String from) {
        if (PatchProxy.proxy(new Object[]{context, query, from}, null, changeQuickRedirect, true, 228, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Network is checked before context, so offline calls return early, showing the no-network
        // toast only when a context exists.
        if (!NetworkUtils.isNetworkConnected()) {
            if (context != null) {
                DialogBuilder.showToast(context.getString(R.string.common_no_network));
            }
            return;
        }

        if (context == null) {
            return;
        }

        // The event is logged only when a search is actually launched.
        StatsManager.logNoParamEvent("B91_113");
        SearchPageLauncher.launchSearchWithQuery(context, query, from);
    }

    /**
     * 从View获取Activity
     */
    private static Activity getActivityFromView(View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 229, new Class[]{View.class}, Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        Context context = view == null ? null : view.getContext();
        // A null view or a context that is not an Activity, such as a wrapper, falls back to the
        // top activity, which may itself be null.
        return context instanceof Activity ? (Activity) context : BaseApplication.getTopActivity();
    }

    /**
     * 从Context获取Activity
     */
    private static Activity getActivityFromContext(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 230, new Class[]{Context.class}, Activity.class);
        if (proxy.isSupported) {
            return (Activity) proxy.result;
        }
        // May return null when context is not an Activity and there is no top activity;
        // openCameraWithMode then returns without launching.
        return context instanceof Activity ? (Activity) context : BaseApplication.getTopActivity();
    }
}
