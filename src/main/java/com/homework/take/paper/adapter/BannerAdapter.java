/*
 * Supplies ViewPager pages from the items list, one image view per entry, and leaves it to
 * subclasses to load each item's picture through bindImage. instantiateItem creates the view, adds
 * it to the container and returns that view as the page key. That is why isViewFromObject compares
 * by equality and destroyItem simply removes the object from the container. Each method first asks
 * PatchProxy whether a patch replaces it, and if so it returns the patch's result instead of
 * running its own body.
 */
package com.homework.take.paper.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.baidu.homework.common.net.RecyclingImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public abstract class BannerAdapter<T> extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw list read by getCount and instantiateItem, with one page per element; null means no
     * pages.
     */
    public ArrayList items;
    /**
     * Used to construct the image view of each new page.
     */
    public Context context;

    // Always throws; instances are built through the int constructor.
    public BannerAdapter() {
        throw null;
    }

    public BannerAdapter(int i) {
    }

    /**
     * Called only after the view has been added to the container, so implementations load into a
     * view that is already in the layout.
     */
    public abstract void bindImage(T t, RecyclingImageView recyclingImageView);

    @Override
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31730, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list counts as zero pages instead of throwing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, obj}, this, changeQuickRedirect, false, 31731, new Class[]{View.class, Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return view.equals(obj);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 31732, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        T t = (T) this.items.get(i);
        RecyclingImageView recyclingImageView = new RecyclingImageView(this.context).decodeConfig(android.graphics.Bitmap.Config.ARGB_8888);
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        recyclingImageView.setScaleTypes(scaleType, scaleType, ImageView.ScaleType.CENTER_CROP);
        // The image fills the page.
        viewGroup.addView(recyclingImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        bindImage(t, recyclingImageView);
        return recyclingImageView;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        if (PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i), obj}, this, changeQuickRedirect, false, 31733, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page object is the view that instantiateItem returned, so it is cast back to View
        // and detached.
        viewGroup.removeView((View) obj);
    }
}
