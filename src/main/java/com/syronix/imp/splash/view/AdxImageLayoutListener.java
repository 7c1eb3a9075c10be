/*
 * Lays out the splash ad's image grid once the container has been measured, and then reports the
 * impression. AdxSplashView2.release registers it as a pre-draw listener, and it removes itself on
 * the first call so the work runs once. It splits the container into a three-by-three grid, adds
 * five clickable image cells, and picks a source for each image: a local file, a network load or
 * an asynchronous cache load. Image loads report back to the view through loadImage,
 * ImageLoadCallback or CacheFileResponseListener. The show event and ping measure from
 * showStartTime, which release sets before this listener runs.
 */
package com.syronix.imp.splash.view;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.ADXCacheItem;
import com.syronix.imp.splash.AdxCacheUtils;
import com.syronix.imp.splash.AdxSplashUtils;
import com.syronix.imp.splash.AdxSplashPresenter;
import app.stat.NlogStat;
import sensor.UriQueryUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AdxImageLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdxSplashView2 owner;

    public AdxImageLayoutListener(AdxSplashView2 splashView) {
        this.owner = splashView;
    }

    @Override
    public final boolean onPreDraw() {
        // When the patch proxy reports it supports this call, its returned value is used and the
        // layout below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, AdxImageLayoutListener.changeQuickRedirect, false, 39232,
                new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final AdxSplashView2 view = this.owner;
        // Removing the listener first makes it one-shot, so every return path below leaves it
        // detached and later frames never add the grid again.
        view.container.getViewTreeObserver().removeOnPreDrawListener(this);

        if (PatchProxy.proxy(new Object[]{view}, null, AdxSplashView2.changeQuickRedirect, true, 39228, new Class[]{AdxSplashView2.class}, Void.TYPE).isSupported) {
            return true;
        }

        final boolean isCache = view.fromCache;
        final AdxSplashPresenter state = view.splashState;
        if (PatchProxy.proxy(new Object[]{}, view, AdxSplashView2.changeQuickRedirect, false, 39222, new Class[]{}, Void.TYPE).isSupported) {
            return true;
        }
        // Integer division by three: a 900x1500 container gives 300x500 cells, and any remainder
        // pixels stay empty at the right and bottom edges.
        final int cellWidth = view.container.getMeasuredWidth() / 3;
        final int cellHeight = view.container.getMeasuredHeight() / 3;
        final List<AdxSplashView2.GridCell> cellList = new ArrayList<>();
        // Cells are (column, row, span). Row 0 holds a single and a double cell, row 1 one
        // full-width cell, and row 2 a double and a single, so the five cells tile the grid.
        cellList.add(new AdxSplashView2.GridCell(0, 0, 1));
        cellList.add(new AdxSplashView2.GridCell(1, 0, 2));
        cellList.add(new AdxSplashView2.GridCell(0, 1, 3));
        cellList.add(new AdxSplashView2.GridCell(0, 2, 2));
        cellList.add(new AdxSplashView2.GridCell(2, 2, 1));
        for (int i = 0, size = cellList.size(); i < size; i++) {
            // Image i goes to cell i, so imglist must hold at least five entries; entries after
            // the fifth are not shown.
            AdxAdExchange.ListItem.ImglistItem img = view.adItem.imglist.get(i);
            AdxSplashView2.GridCell cell = cellList.get(i);
            // 生成网格图片区域宽高
            cell.adUrl = img.adurl;
            // The position is one-based, matching the index+1 that reportMaterialShown sends for
            // this cell.
            cell.position = i + 1;
            // The width covers span columns and the height is always one row. For example, cell 2
            // (column 1, span 2) with 300x500 cells is 600x500 at left margin 300, top 0.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellWidth * cell.span, cellHeight);
            lp.setMargins(cellWidth * cell.column, cellHeight * cell.row, 0, 0);
            FrameLayout frameLayout = new FrameLayout(view.container.getContext());
            RecyclingImageView imageView = new RecyclingImageView(view.container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            frameLayout.addView(imageView);
            // 用于点击Tag事件
            frameLayout.setTag(cell);
            view.container.addView(frameLayout, lp);
            // All cells share the view's click listener, which can tell them apart through the
            // GridCell set as the frame's tag.
            frameLayout.setOnClickListener(view.clickListener);
            String imgUrl = img.img;
            ADXCacheItem cacheItem = view.cacheItem;
            // Unless patched, a source is chosen. An existing cache file is shown at once, a
            // non-cache item is fetched from the network and reports on success, and a cache item
            // whose file is absent is loaded through AdxCacheUtils, which calls back with the
            // file.
            if (!PatchProxy.proxy(new Object[]{Byte.valueOf((byte) (isCache ? 1 : 0)), Integer.valueOf(i), imageView, imgUrl, cacheItem}, view,
                    AdxSplashView2.changeQuickRedirect, false, 39223,
                    new Class[]{boolean.class, int.class, RecyclingImageView.class, String.class, ADXCacheItem.class}, Void.TYPE).isSupported) {
                // The weak reference lets the asynchronous cache callback drop its result if the
                // image view has been collected by then.
                WeakReference<RecyclingImageView> reference = new WeakReference<>(imageView);
                File cacheFile = ADXCacheItem.getCacheFile(i, false, imgUrl);
                if (cacheFile.exists()) {
                    // 已有本地缓存，直接展示
                    view.loadImage(i, reference.get(), cacheFile);
                } else if (!isCache) {
                    imageView.bind(imgUrl, 0, 0, null, new ImageLoadCallback(view, i));
                } else {
                    AdxCacheUtils.loadCacheFile(i, cacheItem, new CacheFileResponseListener(view, reference, i)::onResponse);
                }
            }
            if (isCache) {
                // For cache items, the cache item is saved back through AdxCacheUtils after each
                // cell is set up.
                AdxCacheUtils.saveCacheItems(Arrays.asList(view.cacheItem));
            }
        }

        // 展示跟踪
        String flowPond = UriQueryUtils.getQueryParam(view.adItem.adurl, "flowPond");
        // Both query values are read from adurl as it stands now; for IMP ads, release has already
        // attached the flow pond data to it.
        String adUrlLastFrom = UriQueryUtils.getQueryParam(view.adItem.adurl, "lastfrom");
        // requestDuration is the request time minus the start time, and showDuration is the gap
        // from the request to the showStartTime that release set.
        NlogStat.logStatEvent("ADX_ITEM_SHOW",
                "from", view.adItem.dspname,
                "psId", view.adItem.psid,
                "psid", view.adItem.psid,
                "pvid", view.adItem.pvid,
                "crtvid", view.adItem.creativeid + "",
                "flowPond", flowPond,
                "lastfrom", adUrlLastFrom,
                "plat", "mjzybKnowledge",
                "cuid", AppContext.getCuid(),
                "isBackground", state.isBackground ? "1" : "0",
                "adtitle", view.adItem.adtitle,
                "adtitle2", view.adItem.adtitle2,
                "img", view.adItem.img,
                "adurl", view.adItem.adurl,
                "requestDuration", String.valueOf(state.requestTime - state.startTime),
                "showDuration", String.valueOf(view.showStartTime - state.requestTime),
                "isTimeout", String.valueOf(state.needsRefresh));

        // Pings the post URL with a millisecond timestamp appended, passing placeholder and value
        // pairs; __CACHE__ reflects the presenter's isFinished flag.
        AdxSplashUtils.sendPing(view.adItem, "ADX_ITEM_SHOW_BACK",
                AdxSplashUtils.getInstance().appendTimestampMillisecond(view.adItem.rdposturl),
                "__CACHE__", state.isFinished ? "1" : "0",
                "__IP__", AdxSplashUtils.getInstance().getLocalIpAddress(),
                "__POST_TIME__", String.valueOf(System.currentTimeMillis()),
                "__DELIVER_TIME__", String.valueOf(state.requestTime - state.startTime),
                "__REALDELIVER_TIME__", String.valueOf(view.showStartTime - state.requestTime));
        // Returning true lets the current frame draw with the newly added cells.
        return true;
    }
}
