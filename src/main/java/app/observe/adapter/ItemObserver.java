/*
 * Turns selection changes reported by ExpandStateManager into a single-row refresh of a
 * StudyItemThreeLevelAdapter, and only for changes that start from the adapter's current group
 * index.
 */
package app.observe.adapter;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyItemThreeLevelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.animation.ExpandStateManager;

public final class ItemObserver implements ExpandStateManager.PositionChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final StudyItemThreeLevelAdapter adapter;

    public ItemObserver(StudyItemThreeLevelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSelectionChanged(int oldPosition, int newPosition) {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(oldPosition);
        objArr[1] = Integer.valueOf(newPosition);
        ChangeQuickRedirect changeQuickRedirect = ItemObserver.changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 1995, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // A negative position on either side is ignored.
        if (oldPosition >= 0 && newPosition >= 0) {
            StudyItemThreeLevelAdapter studyItemThreeLevelAdapter = this.adapter;
            // Only the new row is redrawn. With groupIndex 2 and six items, a change from 2 to 5
            // refreshes row 5, while a change from 1 to 5, or from 2 to 6, does nothing.
            if (oldPosition == studyItemThreeLevelAdapter.groupIndex && newPosition < studyItemThreeLevelAdapter.items.size()) {
                this.adapter.notifyItemChanged(newPosition);
            }
        }
    }
}
