/*
 * Finishes a collapse started by ExpandGroupController.animateShowItem: when the height animation
 * ends or is cancelled it hides the view at alpha 0 and, for a StudyGroupNormalHolder, calls
 * refreshExpandedItem with the holder's current position.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupNormalHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HideOnEndListener extends AnimatorListenerAdapter {
    public final View view;

    public final RecyclerView.ViewHolder holder;

    @Override
    public void onAnimationEnd(Animator animation) {

        if (!PatchProxy.proxy(new Object[]{animation},
                this, changeQuickRedirect, false, 2077,
                new Class[]{Animator.class}, Void.TYPE)
                .isSupported) {
            // Alpha is set to 0 along with GONE, so the next animated open fades up from 0 rather
            // than from a leftover value.
            this.view.setVisibility(View.GONE);
            this.view.setAlpha(0.0F);
            if (this.holder instanceof StudyGroupNormalHolder) {
                ((StudyGroupNormalHolder) this.holder)
                        .refreshExpandedItem(this.holder.getPosition());
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancel leaves the same hidden state; since the framework follows onAnimationCancel
        // with onAnimationEnd, these steps also run a second time.
        if (!PatchProxy.proxy(new Object[]{animation},
                this, changeQuickRedirect, false, 2078, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            view.setVisibility(View.GONE);
            view.setAlpha(0.0F);
            if (holder instanceof StudyGroupNormalHolder) {
                ((StudyGroupNormalHolder) holder).refreshExpandedItem(holder.getPosition());
            }
        }
    }

    public HideOnEndListener(View view, RecyclerView.ViewHolder holder) {
        this.view = view;
        this.holder = holder;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
