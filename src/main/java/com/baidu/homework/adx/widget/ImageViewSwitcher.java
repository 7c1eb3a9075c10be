/*
 * ViewSwitcher that rotates through a data list on a main-thread Handler timer, fading between its
 * views. setData resets the switcher and shows the first view; for more than one item it posts
 * mSwitchRunnable after mFirstSwitchInterval. Each run calls checkAndChange and reposts itself
 * after mSwitchInterval. Attaching to a window restarts the timer through resume, while detaching
 * or pause cancels it. getDefaultFactory supplies full-size BrandAdImage views for the switcher's
 * children.
 */
package com.baidu.homework.adx.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.baidu.homework.R;
import com.baidu.homework.common.ad.BrandAdImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ImageViewSwitcher<T> extends ViewSwitcher {
    private int mCurrentIndex;
    private DataProcessor mDataProcessor;
    private List<T> mDatas;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * With these defaults, the first change comes 2500 ms after setData or resume, and later ones
     * every 5500 ms.
     */
    int mSwitchInterval = 5500;
    private int mFirstSwitchInterval = 2500;
    /**
     * Bound to the main looper, so switches run on the UI thread whichever thread posted them.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    Runnable mSwitchRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.lang.Runnable
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15543, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Clears any other pending copy before reposting, so only one run is ever queued, even
            // if resume or setData also posted one.
            ImageViewSwitcher.this.mHandler.removeCallbacks(this);
            ImageViewSwitcher.this.checkAndChange();
            ImageViewSwitcher.this.mHandler.postDelayed(this, ImageViewSwitcher.this.mSwitchInterval);
        }
    };

    public void setDataProcessor(DataProcessor<T> processor) {
    }

    public interface DataProcessor<T> {
    }

    public ImageViewSwitcher(Context context) {
        this(context, null);
    }

    public ImageViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // View.LAYER_TYPE_SOFTWARE, so this view draws without hardware acceleration.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Fade in and fade out on each switch; with animateFirstView false, the first view appears
        // without animation.
        setInAnimation(getContext(), R.anim.in_alpha);
        setOutAnimation(getContext(), R.anim.out_alpha);
        setAnimateFirstView(false);
    }

    public ViewFactory getDefaultFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15535, new Class[0], ViewFactory.class);
        if (result.isSupported) {
            return (ViewFactory) result.result;
        }
        return new ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.widget.ViewSwitcher.ViewFactory
            public final View makeView() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15544, new Class[0], View.class);
                if (result.isSupported) {
                    return (View) result.result;
                }
                BrandAdImage brandAdImage = new BrandAdImage(ImageViewSwitcher.this.getContext());
                // FIT_XY in every slot, together with MATCH_PARENT, stretches the image over the
                // whole switcher.
                brandAdImage.setScaleTypes(ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                brandAdImage.setLayoutParams(layoutParams);
                return brandAdImage;
            }
        };
    }

    public DataProcessor getDataProcessor() {
        return null;
    }

    /**
     * The index wraps as (index + 1) % size; with 3 items it runs 1, 2, 0, 1. showNext alternates
     * between the switcher's two child views.
     */
    public void checkAndChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.mDatas != null) {
            int size = this.mDatas.size();
            this.mCurrentIndex++;
            this.mCurrentIndex %= size;
            showNext();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancels the timer so no switch fires while the view is off screen.
        this.mHandler.removeCallbacks(this.mSwitchRunnable);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // Restarts rotation on reattach, with the shorter first delay.
        resume();
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mHandler.removeCallbacks(this.mSwitchRunnable);
    }

    public void resume() {
        // With no data or a single item there is nothing to rotate.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15540, new Class[0], Void.TYPE).isSupported || this.mDatas == null || this.mDatas.size() <= 1) {
            return;
        }
        // Removing before posting keeps repeated resume calls from stacking runnables.
        this.mHandler.removeCallbacks(this.mSwitchRunnable);
        this.mHandler.postDelayed(this.mSwitchRunnable, (long) this.mFirstSwitchInterval);
    }

    public List<T> getDatas() {
        return this.mDatas;
    }

    public ImageViewSwitcher setData(List<T> datas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{datas}, this, changeQuickRedirect, false, 15537, new Class[]{List.class}, ImageViewSwitcher.class);
        if (result.isSupported) {
            return (ImageViewSwitcher) result.result;
        }
        this.mDatas = datas;
        // reset hides the switcher's children before the first one is shown again below.
        reset();
        // Null or empty data stops the timer and leaves nothing shown.
        if (this.mDatas == null || this.mDatas.isEmpty()) {
            this.mHandler.removeCallbacks(this.mSwitchRunnable);
            return this;
        }
        setAnimateFirstView(false);
        this.mCurrentIndex = 0;
        showNext();
        // Only multi-item lists start the timer; the first switch comes after
        // mFirstSwitchInterval.
        if (datas.size() > 1) {
            this.mHandler.postDelayed(this.mSwitchRunnable, (long) this.mFirstSwitchInterval);
            return this;
        }
        // A single item cancels any timer left from earlier data.
        this.mHandler.removeCallbacks(this.mSwitchRunnable);
        return this;
    }

    public void setSwitchInterval(int interval) {
        this.mSwitchInterval = interval;
        // The first delay is 3000 ms shorter than the regular one: 5500 gives 2500, matching the
        // defaults. The runnable reads mSwitchInterval at each repost, so a change applies from
        // the next repost.
        this.mFirstSwitchInterval = interval - 3000;
    }
}
