/*
 * Forwards a tap on a chapter section to StudyItemChapterHolder.openSection, passing the holder,
 * section and position fixed when the listener was built. Each click is first offered to the
 * Robust PatchProxy, and when that reports the call as supported the listener returns without
 * calling openSection.
 */
package app.click;

import android.view.View;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyItemChapterHolder;
import com.baidu.homework.common.net.model.v1.Practice_found_textbookv2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ChapterSectionClickListener implements View.OnClickListener {
    /**
     * Static patch hook that PatchProxy reads on every click, shared by all instances of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StudyItemChapterHolder holder;
    public final Practice_found_textbookv2.ChaptersItem.SectionsItem section;
    public final int position;

    public ChapterSectionClickListener(StudyItemChapterHolder holder, Practice_found_textbookv2.ChaptersItem.SectionsItem section, int position) {
        this.holder = holder;

        this.section = section;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2038,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        StudyItemChapterHolder.openSection(holder, section, position);
    }
}
