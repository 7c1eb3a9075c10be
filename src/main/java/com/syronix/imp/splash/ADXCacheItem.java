/*
 * Describes one cached splash ad: the ad record, the names of the local files that hold its media,
 * and whether it may be shown at a given time. Both public builders run init, which flags video
 * ads by ahjsonmoduleid, collects media URLs through getCacheFileUrl and turns each into an
 * MD5-based file name in the adx_screen directory. getCacheFile and getCacheFileList turn those
 * names back into File objects. equals and hashCode look only at fileList, so two items with the
 * same media are the same cache entry. The item crosses a Parcel field by field in a fixed order.
 */
package com.syronix.imp.splash;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jsonadapter.GsonHolder;

public class ADXCacheItem implements Parcelable, INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Registered in the static block below, so DirectoryManager.getDirectory can resolve it
     * whenever this class builds a path.
     */
    public static final DirectoryManager.DirectoryType DIR_ADX_SCREEN = new DirectoryManager.DirectoryType("adx_screen", -1) {};
    /**
     * Null after unparcelling if the Serializable read failed; isDiscard then reports true and
     * isInUseTime false.
     */
    public AdxAdExchange.ListItem data;
    /**
     * Set in init from a fixed list of five module ids; it picks the video URL and the video file
     * suffix.
     */
    public boolean isVideo;
    public int spBottom;// 0 - CacheItem, 1 - lowPriorityCacheItem
    public List<String> fileList = new ArrayList<>();// 1 永远只有1个gif或者视频，如果不存在毫无意义 2 静态图为广告轮播imgList的遍历

    static {
        DirectoryManager.register(DIR_ADX_SCREEN);
    }

    public ADXCacheItem() {
    }

    public static boolean checkIsGif(String url) {
        // Each method first offers its call to PatchProxy with changeQuickRedirect and a fixed id,
        // and a supported result replaces the body. Here a URL counts as GIF only if it literally
        // ends in "gif", case-sensitive, so "a.GIF" or "a.gif?x=1" do not.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 38910, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return url.endsWith("gif");
    }

    public static String getFileNameByUrl(boolean isVideo, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isVideo ? (byte) 1 : (byte) 0), url}, null, changeQuickRedirect, true, 38909, new Class[]{Boolean.TYPE, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The whole URL is hashed, so the same URL with the same video flag always maps to the
        // same file name and path.
        return StringUtils.md5(url) + getFileSuffix(isVideo, checkIsGif(url));
    }

    /**
     * Suffix index 1 for any video whatever the URL ends with, 2 for a GIF image, 0 for any other
     * image.
     */
    private static final String getFileSuffix(boolean isVideo, boolean isGif) {
        if (isVideo) {
            return AdxSplashUtils.TMP_DATA_FILE_SUFFIX[1];
        }
        return isGif ? AdxSplashUtils.TMP_DATA_FILE_SUFFIX[2] : AdxSplashUtils.TMP_DATA_FILE_SUFFIX[0];
    }

    private void init(AdxAdExchange.ListItem listItem, int spBottom) {
        if (PatchProxy.proxy(new Object[]{listItem, new Integer(spBottom)}, this, changeQuickRedirect, false, 38901, new Class[]{AdxAdExchange.ListItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // data and isVideo must be set before getCacheFileUrl, which reads both to choose the
        // URLs.
        this.data = listItem;
        this.isVideo = "10012".equals(this.data.ahjsonmoduleid) || "10180".equals(this.data.ahjsonmoduleid) || "10185".equals(this.data.ahjsonmoduleid) || "10207".equals(this.data.ahjsonmoduleid) || "10401".equals(this.data.ahjsonmoduleid);
        List<String> cacheFileUrl = getCacheFileUrl();
        // The list is rebuilt in URL order, so fileList index i names the file for URL i;
        // getCacheFile, loadCacheFile and preloading all rely on that pairing.
        if (this.fileList == null) {
            this.fileList = new ArrayList();
        }
        this.fileList.clear();
        for (String str : cacheFileUrl) {
            this.fileList.add(getFileNameByUrl(this.isVideo, str));
        }
        this.spBottom = spBottom;
    }

    /**
     * Compares the file names pairwise in order; data, isVideo and spBottom play no part, and a
     * null fileList on either side gives false.
     */
    public boolean equals(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38902, new Class[]{Object.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (!(obj instanceof ADXCacheItem)) {
            return false;
        } else {
            List<String> list = this.fileList;
            if (list != null) {
                ADXCacheItem otherItem = (ADXCacheItem) obj;
                if (otherItem.fileList != null && list.size() == otherItem.fileList.size()) {
                    List<String> otherList = otherItem.fileList;
                    for (int i = 0; i < this.fileList.size(); i++) {
                        if ((this.fileList.get(i) == null && otherList.get(i) != null) || !this.fileList.get(i).equals(otherList.get(i))) {
                            return false;
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Returns null when i is past the end of fileList; otherwise the path in the ad directory,
     * whether or not the file exists yet.
     */
    public File getCacheFile(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 38907, new Class[]{Integer.TYPE}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        List<String> list = this.fileList;
        if (list == null || list.size() <= i) {
            return null;
        }
        return new File(DirectoryManager.getDirectory(DIR_ADX_SCREEN), this.fileList.get(i));
    }

    public List<File> getCacheFileList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38908, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList arrayList = new ArrayList();
        for (String str : this.fileList) {
            arrayList.add(new File(DirectoryManager.getDirectory(DIR_ADX_SCREEN), str));
        }
        return arrayList;
    }

    public List<String> getCacheFileUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38904, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList arrayList = new ArrayList();
        // Null data yields an empty list, which leaves fileList empty and makes
        // AdxCacheUtils.isUnavailable report the item.
        AdxAdExchange.ListItem listItem = this.data;
        if (listItem == null) {
            return arrayList;
        }
        // With an empty imglist one URL is used: video for video ads, img otherwise. A non-empty
        // imglist gives each entry's img in order, so three entries yield three image URLs even
        // for a video ad.
        if (listItem.imglist.isEmpty()) {
            if (this.isVideo) {
                arrayList.add(this.data.video);
            } else {
                arrayList.add(this.data.img);
            }
        } else {
            Iterator<AdxAdExchange.ListItem.ImglistItem> iterator = this.data.imglist.iterator();
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().img);
            }
        }
        return arrayList;
    }

    public int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38903, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Hashes only fileList, matching equals; the hash depends on name order.
        return this.fileList.hashCode();
    }

    /**
     * Discarded only when no validtime window ends after time. For windows ending at 100 and 300
     * and a time of 200, the second window keeps the item. trimCacheItems checks validtime for
     * null before calling.
     */
    public boolean isDiscard(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 38906, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AdxAdExchange.ListItem listItem = this.data;
        if (listItem == null) {
            return true;
        }
        for (AdxAdExchange.ListItem.ValidtimeItem validtimeItem : listItem.validtime) {
            if (validtimeItem != null && validtimeItem.end > time) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when time lies strictly inside a window. For a window from 100 to 300, a time of
     * 200 is in use, while 100 and 300 are not.
     */
    public boolean isInUseTime(long time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 38905, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        AdxAdExchange.ListItem listItem = this.data;
        if (listItem == null) {
            return false;
        }
        for (AdxAdExchange.ListItem.ValidtimeItem validtimeItem : listItem.validtime) {
            if (validtimeItem != null && validtimeItem.start < time && validtimeItem.end > time) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts the cache-list item to a ListItem by a Gson round trip through JSON, so only fields
     * with matching JSON names carry over; spbottom decides which cache list the item joins.
     */
    public ADXCacheItem(@NonNull AdxAdExchange.CachelistItem cachelistItem) {
        com.google.gson.Gson gson = GsonHolder.getGson();
        init(gson.fromJson(gson.toJson(cachelistItem), AdxAdExchange.ListItem.class), cachelistItem.spbottom);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The path depends only on isVideo and url, so it equals the one init stores for an item with
     * the same URL and flag.
     */
    public static File getCacheFile(int i, boolean isVideo, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), new Byte(isVideo ? (byte) 1 : (byte) 0), url}, null, changeQuickRedirect, true, 38911, new Class[]{Integer.TYPE, Boolean.TYPE, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return new File(DirectoryManager.getDirectory(DIR_ADX_SCREEN), getFileNameByUrl(isVideo, url));
    }

    public ADXCacheItem(@NonNull AdxAdExchange.ListItem listItem) {
        init(listItem, 0);
    }

    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 38912, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order isVideo, spBottom, fileList, data must match the read order in the
        // Parcel constructor, or every later field is misread.
        parcel.writeByte(this.isVideo ? (byte) 1 : 0);
        parcel.writeInt(this.spBottom);
        parcel.writeStringList(this.fileList);
        parcel.writeSerializable(this.data);
    }

    public ADXCacheItem(Parcel parcel) {
        this.isVideo = parcel.readByte() != 0;
        this.spBottom = parcel.readInt();
        this.fileList = parcel.createStringArrayList();
        // A failed read is only printed, leaving data null while fileList still names the files.
        try {
            this.data = (AdxAdExchange.ListItem) parcel.readSerializable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Parcelable.Creator<ADXCacheItem> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ADXCacheItem createFromParcel(Parcel parcel) {
            PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 38915, new Class[]{Parcel.class}, Object.class);
            if (bridgeResult.isSupported) {
                return (ADXCacheItem) bridgeResult.result;
            }
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 38913, new Class[]{Parcel.class}, ADXCacheItem.class);
            if (result.isSupported) {
                return (ADXCacheItem) result.result;
            }
            return new ADXCacheItem(parcel);
        }

        public ADXCacheItem[] newArray(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 38914, new Class[]{Integer.TYPE}, Object[].class);
            if (result.isSupported) {
                return (ADXCacheItem[]) result.result;
            }
            return new ADXCacheItem[i];
        }
    };
}
