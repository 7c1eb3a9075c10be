/*
 * Cycles a list of answer items through a text switcher, sliding each new line up into view every
 * mAutoTime milliseconds. setTextList replaces the list, shows item 0 at once and calls autoPlay,
 * which posts mUpdateResults on mHandler. That runnable wraps index, shows the item at index,
 * moves index on and posts itself again, so playback runs until stopPaly removes it. Each line is
 * the item's uname put into a string resource and parsed as HTML. Setting the view to GONE stops
 * playback, and makeView supplies the single-line text views the switcher shows.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.QuestionList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class VerticalTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TranslateAnimation mInUp;
    private TranslateAnimation mOutUp;
    private Context mContext;
    private ColorStateList mColorStateList;
    private float mTextSize;
    /**
     * Created here and afterwards only cleared and refilled by setTextList, never replaced.
     */
    List<QuestionList.LatestAnswerItem> mTexts = new ArrayList<>();
    private boolean isPlay = false;
    Handler mHandler = new Handler();
    /**
     * Position of the next item to show; setTextList sets it to 1 because item 0 is already on
     * screen.
     */
    int index = 1;
    /**
     * Delay in milliseconds between automatic switches, and before the first one.
     */
    public long mAutoTime = 5000;
    Runnable mUpdateResults = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20605, new Class[0], Void.TYPE).isSupported && VerticalTextSwitcher.this.mTexts != null && VerticalTextSwitcher.this.mTexts.size() > 0) {
                // Wraps past the end: with three items, index 3 becomes 0, so the list repeats.
                if (VerticalTextSwitcher.this.index < 0 || VerticalTextSwitcher.this.index > VerticalTextSwitcher.this.mTexts.size() - 1) {
                    VerticalTextSwitcher.this.index = 0;
                }
                // Sets the slide-up animations before setText so that the change is animated.
                VerticalTextSwitcher.this.next();
                VerticalTextSwitcher.this.setText(VerticalTextSwitcher.this.getString(VerticalTextSwitcher.this.mTexts.get(VerticalTextSwitcher.this.index).uname));
                VerticalTextSwitcher.this.index++;
                VerticalTextSwitcher.this.mHandler.postDelayed(VerticalTextSwitcher.this.mUpdateResults, VerticalTextSwitcher.this.mAutoTime);
            }
        }
    };

    public VerticalTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The second requested attribute gives the text size in pixels, 36 when it is absent; the
        // first gives the colour list.
        TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{2130970487, 2130970488});
        this.mTextSize = ta.getDimension(1, 36.0f);
        this.mColorStateList = ta.getColorStateList(0);
        ta.recycle();
        this.mContext = context;
        init();
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20595, new Class[0], Void.TYPE).isSupported) {
            // setFactory calls makeView to create the switcher's two child views, so mContext and
            // the text attributes must be set before init runs.
            setFactory(this);
            this.mInUp = createAnim(1.0f, 0.0f);
            this.mOutUp = createAnim(0.0f, -1.0f);
        }
    }

    private TranslateAnimation createAnim(float start, float end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(start), new Float(end)}, this, changeQuickRedirect, false, 20597, new Class[]{Float.TYPE, Float.TYPE}, TranslateAnimation.class);
        if (result.isSupported) {
            return (TranslateAnimation) result.result;
        }
        // Type 1 is RELATIVE_TO_SELF: X stays where it is and Y moves from start to end times the
        // view's own height. 1 to 0 comes in from below, and 0 to -1 leaves upward.
        TranslateAnimation tAnim = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, start, 1, end);
        tAnim.setDuration(300L);
        // Keeps the view at the end position once the animation finishes.
        tAnim.setFillAfter(true);
        tAnim.setInterpolator(new AccelerateInterpolator());
        return tAnim;
    }

    @Override
    public View makeView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20598, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        TextView tv = new TextView(this.mContext);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // setTextSize takes sp, so the pixel size read from the attributes is converted first.
        tv.setTextSize(px2sp(this.mContext, this.mTextSize));
        tv.setSingleLine();
        tv.setTextColor(this.mColorStateList);
        // Long names are shortened in the middle so they fit on one line.
        tv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        tv.setLayoutParams(lp);
        return tv;
    }

    private int px2sp(Context context, float pxValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(pxValue)}, this, changeQuickRedirect, false, 20599, new Class[]{Context.class, Float.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Rounds to a whole sp: 36 px at scaledDensity 2 gives 18.5, cut to 18; at 3.5 it gives
        // about 10.8, cut to 10.
        return (int) ((pxValue / context.getResources().getDisplayMetrics().scaledDensity) + 0.5f);
    }

    public void next() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20600, new Class[0], Void.TYPE).isSupported) {
            // The reference check avoids setting the animations again on every tick.
            if (getInAnimation() != this.mInUp) {
                setInAnimation(this.mInUp);
            }
            if (getOutAnimation() != this.mOutUp) {
                setOutAnimation(this.mOutUp);
            }
        }
    }

    public void autoPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20601, new Class[0], Void.TYPE).isSupported) {
            this.isPlay = true;
            // Shows nothing right away; the first switch comes after mAutoTime.
            this.mHandler.postDelayed(this.mUpdateResults, this.mAutoTime);
        }
    }

    public void stopPaly() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20602, new Class[0], Void.TYPE).isSupported) {
            this.isPlay = false;
            // Resets index to 0 so the next run starts from the beginning, unless setTextList sets
            // it to 1.
            this.index = 0;
            this.mHandler.removeCallbacks(this.mUpdateResults);
        }
    }

    public boolean isRunPlay() {
        return this.isPlay;
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20596, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        List<QuestionList.LatestAnswerItem> list = this.mTexts;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public CharSequence getString(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 20603, new Class[]{String.class}, CharSequence.class);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        // name fills the resource's format argument, and the result is parsed as HTML, so markup
        // in the resource styles the line.
        return Html.fromHtml(getResources().getString(R.string.first_question_success_toast_msg_v1, name));
    }

    public void setTextList(List<QuestionList.LatestAnswerItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20594, new Class[]{List.class}, Void.TYPE).isSupported && list != null) {
            List<QuestionList.LatestAnswerItem> texts = this.mTexts;
            // Skips a list whose items are all present already, so repeated identical updates
            // don't restart playback. An empty list is skipped too, because containsAll of an
            // empty list is true, which is why get(0) below always finds an item.
            if (texts == null || !texts.containsAll(list)) {
                if (isRunPlay()) {
                    stopPaly();
                }
                List<QuestionList.LatestAnswerItem> current = this.mTexts;
                if (current != null) {
                    current.clear();
                    this.mTexts.addAll(list);
                    setText(getString(this.mTexts.get(0).uname));
                    this.index = 1;
                }
                // Starts playback again whether or not it was running before.
                autoPlay();
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (!PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 20604, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // 8 is View.GONE; stopping here removes the pending runnable so it does not keep
            // switching hidden text.
            if (visibility == 8) {
                stopPaly();
            }
            super.setVisibility(visibility);
        }
    }
}
