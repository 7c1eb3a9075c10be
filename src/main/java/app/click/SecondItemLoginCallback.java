/*
 * Runs once a login check passes for a sub-point that opens in the reader. Unless a patch replaces
 * call(), it opens the reader for the point's paperId, passing the holder's subjectId as text.
 * SecondItemPointClickListener creates it and hands it to BaseActivity.checkLogin.
 */
package app.click;

import android.app.Activity;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelSecondItemHolder;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.bean.ReaderBean;

public final class SecondItemLoginCallback implements LoginCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity and subjectId are read from the holder when call() runs, not when the callback is
     * created.
     */
    public final StudyThreeLevelSecondItemHolder holder;
    public final Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem pointItem;

    public SecondItemLoginCallback(StudyThreeLevelSecondItemHolder holder, Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem pointItem) {
        this.holder = holder;
        this.pointItem = pointItem;
    }

    @Override
    public void call() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2061, new Class[0], Void.TYPE).isSupported) {
            Activity activity = holder.activity;
            // The second ReaderBean argument is subjectId turned into a string by concatenation.
            practice.bridge.PracticeLauncher.openReader(activity, new ReaderBean(pointItem.paperId, holder.subjectId + ""));
        }
    }
}
