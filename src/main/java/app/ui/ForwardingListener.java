/*
 * Adapts one target object to four callback interfaces, so a single class can be registered
 * wherever any of them is needed. Each callback casts the shared target to the type it expects and
 * forwards its argument to that target or to a static helper. An instance is therefore usable only
 * through the interface that matches its target, and any other call throws ClassCastException.
 */
package app.ui;

import welnerix.support.AnalyticsTracker;
import animation.ResultCallback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.i1_2;
import com.homework.aidiagnose.activity.WelneRixActivity;
import com.homework.welnerix.router.WelneRixServiceRouter;
import com.homework.take.paper.view.PaperDetailsView;
import com.meituan.robust.PatchProxy;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.dradenor.permission.CallBack;

import com.alibaba.android.arouter.launcher.ARouter;

import com.google.android.exoplayer2.util.ListenerSet;

/**
 * 转发使用监听器
 */
public final class ForwardingListener
        implements ListenerSet.Event, CallBack, ResultCallback, BluetoothManager.OnResultListener {
    public final Object target;
    public ForwardingListener(Object target) {
        this.target = target;
    }

    @Override
    public void onResult(int result) {
        BluetoothManager.handleResult((BluetoothManager) target, result);
    }

    @Override
    public void call(Object event) {
        WelneRixActivity activity = (WelneRixActivity) target;
        Integer eventResult = (Integer) event;

        // PatchProxy hook: when an installed patch supports this method, the patch runs instead
        // and the rest is skipped.
        if (PatchProxy.proxy(new Object[]{activity, eventResult}, null,
                WelneRixActivity.changeQuickRedirect, true, 27763,
                new Class[]{WelneRixActivity.class, Integer.class}, void.class).isSupported) {
            return;
        }

        AnalyticsTracker tracker = AnalyticsTracker.instance;
        // A null or non-zero result takes the recharge path. Only an exact 0 logs the other event,
        // opens the service route and finishes the activity.
        if (eventResult == null || eventResult.intValue() != 0) {
            tracker.logEvent("FS3_181");
            ARouter.getInstance();
            // 获取服务
            WelneRixServiceRouter router = ARouter.getInstance().navigation(WelneRixServiceRouter.class);

            // 拼接协议
            StringBuilder sb = new StringBuilder();
            sb.append("zyb");
            sb.append("://");
            sb.append("vip-recharge");
            sb.append("/page");
            sb.append("/thinking-study-list");
            // The query ends with the grade id from the common params, a fixed term of 2 and the
            // course id of the activity's diagnose result. For example, grade 3 and course c1 give
            // "&gradeId=3&term=2&courseId=c1".
            sb.append("?hideNativeTitleBar=1&ZybScreenFull=1&ZybDisableSlipBack=1&isFromDiagnose=1&gradeId=");
            sb.append(router.getCommonParam().getGradeId());
            sb.append("&term=");
            sb.append(2);
            sb.append("&courseId=");
            sb.append(activity.diagnoseResult.courseId);

            // 打开充值页面
            ((WelneRixServiceRouter) android.support.v4.media.RouterAndAppendHelper.b(WelneRixServiceRouter.class))
                    .startDiagnose(activity, sb.toString());
        } else {
            tracker.logEvent("FS3_180");
            activity.openServiceRouteAndFinish();
        }
    }
    @Override
    public void callback(Object event) {
        PaperDetailsView.saveAfterConfirm((PaperDetailsView) target, event);
    }
    @Override
    public void invoke(Object event) {
        // Forwards the target's field n unchanged to the event's onPlaybackParametersChanged.
        i1_2 player = (i1_2) target;
        ((Player.c_2) event).onPlaybackParametersChanged(player.n);
    }
}
