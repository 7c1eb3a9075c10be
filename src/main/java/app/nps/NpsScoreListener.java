/*
 * One-argument Kotlin callback that receives the chosen score as an Integer and drives the card's
 * response to it. It stores the score on the report util, rebuilds the question layout against the
 * high-score threshold, refreshes the buttons and logs a score-click event. A hot patch can
 * replace the whole body and supply the returned Unit.
 */
package app.nps;

import com.baidu.homework.common.net.model.v1.Nps_v2_config;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class NpsScoreListener implements Function1 {
    public final NPSReportNewUtil reportUtil;
    public final boolean positive;

    public NpsScoreListener(NPSReportNewUtil reportUtil, boolean positive) {
        this.reportUtil = reportUtil;
        this.positive = positive;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing happens before the patch check, so a null or non-Integer argument throws before
        // any patch runs.
        int score = (Integer) obj;
        Object[] objArr = new Object[3];
        objArr[0] = this.reportUtil;
        objArr[1] = Byte.valueOf(this.positive ? (byte) 1 : 0);
        objArr[2] = Integer.valueOf(score);
        ChangeQuickRedirect changeQuickRedirect = NPSReportNewUtil.changeQuickRedirect;
        Class[] clsArr = new Class[3];
        clsArr[0] = NPSReportNewUtil.class;
        clsArr[1] = Boolean.TYPE;
        clsArr[2] = Integer.TYPE;
        // Let an installed Robust hot patch take over
        PatchProxyResult result = PatchProxy.proxy(objArr, (Object) null, changeQuickRedirect, true, 21599, clsArr, Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        this.reportUtil.selectedScore = score;
        NPSReportNewUtil util = this.reportUtil;
        Nps_v2_config config = util.config;
        // With no config loaded, the threshold falls back to 7; with a config whose highScoreStart
        // is 9, a score of 8 is passed together with 9.
        util.updateQuestionLayout(score, config != null ? config.highScoreStart : 7);
        this.reportUtil.refreshButtons();
        Nps_v2_config currentConfig = this.reportUtil.config;
        // Config is read again here, and paperId becomes 0 when it is absent; the trailing pair
        // attaches the score as text under the key "score".
        this.reportUtil.logCardStat("NPS_PP_score_Click_01", this.reportUtil.scene, this.positive, currentConfig != null ? currentConfig.paperId : 0, this.reportUtil.extInfo, "score", String.valueOf(score));
        return Unit.INSTANCE;
    }
}
