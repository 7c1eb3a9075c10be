/*
 * Decides whether the app runs from an overseas IP and, if so, shows a blocking dialog activity.
 * The state lives in the static ipCheckStatus, which the request listeners share. checkIpStatus
 * starts a request when the status is -1, does nothing while it is 0, and opens the dialog when it
 * is 1. A send that throws, or an error response, returns the status to -1, so the next check
 * retries. isOverseasIp and isOverseasIpAndNoDialogActivity read the same status.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.init.OverseasForbiddenDialogActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PlutoAppPopstatus;
import com.meituan.robust.ChangeQuickRedirect;

import diagnostics.Logger2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 海外限制工具类
 */
public final class OverseasUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NotNull
    public static final OverseasUtils INSTANCE = new OverseasUtils();

    public static final Logger2 LOG = Logger2.forTag("OverseasUtils");

    // 标识检查IP状态  -1 未检查 0 检查中 1 需要显示海外限制弹窗
    public static int ipCheckStatus = -1;

    /**
     * Handed to the dialog activity's createIntent; nothing in this class assigns it.
     */
    public static @Nullable String forbiddenDialogUrl;

    public final void checkIpStatus(@Nullable Activity activity) {
        LOG.debug("onCheck: mCheckIpStatus=" + ipCheckStatus);
        // Status 0 means a request is in flight and matches no case, so repeated calls during a
        // request do nothing.
        switch (ipCheckStatus) {
            case -1:
                requestVersion();
                break;

            case 1:
                // 显示海外无法使用的弹窗弹框
                showForbiddenDialog(activity);
                break;
        }
    }

    /**
     * 请求接口 检查IP 是否海外
     */
    private void requestVersion() {
        if (ipCheckStatus != -1) {
            // 如果当前已经有检测结果了则不用再检测
            return;
        }
        // Set to 0 before sending so that overlapping checks do not start a second request;
        // IpCheckErrorListener puts it back to -1 on failure.
        ipCheckStatus = 0;
        try {
            PlutoAppPopstatus.Input input = PlutoAppPopstatus.Input.buildInput();
            NetRequest.request(BaseApplication.getApplication(), input,
                    new PopupStatusListener(),
                    new IpCheckErrorListener());
        } catch (Throwable e) {
            // A send that throws before a listener can run resets the status here instead.
            e.printStackTrace();
            // 请求失败，重置为未检查
            ipCheckStatus = -1;
        }
    }

    public final void showForbiddenDialog(Activity activity) {
        // Rechecked here because this method is public and can be called without going through
        // checkIpStatus.
        if (ipCheckStatus != 1) {
            return;
        }
        if (!canShowDialog(activity)) {
            return;
        }

        LOG.debug("startForbiddenDialogActivity, activity=" + activity);

        if (activity != null) {
            Intent intent = OverseasForbiddenDialogActivity.Companion.createIntent(activity, forbiddenDialogUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * 是否海外IP
     */
    public final boolean isOverseasIp() {
        return ipCheckStatus == 1;
    }

    /**
     * 是否海外IP且不是弹窗的页面. An intent with no component counts as another page.
     */
    public final boolean isOverseasIpAndNoDialogActivity(@Nullable Intent intent) {
        if (!isOverseasIp()) {
            return false;
        }
        // Example: with status 1, an intent for the dialog activity returns false, and any other
        // target, a null intent included, returns true.
        String className = intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
        return !OverseasForbiddenDialogActivity.class.getName().equals(className);
    }

    private boolean canShowDialog(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Refuses finishing or destroyed activities, and the dialog activity itself, so the dialog
        // is never opened on top of itself.
        return !activity.isFinishing()
                && !activity.isDestroyed()
                && !(activity instanceof OverseasForbiddenDialogActivity);
    }
}
