/*
 * Keeps one selected (group, item) pair for a two-level expandable list and animates item views
 * open and closed to match it. ExpandPairHolder binds a holder by asking isSelected and then
 * showing or hiding its view without animation; animateOpenGroup and animateShowItem also offer an
 * animated path, and the hide path hands the group position on to HideItemListener. Most methods
 * offer the call to PatchProxy first and run their own body only when the patch does not take it.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ExpandStateManager {
    /**
     * Selected group and item positions; while null, isSelected answers false.
     */
    public Pair<Integer, Integer> selectedPair;
    public ArrayList<ExpandOpenListener> openListeners;
    public ArrayList<PositionChangeListener> positionListeners;

    public final class ExpandPairHolder<VH extends RecyclerView.ViewHolder & CustomAnimHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Pair<Integer, Integer> selectedPair;
        /**
         * Enclosing manager whose selection decides each bind.
         */
        public final ExpandStateManager owner = ExpandStateManager.this;

        /** A bound card shows its list when it is the selected one, and hides it otherwise. */
        public final void bindExpandState(VH holder, int groupPos, int itemPos) {
            // The false flag applies the state at once, so rebinding a row never replays an
            // animation.
            if (owner.isSelected(groupPos, itemPos)) {
                animateOpenGroup(owner, groupPos, holder, holder.getView(), false);
            } else {
                animateShowItem(owner, groupPos, holder, holder.getView(), false);
            }
        }
    }

    public interface ExpandOpenListener {
        void onOpen();
    }

    public interface PositionChangeListener {
        void onSelectionChanged(int positionX, int positionY);
    }
    /**
     * Notifies each non-null open listener, then shows the view: at once with the flag false, or,
     * with it true and an animator built, the height animation and a 400 ms fade from the current
     * alpha to 1 run together.
     */
    public static void animateOpenGroup(ExpandStateManager state, int groupPos, RecyclerView.ViewHolder holder, final View target, boolean close) {
        ArrayList<ExpandOpenListener> listeners = state.openListeners;
        if (!PatchProxy.proxy(new Object[]{groupPos, holder, target, new Byte(close ? (byte) 1 : (byte) 0)}, state, changeQuickRedirect, false, 2088,
                new Class[]{int.class, RecyclerView.ViewHolder.class, View.class, boolean.class}, Void.TYPE).isSupported) {
            for (int i = 0; i < listeners.size(); ++i) {
                ExpandOpenListener listener = listeners.get(i);
                if (listener != null) {
                    holder.getPosition();
                    listener.onOpen();
                }
            }
            if (!close) {
                target.setVisibility(View.VISIBLE);
                target.setAlpha(1.0F);
            } else {
                target.setVisibility(View.VISIBLE);
                Animator heightAnimator = ItemHeightAnimations.buildHeightAnimator(holder);
                if (heightAnimator != null) {
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, 1.0F);
                    alphaAnimator.setDuration(400L);
                    alphaAnimator.addListener(new ItemHeightAnimations.RecyclableToggleListener(holder));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(heightAnimator, alphaAnimator);
                    animatorSet.start();
                }
            }
        }
    }
    /**
     * The pair's Integer parts are unboxed against the int arguments and compared by value: with
     * pair (1, 4), isSelected(1, 4) is true and isSelected(1, 5) false.
     */
    public final boolean isSelected(int groupPos, int itemPos) {
        PatchProxyResult isSelectedResult = PatchProxy.proxy(new Object[]{groupPos, itemPos}, this, changeQuickRedirect, false,
                2083, new Class[]{int.class, int.class}, Boolean.TYPE);
        if (isSelectedResult.isSupported) {
            return (boolean) isSelectedResult.result;
        } else {
            return selectedPair != null && selectedPair.first == groupPos && selectedPair.second == itemPos;
        }
    }
    /**
     * Hides the view: at once at alpha 0 with the flag false; with it true it is visible again
     * while the height animation runs, then HideItemListener hides it and also gets groupPos.
     * Without an animator the view stays GONE.
     */
    public static void animateShowItem(ExpandStateManager state, int groupPos, RecyclerView.ViewHolder holder, final View target, boolean close) {
        if (!PatchProxy.proxy(new Object[]{groupPos, holder, target, new Byte(close ? (byte) 1 : (byte) 0)}, state, changeQuickRedirect, false,
                2089, new Class[]{int.class, RecyclerView.ViewHolder.class, View.class, boolean.class}, Void.TYPE).isSupported) {
            if (!close) {
                target.setVisibility(View.GONE);
                target.setAlpha(0.0F);
            } else {
                target.setVisibility(View.GONE);
                Animator heightAnimator = ItemHeightAnimations.buildHeightAnimator(holder);
                if (heightAnimator != null) {
                    target.setVisibility(View.VISIBLE);
                    heightAnimator.addListener(new HideItemListener(target, holder, groupPos));
                    heightAnimator.start();
                }
            }
        }
    }

    /**
     * Rotates the icon from fromAngle to toAngle with deceleration; IconRotateListener applies
     * each frame.
     */
    public final void animateRotation(ImageView iconView, float fromAngle, float toAngle) {
        if (!PatchProxy.proxy(new Object[]{iconView, fromAngle, toAngle}, this, changeQuickRedirect, false,
                2087, new Class[]{ImageView.class, float.class, float.class}, Void.TYPE).isSupported) {
            ValueAnimator rotationAnimator = ValueAnimator.ofFloat(fromAngle, toAngle);
            rotationAnimator.setInterpolator(new DecelerateInterpolator());
            rotationAnimator.addUpdateListener(new IconRotateListener(iconView, rotationAnimator));
            rotationAnimator.start();
        }
    }
    /**
     * A new pair replaces the current one only when it differs in either position; setting the
     * same pair again keeps the existing object.
     */
    public final void setSelected(int groupPos, int itemPos) {

        if (!PatchProxy.proxy(new Object[]{groupPos, itemPos}, this,
                changeQuickRedirect, false, 2084, new Class[]{int.class, int.class}, Void.TYPE).isSupported &&
                selectedPair != null &&
                (selectedPair.first != groupPos || selectedPair.second != itemPos)) {
            selectedPair = new Pair<>(groupPos, itemPos);
        }

    }
    public static ChangeQuickRedirect changeQuickRedirect;
}
