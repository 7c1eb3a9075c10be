/*
 * Builds a fixed 37 dp list row for a unit node that shows only the node's name. A top spacer view
 * is hidden when setLevel(0) has been called, and shown for any other level. The level is read
 * during bind, so setLevel has to run before bind to affect the row.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import app.composition.tree.BookNodeStatus;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

public class TreeUnitViewHolder extends TreeItemViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View itemView;
    public TextView titleView;
    private View topView;
    /**
     * The default of -1 keeps the top view visible until a caller sets level 0.
     */
    private int level = -1;

    public TreeUnitViewHolder(Activity activity, ViewGroup parent) {
        super(activity);
        itemView = LayoutInflater.from(activity).inflate(R.layout.tree_unit_view_item,
                parent, false);
        titleView = itemView.findViewById(R.id.kn_unit_title);
        topView = itemView.findViewById(R.id.top_view);
        itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(37.0F)));
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void bind(BookNode node, KnowledgeNewFragment fragment, int position) {
        if (PatchProxy.proxy(new Object[]{node, fragment, new Integer(position)}, this, changeQuickRedirect, false, 2856, new Class[]{BookNode.class, KnowledgeNewFragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null node returns early, leaving the row's earlier text and spacer state as they were.
        if (node == null) {
            return;
        }

        BookNodeStatus chapter = node.getInfo();
        titleView.setText(chapter.name);

        if (level == 0) {
            // INVISIBLE, not GONE, so the level 0 row keeps the same height and layout while the
            // spacer is hidden.
            topView.setVisibility(View.INVISIBLE);
        } else {
            topView.setVisibility(View.VISIBLE);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
