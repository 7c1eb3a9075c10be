/*
 * Compound progress label that inflates a layout holding a text label, an image and a ProgressView
 * bar, then colours them from XML attributes. setLabelTextAndProgress sets the text and defers the
 * bar update to the label's next pre-draw pass. startAnimator then either jumps the bar to its
 * value or runs a ValueAnimator that feeds each frame into the bar. A value that arrives without
 * animation while a run is active is parked in progressCache and applied when that run ends.
 */
package com.baidu.homework.activity.newhomepage.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;

import java.util.Locale;

public class ProgressTextView extends FrameLayout {
    /**
     * Animation length in milliseconds, used when a caller asks for animation.
     */
    private static final long DURATION_DEFAULT = 1000;
    public static ChangeQuickRedirect changeQuickRedirect;

    private int arcRadius;
    private int progressTextColor;
    private int progressColor;
    private int progressBgColor;
    private int imgDrawable;

    TextView progressNumText;
    ImageView img;
    ProgressView progressBarView;

    /**
     * Only one animator is kept. A new animated run, or a reset to zero, cancels the previous one.
     */
    private ValueAnimator animator;

    /**
     * 其他方式调用start方法，放在start中缓存，然后在animation的listener中在结束后同步setProgress
     */
    float progressCache = -1;

    public ProgressTextView(Context context) {
        this(context, null);
    }

    public ProgressTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attributes every field stays 0, so the colours are transparent, the corners
        // square and the image resource id 0.
        if (attrs != null) {
            // 下标依次为：0 圆角半径，1 图片，2 进度背景色，3 进度色，4 文字颜色
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{2130968624, 2130968625, 2130968626, 2130968627, 2130968628});
            arcRadius = ta.getDimensionPixelSize(0, 0);
            progressTextColor = ta.getColor(4, Color.parseColor("#FFFF7F0F"));
            progressColor = ta.getColor(3, Color.parseColor("#DCF4FC"));
            progressBgColor = ta.getColor(2, Color.parseColor("#45B7FF"));
            imgDrawable = ta.getResourceId(1, 2131233502);
            ta.recycle();
        }
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,4990,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Inflating with this view as root attaches the layout to the frame, so lookups on the
        // returned view find the three children.
        View layout = LayoutInflater.from(getContext()).inflate(2131494189, this);
        progressNumText = layout.findViewById(R.id.pt_progress_text);
        img = layout.findViewById(R.id.pt_progress_image);
        progressBarView = layout.findViewById(R.id.progress_bar);
        progressNumText.setTextColor(progressTextColor);
        progressBarView.setArcRadius(arcRadius);
        progressBarView.setProgressColor(progressColor);
        progressBarView.setProgressBgColor(progressBgColor);
        img.setImageResource(imgDrawable);
    }

    /**
     * @param number    进度百分比
     * @param animation 是否使用动画
     */
    public void setLabelTextAndProgress(int number, boolean animation) {
        if(PatchProxy.proxy(new Object[]{new Integer(number),new Byte(animation?(byte)1:(byte)0)},this,changeQuickRedirect,false,4991,new Class[]{Integer.TYPE,Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }
        setLabelTextAndProgress("已抢", number, animation);
    }

    public void setLabelTextAndProgress(String text, int number, boolean animation) {
        if(PatchProxy.proxy(new Object[]{text,new Integer(number),new Byte(animation?(byte)1:(byte)0)},this,changeQuickRedirect,false,4992,new Class[]{String.class,Integer.TYPE,Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }
        // The listener starts the bar update once the label is about to draw, then removes itself
        // so it runs only once per call.
        progressNumText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,4994,new Class[0],Boolean.TYPE);
                if(result.isSupported){
                    return (Boolean) result.result;
                }
                progressNumText.getViewTreeObserver().removeOnPreDrawListener(this);
                // A false animation flag passes duration 0, which startAnimator treats as an
                // immediate jump.
                startAnimator(number, animation ? DURATION_DEFAULT : 0);
                return true;
            }
        });
        // The format pattern is built from the label and "%d%%", which prints the number followed
        // by a percent sign.
        progressNumText.setText(String.format(Locale.CHINA, androidx.concurrent.futures.SuffixText.d(text, "%d%%"), number));
    }

    public void startAnimator(float start, long duration) {
        if(PatchProxy.proxy(new Object[]{new Float(start),new Long(duration)},this,changeQuickRedirect,false,4993,new Class[]{Float.TYPE,Long.TYPE},Void.TYPE).isSupported){
            return;
        }
        // An instant update to a positive value does not cancel a running animation, so that value
        // can be cached below instead.
        if(animator != null && (duration > 0 || start <= 0)) {
            animator.cancel();
        }
        // Zero or a negative value resets the bar at once and drops any cached value.
        if(start <= 0){
            progressBarView.setProgress(0, 0);
            progressCache = -1;
            return;
        }
        // With no duration, a running animation keeps going and the target is cached; otherwise
        // the bar jumps straight to the value. For example, if a 1000 ms run to 60 is active and
        // 80 arrives with no animation, the bar climbs to 60 and the end listener then sets it to
        // 80.
        if (duration <= 0) {
            if(animator != null && animator.isRunning()) {
                progressCache = start - 0;
            }else{
                progressBarView.setProgress(start, 0);
            }
            return;
        }
        // Each animated run starts from 0, whatever the bar currently shows.
        animator = ValueAnimator.ofFloat(0, start);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                if(PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,4995,new Class[]{ValueAnimator.class},Void.TYPE).isSupported){
                    return;
                }
                float process = (float) animator.getAnimatedValue();
                progressBarView.setProgress(process, 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onAnimationEnd(Animator animator) {
                if(PatchProxy.proxy(new Object[]{animator},this,changeQuickRedirect,false,4996,new Class[]{Animator.class},Void.TYPE).isSupported){
                    return;
                }
                super.onAnimationEnd(animator);
                // -1 marks an empty cache. A cached value is applied only if it differs from where
                // the bar stopped, and the cache is then cleared. Cancelling also ends the
                // animator, so this callback runs before a replacing run starts.
                if(progressCache != -1 && progressCache != progressBarView.getProgress() ) {
                    progressBarView.setProgress(progressCache, 0);
                }
                progressCache = -1;
            }
        });
        animator.start();
    }

    @Override
    public void setPressed(boolean pressed) {
        if(PatchProxy.proxy(new Object[]{new Byte(pressed?(byte)1:(byte)0)},this,changeQuickRedirect,false,4989,new Class[]{Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.setPressed(pressed);
        // Pressing dims the view to 60% opacity and releasing restores it. A disabled view keeps
        // its alpha.
        if (isEnabled()) {
            if (pressed) {
                setAlpha(0.6f);
            } else {
                setAlpha(1f);
            }
        }
    }
}
