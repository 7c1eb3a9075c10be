/*
 * Keeps the persisted splash ad cache: a normal list and a low-priority list of ADXCacheItem,
 * stored as one ADXCachePreference under SplashPreference.KEY_ADX_CACHE_DATA. saveCacheItems
 * merges new items on a background task, putting each at the front of the list its spBottom picks.
 * It then trims normal to 8 and low priority to 2 and writes the object back. Trimming drops items
 * past the limit and items whose time windows have all ended, deleting their files.
 * preloadCacheFiles and loadCacheFile download media to the paths ADXCacheItem derives.
 */
package com.syronix.imp.splash;

import com.android.volley.Response;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.baidu.homework.common.task.Task;
import com.baidu.homework.common.task.TaskExecutor;

public final class AdxCacheUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void trimCache(Iterator<ADXCacheItem> iterator, int maxCount) {
        if (!PatchProxy.proxy(new Object[]{iterator, new Integer(maxCount)}, null, changeQuickRedirect, true, 38936, new Class[]{Iterator.class, Integer.TYPE}, Void.TYPE).isSupported) {
            trimCacheItems(iterator, maxCount);
        }
    }

    public static void trimCacheItems(Iterator<ADXCacheItem> iterator, int maxCount) {
        if (!PatchProxy.proxy(new Object[]{iterator, new Integer(maxCount)}, null, changeQuickRedirect, true, 38933, new Class[]{Iterator.class, Integer.TYPE}, Void.TYPE).isSupported) {
            int index = 0;
            // Expiry is judged by the device clock or by server time, as AppContext.useLocalTime
            // chooses.
            long currentTimeMillis = AppContext.useLocalTime() ? System.currentTimeMillis() : TimeUtils.getServerTimeMillis();
            while (iterator.hasNext()) {
                ADXCacheItem next = iterator.next();
                // index also counts removed items, so limits apply to positions in the original
                // order. With 10 items, maxCount 8 and item 2 expired, items 2, 8 and 9 go and 7
                // remain.
                if (index >= maxCount) {
                    iterator.remove();
                    deleteCacheFiles(next);
                } else if (next.data.validtime != null && next.isDiscard(currentTimeMillis)) {
                    iterator.remove();
                    deleteCacheFiles(next);
                }
                index++;
            }
        }
    }

    public static void saveCacheItems(List<ADXCacheItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 38930, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The read, merge, trim and write run on TaskExecutor, not on the caller's thread;
            // list is captured by reference and read only when the task runs.
            TaskExecutor.execute(new Task() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void work() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38937, new Class[0], Void.TYPE).isSupported && list != null && list.size() != 0) {
                        ADXCachePreference preference = PreferenceHelper.getObject(SplashPreference.KEY_ADX_CACHE_DATA, ADXCachePreference.class);
                        if (preference == null) {
                            preference = new ADXCachePreference();
                        }
                        for (ADXCacheItem item : list) {
                            if (item != null) {
                                int spBottom = item.spBottom;
                                // spBottom 0 goes to normalCache, 1 to lowPriorityCache, and any
                                // other value is skipped. An equal item, meaning the same file
                                // names, is removed first, so a re-saved ad moves to the front
                                // with its newer data instead of appearing twice.
                                if (spBottom != 0) {
                                    if (spBottom == 1) {
                                        if (preference.lowPriorityCache.contains(item)) {
                                            preference.lowPriorityCache.remove(item);
                                        }
                                        preference.lowPriorityCache.add(0, item);
                                    }
                                } else {
                                    if (preference.normalCache.contains(item)) {
                                        preference.normalCache.remove(item);
                                    }
                                    preference.normalCache.add(0, item);
                                }
                            }
                        }
                        // Trimming after the merge keeps the newest entries at the front and cuts
                        // the oldest, deleting their files.
                        AdxCacheUtils.trimCache(preference.normalCache.iterator(), 8);
                        AdxCacheUtils.trimCache(preference.lowPriorityCache.iterator(), 2);
                        PreferenceHelper.setObject(SplashPreference.KEY_ADX_CACHE_DATA, preference);
                    }
                }
            });
        }
    }

    public static boolean isPriorityModule(ADXCacheItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 38932, new Class[]{ADXCacheItem.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Four of the five video module ids from ADXCacheItem.init; 10012 is not among them.
        return "10180".equals(item.data.ahjsonmoduleid) || "10185".equals(item.data.ahjsonmoduleid) || "10207".equals(item.data.ahjsonmoduleid) || "10401".equals(item.data.ahjsonmoduleid);
    }

    /** An item whose cached files are not all on disk yet (or that has none) cannot be shown. */
    public static boolean isUnavailable(ADXCacheItem item) {
        if (item.fileList == null || item.fileList.isEmpty()) {
            return true;
        }
        for (File file : item.getCacheFileList()) {
            if (!file.exists()) {
                return true;
            }
        }
        return false;
    }

    public static void preloadCacheFiles(List<ADXCacheItem> list) {
        if (!PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 38929, new Class[]{List.class}, Void.TYPE).isSupported && list != null) {
            for (ADXCacheItem item : list) {
                if (PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 38927, new Class[]{ADXCacheItem.class}, Void.TYPE).isSupported) {
                    continue;
                }
                // A download is requested for every URL that has a file at the same index, whether
                // or not the file already exists, with no callback.
                List<File> cacheFileList = item.getCacheFileList();
                List<String> cacheFileUrl = item.getCacheFileUrl();
                for (int i = 0; i < cacheFileUrl.size(); i++) {
                    if (cacheFileList.size() > i && cacheFileList.get(i) != null) {
                        NetRequest.getInstance().download(cacheFileList.get(i).getAbsolutePath(), cacheFileUrl.get(i), null);
                    }
                }
            }
        }
    }

    public static void trimSavedCache() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38926, new Class[0], Void.TYPE).isSupported) {
            // Applies the same limits as saveCacheItems without adding items, on the calling
            // thread, and writes the object back even when nothing changed.
            ADXCachePreference preference = PreferenceHelper.getObject(SplashPreference.KEY_ADX_CACHE_DATA, ADXCachePreference.class);
            if (preference != null) {
                if (preference.normalCache != null) {
                    trimCacheItems(preference.normalCache.iterator(), 8);
                }
                if (preference.lowPriorityCache != null) {
                    trimCacheItems(preference.lowPriorityCache.iterator(), 2);
                }
                PreferenceHelper.setObject(SplashPreference.KEY_ADX_CACHE_DATA, preference);
            }
        }
    }

    public static void deleteCacheFiles(ADXCacheItem item) {
        if (!PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 38935, new Class[]{ADXCacheItem.class}, Void.TYPE).isSupported) {
            try {
                // Any exception is ignored so trimming can continue; a file that fails to delete
                // stays on disk.
                for (File file : item.getCacheFileList()) {
                    if (file != null && file.exists()) {
                        file.delete();
                    }
                }
            } catch (Exception unused) {
            }
        }
    }

    public static void loadCacheFile(int i, ADXCacheItem item, Response.Listener<File> listener) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i), item, listener}, null, changeQuickRedirect, true, 38928, new Class[]{Integer.TYPE, ADXCacheItem.class, Response.Listener.class}, com.android.volley.FileDownloadRequest.class).isSupported) {
            // An existing file goes to listener at once on the calling thread; otherwise the URL
            // at the same index is downloaded to that path and the listener gets the result.
            File cacheFile = item.getCacheFile(i);
            if (cacheFile == null || !cacheFile.exists()) {
                NetRequest.getInstance().download(cacheFile.getAbsolutePath(), item.getCacheFileUrl().get(i), new com.android.volley.FileDownloadRequest.Listener() {
                    @Override
                    public void onResponse(File response) {
                        listener.onResponse(response);
                    }
                });
            } else {
                listener.onResponse(cacheFile);
            }
        }
    }

    public static class ADXCachePreference implements INoProguard {
        public List<ADXCacheItem> lowPriorityCache = new ArrayList();
        public List<ADXCacheItem> normalCache = new ArrayList();
    }
}
