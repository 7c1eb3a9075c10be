/*
 * Binds a TreeNode to a collapsible row. The title comes from the node's data name, and the node's
 * visible and expanded flags decide the expand panel's visibility and the arrow's orientation.
 * ToggleAnimationCallback later updates visible after animating the arrow, using the item stored
 * by bind and the position field.
 */
package app.knowledge.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.composition.tree.BookNodeStatus;
import app.composition.tree.TreeNode;
import app.knowledge.listener.ArrowRotationUtil;

import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 知识点练习页面 item 视图。继承 PracticeItemHolder 以复用基座导航逻辑。
 */
public final class PracticeItemView extends app.knowledge.view.PracticeItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View expandPanel;
    public View rootView;
    public ImageView arrowView;
    public TextView titleView;
    public int position;
    public TreeNode item;
    public ToggleAnimationCallback toggleCallback;

    @Override
    public void bind(TreeNode bookNode, final KnowledgeNewFragment fragment, int position) {
        // A null node leaves the row untouched, so it keeps whatever was bound before.
        if (PatchProxy.proxy(new Object[]{bookNode, fragment, new Integer(position)}, this, changeQuickRedirect, false, 2597, new Class[]{TreeNode.class, KnowledgeNewFragment.class, Integer.TYPE}, Void.TYPE).isSupported || bookNode == null) {
            return;
        }
        item = bookNode;
        BookNodeStatus bookItemData = bookNode.data;
        titleView.setText(bookItemData.name);
        // When visible is true, the row is open: the panel is shown and the arrow rotated. A
        // closed row shows the panel unless expanded is set, in which case the panel is INVISIBLE
        // and keeps its space.
        if (bookNode.visible) {
            expandPanel.setVisibility(View.VISIBLE);
            ArrowRotationUtil.rotateArrow(arrowView, true);
        } else {
            if (bookNode.expanded) {
                expandPanel.setVisibility(View.INVISIBLE);
            } else {
                expandPanel.setVisibility(View.VISIBLE);
            }
            ArrowRotationUtil.rotateArrow(arrowView, false);
        }
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    public PracticeItemView(Activity activity) {
        super(activity);
    }
}
