/*
 * Reacts to expand-state changes from KnowledgeExpandAdapter for one PracticeItemView. Calls for
 * other positions are ignored; otherwise the row's arrow rotates over 200 ms. When the animation
 * ends, the node's visible flag is set to the new state and the expand panel is updated. Because
 * visible changes only after the animation, a bind that runs mid-animation still sees the old
 * state.
 */
package app.knowledge.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;

import app.composition.tree.TreeNode;
import app.exercises.knowledge.KnowledgeExpandAdapter;
import app.knowledge.listener.ArrowRotationUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 折叠展开回调。
 */
public final class ToggleAnimationCallback implements KnowledgeExpandAdapter.ExpandListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PracticeItemView view;


    public ToggleAnimationCallback(PracticeItemView view) {
        this.view = view;
    }

    /**
     * 展开/折叠知识点详情
     */
    @Override
    public void onExpandedChanged(int position, final boolean expanded) {
        // The adapter position must match the view's stored position, so changes for other rows do
        // not animate this one.
        if (PatchProxy.proxy(new Object[]{new Byte(expanded ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 2598, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported || view.position != position) {
            return;
        }
        ImageView arrow = view.arrowView;
        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 2599, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Fields are read at animation end, so if the view is rebound during the 200 ms,
                // the result applies to its newer item.
                View connect = view.expandPanel;
                TreeNode item = view.item;
                if (item != null) {
                    // Saving the state on the node lets a later bind draw the row the same way.
                    item.visible = expanded;
                }
                // After the animation a collapsed last node (expanded marks the last one) hides
                // the panel; every other node shows it, as bind does.
                if (item != null && item.expanded) {
                    if (expanded) {
                        connect.setVisibility(View.VISIBLE);
                    } else {
                        connect.setVisibility(View.INVISIBLE);
                    }
                } else {
                    connect.setVisibility(View.VISIBLE);
                }
            }
        };
        // 箭头旋转动画，结束后更新面板可见性
        if (!PatchProxy.proxy(new Object[]{arrow, new Byte(expanded ? (byte) 1 : (byte) 0), listener}, null, ArrowRotationUtil.changeQuickRedirect, true, 2591, new Class[]{ImageView.class, Boolean.TYPE, AnimatorListenerAdapter.class}, Void.TYPE).isSupported && arrow != null) {
            ObjectAnimator animator;
            // Expanding turns the arrow from 0 to 180 degrees; collapsing runs from 180 back to 0,
            // starting at 180 whatever the current angle is.
            if (expanded) {
                animator = ObjectAnimator.ofFloat(arrow, "rotation", new float[]{0.0F, 180.0F});
            } else {
                animator = ObjectAnimator.ofFloat(arrow, "rotation", new float[]{180.0F, 0.0F});
            }
            animator.setDuration(200L);
            animator.addListener(listener);
            animator.start();
        }
    }

}
