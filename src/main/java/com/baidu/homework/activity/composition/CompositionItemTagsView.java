/*
 * Shows a list of strings as one horizontally scrolling row of tag labels and reports taps on
 * them. setupTags fills an inner horizontal LinearLayout, reusing label views where it can and
 * creating others through createTagView. Each label's view tag holds its index, so the shared
 * click handler can pass the position to the registered TagClickListener. While a finger is down
 * on the row, dispatchTouchEvent turns off the hosting search activity's swipe-back and its pull
 * view, and turns them back on when the gesture ends. notifySkinChange restyles the existing
 * labels in place.
 */
package com.baidu.homework.activity.composition;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.R;

import app.display2.DisplayUtils;

import java.util.List;

public class CompositionItemTagsView extends HorizontalScrollView {
    /**
     * Label height in pixels, converted from 18dp in init; every label uses it as its layout
     * height.
     */
    private int height;
    /**
     * The only direct child of this scroll view. It holds only TextViews made by createTagView,
     * which notifySkinChange and the click handler rely on.
     */
    private LinearLayout mTagsContainer;
    /**
     * Half the gap between neighbouring labels (5dp). It is the right margin on every label and
     * the left margin on all but the first.
     */
    private int margin;
    private int paddingLeftRight;
    private int textSizePx;
    /**
     * Kept so dispatchTouchEvent can reach the hosting activity. The touch handling only acts when
     * this view was created with one of the two search activities as its context.
     */
    private Context mContext;
    /**
     * May stay null; taps are ignored until a listener is set.
     */
    TagClickListener mTagClickListener;

    private boolean isInitRemoveAll = false;

    public interface TagClickListener {
        void onTagClick(int position, View view);
    }

    public void setTagClickListener(TagClickListener tagClickListener) {
        mTagClickListener = tagClickListener;
    }

    public CompositionItemTagsView(Context context) {
        super(context);
        init(context);
    }

    public CompositionItemTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);

        margin = DisplayUtils.dpToPx(5.0f);
        paddingLeftRight = DisplayUtils.dpToPx(8.0f);
        // Text size is computed in pixels here and later applied with COMPLEX_UNIT_PX, so it
        // follows screen density like the dp values but not the user's font scale.
        textSizePx = DisplayUtils.dpToPx(10.0f);
        height = DisplayUtils.dpToPx(18.0f);
        mTagsContainer = new LinearLayout(context);
        // Width wraps the labels so the row can grow wider than this view and scroll; height fills
        // the view.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTagsContainer.setLayoutParams(params);
        mTagsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTagsContainer);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // DOWN and MOVE disable the activity's swipe-back and pull view, and UP and CANCEL enable
        // them again. CANCEL is needed too, or both would stay off after an interrupted gesture.
        switch (action) {
            case MotionEvent.ACTION_UP:
                if (mContext instanceof CompositionSearchActivity) {
                    ((CompositionSearchActivity) mContext).setSwapBackEnabled(true);
                    ((CompositionSearchActivity) mContext).listPullView.setEnable(true);
                } else if (mContext instanceof CompositionChineseSearchActivity) {
                    ((CompositionChineseSearchActivity) mContext).setSwapBackEnabled(true);
                    ((CompositionChineseSearchActivity) mContext).pullView.setEnable(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mContext instanceof CompositionSearchActivity) {
                    ((CompositionSearchActivity) mContext).setSwapBackEnabled(false);
                    ((CompositionSearchActivity) mContext).listPullView.setEnable(false);
                } else if (mContext instanceof CompositionChineseSearchActivity) {
                    ((CompositionChineseSearchActivity) mContext).setSwapBackEnabled(false);
                    ((CompositionChineseSearchActivity) mContext).pullView.setEnable(false);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                if (mContext instanceof CompositionSearchActivity) {
                    ((CompositionSearchActivity) mContext).setSwapBackEnabled(false);
                    ((CompositionSearchActivity) mContext).listPullView.setEnable(false);
                } else if (mContext instanceof CompositionChineseSearchActivity) {
                    ((CompositionChineseSearchActivity) mContext).setSwapBackEnabled(false);
                    ((CompositionChineseSearchActivity) mContext).pullView.setEnable(false);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mContext instanceof CompositionSearchActivity) {
                    ((CompositionSearchActivity) mContext).setSwapBackEnabled(true);
                    ((CompositionSearchActivity) mContext).listPullView.setEnable(true);
                } else if (mContext instanceof CompositionChineseSearchActivity) {
                    ((CompositionChineseSearchActivity) mContext).setSwapBackEnabled(true);
                    ((CompositionChineseSearchActivity) mContext).pullView.setEnable(true);
                }
                break;
            default:
                break;
        }
        // The event is always passed on, so scrolling and label clicks still work.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 创建标签
     */
    private TextView createTagView(String tag, int length) {
        TextView tagView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, height);
        params.gravity = Gravity.CENTER;
        // The length argument is the label's index. Index 0 gets no left margin, so the first
        // label sits flush and neighbours are 10dp apart (5dp right plus 5dp left).
        if (length > 0) {
            params.leftMargin = margin;
        }
        params.rightMargin = margin;
        tagView.setPadding(paddingLeftRight, 0, paddingLeftRight, 0);
        tagView.setLayoutParams(params);
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(tag);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        tagView.setBackgroundResource(R.drawable.bg_composition_item_tag);
        tagView.setTextColor(getResources().getColor(R.color.color_dark_blue));
        return tagView;
    }

    public void notifySkinChange() {
        // Casts every child to TextView, which holds because the container only gets views from
        // createTagView.
        for (int i = 0; i < mTagsContainer.getChildCount(); i++) {
            View view = mTagsContainer.getChildAt(i);
            TextView tv = (TextView) view;
            tv.setBackgroundResource(R.drawable.bg_composition_item_tag);
            tv.setTextColor(getResources().getColor(R.color.color_dark_blue));
        }
    }

    public void setupTags(List<String> tags) {
        if (isInitRemoveAll) {
            mTagsContainer.removeAllViews();
        }
        // Null or empty input hides the row, but with isInitRemoveAll false the old labels are
        // kept so a later call can reuse them.
        if (tags == null || tags.size() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);

            // Reuse path: the existing labels are trimmed or grown to the new count, then each one
            // gets fresh text, index and click handler.
            if (mTagsContainer.getChildCount() > 0) {
                if (mTagsContainer.getChildCount() > tags.size()) {
                    // Removes from the end so lower indices stay valid; for example, 5 labels and
                    // 3 tags removes index 4 and then index 3.
                    for (int i = mTagsContainer.getChildCount() - 1; i >= tags.size(); i--) {
                        mTagsContainer.removeViewAt(i);
                    }
                } else {
                    // New labels start at the current count. For example, 2 labels and 4 tags
                    // creates indices 2 and 3, and createTagView picks their margins from that
                    // index.
                    for (int i = mTagsContainer.getChildCount(); i < tags.size(); i++) {
                        View view = createTagView(tags.get(i), i);
                        view.setTag(i);
                        mTagsContainer.addView(view);
                    }
                }
                // After the trim or grow above the counts match, so every label is rebound and
                // surviving labels get the new text.
                if (tags.size() == mTagsContainer.getChildCount()) {
                    for (int i = 0; i < tags.size(); i++) {
                        View view = mTagsContainer.getChildAt(i);
                        if (view instanceof TextView) {
                            view.setTag(i);
                            ((TextView) view).setText(tags.get(i));
                            view.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The position is read from the view's Integer tag, which was
                                    // set to its index when the tags were bound.
                                    int position = (int) v.getTag();
                                    if (mTagClickListener != null) {
                                        mTagClickListener.onTagClick(position, v);
                                    }
                                }
                            });
                        }
                    }
                }
            } else {
                // First fill: one label per tag, each tagged with its index and given the same
                // click routing as the reuse path.
                for (int i = 0; i < tags.size(); i++) {
                    View view = createTagView(tags.get(i), i);
                    view.setTag(i);
                    mTagsContainer.addView(view);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = (int) v.getTag();
                            if (mTagClickListener != null) {
                                mTagClickListener.onTagClick(position, v);
                            }
                        }
                    });
                }
            }
        }
        if (mTagsContainer.getChildCount() > 0) {
            View view = mTagsContainer.getChildAt(0);
            // Targets the first label centred in the view. With width 300px, label width 60px and
            // left 0, x is 0 - 120 = -120, which HorizontalScrollView clamps to 0, so the row goes
            // back to its start. Before layout all widths are 0, which gives 0.
            scrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0);
        }
    }
}
