/*
 * Wraps an auto-scrolling ViewPager, a page indicator and an optional close icon, all declared in
 * the inflated XML layout and looked up by id in onFinishInflate. setPagerAdapter registers a
 * DataSetObserver on the adapter, so refreshIndicatorVisibility runs again whenever the adapter's
 * data changes. With more than one page and the indicator enabled, that refresh starts
 * auto-scrolling and shows the indicator; otherwise it stops scrolling and hides it. The nested
 * BannerAdapter supplies one RecyclingImageView page per list item and leaves loading the image to
 * subclasses through bindItem. Methods first offer the call to PatchProxy and return early when it
 * reports the call handled.
 */
package com.baidu.homework.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.display2.DisplayUtils;

import com.baidu.homework.R;
import com.baidu.homework.activity.exercises.ui.autoscrollviewpager.AutoScrollViewPager;
import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class BannerPagerView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Child views found by id in onFinishInflate. They stay null until then, and several setters
     * below use them without a null check, so those setters may only be called after inflation.
     */
    private IndicatorView indicatorView;
    private AutoScrollViewPager autoScrollViewPager;
    /**
     * The caller's switch for the indicator. refreshIndicatorVisibility still hides the indicator
     * when there is one page or none.
     */
    private boolean showIndicator = true;
    private View closeIconView;
    /**
     * The adapter currently observed and its observer. They are kept so that setPagerAdapter can
     * unregister from the old adapter before switching; otherwise the old adapter would keep
     * calling back into this view.
     */
    private PagerAdapter observedAdapter;
    private DataSetObserver dataSetObserver;

    /**
     * This is the only constructor, the one taking XML attributes, so the view is inflated from a
     * layout that contains the child ids looked up in onFinishInflate.
     */
    public BannerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScrollViewPager getPager() {
        return autoScrollViewPager;
    }

    /**
     * Sets the indicator's height to WRAP_CONTENT. The cast requires the indicator's layout params
     * to be RelativeLayout params.
     */
    public void indicatorWrapContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19987, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (indicatorView != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            indicatorView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19982, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        indicatorView = findViewById(R.id.banner_pager_view_indicator_view);
        autoScrollViewPager = findViewById(R.id.banner_pager_view_auto_scroll_view_pager);
        closeIconView = findViewById(R.id.banner_pager_view_close_iv);
        // The close icon is optional in the layout and starts hidden until setShowCloseIcon shows
        // it.
        if (closeIconView != null) {
            closeIconView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from setPagerAdapter and from the observer on each data change. An adapter going from
     * 3 items to 1 stops auto-scroll and hides the indicator, and going back to 2 restarts both. A
     * null adapter leaves everything as it is.
     */
    public void refreshIndicatorVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19992, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PagerAdapter adapter = autoScrollViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // Both conditions are needed: a single page has nothing to scroll to, and an indicator the
        // caller turned off also turns off auto-scroll.
        if (autoScrollViewPager.getAdapter().getCount() > 1 && showIndicator) {
            autoScrollViewPager.startAutoScroll();
            indicatorView.setViewPager(autoScrollViewPager);
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            autoScrollViewPager.stopAutoScroll();
            indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Colours for the current page and for the other pages, passed straight to the indicator.
     */
    public void setIndicatorColor(int selectedColor, int unSelectedColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(selectedColor), new Integer(unSelectedColor)}, this, changeQuickRedirect, false, 19983, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        indicatorView.setFrontIndicatorColor(selectedColor);
        indicatorView.setBackInidcaotrColor(unSelectedColor);
    }

    /**
     * Takes dp and converts it to pixels before passing it on; setIndicatorSpace does the same.
     */
    public void setIndicatorScale(int scale) {
        if (PatchProxy.proxy(new Object[]{new Integer(scale)}, this, changeQuickRedirect, false, 19984, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        indicatorView.setScale(DisplayUtils.dpToPx(scale));
    }

    public void setIndicatorSpace(int space) {
        if (PatchProxy.proxy(new Object[]{new Integer(space)}, this, changeQuickRedirect, false, 19985, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        indicatorView.setSpace(DisplayUtils.dpToPx(space));
    }

    /**
     * Unlike scale and space, margins are taken as pixels and applied unchanged. Nothing happens
     * if the indicator has not been found yet.
     */
    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        if (PatchProxy.proxy(new Object[]{new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 19986, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (indicatorView != null) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) indicatorView.getLayoutParams();
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            layoutParams.rightMargin = right;
            layoutParams.bottomMargin = bottom;
            indicatorView.setLayoutParams(layoutParams);
        }

    }

    public void setIndicatorType(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 19989, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        indicatorView.setType(type);
    }

    /**
     * The listener goes to the indicator view rather than to the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 19991, new Class[]{ViewPager.OnPageChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        indicatorView.setOnPageChangeListener(listener);
    }

    /**
     * Order matters here. The old observer is removed first, then the new adapter is set and the
     * indicator refreshed once. Finally a fresh observer is registered on the adapter the pager
     * reports, so later notifyDataSetChanged calls refresh again.
     */
    public void setPagerAdapter(PagerAdapter adapter) {
        if (PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 19990, new Class[]{PagerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        autoScrollViewPager.setAdapter(adapter);
        refreshIndicatorVisibility();
        observedAdapter = autoScrollViewPager.getAdapter();
        // Both callbacks just run refreshIndicatorVisibility again, so changes in item count, such
        // as those made through BannerAdapter.setItems, keep auto-scroll and the indicator in
        // step.
        observedAdapter.registerDataSetObserver(dataSetObserver = new DataSetObserver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19994, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BannerPagerView.this.refreshIndicatorVisibility();
            }

            @Override
            public final void onInvalidated() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19995, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                BannerPagerView.this.refreshIndicatorVisibility();
            }
        });
    }

    /**
     * The listener is set even when the icon is hidden. Without a close icon in the layout, the
     * call does nothing.
     */
    public void setShowCloseIcon(boolean isShow, View.OnClickListener clickListener) {
        // The boolean is passed to the proxy as a Byte of 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : (byte) 0), clickListener}, this, changeQuickRedirect, false, 19993, new Class[]{Boolean.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (closeIconView != null) {
            closeIconView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            closeIconView.setOnClickListener(clickListener);
        }
    }

    /**
     * Shows or hides the indicator at once and records the choice. The next
     * refreshIndicatorVisibility, for example on a data change, can hide it again when there is
     * only one page.
     */
    public void setShowIndicatorView(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 19988, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showIndicator = show;
        if (show) {
            indicatorView.setVisibility(View.VISIBLE);
        } else {
            indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Pager adapter over a list of items, where each page is one RecyclingImageView that
     * subclasses fill in bindItem. The no-argument and int constructors leave context and items
     * null, so context must be set before pages are created, and items are set through setItems or
     * the field.
     */
    public static abstract class BannerAdapter<T> extends PagerAdapter {

        public static ChangeQuickRedirect changeQuickRedirect;
        public List<T> items;
        public Context context;

        public BannerAdapter() {
        }

        public BannerAdapter(int i) {
        }

        public BannerAdapter(Context context, List<T> items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Called once for each created page, after its view has been added to the container, to
         * load the item into it.
         */
        public abstract void bindItem(T t, RecyclingImageView recyclingImageView);

        /**
         * Replaces the list reference and notifies observers. In BannerPagerView that triggers
         * refreshIndicatorVisibility.
         */
        public final void setItems(List<T> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 19996, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * instantiateItem returns the page view itself as its key, so a view matches a key only
         * when equals finds them the same.
         */
        @Override
        public final boolean isViewFromObject(View view, Object object) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, 19999, new Class[]{View.class, Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return view.equals(object);
        }

        /**
         * A null list counts as zero pages, which also makes BannerPagerView hide the indicator.
         */
        @Override
        public final int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19998, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            } else if (items == null) {
                return 0;
            } else {
                return items.size();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 20000, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // ViewPager asks only for positions from 0 to getCount() - 1.
            T item = items.get(position);
            // The bitmap config and the three scale types are set before the view is attached; the
            // view then fills the container.
            RecyclingImageView imageView = new RecyclingImageView(context).decodeConfig(android.graphics.Bitmap.Config.ARGB_8888);
            imageView.setScaleTypes(ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER_INSIDE, ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            bindItem(item, imageView);
            return imageView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 20001, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removes the same view that instantiateItem returned as the key.
            container.removeView((View) object);
        }
    }
}
