/*
 * Opens a textbook section the user picked, then logs the click. A click first passes this
 * listener's patch check, then a second check under the holder's redirect, and a patch on either
 * one skips all later steps. A section goes one of three ways: to a web page when it has a test
 * paper URL, to the difficulty chooser when its difficulty is 0, or else straight to the practice
 * launcher with a paper built from its fields.
 */
package app.practice.click;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.recommend_frag.holder.StSyncItemHolder;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.Practice_found_indexv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import practice.bridge.PracticeLauncher;
import app.stat2.StatisticsLogger;

/**
 * 小节点击监听器，处理用户点击课程小节的行为
 */
public final class SectionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StSyncItemHolder holder;
    public final Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem section;
    public final int index;

    public SectionClickListener(StSyncItemHolder holder, Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem section, int index) {
        this.holder = holder;
        this.section = section;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1897, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity activity = holder.activity;
        // The index is boxed because the proxy takes its arguments as an Object array, while
        // Integer.TYPE in the class array records the parameter as a primitive int.
        Integer num = new Integer(this.index);
        // This check is keyed to the holder's redirect with the section and index as inputs, so a
        // patch there can take over the whole section handling.
        if (PatchProxy.proxy(new Object[]{this.section, num}, holder, StSyncItemHolder.changeQuickRedirect, false, 1896, new Class[]{Practice_found_indexv2.Card_textbook_items.Resources.ChaptersItem.SectionsItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A non-empty jumpTestpaperUrl takes priority over difficulty and paper fields, and it is
        // converted with AppEnvironment.toH5Url before the web activity opens it.
        if (!TextUtils.isEmpty(this.section.jumpTestpaperUrl)) {
            String h5Url = AppEnvironment.toH5Url(this.section.jumpTestpaperUrl);
            activity.startActivity(ZybWebActivity.createIntent(activity, h5Url));
        } else if (this.section.difficulty == 0L) {
            activity.startActivity(PaperDifficultyChooseActivity.createIntent(activity, this.section.bookId, this.section.id, this.section.comeFrom, this.section.extra));
        } else {
            // The paper builder takes paperType only after a cast to int.
            PracticeLauncher.startActivity(activity, new PaperDataBeanBuilder(this.section.paperId).setmType((int) this.section.paperType).setExtra(this.section.extra).setPageComeFrom(this.section.comeFrom).build());
        }
        // Logging runs after whichever branch was taken. gradeId, subjectID and cardIndex come
        // from the holder and tidIndex from this listener's index, while tabContent, courseType
        // and fxType are fixed at 1 and dot at 0.
        StatisticsLogger.logEvent("", "gradeId", android.support.v4.media.RouterAndAppendHelper.c(this.holder.gradeId, new StringBuilder(), ""), "subjectID", android.support.v4.media.RouterAndAppendHelper.c(this.holder.subjectId, new StringBuilder(), ""), "tidIndex", androidx.collection.ValueSuffixText.b(this.index, ""), "cardIndex", android.support.v4.media.RouterAndAppendHelper.c(this.holder.cardIndex, new StringBuilder(), ""), "tabContent", "1", "courseType", "1", "fxType", "1", "dot", "0");
    }
}
