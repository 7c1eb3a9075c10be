/*
 * Holds one search result for the UI: request input (image URL, query, word, source), reply data
 * (ids, answer tids, pages, counts) and state codes, and carries part of it through a Parcel.
 * Static factories build instances for each stage: empty gives a blank result, createWithQuery and
 * obtainFromText give a request before any reply, fromResponse gives a failed request and
 * fromDraroLio gives a photo search reply. type records the path taken: 1 from the request
 * factories, 2 from fromResponse, and 3 when obtainFromText gets validatedInfo, while empty and
 * fromDraroLio leave it at 0. writeToParcel and CREATOR must keep the same field order.
 */
package com.baidu.homework.activity.search.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 搜题结果
 */

public class SearchResult implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields are read in exactly the order writeToParcel writes them, and changing one side alone
     * shifts every later field. errorType, sourceId, text, logExt, flag, locs, rotateAngle, extraList, items and index
     * are not parceled, so they come back as constructor defaults.
     */
    public static final Parcelable.Creator<SearchResult> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Object[] objArr = {parcel};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 6390, new Class[]{Parcel.class}, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
            // A second hook for the typed creation path; if neither hook handles the call, the
            // result is rebuilt field by field.
            PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 6388, new Class[]{Parcel.class}, SearchResult.class);
            if (proxy2.isSupported) {
                return (SearchResult) proxy2.result;
            }
            SearchResult searchResult = new SearchResult();
            searchResult.type = parcel.readInt();
            searchResult.status = parcel.readInt();
            searchResult.query = parcel.readString();
            searchResult.imageUrl = parcel.readString();
            searchResult.word = parcel.readString();
            searchResult.count = parcel.readInt();
            // Fresh lists are needed because readStringList fills the list it is given rather than
            // creating one.
            searchResult.tags = new ArrayList();
            parcel.readStringList(searchResult.tags);
            searchResult.hints = new ArrayList();
            parcel.readStringList(searchResult.hints);
            // writeToParcel always writes an array built from a list, so for its parcels the array
            // is non-null, and an empty list comes back as an empty list.
            int[] createIntArray = parcel.createIntArray();
            searchResult.indexes = new ArrayList();
            for (int i : createIntArray) {
                searchResult.indexes.add(Integer.valueOf(i));
            }
            String[] createStringArray = parcel.createStringArray();
            searchResult.keywords = new ArrayList();
            for (String str : createStringArray) {
                searchResult.keywords.add(str);
            }
            searchResult.pageNum = parcel.readInt();
            searchResult.sessionId = parcel.readString();
            searchResult.total = parcel.readInt();
            return searchResult;
        }

        @Override
        public final Object[] newArray(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 6389, new Class[]{Integer.TYPE}, Object[].class);
            if (proxy.isSupported) {
                return (Object[]) proxy.result;
            }
            // The slots of the new array start as null.
            return new SearchResult[i];
        }
    };
    /**
     * fromDraroLio sets count, status and resultCount to the same answer count; only count and
     * status are parceled.
     */
    public int count;
    public int errorType;
    public List<String> extraList;
    public List<String> hints;
    /**
     * Parceled as an int array; correctedIndexes is not parceled at all.
     */
    public List<Integer> indexes;
    public List<String> items;
    public List<String> keywords;
    public int pageNum;
    public String query;
    public int sourceId;
    public int status;
    public String logExt;
    public int flag;
    public List<String> locs;
    public int rotateAngle;
    public String text;
    public List<String> tags;
    public int total;
    public int type;
    public String word;
    /**
     * fromDraroLio sets sessionId, query and sid to the same reply sid; only query and sessionId
     * are parceled, so a copy made through CREATOR has an empty sid.
     */
    public String sessionId;
    public String imageUrl;
    /**
     * No field declared below is written by writeToParcel either, so a copy made through CREATOR
     * holds their initial values instead: 0, "" or a new empty list.
     */
    public int index;
    /** The search's ids: session (sid), question (qid), picture (pid). */
    public String sid = "";
    public String qid = "";
    public String pid = "";
    public String picId = "";
    public String preferredPid = "";
    public List<String> pids = new ArrayList<>();
    /** The answers: one tid and one page each, the tids in favourites, all tids of the picture. */
    public List<String> tids = new ArrayList<>();
    public List<String> topicIds = new ArrayList<>();
    public List<String> mainPageInfo = new ArrayList<>();
    public List<String> favorIdList = new ArrayList<>();
    public List<String> allTids = new ArrayList<>();
    public List<Integer> correctedIndexes = new ArrayList<>();
    public String content = "";
    public int resultType;
    public int resultCount;
    public int searchType;
    public int displayType;
    public int emptyShowType;
    /** 1 while the request has no answer yet, 200 once the network failed. */
    public int netStatus;
    public int source;
    public int subjectId;
    public int videoTag;
    /** Set when the server holds the answer back (anti-cheating); the text it shows instead. */
    public String validatedInfo = "";
    public String antiCheatingInfo = "";
    public String extraParam = "";
    public String statExtra = "";

    // 不初始化任何字段的构造
    public SearchResult(int i) {
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    /**
     * Fills every parceled list, so writeToParcel, which calls size() on indexes and keywords, can
     * run on a freshly built instance; fields not set here keep their declaration values.
     */
    public SearchResult() {
        this.sourceId = 0;
        this.errorType = 0;
        this.type = 0;
        this.status = 0;
        this.query = "";
        this.imageUrl = "";
        this.text = "";
        this.word = "";
        this.tags = new ArrayList();
        this.count = 0;
        this.logExt = "";
        this.hints = new ArrayList();
        this.keywords = new ArrayList();
        this.extraList = new ArrayList();
        this.indexes = new ArrayList();
        this.locs = new ArrayList();
        this.pageNum = 0;
        this.sessionId = "";
        this.total = 0;
        new ArrayList();
        this.items = new ArrayList();
        new ArrayList();
        this.index = 0;
    }

    public static SearchResult fromResponse(NetException netException) {
        int i;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{netException}, null, changeQuickRedirect, true, 6385, new Class[]{NetException.class}, SearchResult.class);
        if (proxy.isSupported) {
            return (SearchResult) proxy.result;
        }
        // netException must be non-null. errorType is chosen by testing the error code in order:
        // LOCAL_ERROR_A gives 1, LOCAL_ERROR_D gives 4, any negative code gives 3, code 99999
        // gives 2, RATE_LIMITED gives 5, and anything else gives 0. Example: a code of -2 gives 3
        // because the sign test comes before the others.
        SearchResult empty = new SearchResult();
        empty.type = 2;
        ErrorCode errorCode = netException.getErrorCode();
        if (errorCode == ErrorCode.LOCAL_ERROR_A) {
            i = 1;
        } else if (errorCode == ErrorCode.LOCAL_ERROR_D) {
            i = 4;
        } else {
            int i2 = errorCode.code;
            i = i2 < 0 ? 3 : i2 == 99999 ? 2 : errorCode == ErrorCode.RATE_LIMITED ? 5 : 0;
        }
        empty.errorType = i;
        return empty;
    }

    public static SearchResult empty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6377, new Class[0], SearchResult.class);
        // Without a hook result this is a default instance: type and errorType 0, empty strings
        // and lists.
        return proxy.isSupported ? (SearchResult) proxy.result : new SearchResult();
    }

    public static SearchResult createWithQuery(int i, String str, String str2) {
        Object[] objArr = {str, str2, null, new Integer(i), null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class cls = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 6386, new Class[]{String.class, String.class, String.class, cls, String.class}, SearchResult.class);
        if (proxy.isSupported) {
            return (SearchResult) proxy.result;
        }
        // str is the image URL, str2 the query and i the sourceId. The result has a null word and
        // type 1; TextUtils.isEmpty(null) is true, so type stays 1.
        SearchResult empty = new SearchResult();
        empty.type = 1;
        empty.imageUrl = str;
        empty.word = null;
        empty.query = str2;
        empty.sourceId = i;
        if (!TextUtils.isEmpty(null)) {
            empty.type = 3;
        }
        return empty;
    }

    /**
     * The full form of createWithQuery, whose patch hook has the same five arguments: imageUrl,
     * query (the session id), word, sourceId and the text the server shows instead of answers. A
     * non-empty validatedInfo gives type 3, the held-back (empty) state; otherwise the type is 1.
     */
    public static SearchResult obtainFromText(String imageUrl, String query, String word, int sourceId, String validatedInfo) {
        // Starts from the no-arg constructor, so every field the helper does not set keeps that
        // default.
        return fillFromText(new SearchResult(), imageUrl, query, word, sourceId, validatedInfo);
    }

    /**
     * Generic so a subclass instance can be filled and returned as its own type. It writes only
     * type and the five given values and leaves the rest of result as it was. A null or empty
     * validatedInfo keeps type 1 and the existing validatedInfo; any other text gives type 3 and
     * is stored.
     */
    static <R extends SearchResult> R fillFromText(R result, String imageUrl, String query, String word, int sourceId,
                                                   String validatedInfo) {
        result.type = 1;
        result.imageUrl = imageUrl;
        result.query = query;
        result.word = word;
        result.sourceId = sourceId;
        if (!TextUtils.isEmpty(validatedInfo)) {
            result.type = 3;
            result.validatedInfo = validatedInfo;
        }
        return result;
    }

    /**
     * The answers of a photo search reply. The sid is also the query and the session id; the
     * result pages are the answers' pages (hints), and their count is the status the pager uses.
     */
    public static SearchResult fromDraroLio(Picsearchnew data) {
        // data, data.picture, data.answers and data.searchInfo must be non-null, since each is
        // dereferenced. The lists are not copied: tids is the answers' own list, and hints and
        // mainPageInfo are the same answers.mainPageInfo object, so a change made through one
        // shows in the other and in data.
        SearchResult result = new SearchResult();
        result.sid = data.sid;
        result.query = data.sid;
        result.sessionId = data.sid;
        result.pid = data.picture.pid;
        result.picId = data.picture.pid;
        Picsearchnew.Answers answers = data.answers;
        result.count = answers.count;
        result.status = answers.count;
        result.resultCount = answers.count;
        result.source = answers.source;
        result.tids = answers.tids;
        result.mainPageInfo = answers.mainPageInfo;
        result.hints = answers.mainPageInfo;
        result.subjectId = data.searchInfo.subjectId;
        result.videoTag = data.videoTag;
        result.rotateAngle = data.rotateAngle;
        result.logExt = data.logExt;
        result.validatedInfo = data.validatedInfo;
        return result;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 6387, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeInt(this.type);
            parcel.writeInt(this.status);
            // writeString accepts null, so the null word from createWithQuery is read back as
            // null.
            parcel.writeString(this.query);
            parcel.writeString(this.imageUrl);
            parcel.writeString(this.word);
            parcel.writeInt(this.count);
            parcel.writeStringList(this.tags);
            parcel.writeStringList(this.hints);
            // indexes and keywords are copied into arrays because the reader uses createIntArray
            // and createStringArray. Both lists must be non-null, and a null element in indexes
            // fails when it is unboxed.
            int[] iArr = new int[this.indexes.size()];
            for (int i2 = 0; i2 < iArr.length; i2++) {
                iArr[i2] = this.indexes.get(i2).intValue();
            }
            parcel.writeIntArray(iArr);
            String[] strArr = new String[this.keywords.size()];
            for (int i3 = 0; i3 < strArr.length; i3++) {
                strArr[i3] = this.keywords.get(i3);
            }
            parcel.writeStringArray(strArr);
            parcel.writeInt(this.pageNum);
            parcel.writeString(this.sessionId);
            parcel.writeInt(this.total);
        }
    }
}
