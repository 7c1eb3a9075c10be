/*
 * Handles a tap on a child row of the expandable knowledge list. It looks up the child's
 * BookNodeStatus through the controller's adapter and, when there is one, starts practice for that
 * point through the controller, passing the controller's fragment.
 */
package app.knowledge.view;

import android.view.View;
import android.widget.ExpandableListView;

import app.composition.tree.BookNodeStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExpandListController controller;

    public ChildClickListener(ExpandListController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onChildClick(ExpandableListView view, View childView, int groupPosition, int childPosition, long childId) {
        // When a patch registered on changeQuickRedirect handles this method, its boolean is
        // returned and the lookup below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, childView, new Integer(groupPosition), new Integer(childPosition), new Long(childId)}, this, changeQuickRedirect, false, 2610, new Class[]{ExpandableListView.class, View.class, Integer.TYPE, Integer.TYPE, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        BookNodeStatus bookNodeStatus = controller.adapter.getChildItem(groupPosition, childPosition).data;

        if (bookNodeStatus != null) {
            controller.startPointPractice(bookNodeStatus.pointId, bookNodeStatus.name, bookNodeStatus.degreeName, bookNodeStatus.type, bookNodeStatus.paperId, controller.fragment);
        }
        // Returning false reports the click as not consumed, whether or not practice was started.
        return false;
    }
}
