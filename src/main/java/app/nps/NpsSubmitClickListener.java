/*
 * Click handler that calls reportUtil.submitAnswers with the captured activity, score view and
 * positive flag, passing true as the last argument where the close listener passes false. Before
 * that, the captured fields and the clicked view are packed into parallel argument and type arrays
 * so a hot patch can claim the call.
 */
package app.nps;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.baidu.homework.common.utils.nps.NpsScoreView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NpsSubmitClickListener implements View.OnClickListener {
    public final NPSReportNewUtil reportUtil;
    public final Activity activity;
    public final NpsScoreView scoreView;
    public final boolean positive;

    public NpsSubmitClickListener(NPSReportNewUtil reportUtil, Activity activity, NpsScoreView scoreView, boolean positive) {
        this.reportUtil = reportUtil;
        this.activity = activity;
        this.scoreView = scoreView;
        this.positive = positive;
    }

    @Override
    public final void onClick(View v) {
        Object[] objArr = new Object[5];
        objArr[0] = this.reportUtil;
        objArr[1] = this.activity;
        objArr[2] = this.scoreView;
        // The flag travels as a Byte of 1 or 0, while clsArr[3] declares Boolean.TYPE, so the two
        // arrays must keep the same order.
        objArr[3] = Byte.valueOf(this.positive ? (byte) 1 : 0);
        objArr[4] = v;
        // The patch lookup uses NPSReportNewUtil's redirect with a null receiver and the static
        // flag set, not this listener's own state.
        ChangeQuickRedirect changeQuickRedirect = NPSReportNewUtil.changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = NPSReportNewUtil.class;
        clsArr[1] = Activity.class;
        clsArr[2] = NpsScoreView.class;
        clsArr[3] = Boolean.TYPE;
        clsArr[4] = View.class;
        // Let an installed Robust hot patch take over
        if (!PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect, true, 21602, clsArr, Void.TYPE).isSupported) {
            // This runs only when no patch took the call.
            this.reportUtil.submitAnswers(this.activity, this.scoreView, this.positive, true);
        }
    }
}
