/*
 * Drives the photo preview screen. One photo list is mirrored into a thumbnail RecyclerView
 * adapter and a ViewPager adapter, and the title bar shows the current page as a 1-based counter.
 * refreshPhotos is the entry point for new data; toggleOriginalPic switches images by marking
 * every photo and refreshing. currentIndex is written by the pager's page-change listener and read
 * back to restore the page after a refresh. There is no constructor, and the pager refresh does
 * nothing until activity and titleBar are assigned.
 */
package com.homework.take.paper.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.common.net.EventDispatcher;
import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.homework.take.paper.adapter.BannerAdapter;
import com.homework.take.paper.adapter.MainPicItemAdapter;
import com.homework.take.paper.adapter.MainPicPagerAdapter;
import com.homework.take.paper.controller.FeedBackMenu;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;
import app.paper.ui.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

public final class MainPicController {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    public TitleBarHolder titleBar;
    public int currentIndex;
    public EventDispatcher netHelper;
    public List<PhotoInfo> photos;
    public MainPicItemAdapter itemAdapter;
    public boolean isOriginalPic;
    public String mode;
    public RecyclerView recyclerView;
    public MainPicPagerAdapter pagerAdapter;
    public FeedBackMenu editController;
    public TextView toggleText;
    public SecureViewPager viewPager;

    /**
     * Each call flips isOriginalPic, so two calls return to the starting state. Only position 0
     * pushes the new flag into the photos; other positions change just the label and the logging.
     */
    public final void toggleOriginalPic(int position) {
        if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 32250, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.isOriginalPic = !this.isOriginalPic;
            if (position == 0) {
                runOnPagerTap(this.isOriginalPic);
            }
            if (this.toggleText != null) {
                if (this.isOriginalPic) {
                    // The label names the view a further tap would switch to. In mode "2" it uses
                    // different wording and logs nothing. In other modes, one event id is logged
                    // when switching to the original and another when switching back.
                    if ("2".equals(this.mode)) {
                        this.toggleText.setText("展示美化");
                    } else {
                        this.toggleText.setText("展示去手写");
                        StatisticsHelper.logClick("DJR_016");
                    }
                } else {
                    this.toggleText.setText("展示原图");
                    if (!"2".equals(this.mode)) {
                        StatisticsHelper.logClick("DJR_015");
                    }
                }
            }
        }
    }

    /**
     * Writes the flag into every photo and rebuilds both adapters from the same list. It then
     * moves the pager back to currentIndex so the user stays on the page they were viewing. A null
     * photo list makes this a no-op.
     */
    private void runOnPagerTap(final boolean showOrigin) {
        if (!PatchProxy.proxy(new Object[]{new Byte(showOrigin ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32251, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported && this.photos != null) {
            for (PhotoInfo photo : this.photos) {
                photo.isSelOrignPic = showOrigin;
            }
            refreshPhotos(this.photos);
            if (this.viewPager != null) {
                this.viewPager.setCurrentItem(this.currentIndex);
            }
        }
    }

    /**
     * Returns the photo on the pager's current page. It returns null when the list or pager is
     * missing, or when the page is outside the list; with 3 photos, page 3 yields null.
     */
    public final PhotoInfo getCurrentPhoto(List<PhotoInfo> photos) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 32257, new Class[]{List.class}, PhotoInfo.class);
        if (proxyResult.isSupported) {
            return (PhotoInfo) proxyResult.result;
        }
        if (photos != null && this.viewPager != null) {
            int currentItem = this.viewPager.getCurrentItem();
            if (currentItem >= 0 && currentItem < photos.size()) {
                return photos.get(currentItem);
            }
        }
        return null;
    }

    /**
     * Keeps the list as the controller's own reference, then refreshes the thumbnails before the
     * pager. Both adapters copy the contents, so later changes to the list itself reach the views
     * only through another refresh.
     */
    public final void refreshPhotos(final List<PhotoInfo> photos) {
        if (!PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 32252, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.photos = photos;
            refreshRecyclerView(photos);
            refreshViewPager(photos);
        }
    }

    private void refreshRecyclerView(final List<PhotoInfo> photos) {
        if (!PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 32254, new Class[]{List.class}, Void.TYPE).isSupported && this.itemAdapter != null && this.recyclerView != null) {
            MainPicItemAdapter mainPicItemAdapter = this.itemAdapter;
            // The adapter's update runs here behind its own patch hook. A null list keeps the old
            // rows but still notifies, so the view redraws unchanged.
            if (!PatchProxy.proxy(new Object[]{photos}, mainPicItemAdapter, MainPicItemAdapter.changeQuickRedirect, false, 31747, new Class[]{List.class}, Void.TYPE).isSupported) {
                if (photos != null) {
                    mainPicItemAdapter.photos.clear();
                    mainPicItemAdapter.photos.addAll(photos);
                }
                mainPicItemAdapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshViewPager(final List<PhotoInfo> photos) {
        SecureViewPager viewPager2 = this.viewPager;
        TitleBarHolder titleBar2 = this.titleBar;
        Activity activity2 = this.activity;
        // The pager is built or refreshed only while the activity is alive and a title bar exists
        // to show the counter.
        if (!PatchProxy.proxy(new Object[]{photos}, this, changeQuickRedirect, false, 32255, new Class[]{List.class}, Void.TYPE).isSupported && activity2 != null && !activity2.isFinishing() && titleBar2 != null) {
            // A null adapter marks the first build. The same flag later decides whether to attach
            // the page-change listener, so the listener is added once rather than on every
            // refresh.
            boolean firstBuild = this.pagerAdapter == null;
            if (firstBuild) {
                MainPicPagerAdapter adapter = new MainPicPagerAdapter(0);
                ArrayList<PhotoInfo> list = new ArrayList<>();
                adapter.items = list;
                adapter.context = activity2;
                if (photos != null) {
                    list.clear();
                    list.addAll(photos);
                }
                // Each page is as wide as the screen in pixels.
                adapter.itemWidth = DisplayUtils.getScreenMetrics(activity2).widthPixels;
                PhotoMarkStyle style = new PhotoMarkStyle();
                Paint paint = style.paint = new Paint(1);
                style.color = Color.parseColor("#F54327");
                style.translucentColor = Color.parseColor("#28F54327");
                // Sizes derive from one dp in pixels. On a screen where 1dp is 3px, twoDp is 6 and
                // fourDp is 12; 16dp and 28dp are converted separately.
                int oneDp = DisplayUtils.dpToPx(1.0f);
                style.oneDp = oneDp;
                style.twoDp = oneDp * 2;
                int fourDp = style.fourDp = oneDp * 4;
                style.sixteenDp = DisplayUtils.dpToPx(16.0f);
                style.twentyEightDp = DisplayUtils.dpToPx(28.0f);
                style.items = new ArrayList<>();
                float largeRadius = fourDp;
                float smallRadius = oneDp;
                // The eight radii form four x/y pairs that alternate between 4dp and 1dp, so the
                // first and third corners get the larger radius.
                style.cornerRadii = new float[]{largeRadius, largeRadius, smallRadius, smallRadius, largeRadius, largeRadius, smallRadius, smallRadius};
                paint.setAntiAlias(true);
                adapter.listener = style;
                adapter.context = activity2;
                this.pagerAdapter = adapter;
                adapter.imageLoader = this.netHelper;
                // The adapter is attached only after its image loader and style listener are set.
                viewPager2.setAdapter(adapter);
            } else {
                MainPicPagerAdapter mainPicPagerAdapter = this.pagerAdapter;
                // Later refreshes reuse the adapter and replace its rows in place. A null list
                // keeps the old rows but still notifies.
                if (!PatchProxy.proxy(new Object[]{photos}, mainPicPagerAdapter, BannerAdapter.changeQuickRedirect, false, 31728, new Class[]{List.class}, Void.TYPE).isSupported) {
                    if (photos != null) {
                        mainPicPagerAdapter.items.clear();
                        mainPicPagerAdapter.items.addAll(photos);
                    }
                    mainPicPagerAdapter.notifyDataSetChanged();
                }
            }
            if (firstBuild) viewPager2.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps currentIndex equal to the selected page and sizes the indicator from
                    // the adapter's rows.
                    MainPicController.this.currentIndex = position;
                    MainPicController.this.titleBar.setPageIndicator(position, MainPicController.this.pagerAdapter.items.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // The indicator follows the pager's current page, so the first of three photos shows "1/3".
            titleBar2.setPageIndicator(viewPager2.getCurrentItem(), this.pagerAdapter.items.size());
        }
    }
}
