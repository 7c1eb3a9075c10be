/*
 * Combines callback bodies for four interfaces in one class, and casts target to whatever owner
 * the called method needs. call uses type to choose between loading a url into the current web
 * view of NewV2CorrectMultiSearchActivity and flagging a search record fragment for refresh.
 * onState forwards a Bluetooth clock state, and onAction continues a camera permission grant on
 * the UI thread. onViewFlipper copies the shown hint word into GradeHeaderView, and
 * updateFrameInterval derives vsync timing for a FrameReleaseHelper. Only call reads type; the
 * other methods depend on the target alone.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Display;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment;
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseSearchRecordFragment;
import com.baidu.homework.adx.widget.XMarqueeView;
import com.baidu.homework.common.net.model.v1.SearchSubmitHintWord;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.google.android.exoplayer2.util.Log;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.printer.model.timer.clock.ClockInfo;
import com.dradenor.permission.CallBack;

import java.util.List;

import app.knowledge.grade.GradeHeaderView;
import com.yanzhenjie.permission.Action;
import kotlin.Unit;
import video.FrameReleaseHelper;

public final class UnloadCameraMultiCallback implements
        Action, BluetoothManager.StateCallback,
        CallBack, XMarqueeView.OnViewFlipperListener {
    // Selects which of the merged callback bodies runs for the target.
    public final int type;
    public final Object target;

    public UnloadCameraMultiCallback(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public void call(Object p0) {
        // Only type 2 reaches the web-view body. Every other type, including 0 and 1, falls to the
        // default, which expects a BaseSearchRecordFragment target and a Unit payload.
        switch (type) {
            case 2:
                NewV2CorrectMultiSearchActivity activity = (NewV2CorrectMultiSearchActivity) target;
                String url = (String) p0;
                Object[] args = new Object[]{activity, url};
                Class<?>[] types = {
                    NewV2CorrectMultiSearchActivity.class, String.class
                };
                if (!PatchProxy.proxy(args, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 7997, types, Void.TYPE).isSupported) {
                    HybridWebView webView = activity.getCurrentWebView();
                    // If there is no current web view, the url is dropped silently.
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                return;
            default:
                BaseRecordFragment fragment = (BaseSearchRecordFragment) target;
                Unit unit = (Unit) p0;
                if (!PatchProxy.proxy(new Object[]{unit}, fragment, BaseSearchRecordFragment.changeQuickRedirect, false, 12498, new Class[]{Unit.class}, Void.TYPE).isSupported) {
                    // This only sets a flag; no refresh is started here.
                    fragment.isPendingRefresh = true;
                }
                return;
        }
    }

    @Override
    public void onState(int i) {
        BluetoothManager.onClockState((ClockInfo) this.target, i);
    }

    @Override
    public void onAction(Object p0) {
        UnloadCameraFragment fragment = (UnloadCameraFragment) this.target;
        Object[] args = {fragment, (List) p0};
        ChangeQuickRedirect cq = CameraPermissionDialogListener.changeQuickRedirect;
        Class<?>[] types = {
            UnloadCameraFragment.class, List.class
        };
        if (!PatchProxy.proxy(args, null, cq, true, 3637, types, Void.TYPE).isSupported) {
            Activity act = fragment.getActivity();
            if (act != null) {
                // The dispatch runnable built with constant 0 is posted to the UI thread. It is
                // skipped when the fragment has no activity.
                act.runOnUiThread(new UnloadCameraDispatchRunnable(fragment, 0));
            }
        }
    }

    public void updateFrameInterval(Display p0) {
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        // At 60 Hz, the duration is 1e9/60 truncated to 16666666 ns, and the offset is 16666666 *
        // 80 / 100 = 13333332 ns. The duration is assigned first, inside the same expression.
        if (p0 != null) {
            // Vsync offset is 80% of the display's frame duration in nanoseconds.
            helper.vsyncOffsetNs = (helper.vsyncDurationNs = (long) (1E09 / p0.getRefreshRate())) * 80L / 100L;
            return;
        }
        Log.g();
        // With no display, both fields are set to the same constant, Long.MIN_VALUE + 1.
        helper.vsyncDurationNs = -9223372036854775807L;
        helper.vsyncOffsetNs = -9223372036854775807L;
    }

    @Override
    public void onViewFlipper(int p0) {
        GradeHeaderView header = (GradeHeaderView) target;
        if (PatchProxy.proxy(new Object[]{p0}, header, GradeHeaderView.changeQuickRedirect, false, 23858, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // If the entry is null, the method stops and keeps the earlier keyword.
        if (header.flipperItems.get(p0) == null) {
            return;
        }
        // TextUtils.isEmpty also treats null as empty, so a blank hint leaves searchKeyword
        // holding the last non-empty word.
        if (!TextUtils.isEmpty(((SearchSubmitHintWord.NHintsItem) header.flipperItems.get(p0)).searchWord)) {
            header.searchKeyword = ((SearchSubmitHintWord.NHintsItem) header.flipperItems.get(p0)).searchWord;
            return;
        }
    }
}
