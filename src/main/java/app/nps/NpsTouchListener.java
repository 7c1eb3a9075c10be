/*
 * Touch listener that logs a content-click statistic when a touch starts on its view. It picks the
 * card event in score mode and the feedback event otherwise. When not patched it returns false, so
 * the view's own touch handling still runs.
 */
package app.nps;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NpsTouchListener implements View.OnTouchListener {
    public final NPSReportNewUtil reportUtil;
    public final boolean positive;

    public NpsTouchListener(NPSReportNewUtil reportUtil, boolean positive) {
        this.reportUtil = reportUtil;
        this.positive = positive;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        Object[] objArr = new Object[4];
        objArr[0] = this.reportUtil;
        objArr[1] = Byte.valueOf(this.positive ? (byte) 1 : 0);
        objArr[2] = v;
        objArr[3] = event;
        ChangeQuickRedirect changeQuickRedirect = NPSReportNewUtil.changeQuickRedirect;
        Class[] clsArr = new Class[4];
        clsArr[0] = NPSReportNewUtil.class;
        clsArr[1] = Boolean.TYPE;
        clsArr[2] = View.class;
        clsArr[3] = MotionEvent.class;
        // Let an installed Robust hot patch take over
        PatchProxyResult result = PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect, true, 21597, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            // A patch supplies the boolean result itself, which decides whether the event is
            // consumed.
            return (Boolean) result.result;
        }
        // The action code of every event is written to the debug log, including moves and ups,
        // before the down filter below.
        NpsLogger.log("输入框点击 " + event.getAction());
        // ACTION_DOWN, so each touch is logged once, not on move or up.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            NPSReportNewUtil reportUtil2 = this.reportUtil;
            // Card stats carry the positive flag and feedback stats do not, while both use
            // questionnaireId as the id.
            if (reportUtil2.scoreMode) {
                reportUtil2.logCardStat("NPS_cotent_click_01", reportUtil2.scene, this.positive, reportUtil2.questionnaireId, reportUtil2.extInfo);
            } else {
                reportUtil2.logFkStat("FK_cotent_click_01", reportUtil2.scene, reportUtil2.questionnaireId, reportUtil2.extInfo);
            }
        }
        // Returning false leaves the event unconsumed, so the view still receives the rest of the
        // gesture.
        return false;
    }
}
