/*
 * Draws a scan-code frame: the area outside mFrame is dimmed and the frame is outlined. Inside it
 * goes either a translucent waiting cover or a scanning line that steps down on each draw, pauses
 * for a second at the bottom and restarts at the top. Optional texts are centered in 50dp bands
 * above and below the frame, and nothing is drawn until setFrame supplies a rectangle.
 * startRefreshView begins a loop in which each onDraw schedules the next one DELAY_TIME ms later,
 * until stopRefreshView clears the flag; destroy, also run on detach, cancels the pending line
 * pause.
 */
package com.baidu.homework.activity.search.feedback.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.display2.DisplayUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;

/**
 * 用于视图区域提供扫码框，四周为半透明遮罩，中间为扫码框.
 * <p/>
 */
public class ScanCodeFocusView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Margin added around the frame in the scheduled redraw area, so lines drawn on the frame's
     * bounds are repainted too.
     */
    public final static int MORE_REFRESH_DISTANCE = DisplayUtils.dpToPx(5);

    public final static long DELAY_TIME = 5;

    /**
     * Milliseconds the scanning line stays hidden after reaching the frame bottom.
     */
    public final static long DELAY_TIME_LINE = 1000;

    /** 扫码框边框 */
    private Paint mFocusLinePaint;
    /** 扫描线画笔 */
    private Paint mLinePaint;
    /** 文字画笔 */
    private Paint mTextPaint;
    /** 等待页画笔 */
    private Paint mWaitingPaint;
    /** 四周非扫码区域背景色画笔 */
    private Paint mOtherAreaPaint;
    /** 扫码区域 */
    private Rect mFrame;
    /** 等待页面 */
    private Rect mWaitingRect;

    private Rect mLineDstRect;

    private String mTopText;

    private String mBottomText;

    private Rect mTopTextRect;

    private Rect mBottomTextRect;

    /**
     * 标记是否启动刷新定时器.
     */
    private boolean isRefreshView = false;

    /**
     * 是否展示等待页面
     */
    private boolean isShowWaitingView;

    /**
     * Current top of the scanning line in view pixels, set to mFrame.top on the first scanning
     * draw after a reset.
     */
    private int middleLineSlideTop;

    private final static int SLIDE_DISTANCE = DisplayUtils.dpToPx(2);

    private boolean isInitSlideLineData;

    /**
     * True during the pause at the bottom; mRunnable clears it after DELAY_TIME_LINE, and destroy
     * clears it at once.
     */
    boolean isHideLine = false;

    private Runnable mRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            isHideLine = false;
        }
    };

    public ScanCodeFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
    }

    public ScanCodeFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }

    public ScanCodeFocusView(Context context) {
        super(context);
        initConfig();
    }

    private void initConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mOtherAreaPaint = new Paint();
        mOtherAreaPaint.setColor(Color.BLACK);
        // 0.6 * 0xff gives an alpha of 153.
        mOtherAreaPaint.setAlpha((int) (0.6 * 0xff));
        mOtherAreaPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        mFocusLinePaint = new Paint();
        mFocusLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mFocusLinePaint.setColor(Color.WHITE);
        mFocusLinePaint.setStrokeWidth(1);

        mLinePaint = new Paint();
        mLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setDither(true);
        mLinePaint.setFilterBitmap(true);

        mTopTextRect = new Rect();

        mBottomTextRect = new Rect();

        mLineDstRect = new Rect();

        mTextPaint = new Paint();
        mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(DisplayUtils.spToPx(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mWaitingPaint = new TextPaint();
        mWaitingPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mWaitingPaint.setColor(Color.BLACK);
        // 0.7 * 0xff is about 178.5, truncated to 178, so the waiting cover is darker than the
        // outside mask.
        mWaitingPaint.setAlpha((int) (0.7 * 0xff));

        mWaitingRect = new Rect();
    }

    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6670, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Drops a pending end-of-pause callback and shows the line again, so it does not stay
        // hidden after the view stops.
        removeCallbacks(mRunnable);
        isHideLine = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false
                , 6669, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // With no frame, nothing is drawn and no further redraw is scheduled, so the refresh loop
        // stops until something invalidates again.
        if (null == mFrame) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The four masks cover everything but the frame. Because Rect right and bottom are
        // exclusive, the +1 leaves the border pixels at frame.right and frame.bottom undimmed,
        // just as the left strip stops short of frame.left.
        canvas.drawRect(0, 0, width, mFrame.top, mOtherAreaPaint);
        canvas.drawRect(0, mFrame.top, mFrame.left, mFrame.bottom + 1, mOtherAreaPaint);
        canvas.drawRect(mFrame.right + 1, mFrame.top, width, mFrame.bottom + 1, mOtherAreaPaint);
        canvas.drawRect(0, mFrame.bottom + 1, width, height, mOtherAreaPaint);

        canvas.drawLine(mFrame.left, mFrame.top, mFrame.left, mFrame.bottom, mFocusLinePaint);
        canvas.drawLine(mFrame.left, mFrame.top, mFrame.right, mFrame.top, mFocusLinePaint);
        canvas.drawLine(mFrame.right, mFrame.top, mFrame.right, mFrame.bottom, mFocusLinePaint);
        canvas.drawLine(mFrame.left, mFrame.bottom, mFrame.right, mFrame.bottom, mFocusLinePaint);

        if (isShowWaitingView) {
            // The cover is inset 1dp on each side so the white border stays visible.
            mWaitingRect.left = mFrame.left + DisplayUtils.dpToPx(1);
            mWaitingRect.bottom = mFrame.bottom - DisplayUtils.dpToPx(1);
            mWaitingRect.right = mFrame.right - DisplayUtils.dpToPx(1);
            mWaitingRect.top = mFrame.top + DisplayUtils.dpToPx(1);
            canvas.drawRect(mWaitingRect, mWaitingPaint);
        } else {
            if (!isInitSlideLineData) {
                isInitSlideLineData = true;
                middleLineSlideTop = mFrame.top;
            }
            if (!isHideLine) {
                // The line moves SLIDE_DISTANCE down before drawing, so its first visible position
                // is one step below the top. With a frame from 100 to 400 and a 6 px step, it
                // reaches 400 on the 50th draw, is reset to 100 and hidden, and mRunnable shows it
                // again one second later.
                middleLineSlideTop = middleLineSlideTop + SLIDE_DISTANCE;
                if (middleLineSlideTop >= mFrame.bottom) {
                    middleLineSlideTop = mFrame.top;
                    isHideLine = true;
                    postDelayed(mRunnable, DELAY_TIME_LINE);
                }
                if (!isHideLine) {
                    // The line bitmap is scaled into a strip 2dp tall, inset 15dp from each side
                    // of the frame; a null source rect draws the whole bitmap.
                    mLineDstRect.left = mFrame.left + DisplayUtils.dpToPx(15);
                    mLineDstRect.right = mFrame.right - DisplayUtils.dpToPx(15);
                    mLineDstRect.top = middleLineSlideTop;
                    mLineDstRect.bottom = middleLineSlideTop + DisplayUtils.dpToPx(2);
                    canvas.drawBitmap(
                            ((BitmapDrawable) getResources().getDrawable(R.drawable.scan_code_scanning_line)).getBitmap()
                            , null, mLineDstRect, mLinePaint);
                }
            }
        }

        if (!TextUtils.isEmpty(mTopText)) {
            mTopTextRect.left = mFrame.left;
            mTopTextRect.top = mFrame.top - DisplayUtils.dpToPx(50);
            mTopTextRect.right = mFrame.right;
            mTopTextRect.bottom = mFrame.top;

            Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();

            // This baseline centers the font box in the band. For a band from 150 to 300 with font
            // top -30 and bottom 8, it is (150 + 300 - 8 + 30) / 2 = 236, putting the box at
            // 206..244 around the band's center 225.
            int fontBaseLine = (mTopTextRect.top + mTopTextRect.bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

            canvas.drawText(mTopText, mTopTextRect.centerX(), fontBaseLine, mTextPaint);
        }

        if (!TextUtils.isEmpty(mBottomText)) {
            mBottomTextRect.left = mFrame.left;
            mBottomTextRect.top = mFrame.bottom;
            mBottomTextRect.right = mFrame.right;
            mBottomTextRect.bottom = mFrame.bottom + DisplayUtils.dpToPx(50);

            Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();

            int fontBaseLine = (mBottomTextRect.top + mBottomTextRect.bottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;

            canvas.drawText(mBottomText, mBottomTextRect.centerX(), fontBaseLine, mTextPaint);
        }

        if (isRefreshView) {
            postInvalidateDelayed(DELAY_TIME, mFrame.left - MORE_REFRESH_DISTANCE, mFrame.top - MORE_REFRESH_DISTANCE,
                    mFrame.right + MORE_REFRESH_DISTANCE,
                    mFrame.bottom + MORE_REFRESH_DISTANCE);
        }
    }

    public void startRefreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The check keeps a second call from posting an extra invalidate while the loop is already
        // running.
        if (!isRefreshView) {
            isRefreshView = true;
            postInvalidate();
        }
    }

    /**
     * The loop ends after the next draw, which sees the flag cleared and schedules nothing more.
     */
    public void stopRefreshView() {
        isRefreshView = false;
    }

    public Rect getFrame() {
        return mFrame;
    }

    /**
     * Stores the caller's Rect itself, so later changes to that object move the frame on the next
     * draw.
     */
    public void setFrame(Rect frame) {
        mFrame = frame;
    }

    public void setTopText(String topText) {
        mTopText = topText;
    }

    public void setBottomText(String bottomText) {
        mBottomText = bottomText;
    }

    public String getTopText() {
        return mTopText;
    }

    public String getBottomText() {
        return mBottomText;
    }

    /**
     * Does not invalidate, so the change shows on the next draw; it also resets the line so
     * scanning restarts from the frame top.
     */
    public void setIsShowWaitingView(boolean isShowWaitingView) {
        this.isShowWaitingView = isShowWaitingView;
        isInitSlideLineData = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false
                , 6671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        destroy();
    }
}
