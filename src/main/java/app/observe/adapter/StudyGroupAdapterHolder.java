/*
 * Carries a fixed StudyGroupAdapter reference for another component; nothing in this class reads
 * or changes the adapter.
 */
package app.observe.adapter;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyGroupAdapter;
import com.meituan.robust.ChangeQuickRedirect;

public final class StudyGroupAdapterHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StudyGroupAdapter adapter;

    public StudyGroupAdapterHolder(StudyGroupAdapter adapter) {
        this.adapter = adapter;
    }
}
