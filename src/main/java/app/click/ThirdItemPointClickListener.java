/*
 * Routes a tap on a third-level sub-point in order: to a web page when jumpTestpaperUrl is set, to
 * the practice paper page when openPointReader is not 1, and otherwise to the reader behind a
 * login check. Each tap that reaches the routing is logged first, with tab_content "1" for reader
 * points and "2" for others. The subjectID field of that event carries the holder's position
 * value.
 */
package app.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelThirdItemHolder;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.PasswordValidator;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

public final class ThirdItemPointClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final StudyThreeLevelThirdItemHolder holder;
    public final Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem pointItem;

    public ThirdItemPointClickListener(StudyThreeLevelThirdItemHolder holder, Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem pointItem) {
        this.holder = holder;
        this.pointItem = pointItem;
    }

    @Override
    public final void onClick(View v) {
        // Two patch checks apply, the listener's (2064) and the holder's (2063, taking the point
        // item); either one replaces all the work below.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2064, new Class[]{View.class}, Void.TYPE).isSupported) {
            Activity activity = holder.activity;
            if (!PatchProxy.proxy(new Object[]{pointItem}, holder, StudyThreeLevelThirdItemHolder.changeQuickRedirect, false, 2063, new Class[]{Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem.class}, Void.TYPE).isSupported) {
                StatisticsLogger.logEvent("LX_N20_1_2", "subjectID", holder.position + "", "bookId", holder.bookId,
                        "tab_content", pointItem.openPointReader == 1L ? "1" : "2");
                // A non-empty URL takes priority: it goes through toH5Url into ZybWebActivity, and
                // the return stops any paper or reader launch.
                if (!TextUtils.isEmpty(pointItem.jumpTestpaperUrl)) {
                    activity.startActivity(ZybWebActivity.createIntent(activity, PasswordValidator.toH5Url(pointItem.jumpTestpaperUrl)));
                    return;
                }
                if (pointItem.openPointReader != 1L) {
                    // Paper request built from paperId, paperType cast to int, extra and comeFrom.
                    practice.bridge.PracticeLauncher.startActivity(activity,
                            new PaperDataBeanBuilder(pointItem.paperId)
                                    .setmType((int) pointItem.paperType)
                                    .setExtra(pointItem.extra)
                                    .setPageComeFrom(pointItem.comeFrom)
                                    .build()
                    );
                } else {
                    // checkLogin exists only on BaseActivity; for any other activity, a reader tap
                    // does nothing beyond the log.
                    if (!(activity instanceof BaseActivity)) {
                        return;
                    }
                    ((BaseActivity) activity).checkLogin(new ThirdItemLoginCallback(holder, pointItem));
                }
            }
        }
    }
}
