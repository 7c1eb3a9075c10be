/*
 * Shows a horizontally scrolling row of tag views, and attaches each tag's TagItem as the view's
 * tag so that click handlers, lookups and text queries read the item back from the view. Tags are
 * added in order, and the child at position 0 is treated as the key tag. initTags, addTag and
 * removeTagView keep each item's index equal to its child position. Adding a tag schedules a
 * TagScrollTask to center that tag, and the task can go on to post a ShakeTask. mTagSelector holds
 * the one pending scroll, so a newer request replaces it.
 */
package com.baidu.homework.activity.composition;

import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;

import app.display2.DisplayUtils;

import java.util.List;

public class CompositionTagsView extends HorizontalScrollView {
    
    /**
     * Receives a tap on a tag with its item, view and position; the position is read from the item
     * at click time, so it reflects earlier removals.
     */
    public static interface TagClickListener {
        public void onTagClick(TagItem tagItem, View tagView, int index);
    }
    
    /**
     * Notified when the wrapper frame around the tag row is clicked.
     */
    public static interface ScrollTagsClickListener {
        public void onClick(View scrollView);
    }
    
    public static final class TagItem {
        public final String text;
        public final View view;
        /**
         * Position of the view within the tag row; rewritten whenever tags are rebuilt, appended
         * or removed.
         */
        public int index;
        /*
         * text: 标签名
         */
        public TagItem(String text, View view) {
            this.text = text;
            this.view = view;
        }
    }
    
    private LinearLayout mTagsContainer;
    private FrameLayout mContainerWrapper;
    
    /**
     * The scroll task posted by animateToTag and not yet run, or null after it runs; kept so a
     * newer request or detaching can cancel it.
     */
    Runnable mTagSelector;
    private Context mContext;
    
    public CompositionTagsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CompositionTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public CompositionTagsView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        
        // Scrollbars, edge fades and over-scroll effects are all turned off, and the content is
        // stretched to at least the viewport width.
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
        setFillViewport(true);
        setViewGroupOverScrollMode(this, View.OVER_SCROLL_NEVER);
        
        View.inflate(context, R.layout.composition_tags_view, this);
        
        // Both views come from the layout just inflated into this scroll view.
        mContainerWrapper = findViewById(R.id.frame_tag_view_wrapper);
        mTagsContainer = findViewById(R.id.tags);
        
        mContainerWrapper.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after init still takes effect.
                ScrollTagsClickListener l = mScrollTagsClickListener;
                if (l != null) {
                    l.onClick(v);
                }
            }
        });
        
    }
    
    public void initTags(List<TagItem> list) {
        // A null or empty list leaves the current tags in place, and only the layout transition is
        // switched back on.
        if (list != null && list.size() > 0) {
            // The transition is off during the rebuild so that removing and re-adding every tag
            // does not animate.
            disableAnimationLayout();
            mTagsContainer.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                final View tagView = list.get(i).view;
                // The loop position equals the child position the view gets from addView below.
                list.get(i).index = i;
                tagView.setTag(list.get(i));
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                tagView.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if(tag != null && tag instanceof TagItem) {
                            TagItem tagItem = (TagItem) v.getTag();
                            TagClickListener l = mTagClickListener;
                            if(l != null) {
                                l.onTagClick(tagItem, tagItem.view, tagItem.index);
                            }
                        }
                    }
                });
                mTagsContainer.addView(tagView, lp);
            }
        }
        enableAnimationLayout();
    }
    
    @TargetApi(11)
    private void enableAnimationLayout(){
        LayoutTransition transition = new LayoutTransition();
        mTagsContainer.setLayoutTransition(transition);
        
    }
    
    @TargetApi(11)
    private void disableAnimationLayout(){
        mTagsContainer.setLayoutTransition(null);
    }
    
    @TargetApi(10)
    private void setViewGroupOverScrollMode(ViewGroup vg, int mode) {
        vg.setOverScrollMode(mode);
    }

    public void addTagView(final TagItem tagItem) {
        final View tagView = tagItem.view;
        addTag(tagItem);
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateToTag(tagView, false);
            }
        }, 300);
    }

    /*
     * 添加普通的标签
     */
    private void addTag(TagItem tagItem) {
        // Read before addView, so it equals the position the new view will take; with 3 tags
        // present, the new one gets index 3.
        tagItem.index = mTagsContainer.getChildCount();

        final View tagView = tagItem.view;
        tagView.setTag(tagItem);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object obj = v.getTag();
                if(obj != null && obj instanceof TagItem) {
                    TagItem tagItem = (TagItem) v.getTag();
                    TagClickListener l = mTagClickListener;
                    if(l != null) {
                        l.onTagClick(tagItem, tagItem.view, tagItem.index);
                    }
                }
            }
        });

        mTagsContainer.addView(tagView, lp);
    }

    public void animateToTag(final View tagView, boolean shouldShake) {

        // Cancels a scroll that has not run yet, so only the latest target is scrolled to.
        if (mTagSelector != null) {
            this.removeCallbacks(mTagSelector);
        }

        mTagSelector = new TagScrollTask(this, tagView, shouldShake);

        post(mTagSelector);
    }

    public void removeTagView(View tagView) {
        mTagsContainer.removeView(tagView);

        // rebuild index
        for (int i = 0; i < mTagsContainer.getChildCount(); i++) {
            Object obj = mTagsContainer.getChildAt(i).getTag();
            if(obj != null && obj instanceof TagItem) {
                TagItem tagItem = (TagItem) obj;
                tagItem.index = i;
            }
        }
    }

    public String getKeyTagText() {
        // Returns null when the row is empty or the first child's tag is not a TagItem.
        if (mTagsContainer.getChildCount() > 0) {
            Object obj = mTagsContainer.getChildAt(0).getTag();
            if(obj != null && obj instanceof TagItem) {
                TagItem tagItem = (TagItem) obj;
                return tagItem.text;
            }
        }
        return null;
    }
    
    public String getTagsWithoutKeyTag() {
        String allTags = "";
        for(int i = 0; i < mTagsContainer.getChildCount(); i++) {
            // The key tag at position 0 is skipped, and the texts are joined with single spaces:
            // tags A, B, C give "B C", and a row of zero or one tags gives "".
            if (i > 0) {
                Object obj = mTagsContainer.getChildAt(i).getTag();
                if(obj != null && obj instanceof TagItem) {
                    TagItem tagItem = (TagItem) obj;
                    allTags = allTags + tagItem.text + " "; 
                }
            }
        }
        allTags = allTags.trim();
        return allTags;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops a scroll that is still pending so it does not run after the view leaves the
        // window.
        if (mTagSelector != null) {
            this.removeCallbacks(mTagSelector);
        }
    }

    public void shakeAnim(View tagView) {

        // 6 dp converted to pixels, so the swing has the same physical size at every screen
        // density.
        int offset = DisplayUtils.dpToPx(6.0F);

        // Swings left and right twice around the resting position over 400 ms and ends at zero
        // translation.
        ObjectAnimator anim = ObjectAnimator.ofFloat(tagView, "translationX", -offset, offset, -offset, offset, 0);
        anim.setDuration(400);
        anim.start();
    }

    ScrollTagsClickListener mScrollTagsClickListener;
    TagClickListener mTagClickListener;
    
    public void setTagClickListener(TagClickListener l) {
        mTagClickListener = l;
    }
    
    public void setScrollTagsClickListener(ScrollTagsClickListener l) {
        mScrollTagsClickListener = l;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While a finger is down or moving on the row, the search activity's swipe-back and list
        // pull are turned off; up and cancel both turn them back on, so an interrupted gesture
        // does not leave them disabled.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            if(mContext instanceof CompositionSearchActivity) {
                ((CompositionSearchActivity) mContext).setSwapBackEnabled(false);
                ((CompositionSearchActivity) mContext).listPullView.setEnable(false);
            }
            break;
        case MotionEvent.ACTION_UP:
            if(mContext instanceof CompositionSearchActivity) {
                ((CompositionSearchActivity) mContext).setSwapBackEnabled(true);
                ((CompositionSearchActivity) mContext).listPullView.setEnable(true);
            }
            break;
        case MotionEvent.ACTION_CANCEL:
            if(mContext instanceof CompositionSearchActivity) {
                ((CompositionSearchActivity) mContext).setSwapBackEnabled(true);
                ((CompositionSearchActivity) mContext).listPullView.setEnable(true);
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if(mContext instanceof CompositionSearchActivity) {
                ((CompositionSearchActivity) mContext).setSwapBackEnabled(false);
                ((CompositionSearchActivity) mContext).listPullView.setEnable(false);
            }   
            break;
        }   
        // The event is always passed on, so this method only watches the gesture and does not
        // change how it is handled.
        return super.dispatchTouchEvent(ev);
    }
    
    public TagItem findTagView(String text) {
        // Null or empty text returns null without searching.
        if (!TextUtils.isEmpty(text)) {
            for(int i=0; i<mTagsContainer.getChildCount(); i++) {
                // The key tag at position 0 is never matched, and the first later tag with equal
                // text is returned.
                if (i > 0) {
                    Object obj = mTagsContainer.getChildAt(i).getTag();
                    if(obj != null && obj instanceof TagItem) {
                        TagItem tagItem = (TagItem) obj;
                        if (tagItem.text.equals(text)) {
                            return tagItem;
                        }
                    }
                }
            }
        }
        return null;
    }
    
    public static TagItem createNewCompositionTagView(Context context, String text) {
        // Inflated without a parent; the layout params are supplied when the view is added to the
        // row.
        View tagView = View.inflate(context, R.layout.composition_tag_view, null);
        TextView tv = tagView.findViewById(R.id.tag_text);
        tv.setText(text);
        return new TagItem(text, tagView);
    }
    
}
