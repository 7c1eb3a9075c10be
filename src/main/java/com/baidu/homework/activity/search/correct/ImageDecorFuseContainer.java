/*
 * Manages the bubble overlay drawn over a photo in fuse search mode. init installs a
 * CorrectBubbleView as the draw helper, and the guide, selection and label code all act through
 * it. handleClick turns a short tap into image coordinates, selects the clickable bubbles it hits,
 * hides the rest and reports the selected gravity, or -1, to iClick. handleExplainLabel copies
 * per-area tags onto bubbles, and together with showOrHideLabel it drives the helper's showFuseTag
 * flag; isShowLabel keeps the last request so that tags arriving later are shown.
 */
package com.baidu.homework.activity.search.correct;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.homework.activity.search.base.BaseImageDecorContainer;
import com.baidu.homework.common.net.model.v1.Toolcenterv2_wholecorrect_searchsync;
import com.baidu.homework.common.stat.StatsManager;

import java.util.HashMap;
import java.util.List;

import app.stat2.StatisticsLogger;

/**
 * 融合搜题容器，用来管理融合搜题模式时候的view
 */
public class ImageDecorFuseContainer extends BaseImageDecorContainer<CorrectBubble> {
    /**
     * Makes hideGuide animate only once per container; showCorrectGuide never resets it.
     */
    private boolean hasHide = false;
    /**
     * Holds the last value given to showOrHideLabel so handleExplainLabel can apply it again once
     * tags arrive.
     */
    private boolean isShowLabel = false;

    public ImageDecorFuseContainer(Context context) {
        this(context, null);
    }

    public ImageDecorFuseContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageDecorFuseContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();

        // In the layout editor no bubble view is created, so the code here that checks for
        // CorrectBubbleView does nothing.
        if (!isInEditMode()) {
            mDrawHelper = new CorrectBubbleView(getContext(), this);
        }
    }

    /**
     * 展示引导
     */
    public void showCorrectGuide() {
        animateGuide(true);
    }

    /**
     * 隐藏引导，只隐藏一次
     */
    public void hideGuide() {
        if (!hasHide) {
            animateGuide(false);
            hasHide = true;
        }
    }

    private void animateGuide(boolean show) {
        // Silently does nothing without a bubble view or its guide; each frame redraws only
        // the rect it reports, truncated to int.
        if (mDrawHelper instanceof CorrectBubbleView && ((CorrectBubbleView) mDrawHelper).guide != null) {
            ((CorrectBubbleView) mDrawHelper).guide.showGuide(show, rect -> postInvalidateOnAnimation(
                    (int) rect.left,
                    (int) rect.top,
                    (int) rect.right,
                    (int) rect.bottom
            ));
        }
    }


    @Override
    public boolean handleClick(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger marks the gesture as a zoom, so the following UP is not taken as
                // a tap; the flag is cleared at the end of every UP.
                mIsZoomDetected = true;
                break;
            case MotionEvent.ACTION_DOWN:
                // obtain keeps a copy because the framework may recycle the event passed in after
                // dispatch.
                mEvDown = MotionEvent.obtain(event);
                lastX = mEvDown.getX();
                lastY = mEvDown.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                mEvUp = MotionEvent.obtain(event);
                float curX = mEvUp.getX();
                float curY = mEvUp.getY();
                // A tap moves less than 4 px on each axis: down at (100,100) and up at (103,98)
                // counts, but up at (104,100) does not.
                boolean isClick = Math.abs(lastX - curX) < 4 &&Math.abs(lastY - curY) < 4;
                boolean isClickBubble = false;
                if (!mIsZoomDetected && isClick && mDrawableMatrix != null) {
                    float translateX = getTranslationX(mDrawableMatrix);
                    float translateY = getTranslationY(mDrawableMatrix);

                    float scaleX = getScaleX(mDrawableMatrix);

                    // 将点击坐标换算到图片坐标系
                    float realClickX = (curX - translateX) / scaleX;
                    float realClickY = (curY - translateY) / scaleX;
                    // Starts as a fresh bubble so it is never null; it is read only after a hit
                    // has replaced it.
                    CorrectBubble tempBubble = new CorrectBubble();

                    // Every clickable bubble hit is shown and logged; if several overlap, the
                    // last one hit in list order becomes the selection.
                    for (CorrectBubble substring : mBubbles) {
                        if (substring.supportClick) {
                            boolean touchBubble = checkTouchBubble(substring, realClickX, realClickY);
                            // The path test takes the image coordinates truncated to int, while
                            // the bubble test keeps the floats.
                            boolean touchPath = checkTouchPath(substring.path, (int) realClickX, (int) realClickY);

                            if (touchBubble || touchPath) {
                                isClickBubble = true;
                                tempBubble = substring;
                                // 选中逻辑
                                substring.setVisible(true);

                                // 点击打点
                                StatsManager.logParamsEvent("CAMERA_WHOLE_SEARCH_BUBBLE_PATH_CLICK",
                                        new String[]{"answerNum", substring.text});
                            }
                        }
                    }


                    // Bubbles whose gravity differs from the selection are hidden, so any bubbles
                    // that share its gravity stay visible.
                    if (isClickBubble) {
                        for (CorrectBubble substring : mBubbles) {
                            if (substring.gravity != tempBubble.gravity) {
                                substring.setVisible(false);
                            }
                        }

                        if (iClick != null) {
                            iClick.call(tempBubble.gravity);
                        }

                    } else {
                        // A tap that misses every clickable bubble reports -1 and leaves
                        // visibility unchanged.
                        if (iClick != null) {
                            iClick.call(-1);
                        }

                    }
                }
                mIsZoomDetected = false;
                break;
            default:
                break;
        }
        // Always returns false, so this method never reports the event as consumed.
        return false;
    }

    /**
     * Hides every bubble, sets the selected bubble id to -1 and redraws.
     */
    public void cleanAllBubble() {
        for (CorrectBubble substring : mBubbles) {
            substring.setVisible(false);
        }
        if (mDrawHelper != null && mDrawHelper instanceof CorrectBubbleView) {
            ((CorrectBubbleView)mDrawHelper).setSelectedBubbleId(-1);
        }
        invalidate();
    }

    /**
     * 开关标签展示
     */
    public void showOrHideLabel(boolean isShow) {
        // The flag is stored before it is applied, so tags set later by handleExplainLabel follow
        // it.
        isShowLabel = isShow;
        handleLabelStatus(isShow);
    }

    /**
     * Marks each bubble with its area's explain tag (minWidth) and analysis tag (maxWidth), by
     * bubble index; an empty list changes nothing. The labels are shown again when they are on,
     * and the tip and explain counts are logged for sid.
     */
    public void handleExplainLabel(List<Toolcenterv2_wholecorrect_searchsync.OcrAreasItem> list, String sid) {
        HashMap<Integer, Integer> tagMap = new HashMap<>();
        HashMap<Integer, Integer> analysisTagMap = new HashMap<>();
        boolean hasExplain = false;
        boolean hasAnalysis = false;
        int explainCount = 0;
        // If several items share an index, the later item's tags overwrite the earlier ones. An
        // analysis tag of 1 only counts on an item whose tag is not 1.
        for (Toolcenterv2_wholecorrect_searchsync.OcrAreasItem item : list) {
            tagMap.put(item.index, item.tag);
            analysisTagMap.put(item.index, item.analysisTag);
            if (item.tag == 1) {
                hasExplain = true;
                explainCount++;
            } else if (item.analysisTag == 1) {
                hasAnalysis = true;
            }
        }
        // If the list is empty or has no tag or analysis tag equal to 1, the method returns before
        // touching any bubble or logging anything.
        if (!hasExplain && !hasAnalysis) {
            return;
        }
        int tipCount = 0;
        for (CorrectBubble bubble : mBubbles) {
            Integer tag = tagMap.get(bubble.index);
            // A kind of tag that is absent from every item is not written, and a bubble with no
            // matching index keeps its old widths.
            if (hasExplain && tag != null) {
                bubble.minWidth = tag;
            }
            Integer analysisTag = analysisTagMap.get(bubble.index);
            if (hasAnalysis && analysisTag != null) {
                bubble.maxWidth = analysisTag;
            }
            // jiexi_count is logged as tipCount minus explainCount; for example, 5 bubbles of
            // grapType 1 and 2 explain tags give 3.
            if (bubble.grapType == 1) {
                tipCount++;
            }
        }
        // handleLabelStatus returns early when the tags are already showing, so the invalidate
        // below is what draws the new tags.
        if (isShowLabel) {
            handleLabelStatus(true);
        }
        invalidate();
        StatisticsLogger.logEvent("EP0_003", 100, "tip_count", String.valueOf(tipCount), "jiexi_count",
                String.valueOf(tipCount - explainCount), "jiangjie_count", String.valueOf(explainCount), "mSid", sid);
    }

    /**
     * 处理标签展示
     */
    private void handleLabelStatus(boolean isShow) {
        if (mDrawHelper != null) {
            if (mDrawHelper instanceof CorrectBubbleView) {
                // Skips the redraw when the flag already matches.
                if (((CorrectBubbleView)mDrawHelper).showFuseTag == isShow) {
                    return;
                }
                ((CorrectBubbleView)mDrawHelper).showFuseTag = isShow;
                invalidate();
            }
        }
    }
}
