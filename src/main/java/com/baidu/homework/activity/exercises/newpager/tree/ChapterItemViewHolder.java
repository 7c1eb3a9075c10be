/*
 * Renders one chapter row of the knowledge tree and animates its expand arrow. The constructor
 * inflates the row. bind copies the node's name and selection into the title, the bottom line and
 * the arrow rotation. toggleListener, handed out by getToggleListener, animates the arrow for the
 * position set via setSelectedPosition; when the animation ends it stores the new selection on the
 * bound node and redraws the bottom line. currentNode is shared between bind and the listener, so
 * the listener acts on whichever node was bound last.
 */
package com.baidu.homework.activity.exercises.newpager.tree;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.homework.activity.exercises.newpager.data.BookNode;
import app.composition.tree.BookNodeStatus;
import com.baidu.homework.activity.exercises.newpager.adapter.KnowledgeExpandableAdapter;
import com.baidu.homework.activity.exercises.newpager.fragment.ChapterCache;
import com.baidu.homework.activity.exercises.newpager.fragment.KnowledgeNewFragment;
import com.syronix.knowledge.R;

/**
 * 代表每一章
 */
public class ChapterItemViewHolder extends TreeItemViewHolder {
    private View itemView;
    public TextView titleView;
    public ImageView indicatorView;
    public View bottomLine;
    /**
     * Last node passed to bind; toggleListener reads it when the arrow animation ends.
     */
    BookNode currentNode;

    public ChapterItemViewHolder(Activity atv, ViewGroup contentView) {
        super(atv);
        itemView = LayoutInflater.from(atv).inflate(R.layout.tree_chapter_view_item_new, contentView, false);
        titleView = itemView.findViewById(R.id.kn_zhang_title);
        indicatorView = itemView.findViewById(R.id.indicator);
        bottomLine = itemView.findViewById(R.id.kn_zhang_bottom_line);
        // The row was inflated without attaching to contentView, so it gets list-item layout
        // params here: full width, with height sized to its content.
        itemView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getItemView() {
        return itemView;
    }

    @Override
    public void bind(BookNode node, KnowledgeNewFragment fragment, int position) {
        // A null node leaves the row showing whatever it was bound to before.
        if (node == null) return;
        currentNode = node;
        BookNodeStatus chapter = currentNode.getInfo();
        titleView.setText(chapter.name);
        // A selected chapter always shows its bottom line. An unselected one hides it only when it
        // is the last chapter, so the final row has no trailing divider.
        if (node.isSelected()) {
            bottomLine.setVisibility(View.VISIBLE);
            ChapterCache.setArrowRotation(indicatorView, true);
        } else {
            if (node.isLast()) {
                bottomLine.setVisibility(View.INVISIBLE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }
            ChapterCache.setArrowRotation(indicatorView, false);
        }
    }


    /**
     * Must be called with this row's position before expand events arrive, otherwise
     * toggleListener ignores them.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public KnowledgeExpandableAdapter.ExpandListener getToggleListener() {
        return toggleListener;
    }

    /**
     * Compared with the position carried by each expand event; until setSelectedPosition runs,
     * only an event for -3 would match.
     */
    private int                                      selectedPosition = -3;
    KnowledgeExpandableAdapter.ExpandListener toggleListener  = new KnowledgeExpandableAdapter.ExpandListener() {
        @Override
        public void onExpandChanged(final boolean expand, int position) {
            // Events for other rows are dropped. For example, after setSelectedPosition(4),
            // onExpandChanged(true, 4) animates this arrow, while onExpandChanged(true, 3) does
            // nothing.
            if (selectedPosition == position) {
                ChapterCache.animateArrow(indicatorView, expand, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (currentNode != null) {
                            // The selection is written only after the animation, so a bind that
                            // runs during the animation still sees the old state.
                            currentNode.setSelected(expand);
                        }
                        // After the animation a collapsed last chapter hides its bottom line;
                        // every other chapter shows it.
                        if (currentNode.isLast()) {
                            if (expand) {
                                bottomLine.setVisibility(View.VISIBLE);
                            } else {
                                bottomLine.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            bottomLine.setVisibility(View.VISIBLE);
                        }

                    }
                });
            }
        }
    };
}
