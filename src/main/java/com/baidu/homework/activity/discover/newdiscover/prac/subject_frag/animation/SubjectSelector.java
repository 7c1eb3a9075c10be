/*
 * Tracks one selected (group, child) pair, with (-1, -1) meaning nothing is selected, and runs
 * expand and collapse animations for items in nested RecyclerViews. GroupExpandController is the
 * entry point from the adapter. Its onBind toggles the tapped item. When a different item was
 * selected before, it finds that item's holder in the same list or through the enclosing group
 * holder and collapses it. If that earlier holder is not on screen, the selection listeners are
 * told instead.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyGroupThreeLevelHolder;
import com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder.StudyThreeLevelSecondItemHolder;

import java.util.ArrayList;

public class SubjectSelector {

    private ArrayList<SelectionListener> listeners=new ArrayList<>();
    private Pair<Integer, Integer> selected;
    /**
     * Height animation length in milliseconds, also read by HeightAnimations; the fade in
     * animateIn lasts this plus shortDuration, 300 + 100 = 400 ms.
     */
    public static long longDuration = 300;
    private ArrayList<PositionListener> positionListeners=new ArrayList<>();
    public static long shortDuration = 100;


    public interface SelectionListener{
        public void onSelectionChanged(int selectedIndex, int selectedChildIndex);
    }

    public void addSelectionListener(SelectionListener listener){
        // A listener added twice is ignored, so each one is called once per notification.
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public SubjectSelector(){
        selected=Pair.create(-1,-1);
    }

    public boolean isSelected(int groupPosition, int childPosition){
        return selected != null ?selected.first==groupPosition&&selected.second ==childPosition:false;
    }

    /**
     * Stores a new pair only when it differs from the current one; selecting the same pair again
     * keeps the existing Pair object.
     */
    public void select(int groupPosition,int childPosition){
        if(selected != null) {
            if(selected.first == groupPosition && selected.second == childPosition){
                return;
            }else {
                selected = new Pair<>(groupPosition,childPosition);
            }
        }
    }


    public void clearSelection(){
        if(selected != null) {
            // Resets to the (-1, -1) sentinel rather than null, so the comparisons and unboxing
            // that read selected still find a pair.
            selected=Pair.create(-1,-1);
        }
    }

    public Pair<Integer,Integer> getSelected(){
        return selected;
    }



    public GroupExpandController createBinder(){
        return new GroupExpandController();
    }

    public void animateRotation(final ImageView imageView,float from,float to){
        ValueAnimator valueAnimator=ValueAnimator.ofFloat(from,to);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                imageView.setRotation((Float) valueAnimator.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    /**
     * Position listeners get the holder's own position, not the position argument. When expanding,
     * the view is shown first so the measuring in createCollapseAnimator includes it. The height
     * change and a fade to alpha 1 then run together. Without expand, the view is simply shown at
     * full alpha.
     */
    private void animateIn(int position, @NonNull RecyclerView.ViewHolder holder, View heightView, boolean expand) {
            for (int i = 0; i < positionListeners.size(); i++) {
                PositionListener p = positionListeners.get(i);
                if (p != null) {
                    p.onPositionChanged(holder.getPosition());
                }
            }
            if(expand) {
                heightView.setVisibility(View.VISIBLE);
                Animator anim = ItemAnimations.createCollapseAnimator( holder);
                if (anim == null) {
                    return;
                }
                // the fade runs a little longer than the height change
                ObjectAnimator ImageAnimator=ObjectAnimator.ofFloat(heightView,View.ALPHA,1f);
                ImageAnimator.setDuration(longDuration+shortDuration);
                // Both animators in the set carry a RecyclableToggleListener, so the holder is
                // marked unrecyclable at start and released as each animator ends.
                ImageAnimator.addListener(new ItemAnimations.RecyclableToggleListener(holder));
                AnimatorSet animatorSet=new AnimatorSet();
                animatorSet.playTogether(anim, ImageAnimator);
                animatorSet.start();
            }else {
                heightView.setVisibility(View.VISIBLE);
                heightView.setAlpha(1);
            }

    }

    private void animateOut(final int position, @NonNull final RecyclerView.ViewHolder holder, final View view, boolean remove) {
            // To collapse, the view is hidden before measuring so the target height leaves it out.
            // It is then shown again so it stays visible while the item shrinks, and is hidden
            // with alpha 0 only on end or cancel.
            if(remove) {
                view.setVisibility(View.GONE);
                Animator anim = ItemAnimations.createCollapseAnimator(holder);
                if (anim == null) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                        view.setAlpha(0);
                        // After the collapse, a second-level item holder is told the group
                        // position and its own current position.
                        if (holder != null && holder instanceof StudyThreeLevelSecondItemHolder) {
                            ((StudyThreeLevelSecondItemHolder) holder).onChildSelectionChanged(position, holder.getPosition());
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        view.setVisibility(View.GONE);
                        view.setAlpha(0);
                        if (holder != null && holder instanceof StudyThreeLevelSecondItemHolder) {
                            ((StudyThreeLevelSecondItemHolder) holder).onChildSelectionChanged(position, holder.getPosition());
                        }

                    }
                });
                anim.start();
            }
            else  {
                view.setVisibility(View.GONE);
                view.setAlpha(0);
            }
    }

    public interface PositionListener{
            public void onPositionChanged(int position) ;
    }


        public class GroupExpandController<VH extends RecyclerView.ViewHolder&PopType> {

        /**
         * Holds the selection from before the current onBind, so the previously expanded item can
         * be collapsed after the new one is selected.
         */
        Pair<Integer, Integer> pendingSelection;

        /**
         * Sets the expand view's state without animation: shown at full alpha when this pair is
         * the selection, hidden otherwise.
         */
        public void onItemSelected(VH holder, int position, int wordPosition) {
            if(selected!=null&&selected.first==position&&selected.second==wordPosition){
                animateIn(position, holder, ((PopType) holder).getExpandView(wordPosition), false);
            }else {
                animateOut(position, holder, ((PopType) holder).getExpandView(wordPosition), false);
            }

        }


        /**
         * Toggles the item at the holder's position within the group. Tapping the selected item
         * clears the selection and collapses it; any other item becomes selected and expands.
         * Example: with (0, 2) selected, onBind(0, h) for h at position 3 selects (0, 3), expands
         * it and collapses (0, 2).
         */
        public void onBind(int position, VH holder){
            int pos=holder.getPosition();
            if(selected!=null&&selected.first==position&&selected.second==pos){
                clearSelection();
                ((PopType) holder).setCollapsed(true);
                animateOut(position, holder, ((PopType) holder).getExpandView(pos), true);
            }else {
                pendingSelection = Pair.create(selected.first,selected.second);
                select(position, pos);
                ((PopType) holder).setCollapsed(false);
                animateIn(position, holder, ((PopType) holder).getExpandView(pos), true);
                // A -1 in the previous pair means nothing was selected, so there is nothing to
                // collapse.
                if(pendingSelection.first==-1||pendingSelection.second==-1){
                        return;
                }
                // collapse the previously selected item, or tell the listeners when it is not on screen
                VH pairHolder= findPairHolder(pendingSelection,holder);
                if(pairHolder!=null){
                    ((PopType) pairHolder).setCollapsed(true);
                    animateOut(pendingSelection.first, pairHolder, ((PopType) pairHolder).getExpandView( pendingSelection.second), true);
                }
                else if(listeners!=null){
                        for (int i = 0; i < listeners.size(); i++) {
                            listeners.get(i).onSelectionChanged(pendingSelection.first, pendingSelection.second);
                    }
                    }
            }


        }


        // Looks in the same list when the group matches, otherwise in the group holder of the enclosing list.
        private VH findPairHolder(Pair<Integer,Integer> pair,VH holder){
                // Negative indices are the no-selection sentinel.
                if(pair.first<0||pair.second<0)
                    return null;
                Object tempParent=holder.itemView.getParent();
                if(tempParent==null){
                        return null;
                }
                // The item's parent is cast to RecyclerView, so holders passed here must sit
                // directly in one.
                RecyclerView tp1=(RecyclerView)tempParent;
                // selected already holds the new pair, so a matching group means the old child is
                // in this list and is looked up by child index; an off-screen position gives null.
                if(pair.first.equals(selected.first)){
                        RecyclerView.ViewHolder holder1= tp1.findViewHolderForAdapterPosition(pair.second);
                        return (VH) holder1;
                    }
                else {
                        View p= tp1;
                    // Walks up the view tree to the nearest enclosing RecyclerView, looks up the
                    // group holder by group index and asks it for the child. The first
                    // RecyclerView found decides the result, and reaching the root gives null.
                    while (true){
                            if(p.getParent()==null){
                                    return null;
                            }
                            p=(View)p.getParent();
                            if(p instanceof RecyclerView){
                                    RecyclerView r1=(RecyclerView)p;
                                    RecyclerView.ViewHolder holder1= r1.findViewHolderForAdapterPosition(pair.first);
                                    if(holder1 instanceof StudyGroupThreeLevelHolder){
                                            StudyThreeLevelSecondItemHolder holder2=((StudyGroupThreeLevelHolder)holder1).findChildHolder(pair.second);
                                            if(holder2==null){
                                                    return null;
                                            }
                                            return (VH) holder2;
                                        }
                                    return null;
                                }
                        }
                    }
            }
        }


    }
