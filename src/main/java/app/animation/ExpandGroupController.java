/*
 * Tracks which positions of an expandable RecyclerView list are open and animates their views open
 * and closed. SelectionHandler is the entry point: handleSelection restores a holder's look at
 * bind time without animation, and bindSelection toggles the tapped group, updating
 * expandedPositions and lastPosition before running the animated open or close. In single-expand
 * mode it also closes the group opened before, through its holder if one is bound or else by
 * marking that row changed. Each method offers the call to PatchProxy first and runs its own body
 * only when the patch does not take it.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.observe.adapter.StudyGroupAdapterHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.adapter.StudyGroupAdapter;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyExamdableGroupBaseHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class ExpandGroupController {
    /**
     * Open positions kept as decimal strings, so 3 is stored as "3"; every lookup builds the key
     * with index + "", and entries in any other form never match.
     */
    public ArrayList<String> expandedPositions;
    public boolean singleExpand = false;
    public final ArrayList<OpenListener> openListeners = new ArrayList<>();
    /**
     * Position opened by the latest bindSelection, or -1 after a close; bindSelection saves it as
     * previousPosition before overwriting it.
     */
    public int lastPosition = -1;
    public StudyGroupAdapterHolder selectionListener;
    /**
     * Adds the key only when absent, so opening 4 twice leaves a single "4".
     */
    public final void addOpenPosition(int index) {
        if (!PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 2069,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                && !expandedPositions.contains(index + "")) {
            expandedPositions.add(index + "");
        }
    }

    /**
     * The key is a String, so ArrayList.remove(Object) runs and drops the matching entry, not the
     * element at that index: 7 removes "7" wherever it sits.
     */
    public static void removeOpenPosition(ExpandGroupController state, int index) {
        if (PatchProxy.proxy(new Object[]{index}, state, changeQuickRedirect, false, 2071,
                new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        state.expandedPositions.remove(index + "");
    }

    /**
     * Shows a group's view after telling each non-null open listener; with the flag false it
     * appears at once at full opacity, with it true height and fade run together if a height
     * animator is built.
     */
    public static void animateOpenItem(ExpandGroupController state, RecyclerView.ViewHolder holder, final View target, boolean close) {

        if (!PatchProxy
                .proxy(new Object[]{holder, target, new Byte(close ? (byte) 1 : (byte) 0)}, state, changeQuickRedirect, false, 2074,
                        new Class[]{RecyclerView.ViewHolder.class, View.class, Boolean.TYPE},
                        Void.TYPE).isSupported) {
            ArrayList<OpenListener> listeners = state.openListeners;

            for (int i = 0; i < listeners.size(); ++i) {
                ExpandGroupController.OpenListener listener = listeners.get(i);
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
                    // One target value makes the fade start from the current alpha, so a view at 0
                    // rises to 1 over 400 ms; without a height animator no fade runs.
                    ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, View.ALPHA, new float[]{1.0F});
                    alphaAnimator.setDuration(400L);
                    alphaAnimator.addListener(new ItemHeightAnimations.RecyclableToggleListener(holder));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(new Animator[]{heightAnimator, alphaAnimator});
                    animatorSet.start();
                }
            }
        }
    }

    /**
     * Hides a group's view: with the flag false it goes GONE at alpha 0 at once; with it true it
     * is shown again while the height animation runs and HideOnEndListener hides it at the end.
     * Without an animator it just stays GONE.
     */
    public static void animateShowItem(ExpandGroupController state, RecyclerView.ViewHolder holder, final View target, boolean close) {

        if (!PatchProxy
                .proxy(new Object[]{holder, target, new Byte(close ? (byte) 1 : (byte) 0)}, state, changeQuickRedirect, false, 2075,
                        new Class[]{RecyclerView.ViewHolder.class, View.class, Boolean.TYPE},
                        Void.TYPE).isSupported) {
            if (!close) {
                target.setVisibility(View.GONE);
                target.setAlpha(0.0F);
            } else {
                target.setVisibility(View.GONE);
                Animator heightAnimator = ItemHeightAnimations.buildHeightAnimator(holder);
                if (heightAnimator != null) {
                    target.setVisibility(View.VISIBLE);
                    heightAnimator.addListener(new HideOnEndListener(target, holder));
                    heightAnimator.start();
                }
            }
        }
    }

    /**
     * Turns an indicator icon from startDeg to endDeg, slowing near the end, e.g. 0 to 180 for a
     * half turn; ArrowRotateListener applies each frame.
     */
    public final void animateRotation(ImageView target, float startDeg, float endDeg) {

        if (!PatchProxy.proxy(new Object[]{target, startDeg, endDeg}, this, changeQuickRedirect, false,
                2073, new Class[]{ImageView.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            ValueAnimator rotationAnimator = ValueAnimator.ofFloat(new float[]{startDeg, endDeg});
            rotationAnimator.setInterpolator(new DecelerateInterpolator());
            rotationAnimator.addUpdateListener(new ArrowRotateListener(target, rotationAnimator));
            rotationAnimator.start();
        }
    }

    /**
     * Without a patch result, position 2 counts as open only if "2" is in expandedPositions.
     */
    public final boolean isPositionOpen(int index) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{index},
                this, changeQuickRedirect, false, 2068, new Class[]{Integer.TYPE},
                Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            return this.expandedPositions.contains(index + "");
        }
    }

    public interface OpenListener {
        void onOpen();
    }

    /**
     * Inner class, so every handler of one controller reads and writes the same expandedPositions,
     * lastPosition, singleExpand and selectionListener. VH must be both a ViewHolder and a
     * CustomAnimHolder.
     */
    public final class SelectionHandler<VH extends RecyclerView.ViewHolder & CustomAnimHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int previousPosition;

        /**
         * Bind-time restore: the false flag sets the view to match the stored state at once, so a
         * rebound open group appears open without animating.
         */
        public final void handleSelection(StudyExamdableGroupBaseHolder holder, int index) {

            if (!PatchProxy
                    .proxy(new Object[]{holder, index}, this, changeQuickRedirect, false,
                            2079, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE},
                            Void.TYPE)
                    .isSupported) {
                if (expandedPositions.contains(index + "")) {
                    animateOpenItem(ExpandGroupController.this, holder, holder.getView(), false);
                } else {
                    animateShowItem(ExpandGroupController.this, holder, holder.getView(), false);
                }
            }
        }

        /**
         * Toggles the tapped group. With singleExpand on: tapping 2 stores "2"; tapping 5 stores
         * "5", closes 2 and leaves only "5"; tapping 5 again removes it and sets lastPosition to
         * -1.
         */
        public final void bindSelection(VH holder) {

            if (!PatchProxy
                    .proxy(new Object[]{holder}, this, changeQuickRedirect, false,
                            2080, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE)
                    .isSupported) {
                int position = holder.getPosition();
                if (expandedPositions.contains(position + "")) {
                    // Cleared so the next opening finds no previous group to close.
                    lastPosition = -1;
                    removeOpenPosition(ExpandGroupController.this, position);
                    CustomAnimHolder closingHolder = holder;
                    closingHolder.doCustomAnim(true);
                    animateShowItem(ExpandGroupController.this, holder, closingHolder.getView(), true);
                } else {
                    this.previousPosition = lastPosition;
                    lastPosition = position;
                    addOpenPosition(position);
                    CustomAnimHolder openingHolder = holder;
                    openingHolder.doCustomAnim(false);
                    animateOpenItem(ExpandGroupController.this, holder, openingHolder.getView(), true);
                    // in single-expand mode the previously opened group gets closed
                    if (singleExpand && this.previousPosition != position && this.previousPosition != -1) {
                        // Assumes the item view's parent is the RecyclerView; the lookup gives
                        // null when no holder is bound at that adapter position, e.g. when it is
                        // off screen.
                        RecyclerView.ViewHolder holderByPosition = ((RecyclerView) holder.itemView.getParent())
                                .findViewHolderForAdapterPosition(this.previousPosition);
                        if (holderByPosition != null) {
                            CustomAnimHolder customAnimHolder = (CustomAnimHolder) holderByPosition;
                            customAnimHolder.doCustomAnim(true);
                            animateShowItem(ExpandGroupController.this, holderByPosition, customAnimHolder.getView(), true);
                            removeOpenPosition(ExpandGroupController.this, this.previousPosition);
                        } else {
                            // With no holder to animate, the key is removed and the row is marked
                            // changed so it is rebound against the updated state.
                            removeOpenPosition(ExpandGroupController.this, this.previousPosition);
                            StudyGroupAdapterHolder adapterHolder = selectionListener;
                            if (adapterHolder != null) {
                                int changedPosition = previousPosition;
                                StudyGroupAdapter adapter = adapterHolder.adapter;
                                if (!PatchProxy.proxy(new Object[]{changedPosition}, adapterHolder, StudyGroupAdapterHolder.changeQuickRedirect, false,
                                        1976, new Class[]{Integer.TYPE},
                                        Void.TYPE).isSupported &&
                                        changedPosition < adapter.items.size()) {
                                    adapter.notifyItemChanged(changedPosition);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * 属性列表
     * expandedPositions 展开的位置列表
     * singleExpand 单一展开标识
     * openListeners 展开时的监听列表
     * lastPosition 上次操作的位置
     * selectionListener 选择监听
     */

    public static ChangeQuickRedirect changeQuickRedirect;
}
