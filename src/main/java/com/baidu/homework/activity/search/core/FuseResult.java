package com.baidu.homework.activity.search.core;

import com.baidu.homework.common.net.NetException;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

/**
 * The result of a correction (fuse) search: how many of the picture's areas were right, wrong or
 * in doubt, and the picture's size and rotation.
 */
public class FuseResult extends SearchResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int searchMode;
    public int areaCount;
    public int errorNo;
    public int errorFlag;
    public int resultFlag;
    public int correctCount;
    public int errorCount;
    public int uncertainCount;
    public int rightCount;
    public int wrongCount;
    public int doubtCount;
    /** The number of questions the correction counted right (shown on the share card). */
    public int version;
    public int imageWidth;
    public int imageHeight;
    public int rotation;
    public int imageSource;
    public int resultType2;
    public int drarolioOnly;
    public int courseId;
    public int subId;
    public String extra = "";
    /** The correction's sid; without one the audited share (tab or entrance 0) does not start. */
    public String correctSid = "";
    public String serveSet = "";

    public FuseResult() {
        new ArrayList<>();
        new ArrayList<>();
    }

    /** A new empty result, before any search has answered. */
    public static FuseResult create() {
        return new FuseResult();
    }

    /** A failed correction search, typed as SearchResult.fromResponse types the error. */
    public static FuseResult createFromNet(NetException netException) {
        SearchResult error = SearchResult.fromResponse(netException);
        FuseResult result = new FuseResult();
        result.type = error.type;
        result.errorType = error.errorType;
        return result;
    }

    /** A correction search without areas, as SearchResult.obtainFromText builds it. */
    public static FuseResult createFromFields(String imageUrl, String query, String word, int sourceId, String validatedInfo) {
        return fillFromText(new FuseResult(), imageUrl, query, word, sourceId, validatedInfo);
    }
}
