/*
 * Adds "WithAnimation" variants of expand and collapse to ExpandableListView. Expanding passes the
 * platform's animate flag, while collapsing calls the plain collapseGroup. The nested adapter
 * makes the four child methods final and routes them to getReal* methods, and AnimatedAdapter
 * routes those again to createChildView and countChildren, so a subclass fills in only the lowest
 * pair.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose groups can be opened and closed with the list's own animation.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean expandGroupWithAnimation(int groupPosition) {
        // Returns the platform's result, which is false when the group was already expanded.
        return expandGroup(groupPosition, true);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        // The platform has no animate overload for collapsing, so this is the same as
        // collapseGroup.
        return collapseGroup(groupPosition);
    }

    /**
     * The adapter of this list: subclasses give their children through getRealChildView and
     * getRealChildrenCount (and their child view types through getRealChildType and
     * getRealChildTypeCount), which the list's child calls go to.
     */
    public abstract static class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {
        /**
         * convertView, when not null, is a recycled child row of the type that getRealChildType
         * reported for this position.
         */
        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * By default every child shares type 0, so any recycled row can be reused for any child.
         */
        public int getRealChildType(int groupPosition, int childPosition) {
            return 0;
        }

        /**
         * Must be greater than any value getRealChildType returns, since child types must lie in 0
         * to count minus 1.
         */
        public int getRealChildTypeCount() {
            return 1;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            return getRealChildType(groupPosition, childPosition);
        }

        @Override
        public final int getChildTypeCount() {
            return getRealChildTypeCount();
        }
    }

    /** The adapter under the member names some subclasses use: createChildView and countChildren. */
    public abstract static class AnimatedAdapter extends AnimatedExpandableListAdapter {
        public abstract View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int countChildren(int groupPosition);

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return createChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return countChildren(groupPosition);
        }
    }
}
