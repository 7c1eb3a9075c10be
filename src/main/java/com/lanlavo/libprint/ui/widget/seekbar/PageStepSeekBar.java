/*
 * Draws a SeekBar as a row of discrete steps, with tick marks, three labels and a round marker, in
 * place of the platform track and thumb. Progress runs from 0 to totalStep × PROGRESS_STEP. The
 * listener rounds it to a step, stores it in currentStepProgress and reports only changes to the
 * StepCallback. setStepIndex goes the other way, writing the step and its progress with the
 * listener detached so no change is reported. onDraw paints the ticks, baseline and labels, then
 * the marker at the current step, and passes the shown step to the callback on every draw;
 * onMeasure fixes the height.
 */
package com.lanlavo.libprint.ui.widget.seekbar;

import compat.VibrationEffectFactory;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import app.display2.DisplayUtils;

public class PageStepSeekBar extends SeekBar {

    private float startPadding;   //第一个节点绘制的起点位置
    private float endPadding;    //最后一个节点绘制的终点(小于)位置
    private int lineWidth;     //线段宽度
    private int lineColor1st;   //线段颜色1
    private int lineColor2nd;   //线段颜色2

    private int circleColorOut;
    private int circleColorInner;
    private int radiusOut;  //外圆半径
    private int radiusInner; //内圆半径

    private String textSmall;   //最左端的文字
    private String textMiddle;  //中间的文字
    private String textBig;    //最右端的文字
    private int distance;   //文字与节点之间的距离

    /**
     * The default of 8 steps gives 9 ticks. init applies it through setTotalStep, which also moves
     * the bar to the middle step.
     */
    private int totalStep = 8;     //步长数量(如果为总范围为(0,a)，那么可行分步为 0;1;2;...;a/2;...;a-1;a)

    /**
     * Each step spans 5 progress units, so the finger moves smoothly between ticks before getStep
     * rounds to the nearest one.
     */
    private static final int PROGRESS_STEP = 5;  //SeekBar的进度步长
    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener; //SeekBar点击事件

    public PageStepSeekBar(Context context) {
        super(context);
        init(context);
    }

    public PageStepSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PageStepSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化参数
     *
     * @param context
     */
    private void init(Context context) {

        setBackground(null);
        setProgressDrawable(context.getResources().getDrawable(R.drawable.shape_page_seek_bar));
        setThumbOffset(0);

        //设置节点颜色
        circleColorInner = getResources().getColor(R.color.seek_bar_circle_inner);
        circleColorOut = getResources().getColor(R.color.seek_bar_circle_out);

        //设置文本内容
        textSmall = getContext().getString(R.string.page_small);
        textMiddle = getContext().getString(R.string.page_middle);
        textBig = getContext().getString(R.string.page_big);

        //设置尺寸
        radiusOut = DisplayUtils.dpToPx(getContext(), 13.5f);  //外圆半径
        radiusInner = DisplayUtils.dpToPx(getContext(), 8f);  //内圆半径
        lineWidth = DisplayUtils.dpToPx(getContext(), 1f);   //线段宽度

        //设置颜色
        lineColor1st = getResources().getColor(R.color.seek_bar_line_1st);  //线段颜色1
        lineColor2nd = getResources().getColor(R.color.seek_bar_line_2nd);  //线段颜色2

        // initPaint uses lineColor1st and circleColorInner, which are set above. It also creates
        // textPaint, which the padding block needs next.
        initPaint();  //初始化画笔

        //设置padding
        {
            float paddingW = textPaint.measureText(textSmall);  //最小文本宽度
            // Each end is inset by half its label width or by the outer radius, whichever is
            // larger, so both the centred label and the marker circle stay inside the view; for
            // example, a 60px label with a 40px radius gives 40.
            startPadding = Math.max(paddingW / 2, radiusOut); //两个中较大者

            paddingW = textPaint.measureText(textBig); //最大文本宽度
            endPadding = Math.max(paddingW / 2, radiusOut); //两个中较大者
        }

        initListener(); //设置监听

        // 设置新的 Drawable
        ShapeDrawable mThumb = new ShapeDrawable(new RectShape());
        mThumb.getPaint().setColor(Color.TRANSPARENT);
        mThumb.setIntrinsicHeight(80);
        mThumb.setIntrinsicWidth(30);
        setThumb(mThumb);
    }

    /**
     * 设置监听器
     */
    private void initListener() {

        onSeekBarChangeListener = new OnSeekBarChangeListener() {

            // It is synchronized and compares against the stored step, so repeated progress values
            // inside one step, and the extra call from onStopTrackingTouch, reach onStepChange
            // only when the step actually changes.
            private synchronized void notifyProgress(int stepProgress) {
                if (currentStepProgress == stepProgress) return;  //同一刻度不响应
                currentStepProgress = stepProgress;
                if (stepCallback != null)
                    stepCallback.onStepChange(currentStepProgress);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                PrintLogUtil.i("--->进度----" + (progress));

                // This fires on every progress change, whether from the user or from code while
                // the listener is attached.
                notifyProgress(getStep(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                PrintLogUtil.i("--->进度----" + "开始");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                PrintLogUtil.i("--->进度----" + "结束");
                int progress = seekBar.getProgress();
                notifyProgress(getStep(progress));
            }
        };

        setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * 获取对应的刻度值(四舍五入)
     *
     * @param progress 进度值
     * @return 刻度值
     */
    private int getStep(int progress) {
        // Rounds to the nearest step: with PROGRESS_STEP 5, progress 12 gives 2.4 and so step 2,
        // while 13 gives 2.6 and so step 3.
        return Math.round(progress * 1f / PROGRESS_STEP);
    }

    private Paint stepPaint;    //步进画笔
    private Paint textPaint;    //文字画笔
    private Paint progressPaint;  //进度画笔

    /**
     * 初始化画笔
     */
    private void initPaint() {
        stepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stepPaint.setTypeface(Typeface.DEFAULT);
        stepPaint.setColor(lineColor1st);
        stepPaint.setFakeBoldText(true);
        stepPaint.setStyle(Paint.Style.FILL);
        stepPaint.setStrokeWidth(lineWidth);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(DisplayUtils.spToPx(getContext(),14));
        textPaint.setColor(getResources().getColor(R.color.seek_bar_text));
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // This is the distance from the baseline to the middle of the text box, so a target y plus
        // this value is the baseline that centres a label on that y.
        distance = (int) Math.ceil((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setColor(circleColorInner);
        progressPaint.setTextAlign(Paint.Align.CENTER);

        // The call is made only on Android O (API 26) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            VibrationEffectFactory.apply(this);

        // This runs before initListener, so the setStepIndex inside it reinstalls a still-null
        // listener; the real listener is attached only afterwards.
        setTotalStep(totalStep);
    }

    private int currentStepProgress = 0;  //当前进度

    public int getCurrentStepProgress() {
        return currentStepProgress;
    }

    public int getTotalStep() {
        return totalStep;
    }

    /**
     * The pixel gap between adjacent ticks. drawNumberStep computes it and drawProgress reads it,
     * so those two must run in that order.
     */
    private float stepWidth;   //the width of each part

    /**
     * 绘制
     *
     * @param canvas 画板
     */
    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawNumberStep must come first because it updates stepWidth for the current width.
        drawNumberStep(canvas);
        drawProgress(canvas);

        // Called on every redraw, not only when the step changes.
        if (stepCallback != null)
            stepCallback.onProgressShow(currentStepProgress, totalStep);

    }

    /**
     * 绘制节点
     *
     * @param canvas 画板
     */
    private void drawNumberStep(Canvas canvas) {

        int stepHeight2nd = radiusOut;
        // Ticks hang down from the baseline at y = radiusOut. The first, middle and last ticks
        // reach 12dp below it, and the others 7.5dp.
        int stepHeight1st = stepHeight2nd + DisplayUtils.dpToPx(getContext(), 12f);
        int stepHeightBig = stepHeight2nd + DisplayUtils.dpToPx(getContext(), 7.5f);

        // Integer half, so for an odd count such as 7 the middle tick is index 3.
        int middleStep = totalStep / 2;

        float x = startPadding;

        // The usable width is split into totalStep gaps; for example, width 1000, both paddings 40
        // and lineWidth 3 give (1000-40-40-3)/8 = 114.625px per step.
        stepWidth = ((getWidth() - startPadding - endPadding - lineWidth) * 1f / totalStep);  // 获取宽度

        for (int i = 0; i <= totalStep; i++) {  // 对每一段的起始位置进行绘制

            if (i == 0 || i == middleStep || i == totalStep) { // 0 , middle, total
                stepPaint.setColor(lineColor1st);  // 设置画笔颜色
                // The last tick is snapped to the right end instead of the accumulated x, which
                // falls lineWidth short of it.
                if (i == totalStep)   //the end x of the graph the same with seek bar
                    x = getWidth() - endPadding;
                canvas.drawLine(x, stepHeight2nd, x, stepHeight1st, stepPaint);  // 进行绘制
            } else {
                stepPaint.setColor(lineColor2nd);
                canvas.drawLine(x, stepHeight2nd, x, stepHeightBig, stepPaint);
            }

            x += stepWidth;
        }

        //back line
        canvas.drawLine(startPadding, stepHeight2nd, getWidth() - endPadding, stepHeight2nd, stepPaint);

        //写文字
        int y1 = stepHeight1st + distance + DisplayUtils.dpToPx(getContext(), 12f);

        // The labels' vertical centres sit 12dp below the long ticks, and each is centred
        // horizontally on its x because textPaint aligns to centre. The middle label is centred on
        // the view's width.
        canvas.drawText(textSmall, startPadding, y1, textPaint);  //最左侧的文字

        canvas.drawText(textMiddle, getWidth() / 2f, y1, textPaint);  //中间的文字

        canvas.drawText(textBig, getWidth() - endPadding, y1, textPaint); //最右侧的文字
    }

    /**
     * 绘制进度
     *
     * @param canvas 画板
     */
    private void drawProgress(Canvas canvas) {
        // Uses stepWidth from the latest drawNumberStep. With py = radiusOut the outer circle's
        // top touches the view's top edge and its centre sits on the baseline.
        float px = startPadding + stepWidth * currentStepProgress;        //节点x坐标
        float py = radiusOut;       //节点y坐标

        progressPaint.setColor(circleColorOut);  //外圆颜色
        canvas.drawCircle(px, py, radiusOut, progressPaint);//绘制圆
        progressPaint.setColor(circleColorInner); //内圆颜色
        canvas.drawCircle(px, py, radiusInner, progressPaint);
    }

    /**
     * 设置监听
     */
    public interface StepCallback {
        void onStepChange(int step);

        void onProgressShow(int currentStep, int totalStep);
    }


    private StepCallback stepCallback;  //刻度回调

    public void setStepCallback(StepCallback stepCallback) {
        this.stepCallback = stepCallback;
    }

    /**
     * 设置刻度
     *
     * @param currentStep 刻度
     */
    public void setStepIndex(int currentStep) {
        // Detaching the listener keeps setProgress from reporting the change through onStepChange;
        // the step is stored directly instead.
        setOnSeekBarChangeListener(null);  //去除SeekBar监听
        this.currentStepProgress = currentStep; //设置节点刻度
        // For example, step 4 becomes progress 20.
        setProgress(currentStep * PROGRESS_STEP);  //对应设置SeekBar的progress
        setOnSeekBarChangeListener(onSeekBarChangeListener); //还原回监听
    }

    /**
     * 设置总步长
     *
     * @param totalStep 总步长
     */
    public void setTotalStep(int totalStep) {
        //重置
        this.totalStep = totalStep;
        // For example, 8 steps give a max of 40. The current step is then reset to the middle, 4,
        // which is progress 20.
        setMax(totalStep * PROGRESS_STEP);     //设置SeekBar范围

        //设置当前刻度值，默认取中间
        this.currentStepProgress = totalStep / 2;
        // Integer halving of a negative count gives a negative step, which is clamped to 0.
        setStepIndex(Math.max(0, currentStepProgress));
    }

    /**
     * 按比例设置SeekBar尺寸
     *
     * @param widthMeasureSpec  宽
     * @param heightMeasureSpec 高
     */
    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 30dp plus the outer diameter, for example 30 + 27 =
        // 57dp, whatever the parent asks. The width follows the parent's spec.
        float value = DisplayUtils.dpToPx(getContext(), 30f) + radiusOut * 2;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Math.round(value), MeasureSpec.EXACTLY));
    }
}
