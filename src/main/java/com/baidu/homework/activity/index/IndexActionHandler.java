/*
 * Routes callbacks to a stored target according to type. onAction handles permission results: for
 * type 1 it shows a go-to-settings dialog when storage permission is always denied for a MidaRio
 * download helper, and other types pass the result list to PaperDetailsView. onStateChanged
 * expects a FeedInitTask target and updates the activity's scroll observer and stored scroll
 * state. evaluate expects an l0_2 target and rates a CodecInfo against it.
 */
package com.baidu.homework.activity.index;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import codec.CodecInfo;
import codec.CodecSelector;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.utils.MidaRioDownloadHelper;
import com.baidu.homework.activity.midario.utils.MidaRioExportCallbacks;
import com.baidu.homework.activity.midario.utils.MidaRioPermissionListener;
import com.google.android.exoplayer2.l0_2;
import com.homework.take.paper.view.PaperDetailsView;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;
import app.dialog2.DialogFactory;
import ui.ConfirmDialogBuilder;
import ui.DialogUtil;

import java.util.List;

/**
 * 首页feed滑动状态、权限结果等回调
 */
public final class IndexActionHandler implements Action, CodecSelector.Evaluator {

    @Override
    public final void onAction(Object t) {
        switch (this.type) {
            case 1: {
                MidaRioDownloadHelper helper = (MidaRioDownloadHelper) target;
                // Three nested patch hooks can each cancel the rest. The dialog appears only if
                // all three decline, PermissionCheck reports the storage permissions as always
                // denied, and a DialogUtil exists.
                if (!PatchProxy.proxy(new Object[]{helper, (List) t}, null, MidaRioExportCallbacks.changeQuickRedirect,
                        true, 10356, new Class[]{MidaRioDownloadHelper.class, List.class}, Void.TYPE).isSupported) {
                    DialogUtil dialogUtil = helper.getHelper();
                    MidaRioActivity activity = helper.getActivity();
                    if (!PatchProxy.proxy(new Object[]{helper, dialogUtil, activity}, null,
                            MidaRioDownloadHelper.changeQuickRedirect, true, 10318,
                            new Class[]{MidaRioDownloadHelper.class, DialogFactory.class, Activity.class},
                            Void.TYPE).isSupported
                            && !PatchProxy.proxy(new Object[]{dialogUtil, activity}, helper,
                            MidaRioDownloadHelper.changeQuickRedirect, false, 10307,
                            new Class[]{DialogFactory.class, Activity.class}, Void.TYPE).isSupported
                            && PermissionCheck.hasAlwaysDeniedPermission(activity,
                            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                            && dialogUtil != null) {
                        // 存储权限被永久拒绝时，提示去系统设置中开启
                        ConfirmDialogBuilder builder = dialogUtil.messageDialog(activity);
                        // messageDialog and setListener may each return null, so both results are
                        // checked before use.
                        if (builder != null) {
                            // Fills the builder's title, both message fields and footer before the
                            // permission listener for the activity is attached.
                            builder.title = "\u63d0\u793a";
                            builder.message2 = "\u83b7\u53d6\u6743\u9650\u5931\u8d25\uff0c\u8bf7\u524d\u5f80\u624b\u673a\u8bbe\u7f6e\u5141\u8bb8\u5b66\u4e60\u52a9\u624b\u4f7f\u7528";
                            builder.message = "\u53d6\u6d88";
                            builder.footer = "\u53bb\u8bbe\u7f6e";
                            ConfirmDialogBuilder withListener = builder.setListener(new MidaRioPermissionListener(activity));
                            if (withListener != null) {
                                withListener.show();
                            }
                        }
                    }
                }
                break;
            }
            default:
                // Any type other than 1 lands here, so target must be a PaperDetailsView.
                PaperDetailsView.onPermissionGranted((PaperDetailsView) target, (List) t);
                break;
        }
    }

    public void onStateChanged(int newState) {
        FeedInitTask task = (FeedInitTask) target;
        IndexActivity activity = task.activity;
        // The patch hook receives the new state together with a fixed 0.0 float.
        if (PatchProxy.proxy(new Object[]{new Integer(newState), new Float(0.0F)}, task,
                FeedInitTask.changeQuickRedirect, false, 3354, new Class[]{Integer.TYPE, Float.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Only two transitions act. From stored 0 to new 1, setScrolling(true) is called; from
        // stored 1 to new 0, setScrolling(false) is called. For example, 1 to 2 changes nothing,
        // and 2 to 0 does not call setScrolling(false) because the stored state is 2.
        if (newState != 0) {
            if (newState == 1 && activity.feedScrollState == 0) {
                activity.scrollObserver.setScrolling(true);
            }
        } else if (activity.feedScrollState == 1) {
            activity.scrollObserver.setScrolling(false);
        }
        // Stored after the checks so the next call compares against this state.
        activity.feedScrollState = newState;
    }

    @Override
    public int evaluate(Object o) {
        l0_2 format = (l0_2) target;
        try {
            // Returns 1 if the codec supports the format, 0 if it does not, and -1 when the query
            // throws QueryException.
            return ((CodecInfo) o).supports(format) ? 1 : 0;
        } catch (CodecSelector.QueryException e) {
            return -1;
        }
    }

    public IndexActionHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * 回调类型
     */
    public final int type;
    /**
     * 回调目标对象
     */
    public final Object target;
}
