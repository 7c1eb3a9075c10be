/*
 * Opens the VIP payment web page from the pay prompt that startDownload shows to non-VIP users. It
 * keeps the activity, subject and base pay url given at construction, and only the right button
 * acts on them.
 */
package paper.download;

import android.app.Activity;

import app.grade.GradeIdHelper;

import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.stat2.StatisticsLogger;
import ui.ToastUtil;

public final class VipPayClickListener implements ToastUtil.DialogButtonListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    public final String payUrl;
    public final String subject;

    public VipPayClickListener(Activity activity, String subject, String payUrl) {
        this.subject = subject;
        this.activity = activity;
        this.payUrl = payUrl;
    }

    /**
     * The left button takes no action here.
     */
    @Override
    public final void OnLeftButtonClick() {
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5864, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The event's grade comes from GradeIdHelper, while the url below uses
        // GradeHelper.getCurrentGrade.
        StatisticsLogger.logEvent("PAPER_DOWNLOAD_PAY_VIP_BUTTON_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "subject", this.subject, "from", "exam_download");
        // The parameters are joined with '&' only, and no '?' is added. For example, base "p?a=1",
        // grade 7 and subject math give "p?a=1&grade=7&subject=math&from=exam_download".
        String payUrl = this.payUrl + "&grade=" + GradeHelper.getCurrentGrade() + "&subject=" + this.subject + "&from=exam_download";
        Activity activity = this.activity;
        activity.startActivity(ZybWebActivity.createIntent(activity, payUrl));
    }
}
