/*
 * Holds a reference to a NoteBookTagActivity in a final field and does nothing else with it.
 */
package app.notebook.tag;

import com.baidu.homework.activity.notebook.tag.NoteBookTagActivity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 持有标签页面的引用
 */
public final class ActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final NoteBookTagActivity activity;

    public ActivityHolder(NoteBookTagActivity activity) {
        this.activity = activity;
    }
}
