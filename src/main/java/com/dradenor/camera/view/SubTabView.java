/*
 * A tab switcher with two or three labelled buttons and an indicator view that slides under the
 * selected one. A selection can come from a button click, from a horizontal swipe caught in
 * dispatchTouchEvent, or from the defaultSelect methods. Every path first asks ITabClickCallBack
 * for permission. updateSelection then records currentMode, recolours and enables or disables the
 * buttons and moves the indicator, and after that statistics are logged and the callback is told.
 * Labels should be set before the third tab is selected, because mTabCount decides which indices
 * are valid.
 */
package com.dradenor.camera.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.R;
import com.dradenor.camera.util.TextViewUtils;

public class SubTabView extends LinearLayout implements View.OnClickListener {
    /**
     * Text colour of the selected tab's label; the other labels are white.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#626466");
    private static final int COLOR_UNSELECTED = Color.parseColor("#FFFFFF");
    /**
     * Tab indices used for selection, button lookup and statistics; THIRD counts only while
     * mTabCount is 3.
     */
    public static final int LEFT = 0;

    public static final int RIGHT = 1;
    public static final int THIRD = 2;
    /**
     * Patch hook read by every PatchProxy.proxy call; when a patch reports isSupported, the method
     * returns at once, and a value-returning method returns the patch's result instead of running
     * its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Index of the selected tab; it starts at LEFT and is the base from which a swipe steps one
     * tab left or right.
     */
    private int currentMode;
    /**
     * Touch-down position, compared with the ACTION_UP position to measure a swipe.
     */
    private float downX;
    private float downY;
    private RelativeLayout mBtnLeft;
    private RelativeLayout mBtnRight;
    private RelativeLayout mBtnThird;
    private ITabClickCallBack mITabClickCallBack;
    private TextView mLeftText;
    private View mRedMultiDot;
    private TextView mRightText;
    private FrameLayout mSwitchAnimationView;
    private LinearLayout mTabTextContainer;
    private TextView mThirdText;
    private boolean isStatistics = true;
    /**
     * Indicator width in dp; setDynamicWidthByMaxText replaces it.
     */
    private int mSwitchViewWidth = 72;

    /**
     * Either 2 or 3, set by setTextInternal; it bounds swipe targets and default selection.
     */
    private int mTabCount = 2;
    private int mTouchSlop;

    /**
     * onSubTabClickCheckBefore can veto a selection by returning false; onSubTabClickAction runs
     * only after the change has been applied.
     */
    public interface ITabClickCallBack {
        void onSubTabClickAction(int position);

        boolean onSubTabClickCheckBefore(int position);
    }

    public SubTabView(Context context) {
        this(context, null);
    }

    public SubTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The system slop is doubled, so a swipe must travel further: with a scaled slop of 8px,
        // more than 16px horizontally.
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2;
        // initView must run before initListener, which attaches listeners to the buttons that
        // initView finds.
        initView();
        initListener();
    }

    /**
     * Selects a tab without animation. If the callback vetoes modeIndex, it tries fallbackFallback
     * once.
     */
    private void defaultSelectInternal(int modeIndex, int fallbackFallback) {
        if (PatchProxy.proxy(new Object[]{modeIndex, fallbackFallback}, this, changeQuickRedirect, false, 44087, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An index past the last tab becomes LEFT: index 2 with only two tabs selects 0. Negative
        // indices are not clamped here.
        if (modeIndex >= mTabCount) {
            modeIndex = 0;
        }
        ITabClickCallBack iTabClickCallBack = this.mITabClickCallBack;
        if (iTabClickCallBack != null && !iTabClickCallBack.onSubTabClickCheckBefore(modeIndex)) {
            // The retry passes -1 as its own fallback, so there is at most one retry. For
            // defaultSelectLeft, a veto on 0 tries 1, and a second veto leaves the selection
            // unchanged.
            if (fallbackFallback == modeIndex || fallbackFallback < 0 || fallbackFallback >= mTabCount) {
                return;
            }
            defaultSelectInternal(fallbackFallback, -1);
            return;
        }
        updateSelection(modeIndex, false);
        if (isStatistics) {
            notifyStatistics(modeIndex);
        }
        ITabClickCallBack iTabClickCallBack2 = this.mITabClickCallBack;
        if (iTabClickCallBack2 != null) {
            iTabClickCallBack2.onSubTabClickAction(modeIndex);
        }
    }

    /**
     * Returns null for any index other than LEFT, RIGHT or THIRD, and applyIndicatorPosition then
     * does nothing.
     */
    private @Nullable View getButtonByPosition(int position) {
        if (position == LEFT) {
            return mBtnLeft;
        }
        if (position == RIGHT) {
            return mBtnRight;
        }
        if (position == THIRD) {
            return mBtnThird;
        }
        return null;
    }

    /**
     * Classifies a drag by its dominant axis, then by sign: dx 40, dy 10 gives 114 and dx -40
     * gives 108. Equal magnitudes fall to the vertical branch (98 for positive dy, 116 otherwise),
     * which dispatchTouchEvent ignores.
     */
    private int getOrientation(float dx, float dy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 44073, new Class[]{Float.TYPE, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0.0f) {
                return 114;
            }
            return 108;
        } else if (dy > 0.0f) {
            return 98;
        } else {
            return 116;
        }
    }

    /**
     * The path for clicks and swipes. Unlike defaultSelectInternal it has no fallback and no range
     * clamp, and it animates the indicator when isIntentional is true.
     */
    private void handleSelection(int modeIndex, boolean isIntentional) {
        if (PatchProxy.proxy(new Object[]{new Integer(modeIndex), Byte.valueOf(isIntentional ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44078, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ITabClickCallBack iTabClickCallBack = this.mITabClickCallBack;
        // A missing callback means no veto, so the selection always applies.
        if (iTabClickCallBack == null || iTabClickCallBack.onSubTabClickCheckBefore(modeIndex)) {
            updateSelection(modeIndex, isIntentional);
            if (isStatistics) {
                notifyStatistics(modeIndex);
            }
            ITabClickCallBack iTabClickCallBack2 = this.mITabClickCallBack;
            if (iTabClickCallBack2 != null) {
                iTabClickCallBack2.onSubTabClickAction(modeIndex);
            }
        }
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBtnLeft.setOnClickListener(this);
        mBtnThird.setOnClickListener(this);
        mBtnRight.setOnClickListener(this);
        // LEFT starts disabled to match currentMode 0, so tapping the tab that is already selected
        // fires nothing; updateButtonState keeps this pattern later.
        mBtnLeft.setEnabled(false);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44065, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflates the layout into this view itself; the lookups below need those ids to be in it.
        inflate(getContext(), R.layout.layout_subtab, this);
        mBtnLeft = findViewById(R.id.camera_btnleft);
        mBtnThird = findViewById(R.id.camera_btnThird);
        mBtnRight = findViewById(R.id.camera_btnright);
        mSwitchAnimationView = findViewById(R.id.camera_switch_animation_view);
        mTabTextContainer = findViewById(R.id.switch_text_layout);
        mRedMultiDot = findViewById(R.id.red_multi_dot);
        mLeftText = findViewById(R.id.camera_textleft);
        mRightText = findViewById(R.id.camera_textright);
        mThirdText = findViewById(R.id.camera_textThird);
    }

    /**
     * The button's x is relative to mTabTextContainer, so the container's x is added: a button at
     * 64 in a container at 10 puts the indicator at 74. Without animation the x is set directly;
     * otherwise an animator runs from the current x to the target.
     */
    private void applyIndicatorPosition(int index, boolean animated) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), Byte.valueOf(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44089, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View button = getButtonByPosition(index);
        if (button == null) {
            return;
        }
        float containerX = mTabTextContainer.getX();
        float targetX = button.getX() + containerX;
        if (!animated) {
            mSwitchAnimationView.setX(targetX);
            return;
        }
        ObjectAnimator.ofFloat(mSwitchAnimationView, "X", mSwitchAnimationView.getX(), targetX).start();
    }

    /** The indicator step of a posted SubTabSelectRunnable: moves the indicator under tab index. */
    public static void positionIndicator(SubTabView view, int index, boolean animated) {
        view.applyIndicatorPosition(index, animated);
    }

    private void moveIndicatorToPosition(int index, boolean animated) {
        // A missing indicator makes the call a no-op; a posted runnable keeps the index and
        // animated flag it captured.
        if (PatchProxy.proxy(new Object[]{new Integer(index), Byte.valueOf(animated ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44080, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || mSwitchAnimationView == null) {
            return;
        }
        Runnable runnable = () -> applyIndicatorPosition(index, animated);
        // Positions are only valid once the indicator has been laid out
        if (!mSwitchAnimationView.isLaidOut()) {
            mSwitchAnimationView.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Only LEFT and RIGHT log an event, each with the value 100; THIRD logs nothing.
     */
    private void notifyStatistics(int modeIndex) {
        if (PatchProxy.proxy(new Object[]{new Integer(modeIndex)}, this, changeQuickRedirect, false, 44081, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (modeIndex == LEFT) {
            StatisticsLogger.logEvent("F51_002", String.valueOf(100));
        } else if (modeIndex == RIGHT) {
            StatisticsLogger.logEvent("F51_001", String.valueOf(100));
        }
    }

    private void onLeftSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handleSelection(LEFT, true);
    }

    private void onRightSelect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handleSelection(RIGHT, true);
    }

    private void onThirdSelect() {
        // The third tab is ignored while only two are configured, so neither a click nor a swipe
        // can select a hidden tab.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44077, new Class[0], Void.TYPE).isSupported || mTabCount < 3) {
            return;
        }
        handleSelection(THIRD, true);
    }

    /**
     * A non-empty thirdLabel shows the third button and sets three tabs; null or empty hides it
     * and sets two. mTabCount changes without moving the current selection.
     */
    private void setTextInternal(String leftLabel, @Nullable String thirdLabel, String rightLabel) {
        if (PatchProxy.proxy(new Object[]{leftLabel, thirdLabel, rightLabel}, this, changeQuickRedirect, false, 44068, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mLeftText.setText(leftLabel);
        mRightText.setText(rightLabel);
        if (!TextUtils.isEmpty(thirdLabel)) {
            mTabCount = 3;
            mBtnThird.setVisibility(View.VISIBLE);
            mThirdText.setText(thirdLabel);
            return;
        }
        mTabCount = 2;
        mBtnThird.setVisibility(View.GONE);
    }

    /**
     * Sends a swipe target to the same handlers that a click uses.
     */
    private void triggerSelection(int target) {
        if (PatchProxy.proxy(new Object[]{new Integer(target)}, this, changeQuickRedirect, false, 44074, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (target == LEFT) {
            onLeftSelect();
        } else if (target == RIGHT) {
            onRightSelect();
        } else if (target == THIRD) {
            onThirdSelect();
        }
    }

    /**
     * The selected button is disabled, so tapping it again fires no click; its label turns grey
     * while the other labels are white.
     */
    private void updateButtonState(@Nullable RelativeLayout button, @Nullable TextView label, boolean selected) {
        if (PatchProxy.proxy(new Object[]{button, label, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44083, new Class[]{RelativeLayout.class, TextView.class, Boolean.TYPE}, Void.TYPE).isSupported || button == null || label == null) {
            return;
        }
        button.setEnabled(!selected);
        label.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
    }

    private void updateSelectedState(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 44082, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        updateButtonState(mBtnLeft, mLeftText, index == LEFT);
        updateButtonState(mBtnRight, mRightText, index == RIGHT);
        // With two tabs, the hidden third button is kept unselected: enabled, with white text.
        if (mTabCount >= 3) {
            updateButtonState(mBtnThird, mThirdText, index == THIRD);
        } else {
            updateButtonState(mBtnThird, mThirdText, false);
        }
    }

    /**
     * The mode is recorded before the indicator moves, so getCurrentMode already shows it even
     * when the move is posted for after layout.
     */
    private void updateSelection(int currentMode, boolean animate) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentMode), Byte.valueOf(animate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44079, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.currentMode = currentMode;
        updateSelectedState(currentMode);
        moveIndicatorToPosition(currentMode, animate);
    }

    /**
     * Falls back to LEFT on a veto; when position is LEFT itself, a veto leaves everything
     * unchanged.
     */
    public void defaultSelect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 44086, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        defaultSelectInternal(position, 0);
    }

    public void defaultSelectLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tries LEFT, then RIGHT if LEFT is vetoed.
        defaultSelectInternal(LEFT, RIGHT);
    }

    public void defaultSelectRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Tries RIGHT, then LEFT if RIGHT is vetoed.
        defaultSelectInternal(RIGHT, LEFT);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 44072, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        float x = event.getX();
        float y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = x;
            downY = y;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float deltaX = x - downX;
            float deltaY = y - downY;
            // Only the net move from down to up counts, not the path; the horizontal travel must
            // exceed the doubled slop.
            if (Math.abs(deltaX) > mTouchSlop) {
                int orientation = getOrientation(deltaX, deltaY);
                if (orientation == 108) {
                    // Steps one tab left and stops at LEFT: from 1 the target is 0, and from 0 it
                    // stays 0, so nothing fires.
                    int leftTarget = Math.max(LEFT, currentMode - 1);
                    if (leftTarget != currentMode) {
                        triggerSelection(leftTarget);
                    }
                } else if (orientation == 114) {
                    // Steps one tab right and stops at the last tab: with three tabs, 1 goes to 2,
                    // and from 2 nothing fires.
                    int rightTarget = Math.min(mTabCount - 1, currentMode + 1);
                    if (rightTarget != currentMode) {
                        triggerSelection(rightTarget);
                    }
                }
            }
        }
        // The event still reaches the children, so button clicks work alongside swipe detection.
        return super.dispatchTouchEvent(event);
    }

    public int getCurrentMode() {
        return currentMode;
    }

    public RelativeLayout getLeftButton() {
        return mBtnLeft;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    public RelativeLayout getRightButton() {
        return mBtnRight;
    }

    public TextView getRightText() {
        return mRightText;
    }

    public RelativeLayout getThirdButton() {
        return mBtnThird;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 44088, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dispatches by view id, matching the three buttons that initListener registered.
        int id = v.getId();
        if (id == R.id.camera_btnleft) {
            onLeftSelect();
        } else if (id == R.id.camera_btnThird) {
            onThirdSelect();
        } else if (id == R.id.camera_btnright) {
            onRightSelect();
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44064, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
    }

    /**
     * Sizes the tabs from the longest label measured at 12sp. Each tab and the indicator get the
     * text width plus 24dp; this view and its first child get the text width plus 26dp per tab.
     * For a 40dp label with two tabs: tabs 64dp, text row 128dp, outer width 132dp.
     */
    public void setDynamicWidthByMaxText(String... labels) {
        if (PatchProxy.proxy(new Object[]{labels}, this, changeQuickRedirect, false, 44069, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Null or fewer than two labels still counts as two tabs.
        int tabCount = Math.max(labels == null ? 0 : labels.length, 2);
        String longestLabel = "";
        if (labels != null) {
            for (String label : labels) {
                // Null and empty labels are skipped; on equal lengths the first label wins.
                if (!TextUtils.isEmpty(label) && label.length() > longestLabel.length()) {
                    longestLabel = label;
                }
            }
        }
        float textWidthPx = TextViewUtils.INSTANCE.getTextViewWidthByText(DisplayUtils.spToPx(getContext(), 12.0f), longestLabel, 0.0f);
        int textWidthDp = DisplayUtils.pxToDp(getContext(), textWidthPx);
        int perTabWidth = textWidthDp + 24;
        int totalWidthPx = DisplayUtils.dpToPx(getContext(), (textWidthDp + 26) * tabCount);

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = totalWidthPx;
        setLayoutParams(layoutParams);

        View containerView = getChildAt(0);
        ViewGroup.LayoutParams containerLayoutParams = containerView.getLayoutParams();
        containerLayoutParams.width = totalWidthPx;
        containerView.setLayoutParams(containerLayoutParams);

        // The cast requires the indicator to sit in a FrameLayout.
        FrameLayout.LayoutParams switchLayoutParams = (FrameLayout.LayoutParams) mSwitchAnimationView.getLayoutParams();
        mSwitchViewWidth = perTabWidth;
        switchLayoutParams.width = DisplayUtils.dpToPx(getContext(), mSwitchViewWidth);
        mSwitchAnimationView.setLayoutParams(switchLayoutParams);

        ViewGroup.LayoutParams textLayoutParams = mTabTextContainer.getLayoutParams();
        textLayoutParams.width = DisplayUtils.dpToPx(getContext(), perTabWidth * tabCount);
        mTabTextContainer.setLayoutParams(textLayoutParams);
    }

    public void setITabClickCallBack(ITabClickCallBack callback) {
        mITabClickCallBack = callback;
    }

    public void setRedMultiDotVisibility(boolean hasMultiMaterial) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasMultiMaterial ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 44070, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!hasMultiMaterial) {
            mRedMultiDot.setVisibility(View.VISIBLE);
        } else {
            mRedMultiDot.setVisibility(View.GONE);
        }
    }

    /**
     * When false, selections still happen but notifyStatistics is skipped.
     */
    public void setStatistics(boolean statistics) {
        isStatistics = statistics;
    }

    public void setText(String leftText, String rightText) {
        if (PatchProxy.proxy(new Object[]{leftText, rightText}, this, changeQuickRedirect, false, 44066, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The two-tab form passes a null third label, which hides the third tab.
        setTextInternal(leftText, null, rightText);
    }

    public void setText(String leftText, String centerText, String rightText) {
        if (PatchProxy.proxy(new Object[]{leftText, centerText, rightText}, this, changeQuickRedirect, false, 44067, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        setTextInternal(leftText, centerText, rightText);
    }
}
