/*
 * Finishes a collapse started by ExpandStateManager.animateShowItem: when the height animation
 * ends or is cancelled it hides the view and lets a StudyThreeLevelSecondItemHolder refresh the
 * item.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelSecondItemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideItemListener extends AnimatorListenerAdapter {
    public final View view;
    public final RecyclerView.ViewHolder holder;
    /**
     * Group position given by the caller; passed to refreshItem together with the holder's own
     * position.
     */
    public final int position;

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                2091, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            // Alpha is zeroed along with GONE, so a later open that fades from the current alpha
            // starts from 0.
            this.view.setVisibility(View.GONE);
            this.view.setAlpha(0.0F);
            if (this.holder instanceof StudyThreeLevelSecondItemHolder) {
                ((StudyThreeLevelSecondItemHolder) this.holder).refreshItem(this.position, this.holder.getPosition());
            }

        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel ends in the same hidden state as finishing; the framework follows
        // onAnimationCancel with onAnimationEnd, so after a cancel these steps and refreshItem run
        // twice.
        if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                2092, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            this.view.setVisibility(View.GONE);
            this.view.setAlpha(0.0F);
            if (this.holder instanceof StudyThreeLevelSecondItemHolder) {
                ((StudyThreeLevelSecondItemHolder) this.holder).refreshItem(this.position, this.holder.getPosition());
            }
        }
    }

    public HideItemListener(View view, RecyclerView.ViewHolder holder, int position) {
        this.view = view;
        this.holder = holder;
        this.position = position;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
