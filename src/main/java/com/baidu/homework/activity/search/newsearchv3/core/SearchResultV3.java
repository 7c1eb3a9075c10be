/*
 * Carries one search result between screens. Static factories build it from two response models,
 * two submit responses, plain ids or a network error, and Parcelable support writes and restores
 * part of its fields. Most methods first offer the call to the Robust patch hook in
 * changeQuickRedirect and run their own body only when no patch handles it. Fields start as empty
 * strings, zero or empty lists, so anything a factory does not set keeps that default.
 * validateStatus records how the instance was built: 4 when validatedInfo is non-empty, 1 for an
 * id-only result, 2 for an error, and 0 otherwise.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.homework.base.state.ResultFlagHolder;
import com.baidu.homework.activity.search.newsearchv3.model.SearchResponseModel;
import com.baidu.homework.activity.search.newsearchv3.model.SearchResponseModelV2;
import com.baidu.homework.activity.search.newsearchv3.model.TinfoItem;
import com.baidu.homework.activity.search.singlequestion.model.LocInfoItem;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle;
import com.baidu.homework.common.net.model.v1.SearchSubmitWhole;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultV3 implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Builds instances through the Parcel constructor; createFromParcel and newArray go through
     * fromParcel and newSearchResultArray unless a patch returns its own result.
     */
    public static final Parcelable.Creator<SearchResultV3> CREATOR = new Parcelable.Creator<SearchResultV3>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public SearchResultV3 createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 9411, new Class[]{Parcel.class}, Object.class);
            return proxy.isSupported ? (SearchResultV3) proxy.result : fromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public SearchResultV3[] newArray(int i) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9410, new Class[]{Integer.TYPE}, Object[].class);
            return proxy.isSupported ? (SearchResultV3[]) proxy.result : newSearchResultArray(i);
        }

        public SearchResultV3 fromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 9409, new Class[]{Parcel.class}, SearchResultV3.class);
            return proxy.isSupported ? (SearchResultV3) proxy.result : new SearchResultV3(parcel);
        }

        public SearchResultV3[] newSearchResultArray(int i) {
            return new SearchResultV3[i];
        }
    };
    public List<String> angles = new ArrayList();
    public int answerCount = 0;
    public List<Integer> autoAnswerIndex = new ArrayList();
    public String commonPageInfo = "";
    public int extraFlag = 0;
    public HashMap<String, String> extraMap = new HashMap();
    public String extraText = "";
    public List<Integer> gradeIds = new ArrayList();
    public List<String> locs = new ArrayList();
    public List<LocInfoItem> locInfo = new ArrayList();
    public String logExt = "";
    public int pictureHeight = 0;
    public int pictureWidth = 0;
    public int resultType = 0;
    public int rotateAngle = 0;
    /**
     * Values set here: 0 from the model factories without validatedInfo, 1 from create without it,
     * 2 from the NetError constructor, and 4 whenever validatedInfo is non-empty.
     */
    public int validateStatus = 0;
    public String validatedInfo = "";
    public String sid = "";
    public String pictureId = "";
    public String extraInfo = "";
    /**
     * Every model-based factory sets this to null; only the five-argument constructor and the
     * Parcel constructor give it a value.
     */
    public String pictureUrl = "";
    /**
     * Factories store the model's list reference, not a copy, so later edits on either side are
     * shared, and a null list from the model replaces the empty default.
     */
    public List<String> tids = new ArrayList();
    public int source = 0;
    /**
     * fromSearchModel and fromSubmitSingle copy elements into this list, while fromResultModel and
     * fromSubmitWhole replace the reference with the model's own list.
     */
    public List<String> mainPageInfo = new ArrayList();
    public List<String> favorIdList = new ArrayList();
    public List<String> allTids = new ArrayList();
    public int type = 0;
    /**
     * Set only by the NetError constructor and kept at 0 by every other path; it is not written to
     * the parcel.
     */
    public int statusCode = 0;
    /**
     * fromSearchModel and fromSubmitSingle replace this only with a non-empty tinfo list, so a
     * null or empty source keeps the empty default.
     */
    public List<TinfoItem> tinfoList = new ArrayList();
    public int subjectId = 0;
    public String subjectName = "";
    public int videoTag = 0;
    /**
     * Raw error code copied from a NetError; stays 0 for every other way of building and is not
     * parceled.
     */
    public int responseCode;

    /**
     * Returns an instance with all fields at their defaults, so validateStatus is 0 and every list
     * is empty.
     */
    public static SearchResultV3 createEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9397, new Class[0], SearchResultV3.class);
        return proxy.isSupported ? (SearchResultV3) proxy.result : new SearchResultV3();
    }

    public SearchResultV3() {
    }

    /**
     * str is stored as pictureId, str2 as sid, str3 as pictureUrl, i as type and str4 as
     * validatedInfo.
     */
    public static SearchResultV3 create(String str, String str2, String str3, int i, String str4) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2, str3, new Integer(i), str4}, null, changeQuickRedirect, true, 9407, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, SearchResultV3.class);
        return proxy.isSupported ? (SearchResultV3) proxy.result : new SearchResultV3(str, str2, str3, i, str4);
    }

    /**
     * Delegates to the NetError constructor, which accepts null and then leaves statusCode and
     * responseCode at 0.
     */
    public static SearchResultV3 fromNetResponse(NetError netResponse) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{netResponse}, null, changeQuickRedirect, true, 9406, new Class[]{NetError.class}, SearchResultV3.class);
        return proxy.isSupported ? (SearchResultV3) proxy.result : new SearchResultV3(netResponse);
    }

    /**
     * The three string arguments are not read. The model must have non-null picture, answers and
     * searchInfo, and answers.mainPageInfo must be non-null because addAll rejects null.
     */
    public static SearchResultV3 fromSearchModel(SearchResponseModel searchResponseModel, String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchResponseModel, str, str2, str3}, null, changeQuickRedirect, true, 9402, new Class[]{SearchResponseModel.class, String.class, String.class, String.class}, SearchResultV3.class);
        if (proxy.isSupported) {
            return (SearchResultV3) proxy.result;
        }
        SearchResultV3 searchResultV3 = new SearchResultV3();
        searchResultV3.sid = searchResponseModel.sid;
        searchResultV3.pictureId = searchResponseModel.picture.pid;
        searchResultV3.pictureUrl = null;
        searchResultV3.answerCount = searchResponseModel.answers.count;
        searchResultV3.tids = searchResponseModel.answers.tids;
        searchResultV3.allTids = searchResponseModel.answers.allTids;
        searchResultV3.favorIdList = searchResponseModel.answers.favorIdList;
        // A null or empty tinfo keeps the empty default instead of storing null or an empty model
        // list.
        if (searchResponseModel.answers.tinfo != null && !searchResponseModel.answers.tinfo.isEmpty()) {
            searchResultV3.tinfoList = searchResponseModel.answers.tinfo;
        }
        searchResultV3.autoAnswerIndex = searchResponseModel.answers.autoAnswerIndex;
        searchResultV3.source = searchResponseModel.answers.source;
        searchResultV3.subjectId = searchResponseModel.searchInfo.subjectId;
        searchResultV3.subjectName = searchResponseModel.searchInfo.subjectName;
        searchResultV3.videoTag = searchResponseModel.videoTag;
        searchResultV3.commonPageInfo = searchResponseModel.answers.commonPageInfo;
        // The list is fresh and already empty, so clear changes nothing; addAll copies the
        // elements into this instance's own list.
        searchResultV3.mainPageInfo.clear();
        searchResultV3.mainPageInfo.addAll(searchResponseModel.answers.mainPageInfo);
        searchResultV3.logExt = searchResponseModel.logExt;
        searchResultV3.rotateAngle = searchResponseModel.rotateAngle;
        searchResultV3.pictureWidth = searchResponseModel.picture.width;
        searchResultV3.pictureHeight = searchResponseModel.picture.height;
        // Non-empty validatedInfo is kept and gives status 4; otherwise validatedInfo stays empty
        // and status is 0.
        if (!TextUtils.isEmpty(searchResponseModel.validatedInfo)) {
            searchResultV3.validatedInfo = searchResponseModel.validatedInfo;
            searchResultV3.validateStatus = 4;
        } else {
            searchResultV3.validateStatus = 0;
        }
        return searchResultV3;
    }

    /**
     * Same mapping as fromSearchModel, but it also fills gradeIds and leaves allTids and
     * favorIdList at their empty defaults.
     */
    public static SearchResultV3 fromSubmitSingle(SearchSubmitSingle searchSubmitSingle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchSubmitSingle}, null, changeQuickRedirect, true, 9401, new Class[]{SearchSubmitSingle.class}, SearchResultV3.class);
        if (proxy.isSupported) {
            return (SearchResultV3) proxy.result;
        }
        SearchResultV3 searchResultV3 = new SearchResultV3();
        searchResultV3.sid = searchSubmitSingle.sid;
        searchResultV3.pictureId = searchSubmitSingle.picture.pid;
        searchResultV3.pictureUrl = null;
        searchResultV3.answerCount = searchSubmitSingle.answers.count;
        searchResultV3.tids = searchSubmitSingle.answers.tids;
        if (searchSubmitSingle.answers.tinfo != null && !searchSubmitSingle.answers.tinfo.isEmpty()) {
            searchResultV3.tinfoList = searchSubmitSingle.answers.tinfo;
        }
        searchResultV3.gradeIds = searchSubmitSingle.answers.gradeIds;
        searchResultV3.autoAnswerIndex = searchSubmitSingle.answers.autoAnswerIndex;
        searchResultV3.source = searchSubmitSingle.answers.source;
        searchResultV3.subjectId = searchSubmitSingle.searchInfo.subjectId;
        searchResultV3.subjectName = searchSubmitSingle.searchInfo.subjectName;
        searchResultV3.videoTag = searchSubmitSingle.videoTag;
        searchResultV3.commonPageInfo = searchSubmitSingle.answers.commonPageInfo;
        searchResultV3.mainPageInfo.clear();
        searchResultV3.mainPageInfo.addAll(searchSubmitSingle.answers.mainPageInfo);
        searchResultV3.logExt = searchSubmitSingle.logExt;
        searchResultV3.rotateAngle = searchSubmitSingle.rotateAngle;
        searchResultV3.pictureWidth = searchSubmitSingle.picture.width;
        searchResultV3.pictureHeight = searchSubmitSingle.picture.height;
        if (!TextUtils.isEmpty(searchSubmitSingle.validatedInfo)) {
            searchResultV3.validatedInfo = searchSubmitSingle.validatedInfo;
            searchResultV3.validateStatus = 4;
        } else {
            searchResultV3.validateStatus = 0;
        }
        return searchResultV3;
    }

    /**
     * pictureId comes from the second string argument, not from the model, and str and str3 are
     * not read. It fills angles, locs, locInfo and resultType, while tinfoList, autoAnswerIndex,
     * gradeIds and videoTag keep their defaults.
     */
    public static SearchResultV3 fromResultModel(SearchResponseModelV2 searchResponseModelV2, String str, String str2, String str3) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchResponseModelV2, str, str2, str3}, null, changeQuickRedirect, true, 9405, new Class[]{SearchResponseModelV2.class, String.class, String.class, String.class}, SearchResultV3.class);
        if (proxy.isSupported) {
            return (SearchResultV3) proxy.result;
        }
        SearchResultV3 searchResultV3 = new SearchResultV3();
        searchResultV3.commonPageInfo = searchResponseModelV2.answers.commonPageInfo;
        searchResultV3.mainPageInfo = searchResponseModelV2.answers.mainPageInfo;
        searchResultV3.sid = searchResponseModelV2.sid;
        searchResultV3.pictureId = str2;
        searchResultV3.pictureUrl = null;
        searchResultV3.answerCount = searchResponseModelV2.answers.count;
        searchResultV3.tids = searchResponseModelV2.answers.tids;
        searchResultV3.allTids = searchResponseModelV2.answers.allTids;
        searchResultV3.favorIdList = searchResponseModelV2.answers.favorIdList;
        searchResultV3.source = searchResponseModelV2.answers.source;
        searchResultV3.subjectId = searchResponseModelV2.searchInfo.subjectId;
        searchResultV3.subjectName = searchResponseModelV2.searchInfo.subjectName;
        searchResultV3.angles = searchResponseModelV2.answers.angles;
        searchResultV3.locs = searchResponseModelV2.answers.locs;
        searchResultV3.rotateAngle = searchResponseModelV2.rotateAngle;
        searchResultV3.logExt = searchResponseModelV2.logExt;
        searchResultV3.resultType = searchResponseModelV2.resultType;
        searchResultV3.locInfo = searchResponseModelV2.answers.locInfo;
        searchResultV3.pictureWidth = searchResponseModelV2.picture.width;
        searchResultV3.pictureHeight = searchResponseModelV2.picture.height;
        // Sets a shared static flag while building; fromSearchModel and fromSubmitSingle never set
        // it.
        ResultFlagHolder.resultFlag = 1;
        if (!TextUtils.isEmpty(searchResponseModelV2.validatedInfo)) {
            searchResultV3.validatedInfo = searchResponseModelV2.validatedInfo;
            searchResultV3.validateStatus = 4;
        } else {
            searchResultV3.validateStatus = 0;
        }
        return searchResultV3;
    }

    /**
     * pictureId and videoTag come from the arguments rather than the response. gradeIds is taken
     * from the response, while allTids and favorIdList keep their defaults.
     */
    public static SearchResultV3 fromSubmitWhole(SearchSubmitWhole searchSubmitWhole, String str, int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchSubmitWhole, str, new Integer(i)}, null, changeQuickRedirect, true, 9404, new Class[]{SearchSubmitWhole.class, String.class, Integer.TYPE}, SearchResultV3.class);
        if (proxy.isSupported) {
            return (SearchResultV3) proxy.result;
        }
        SearchResultV3 searchResultV3 = new SearchResultV3();
        searchResultV3.commonPageInfo = searchSubmitWhole.answers.commonPageInfo;
        searchResultV3.mainPageInfo = searchSubmitWhole.answers.mainPageInfo;
        searchResultV3.sid = searchSubmitWhole.sid;
        searchResultV3.pictureId = str;
        searchResultV3.pictureUrl = null;
        searchResultV3.answerCount = searchSubmitWhole.answers.count;
        searchResultV3.tids = searchSubmitWhole.answers.tids;
        searchResultV3.gradeIds = searchSubmitWhole.answers.gradeIds;
        searchResultV3.source = searchSubmitWhole.answers.source;
        searchResultV3.subjectId = searchSubmitWhole.searchInfo.subjectId;
        searchResultV3.subjectName = searchSubmitWhole.searchInfo.subjectName;
        searchResultV3.videoTag = i;
        searchResultV3.angles = searchSubmitWhole.answers.angles;
        searchResultV3.locs = searchSubmitWhole.answers.locs;
        searchResultV3.rotateAngle = searchSubmitWhole.rotateAngle;
        searchResultV3.logExt = searchSubmitWhole.logExt;
        searchResultV3.resultType = searchSubmitWhole.resultType;
        searchResultV3.locInfo = searchSubmitWhole.answers.locInfo;
        searchResultV3.pictureWidth = searchSubmitWhole.picture.width;
        searchResultV3.pictureHeight = searchSubmitWhole.picture.height;
        ResultFlagHolder.resultFlag = 1;
        if (!TextUtils.isEmpty(searchSubmitWhole.validatedInfo)) {
            searchResultV3.validatedInfo = searchSubmitWhole.validatedInfo;
            searchResultV3.validateStatus = 4;
        } else {
            searchResultV3.validateStatus = 0;
        }
        return searchResultV3;
    }

    /**
     * 0 states that the parcel holds no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // The write order must match the Parcel constructor read for read; a new parceled field
        // has to be added at the same position in both places.
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 9408, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeInt(this.validateStatus);
            parcel.writeInt(this.answerCount);
            parcel.writeString(this.sid);
            parcel.writeString(this.pictureId);
            parcel.writeString(this.pictureUrl);
            parcel.writeInt(this.source);
            parcel.writeStringList(this.tids);
            parcel.writeStringList(this.mainPageInfo);
            // gradeIds must be non-null here because size() is called on it, and a null element
            // would throw on intValue.
            int[] iArr = new int[this.gradeIds.size()];
            for (int i2 = 0; i2 < iArr.length; i2++) {
                iArr[i2] = this.gradeIds.get(i2).intValue();
            }
            parcel.writeIntArray(iArr);
            // favorIdList must be non-null for size(); it is sent as a String array and read back
            // with createStringArray.
            String[] strArr = new String[this.favorIdList.size()];
            for (int i3 = 0; i3 < strArr.length; i3++) {
                strArr[i3] = this.favorIdList.get(i3);
            }
            parcel.writeStringArray(strArr);
            parcel.writeInt(this.subjectId);
            parcel.writeString(this.subjectName);
            parcel.writeInt(this.videoTag);
            parcel.writeString(this.commonPageInfo);
        }
    }

    /**
     * Without validatedInfo the status becomes 1, not the 0 the model factories use. For example,
     * pictureId "p", sid "s", a null URL, type 0 and an empty str4 give validateStatus 1 and leave
     * validatedInfo empty.
     */
    public SearchResultV3(String str, String str2, String str3, int i, String str4) {
        this.pictureId = str;
        this.pictureUrl = str3;
        this.sid = str2;
        this.type = i;
        if (!TextUtils.isEmpty(str4)) {
            this.validatedInfo = str4;
            this.validateStatus = 4;
            return;
        }
        this.validateStatus = 1;
    }

    /**
     * Reads in the order writeToParcel writes. Fields that are not parceled, such as tinfoList,
     * locInfo, logExt, validatedInfo, angles, allTids and the picture size, come back at their
     * defaults.
     */
    SearchResultV3(Parcel parcel) {
        this.validateStatus = parcel.readInt();
        this.answerCount = parcel.readInt();
        this.sid = parcel.readString();
        this.pictureId = parcel.readString();
        this.pictureUrl = parcel.readString();
        this.source = parcel.readInt();
        this.tids = new ArrayList();
        parcel.readStringList(this.tids);
        this.mainPageInfo = new ArrayList();
        parcel.readStringList(this.mainPageInfo);
        // writeToParcel writes a real array here, possibly empty, so the loop is never given null.
        int[] createIntArray = parcel.createIntArray();
        this.gradeIds = new ArrayList();
        for (int i : createIntArray) {
            this.gradeIds.add(Integer.valueOf(i));
        }
        String[] createStringArray = parcel.createStringArray();
        this.favorIdList = new ArrayList();
        for (String str : createStringArray) {
            this.favorIdList.add(str);
        }
        this.subjectId = parcel.readInt();
        this.subjectName = parcel.readString();
        this.videoTag = parcel.readInt();
        this.commonPageInfo = parcel.readString();
    }

    /**
     * validateStatus is 2 even for a null NetError. statusCode comes from the first test that
     * matches, so order matters: NETWORK_ERROR gives 1, LOCAL_ERROR_D 4, any negative code 3,
     * 99999 or 9999 gives 2, LOCAL_ERROR_C 5, 822001 is kept as is, and anything else gives 0.
     */
    public SearchResultV3(NetError netResponse) {
        int i = 0;
        this.validateStatus = 2;
        if (netResponse != null) {
            ErrorCode errorCode = netResponse.getErrorCode();
            if (errorCode == ErrorCode.NETWORK_ERROR) {
                i = 1;
            } else if (errorCode == ErrorCode.LOCAL_ERROR_D) {
                i = 4;
            } else if (errorCode.code < 0) {
                i = 3;
            } else if (errorCode.code == 99999 || errorCode.code == 9999) {
                i = 2;
            } else if (errorCode == ErrorCode.LOCAL_ERROR_C) {
                i = 5;
            } else if (errorCode.code == 822001) {
                i = 822001;
            }
            // The raw code is stored even when it maps to statusCode 0, such as a positive code
            // matching none of the cases.
            this.responseCode = netResponse.getErrorCode().code;
        }
        this.statusCode = i;
    }
}
