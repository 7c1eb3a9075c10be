/*
 * A pager of full-size photo previews built on BannerAdapter's items list. Each page is an
 * inflated layout whose image view has its photo loaded and rotated, double click disabled, and
 * draw and single-tap listeners bound to that photo. setPrimaryItem remembers the current page's
 * view so that refreshPage can reload its image later. getItemPosition marks every page as
 * changed, so notifyDataSetChanged rebuilds all of them.
 */
package com.homework.take.paper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.paper.ui.PhotoImageLoader;
import photo.preview.PreviewImageListener;
import photo.preview.PreviewImageLoadListener;

import com.baidu.homework.common.net.EventDispatcher;
import com.baidu.homework.common.net.RecyclingImageView;
import com.homework.take.paper.model.PhotoInfo;
import com.homework.take.paper.view.PhotoMarkStyle;
import com.homework.take.paper.view.PreviewRecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class MainPicPagerAdapter extends BannerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view of the page that the ViewPager last reported as primary; it stays null until the
     * first setPrimaryItem call.
     */
    public View currentView;
    public EventDispatcher imageLoader;
    public PhotoMarkStyle listener;
    /**
     * Width in pixels of each page, applied as the layout width when the page is added.
     */
    public int itemWidth;
    /**
     * Separate from BannerAdapter's context; this one is used to inflate pages.
     */
    public Context context;

    // Always throws; instances are built through the int constructor.
    public MainPicPagerAdapter() {
        throw null;
    }

    public MainPicPagerAdapter(int i) {
        super(0);
    }

    /**
     * Rotation and disabling double click apply only to the preview view type, while every
     * RecyclingImageView still has its photo loaded.
     */
    public final void bindPhoto(PhotoInfo photoInfo, RecyclingImageView recyclingImageView) {
        if (PatchProxy.proxy(new Object[]{photoInfo, recyclingImageView}, this, changeQuickRedirect, false, 31754, new Class[]{PhotoInfo.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclingImageView instanceof PreviewRecyclingImageView) {
            PreviewRecyclingImageView previewRecyclingImageView = (PreviewRecyclingImageView) recyclingImageView;
            previewRecyclingImageView.rotate(photoInfo.rotate);
            previewRecyclingImageView.setDoubleClickDisable(true);
        }
        PhotoImageLoader.bindPhotoView(2, recyclingImageView, photoInfo);
    }

    @Override
    public final void bindImage(Object obj, RecyclingImageView recyclingImageView) {
        if (PatchProxy.proxy(new Object[]{obj, recyclingImageView}, this, changeQuickRedirect, false, 31760, new Class[]{Object.class, RecyclingImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be PhotoInfo; any other type fails this cast.
        bindPhoto((PhotoInfo) obj, recyclingImageView);
    }

    @Override
    public final int getItemPosition(@NonNull Object obj) {
        // -2 is PagerAdapter.POSITION_NONE, so on notifyDataSetChanged the ViewPager destroys and
        // re-creates every page instead of keeping the old ones.
        return -2;
    }

    public final void refreshPage(int i) {
        View view;
        ArrayList arrayList = this.items;
        // Does nothing when the list is null, when the index is outside 0..size-1, or when there
        // is no primary page view yet; for example, i = 5 with 5 items is ignored.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 31759, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || arrayList == null || i < 0 || i >= arrayList.size() || (view = this.currentView) == null || !(view instanceof ViewGroup)) {
            return;
        }
        // Looks up the image view inside the current page by the same id that instantiateItem
        // uses.
        RecyclingImageView recyclingImageView = view.findViewById(2131301151);
        if (recyclingImageView != null) {
            PhotoImageLoader.bindPhotoView(2, recyclingImageView, (PhotoInfo) arrayList.get(i));
        }
        // Rotation is applied again after loading, and only for the preview type.
        if (recyclingImageView instanceof PreviewRecyclingImageView) {
            ((PreviewRecyclingImageView) recyclingImageView).rotate(((PhotoInfo) arrayList.get(i)).rotate);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        ArrayList arrayList = this.items;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31756, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Inflated without a parent; addView below supplies the layout params, where -1 is a
        // MATCH_PARENT height.
        View inflate = View.inflate(this.context, 2131494127, null);
        PreviewRecyclingImageView previewRecyclingImageView = inflate.findViewById(2131301151);
        viewGroup.addView(inflate, new ViewGroup.LayoutParams(this.itemWidth, -1));
        // The page is added even when there is no item at i, which leaves it without a photo. The
        // returned root view is the page key used by isViewFromObject and destroyItem in the base
        // class.
        if (arrayList != null && previewRecyclingImageView != null && i < arrayList.size()) {
            bindPhoto((PhotoInfo) arrayList.get(i), previewRecyclingImageView);
            PhotoInfo photoInfo = (PhotoInfo) arrayList.get(i);
            // This third PatchProxy check guards the listener setup; if it is patched, the setup
            // is skipped.
            if (!PatchProxy.proxy(new Object[]{photoInfo, previewRecyclingImageView}, this, changeQuickRedirect, false, 31755, new Class[]{PhotoInfo.class, RecyclingImageView.class}, Void.TYPE).isSupported && photoInfo != null) {
                previewRecyclingImageView.setPhotoDraw(new PreviewImageListener(this, photoInfo, previewRecyclingImageView));
                previewRecyclingImageView.setSingleTapUp(new PreviewImageLoadListener(this, photoInfo, previewRecyclingImageView));
            }
        }
        return inflate;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        if (PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i), obj}, this, changeQuickRedirect, false, 31757, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setPrimaryItem(viewGroup, i, obj);
        // Recorded after the base call; refreshPage uses this view to find the image to reload.
        this.currentView = (View) obj;
    }
}
