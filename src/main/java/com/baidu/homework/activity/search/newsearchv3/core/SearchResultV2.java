/*
 * Holds one search result: its query and sid, the tids of its result pages with their per-page
 * info, its state and error codes, and layout and logging data. Instances come from four
 * constructors: a no-argument one, one for a network error, one for a query with an optional
 * external id, and a bare int one used by CREATOR. Each of the first three sets the same base
 * defaults first. Only some fields cross a Parcel, so writeToParcel and CREATOR must handle the
 * same fields in the same order. Every other field comes back at its declared or base default.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.singlequestion.model.LocInfoItem;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultV2
implements Parcelable {
    public static final Parcelable.Creator<SearchResultV2> CREATOR;
    public static ChangeQuickRedirect changeQuickRedirect = null;
    public String layoutInfo;
    public int abType;
    public int displayType;
    public List<String> keywords;
    public List<String> labels;
    public List<LocInfoItem> locInfoItems;
    public int locIndex;
    public String locId;
    public String externalId;
    public int showType;
    public int sourceType;
    /**
     * Raw code of the NetException. It stays 0 for the other constructors and for a null
     * exception.
     */
    public int errorCode;
    /**
     * Set only by the NetException constructor: 1, 2, 3, 4, 5 or 822001 from the mapping there,
     * otherwise 0.
     */
    public int errorType;
    public int pageType;
    public int resultSource;
    public String sid;
    public String query;
    public String title;
    public String imagePath;
    /**
     * One tid per result page, indexed by pager position in the page listener, so its size bounds
     * the valid positions.
     */
    public List<String> tids;
    /**
     * Read at the same index as tids for hasAi. It may be shorter than tids and is not parcelled.
     */
    public List<TinfoItem> tinfoItems;
    public int selectedIndex;
    public String extraInfo;
    public int extraType;
    public String searchInfo;
    public List<String> subTids;
    public List<String> imageUrls;
    public List<String> tags;
    public HashMap<String, String> params;
    public List<Integer> statusList;
    public List<Integer> typeList;
    public int layoutType;
    /**
     * 0 by default, 1 for a plain query, 4 for a query with an external id, 2 for a network error.
     */
    public int resultState;
    /**
     * 1 when built through of(), otherwise the value passed in, or 0.
     */
    public int searchType;
    // Filled from a search answer (single-question submit or search response).
    public String pid = "";
    public Object attachedData;
    public int answerCount;
    /**
     * These declaration initializers run in every constructor, the int one included, so the lists
     * exist in any instance, CREATOR's too.
     */
    public List<String> allTids = new ArrayList<>();
    public List<String> favorIdList = new ArrayList<>();
    public List<Integer> gradeIds = new ArrayList<>();
    public List<Integer> autoAnswerIndex = new ArrayList<>();
    public int source;
    public int subjectId;
    public String subjectName = "";
    public int videoTag;
    public String commonPageInfo = "";
    public List<String> mainPageInfo = new ArrayList<>();
    public String logExt = "";
    /** Search extension sent with a collection; "" when the result has none. */
    public String searchExt = "";
    public int rotateAngle;
    public int width;
    public int height;
    public int encode;
    public String validatedInfo = "";
    public int resultType;
    /** 1 when the page must not queue its delayed result task (see AbstractSearchV2Activity). */
    public int skipFlag;
    // Filled from a whole-page submit: the error text and each question's angle and location.
    public String errorMsg;
    public List<String> angles = new ArrayList<>();
    public List<String> locs = new ArrayList<>();
    /** Tip shown over the photo of a single-question result; empty when the result has none. */
    public String guideText = "";
    /** The page shown in place of a failed result that has guideText. */
    public String url;

    static {
        // Rebuilds a result from a Parcel in exactly the order writeToParcel writes it.
        CREATOR = new Parcelable.Creator(){
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final Object createFromParcel(Parcel parcel) {
                // Two hooks are tried in turn: one for the generic Object signature, then one for
                // the typed SearchResultV2 signature.
                PatchProxyResult bridgeResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 7277, new Class[]{Parcel.class}, Object.class);
                if (bridgeResult.isSupported) {
                    return bridgeResult.result;
                }
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 7275, new Class[]{Parcel.class}, SearchResultV2.class);
                if (patchProxyResult.isSupported) {
                    return (SearchResultV2) patchProxyResult.result;
                }
                // The int constructor leaves every field unset, so all of them are initialized here.
                SearchResultV2 searchResult = new SearchResultV2(0);
                // Field initializers such as pid, allTids and searchExt still run for the int
                // constructor. The assignments here cover the fields that have none, matching the
                // no-argument constructor.
                searchResult.searchType = 0;
                searchResult.errorType = 0;
                searchResult.pageType = 0;
                searchResult.resultState = 0;
                searchResult.resultSource = 0;
                searchResult.sid = "";
                searchResult.query = "";
                searchResult.title = "";
                searchResult.imagePath = "";
                searchResult.tids = new ArrayList<>();
                searchResult.tinfoItems = new ArrayList<>();
                searchResult.selectedIndex = 0;
                searchResult.extraInfo = "";
                searchResult.extraType = 0;
                searchResult.searchInfo = "";
                searchResult.subTids = new ArrayList<>();
                searchResult.imageUrls = new ArrayList<>();
                searchResult.tags = new ArrayList<>();
                searchResult.params = new HashMap<>();
                searchResult.statusList = new ArrayList<>();
                searchResult.typeList = new ArrayList<>();
                searchResult.layoutType = 0;
                searchResult.layoutInfo = "";
                searchResult.abType = 0;
                searchResult.displayType = 0;
                searchResult.keywords = new ArrayList<>();
                searchResult.labels = new ArrayList<>();
                searchResult.locInfoItems = new ArrayList<>();
                searchResult.locIndex = 0;
                searchResult.locId = "";
                searchResult.externalId = "";
                searchResult.showType = 0;
                searchResult.sourceType = 0;
                // Reads start here and must keep writeToParcel's order: resultState, resultSource,
                // sid, query, imagePath, selectedIndex, tids, subTids, statuses, urls, layoutType,
                // layoutInfo, abType, searchInfo.
                searchResult.resultState = parcel.readInt();
                searchResult.resultSource = parcel.readInt();
                // A string written as null comes back null. of() stores imagePath as null, for
                // example, and it stays null after a round trip.
                searchResult.sid = parcel.readString();
                searchResult.query = parcel.readString();
                searchResult.imagePath = parcel.readString();
                searchResult.selectedIndex = parcel.readInt();
                // A fresh list is needed because readStringList fills the list it is given.
                searchResult.tids = new ArrayList<>();
                parcel.readStringList(searchResult.tids);
                searchResult.subTids = new ArrayList<>();
                parcel.readStringList(searchResult.subTids);
                // writeToParcel always writes an array, so its length is the element count; 3
                // statuses come back as a 3-entry list.
                int[] statuses = parcel.createIntArray();
                searchResult.statusList = new ArrayList<>();
                int statusCount = statuses.length;
                int statusIndex = 0;
                while (statusIndex < statusCount) {
                    int status = statuses[statusIndex];
                    searchResult.statusList.add(status);
                    ++statusIndex;
                }
                String[] urls = parcel.createStringArray();
                searchResult.imageUrls = new ArrayList<>();
                int urlCount = urls.length;
                int urlIndex = 0;
                while (urlIndex < urlCount) {
                    String url = urls[urlIndex];
                    searchResult.imageUrls.add(url);
                    ++urlIndex;
                }
                searchResult.layoutType = parcel.readInt();
                searchResult.layoutInfo = parcel.readString();
                searchResult.abType = parcel.readInt();
                searchResult.searchInfo = parcel.readString();
                return searchResult;
            }

            // Returns a SearchResultV2 array of the requested length unless a patch hook supplies
            // one.
            @Override
            public final Object[] newArray(int size) {
                PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 7276, new Class[]{Integer.TYPE}, Object[].class);
                if (patchProxyResult.isSupported) {
                    return (Object[]) patchProxyResult.result;
                }
                return new SearchResultV2[size];
            }
        };
    }

    /**
     * Returns a result holding only the base defaults, with resultState 0, unless a patch hook
     * supplies the object.
     */
    public static SearchResultV2 empty() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7263, new Class[0], SearchResultV2.class);
        if (!patchProxyResult.isSupported) return new SearchResultV2();
        return (SearchResultV2) patchProxyResult.result;
    }

    /**
     * A null exception still gives resultState 2, with errorType and errorCode at 0.
     */
    public static SearchResultV2 fromNetResponse(NetException netException) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{netException}, null, changeQuickRedirect, true, 7272, new Class[]{NetException.class}, SearchResultV2.class);
        if (!patchProxyResult.isSupported) return new SearchResultV2(netException);
        return (SearchResultV2) patchProxyResult.result;
    }

    /**
     * Always passes searchType 1. A missing or empty externalId gives resultState 1, and a
     * non-empty one gives 4.
     */
    public static SearchResultV2 of(String query, String sid, String externalId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{query, sid, null, new Integer(1), externalId}, null, changeQuickRedirect, true, 7273, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, SearchResultV2.class);
        if (!patchProxyResult.isSupported) return new SearchResultV2(query, sid, 1, externalId);
        return (SearchResultV2) patchProxyResult.result;
    }

    /**
     * 0 because the written data holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Fields are written in the order CREATOR reads them, and statusList and imageUrls go as
     * arrays. A reordered or added field needs the same change in createFromParcel.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Object[] args = new Object[]{parcel, new Integer(flags)};
        Class[] paramTypes = new Class[]{Parcel.class, Integer.TYPE};
        Class returnType = Void.TYPE;
        if (PatchProxy.proxy(args, this, changeQuickRedirect, false, 7274, paramTypes, returnType).isSupported) {
            return;
        }
        parcel.writeInt(this.resultState);
        parcel.writeInt(this.resultSource);
        parcel.writeString(this.sid);
        parcel.writeString(this.query);
        parcel.writeString(this.imagePath);
        parcel.writeInt(this.selectedIndex);
        parcel.writeStringList(this.tids);
        parcel.writeStringList(this.subTids);
        // Copies the list into an int array, unboxing each Integer.
        int statusCount = this.statusList.size();
        int[] statuses = new int[statusCount];
        int statusIndex = 0;
        while (statusIndex < statusCount) {
            int status = this.statusList.get(statusIndex);
            statuses[statusIndex] = status;
            ++statusIndex;
        }
        parcel.writeIntArray(statuses);
        int urlCount = this.imageUrls.size();
        String[] urls = new String[urlCount];
        int urlIndex = 0;
        while (urlIndex < urlCount) {
            String url = this.imageUrls.get(urlIndex);
            urls[urlIndex] = url;
            ++urlIndex;
        }
        parcel.writeStringArray(urls);
        parcel.writeInt(this.layoutType);
        parcel.writeString(this.layoutInfo);
        parcel.writeInt(this.abType);
        parcel.writeString(this.searchInfo);
    }

    /**
     * Base defaults: empty strings, empty collections and zero numbers for the fields without
     * declaration initializers. The other public constructors repeat this block before their own
     * settings.
     */
    public SearchResultV2() {
        this.searchType = 0;
        this.errorType = 0;
        this.pageType = 0;
        this.resultState = 0;
        this.resultSource = 0;
        this.sid = "";
        this.query = "";
        this.title = "";
        this.imagePath = "";
        this.tids = new ArrayList<>();
        this.tinfoItems = new ArrayList<>();
        this.selectedIndex = 0;
        this.extraInfo = "";
        this.extraType = 0;
        this.searchInfo = "";
        this.subTids = new ArrayList<>();
        this.imageUrls = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.params = new HashMap<>();
        this.statusList = new ArrayList<>();
        this.typeList = new ArrayList<>();
        this.layoutType = 0;
        this.layoutInfo = "";
        this.abType = 0;
        this.displayType = 0;
        this.keywords = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.locInfoItems = new ArrayList<>();
        this.locIndex = 0;
        this.locId = "";
        this.externalId = "";
        this.showType = 0;
        this.sourceType = 0;
    }

    public SearchResultV2(NetException netException) {
        int type = 0;
        this.searchType = 0;
        this.errorType = 0;
        this.pageType = 0;
        this.resultState = 0;
        this.resultSource = 0;
        this.sid = "";
        this.query = "";
        this.title = "";
        this.imagePath = "";
        this.tids = new ArrayList<>();
        this.tinfoItems = new ArrayList<>();
        this.selectedIndex = 0;
        this.extraInfo = "";
        this.extraType = 0;
        this.searchInfo = "";
        this.subTids = new ArrayList<>();
        this.imageUrls = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.params = new HashMap<>();
        this.statusList = new ArrayList<>();
        this.typeList = new ArrayList<>();
        this.layoutType = 0;
        this.layoutInfo = "";
        this.abType = 0;
        this.displayType = 0;
        this.keywords = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.locInfoItems = new ArrayList<>();
        this.locIndex = 0;
        this.locId = "";
        this.externalId = "";
        this.showType = 0;
        this.sourceType = 0;
        // Set before the exception is examined, so every result built here has resultState 2.
        this.resultState = 2;
        if (netException != null) {
            // Map the network error to the error type of the result.
            int code;
            ErrorCode errorCode = netException.getErrorCode();
            // The checks run in order, so LOCAL_ERROR_A (1) and LOCAL_ERROR_D (4) win before the
            // code is examined. Next, a negative code gives 3, and 9999 or 99999 gives 2. Only
            // then does RATE_LIMITED give 5 and 822001 keep its own value. Code 500, for instance,
            // matches none and leaves errorType at 0.
            if (errorCode == ErrorCode.LOCAL_ERROR_A) {
                type = 1;
            } else if (errorCode == ErrorCode.LOCAL_ERROR_D) {
                type = 4;
            } else if ((code = errorCode.code) < 0) {
                type = 3;
            } else if (code != 99999 && code != 9999) {
                if (errorCode == ErrorCode.RATE_LIMITED) {
                    type = 5;
                } else if (code == 822001) {
                    type = 822001;
                }
            } else {
                type = 2;
            }
            // errorCode keeps the raw code whatever type it mapped to.
            this.errorCode = netException.getErrorCode().code;
        }
        this.errorType = type;
    }

    public SearchResultV2(String query, String sid, int searchType, String externalId) {
        this.searchType = 0;
        this.errorType = 0;
        this.pageType = 0;
        this.resultState = 0;
        this.resultSource = 0;
        this.sid = "";
        this.query = "";
        this.title = "";
        this.imagePath = "";
        this.tids = new ArrayList<>();
        this.tinfoItems = new ArrayList<>();
        this.selectedIndex = 0;
        this.extraInfo = "";
        this.extraType = 0;
        this.searchInfo = "";
        this.subTids = new ArrayList<>();
        this.imageUrls = new ArrayList<>();
        this.tags = new ArrayList<>();
        this.params = new HashMap<>();
        this.statusList = new ArrayList<>();
        this.typeList = new ArrayList<>();
        this.layoutType = 0;
        this.layoutInfo = "";
        this.abType = 0;
        this.displayType = 0;
        this.keywords = new ArrayList<>();
        this.labels = new ArrayList<>();
        this.locInfoItems = new ArrayList<>();
        this.locIndex = 0;
        this.locId = "";
        this.externalId = "";
        this.showType = 0;
        this.sourceType = 0;
        // The caller's query, sid and searchType replace the defaults just set, and imagePath
        // becomes null.
        this.query = query;
        this.imagePath = null;
        this.sid = sid;
        this.searchType = searchType;
        // TextUtils.isEmpty treats null and empty alike, so of(q, s, null) ends with resultState 1
        // and externalId still at its default.
        if (!TextUtils.isEmpty(externalId)) {
            this.externalId = externalId;
            this.resultState = 4;
            return;
        }
        this.resultState = 1;
    }

    // Leaves every field unset; CREATOR initializes them itself.
    public SearchResultV2(int i) {
    }

}
