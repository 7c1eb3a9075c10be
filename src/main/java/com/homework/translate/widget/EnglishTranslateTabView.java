/*
 * Draws a two-tab switch for English photo translation, where the left tab selects
 * TAKE_PICTURE_TRANSLATE and the right tab TAKE_PICTURE_WORD. Taps on either wrapper and
 * horizontal swipes over the view both end in onClick, which slides a block under the tabs, swaps
 * the enabled state and text colors, stores the mode and tells the TabClickCallback. The
 * mDefaultAnim flag holds which side is selected and is shared by the two slide methods and
 * switchAnimOpen, which reads it to pick the animation direction. setDynamicWidthByMaxText sizes
 * the block and the whole tab from the longer label, and it needs the view to already have layout
 * params. Each method first asks Robust's PatchProxy whether it handles the call, and if so it
 * returns at once.
 */
package com.homework.translate.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homework.translate.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import app.utils.InstanceHolder;
import translate.page.TakePictureMode;

/**
 * 英语翻译Tab
 */

public class EnglishTranslateTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Static redirect handle passed to the PatchProxy checks of this view's methods; the posted
     * Runnable in slideRightLayout checks its own field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout mBtnLeft;
    private RelativeLayout mBtnRight;

    private TabClickCallback mITabClickCallBack;

    private FrameLayout mSwitchAnimationView;

    private LinearLayout mTabTextContainer;

    private TextView mRightText;
    private TextView mLeftText;
    /**
     * When false, tab clicks still change mode and notify the callback but log no statistics
     * event.
     */
    private boolean isStatistics = true;

    /**
     * Mode of the selected tab, set in onClick even when no callback is registered.
     */
    private TakePictureMode englishTranslateType = TakePictureMode.TAKE_PICTURE_TRANSLATE;

    /**
     * Width of the sliding block in dp; setDynamicWidthByMaxText replaces this default and also
     * uses it for the text container width.
     */
    private int mSwitchViewWidth = 72;
    /**
     * False while the left tab is selected and true while the right one is; the slide methods flip
     * it and switchAnimOpen reads it for direction.
     */
    private boolean mDefaultAnim = false;

    private float downX;
    private float downY;
    /**
     * Swipe threshold is twice the system touch slop; getContext works here because the superclass
     * constructor has already run when field initializers execute.
     */
    private int mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;

    public EnglishTranslateTabView(Context context) {
        this(context, null);
    }

    public EnglishTranslateTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }


    public RelativeLayout getLeftButton() {
        return mBtnLeft;
    }

    public RelativeLayout getRightButton() {
        return mBtnRight;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public TakePictureMode getEnglishTranslateType() {
        return englishTranslateType;
    }

    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }

    public void setITabClickCallBack(TabClickCallback ITabClickCallBack) {
        this.mITabClickCallBack = ITabClickCallBack;
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33198, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View.inflate(getContext(), R.layout.main_tab_view, this);
        mBtnLeft = findViewById(R.id.main_tab_item_left_wrapper);
        mBtnRight = findViewById(R.id.main_tab_item_right_wrapper);
        mSwitchAnimationView = findViewById(R.id.animationView);

        mTabTextContainer = findViewById(R.id.tab_container);
        mLeftText = findViewById(R.id.tv_tab_text_1);
        mRightText = findViewById(R.id.tv_tab_text_2);
    }

    /**
     * 根据当前两个文案的最大长度去分配移动图块和整个Tab的宽度
     *
     * @param leftStr  左侧文案
     * @param rightStr 右侧文案
     */
    public void setDynamicWidthByMaxText(String leftStr, String rightStr) {
        if (PatchProxy.proxy(new Object[]{leftStr, rightStr}, this, changeQuickRedirect, false, 33197, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mLeftText.setText(leftStr);
        mRightText.setText(rightStr);
        // Compares character counts, not measured widths, and picks rightStr on a tie; both
        // strings must be non-null.
        String maxLengthStr = leftStr.length() > rightStr.length() ? leftStr : rightStr;
        float textSizePx = DisplayUtils.spToPx(getContext(), 12.0F);

        // 以粗体逐字测量文案宽度
        float letterSpacing = 0.0F;
        float textWidth = 0.0F;
        // If the proxy supports this call its float is used; otherwise each character is measured
        // in bold at 12sp and letterSpacing is added between characters, which adds nothing while
        // it is 0, so "ab" measures w(a) + w(b).
        PatchProxyResult measureResult = PatchProxy.proxy(new Object[]{textSizePx, maxLengthStr, letterSpacing}, InstanceHolder.instance, InstanceHolder.changeQuickRedirect, false, 33180, new Class[]{Float.TYPE, String.class, Float.TYPE}, Float.TYPE);
        if (measureResult.isSupported) {
            textWidth = (Float) measureResult.result;
        } else {
            Paint paint = new Paint();
            paint.setTextSize(textSizePx);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            for (int i = 0; i < maxLengthStr.length(); i++) {
                float charWidth = paint.measureText(String.valueOf(maxLengthStr.charAt(i)));
                if (i > 0) {
                    textWidth += letterSpacing;
                }
                textWidth += charWidth;
            }
        }

        // Worked example: a label 30dp wide gives a 54dp block, a 108dp text container (2 × 54)
        // and a 112dp total width ((30 + 26) × 2), leaving 2dp per side around the text row.
        int shortTextWidth = DisplayUtils.pxToDp(getContext(), textWidth);
        int switchWidth = shortTextWidth + 24;
        int width = DisplayUtils.dpToPx(getContext(), (shortTextWidth + 26) * 2);//左右加起来宽度

        // getLayoutParams returns null until the view has been added to a parent, so this must run
        // after that.
        ViewGroup.LayoutParams tabTextParams = this.getLayoutParams();
        tabTextParams.width = width;
        this.setLayoutParams(tabTextParams);

        // First child of this layout, which comes from the layout inflated in initView; it gets
        // the same total width as this view.
        View mainTabText = this.getChildAt(0);
        ViewGroup.LayoutParams params = mainTabText.getLayoutParams();
        params.width = width;
        mainTabText.setLayoutParams(params);

        FrameLayout.LayoutParams layoutMoveViewParams = (FrameLayout.LayoutParams) mSwitchAnimationView.getLayoutParams();
        mSwitchViewWidth = switchWidth;
        layoutMoveViewParams.width = DisplayUtils.dpToPx(getContext(), mSwitchViewWidth);
        mSwitchAnimationView.setLayoutParams(layoutMoveViewParams);

        ViewGroup.LayoutParams layoutTabTextParams = mTabTextContainer.getLayoutParams();
        layoutTabTextParams.width = DisplayUtils.dpToPx(getContext(), mSwitchViewWidth * 2);
        mTabTextContainer.setLayoutParams(layoutTabTextParams);


    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBtnLeft.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        // Disabling the left tab at start matches mDefaultAnim being false, so the left side
        // starts selected.
        mBtnLeft.setEnabled(false);//默认左边
    }

    /**
     * 左右滑动手势切换Tab
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33200, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The event is always passed to super below, so taps on the child tabs still work
        // alongside the swipe check.
        float curX = ev.getX();
        float curY = ev.getY();
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = curX;
            downY = curY;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float deltaX = curX - downX;
            float deltaY = curY - downY;
            // Example: with a slop of 16px the threshold is 32px, so a touch down at x=100 and up
            // at x=40 gives deltaX=-60, which counts as a swipe.
            boolean isSwitchGesture = Math.abs(deltaX) > mTouchSlop;

            if (isSwitchGesture) {
                // Even past the threshold, a move with a larger vertical distance yields 'b' or
                // 't' and changes nothing; 'l' clicks the left tab and 'r' the right.
                int orientation = getOrientation(deltaX, deltaY);
                switch (orientation) {
                    case 'l':
                        mBtnLeft.performClick();
                        break;
                    case 'r':
                        mBtnRight.performClick();
                        break;
                    default:
                        break;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns a char code as int: the dominant axis wins, and when |dx| equals |dy| the vertical
     * branch is taken.
     */
    private int getOrientation(float dx, float dy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Float.valueOf(dx), Float.valueOf(dy)}, this, changeQuickRedirect, false, 33201, new Class[]{Float.TYPE, Float.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            // X
            if (dx > 0) {
                // 左->右
                return 'r';
            } else {
                // 右->左
                return 'l';
            }
        } else {
            // Y
            if (dy > 0) {
                // 上->下
                return 'b';
            } else {
                // 下->上
                return 't';
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33204, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both branches follow the same order: slide first, store the mode, then log (if
        // statistics are on) and notify, but only when a callback is set.
        int viewId = v.getId();
        if (viewId == R.id.main_tab_item_left_wrapper) {
            slideLeftLayout();
            TakePictureMode targetTag = TakePictureMode.TAKE_PICTURE_TRANSLATE;
            englishTranslateType = targetTag;
            if (mITabClickCallBack != null) {
                if (isStatistics) {
                    StatisticsLogger.logEvent("F51_002", 100);
                }
                mITabClickCallBack.onModeChanged(targetTag);
            }
        } else if (viewId == R.id.main_tab_item_right_wrapper) {
            slideRightLayout();
            TakePictureMode targetTag = TakePictureMode.TAKE_PICTURE_WORD;
            englishTranslateType = targetTag;
            if (mITabClickCallBack != null) {
                if (isStatistics) {
                    StatisticsLogger.logEvent("F51_001", 100);
                }
                mITabClickCallBack.onModeChanged(targetTag);
            }
        }
    }

    /**
     * Runs only when the right side is selected, so a repeat selection of the left tab does not
     * re-animate. The flag is cleared before switchAnimOpen so it builds the right-to-left move,
     * and this side's animation starts right away, not posted.
     */
    public void slideLeftLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33202, new Class[0], Void.TYPE).isSupported) {
            if (mDefaultAnim) {
                mDefaultAnim = false;
                switchAnimOpen().start();

                mBtnLeft.setEnabled(false);
                mBtnRight.setEnabled(true);
                mLeftText.setTextColor(Color.parseColor("#141414"));
                mRightText.setTextColor(Color.parseColor("#FFFFFF"));
            }
        }
    }

    public void slideRightLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33203, new Class[0], Void.TYPE).isSupported) {
            // The flag is set at once, so a second call before the posted Runnable runs does
            // nothing. If the animation view is null, the flag still flips but nothing moves.
            if (!mDefaultAnim) {
                mDefaultAnim = true;
                if (mSwitchAnimationView != null) {
                    // Posting defers the work to the view's message queue, so getLeft and getWidth
                    // read in switchAnimOpen are taken after the layout pass.
                    mSwitchAnimationView.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33207, new Class[0], Void.TYPE).isSupported) {
                                switchAnimOpen().start();
                                mBtnRight.setEnabled(false);
                                mBtnLeft.setEnabled(true);
                                mLeftText.setTextColor(Color.parseColor("#FFFFFF"));
                                mRightText.setTextColor(Color.parseColor("#141414"));
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds, but does not start, an animator on the block's X. Example with left 0 and width
     * 150px: moving right goes 0→150 and moving left goes 150→0. The right-to-left start is the
     * plain width, which equals the other move's end only while left is 0.
     */
    private ObjectAnimator switchAnimOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33205, new Class[0], ObjectAnimator.class);
        if (proxyResult.isSupported) {
            return (ObjectAnimator) proxyResult.result;
        }
        float rawStartX;
        float rawEndX;
        if (!mDefaultAnim) {//right to left
            rawStartX = mSwitchAnimationView.getWidth();
            rawEndX = mSwitchAnimationView.getLeft();
        } else {//left to right
            rawStartX = mSwitchAnimationView.getLeft();
            rawEndX = mSwitchAnimationView.getLeft() + mSwitchAnimationView.getWidth();
        }
        return ObjectAnimator.ofFloat(mSwitchAnimationView, "X", rawStartX, rawEndX);
    }

    /**
     * Receives the newly selected mode after each tab click or swipe that reaches onClick.
     */
    public interface TabClickCallback {
        void onModeChanged(TakePictureMode mode);
    }
}
