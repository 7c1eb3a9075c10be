/*
 * Runs once a login check passes for a third-level sub-point in reader mode. Unless a patch
 * replaces call(), it opens the reader for the point's paperId, with the holder's position as the
 * second ReaderBean argument. ThirdItemPointClickListener creates it and passes it to
 * BaseActivity.checkLogin.
 */
package app.click;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelThirdItemHolder;
import com.baidu.homework.base.LoginCallback;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.bean.ReaderBean;

public final class ThirdItemLoginCallback implements LoginCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The holder is read when call() runs, so its activity and position are the current ones, not
     * those at creation.
     */
    public final StudyThreeLevelThirdItemHolder holder;
    public final Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem pointItem;

    public ThirdItemLoginCallback(StudyThreeLevelThirdItemHolder holder, Practice_found_textbookv2.ChaptersItem.SectionsItem.SubPointListItem pointItem) {
        this.holder = holder;
        this.pointItem = pointItem;
    }

    @Override
    public void call() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2065, new Class[0], Void.TYPE).isSupported) {
            FragmentActivity activity = holder.activity;
            // position is turned into a string by concatenation, matching the text argument
            // ReaderBean takes here.
            practice.bridge.PracticeLauncher.openReader(activity, new ReaderBean(pointItem.paperId, holder.position + ""));
        }
    }
}
