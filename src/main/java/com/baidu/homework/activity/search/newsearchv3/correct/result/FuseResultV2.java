/*
 * Holds one whole-page correction result and builds it four ways: empty, from a network error,
 * from query parameters, or from a stored SearchRecord. fromModel copies the record's picture,
 * counts and answer data, and turns each answer item into an OcrAreasItem through toOcrAreas.
 * toOcrAreas uses parseCoords to split each '@'-separated location string into eight ints for the
 * corner fields. Each factory first checks PatchProxy and returns a patched result when one is
 * installed.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.result;

import android.text.TextUtils;

import com.baidu.homework.activity.search.newsearchv3.core.SearchResultV2;
import com.baidu.homework.activity.search.newsearchv3.model.SearchRecord;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.Search__submit_wholecorrectsearch;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class FuseResultV2 extends SearchResultV2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by fromModel from the record's answers.locInfo. Never null after any factory, since
     * toOcrAreas always returns a list.
     */
    public List<Search__submit_wholecorrectsearch.OcrAreasItem> locInfoAreas;
    /**
     * Built by fromModel from the extra areas passed in, using the same conversion as
     * locInfoAreas.
     */
    public ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem> extraAreas;
    /**
     * Empty string by default. fromModel sets it to the record's picture url, which can differ
     * from imageUrl.
     */
    public String pictureUrl;
    /** Source image and shown image of a result built from a search record (the same url). */
    public String imageUrl;
    public String displayImageUrl;
    /** 1: the image stands in the TMP directory under imageUrl's md5. */
    public int imageSource;
    /** Clickable areas of the page, as handed to fromModel. */
    public ArrayList areaList;
    public int oralOrMulti;
    public boolean fromLocal;
    /**
     * Defaults to 1 in every factory. fromModel overwrites it with the record's value.
     */
    public int hasHandWrite;
    public String html;
    public int subjectId;
    public int courseId;
    public boolean showAiTab;
    public int correctNum;
    public int doubtNum;
    public int errorNum;
    /** Marked items of the page: right, wrong and doubtful together. */
    public int markNum;
    /** 0 for a plain correction. */
    public int correctType;
    /** Id of the original picture, as the whole-page correction answer gives it. */
    public String oriPid;
    /**
     * Copied from the record in fromModel and left at 0 by the other factories.
     */
    public int maxSeqNo;
    /** One entry per sequence number of the page (maxSeqNo of them). */
    public ArrayList<String> seqNoList;

    /**
     * Only this constructor sets the defaults. The two constructors below leave lists null and
     * hasHandWrite at 0, so fromResponse and fromParams assign the same values by hand.
     */
    public FuseResultV2() {
        this.locInfoAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
        this.extraAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
        this.pictureUrl = "";
        this.oralOrMulti = 0;
        this.hasHandWrite = 1;
        this.subjectId = 0;
        this.correctNum = 0;
        this.doubtNum = 0;
        this.errorNum = 0;
    }

    public FuseResultV2(String query, String sign, int source, String channel) {
        super(query, sign, source, channel);
    }

    public FuseResultV2(NetException e) {
        super(e);
    }

    /**
     * Same as calling the no-arg constructor: empty lists, empty pictureUrl, zero counts,
     * hasHandWrite 1.
     */
    public static FuseResultV2 empty2() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true,
                7753, new Class[0], FuseResultV2.class)) {
            return (FuseResultV2) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect,
                    true, 7753, new Class[0], FuseResultV2.class);
        }
        FuseResultV2 emptyResult = new FuseResultV2();
        return emptyResult;
    }

    /**
     * Wraps the exception through the superclass constructor, then applies the defaults that
     * constructor skips.
     */
    public static FuseResultV2 fromResponse(NetException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, null, changeQuickRedirect,
                true, 7754, new Class[]{NetException.class}, FuseResultV2.class)) {
            FuseResultV2 fuseResult = (FuseResultV2) PatchProxy.accessDispatch(new Object[]{exception},
                    null, changeQuickRedirect, true, 7754,
                    new Class[]{NetException.class}, FuseResultV2.class);
            return fuseResult;
        }
        FuseResultV2 fuseResult = new FuseResultV2(exception);
        fuseResult.locInfoAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
        fuseResult.extraAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
        fuseResult.pictureUrl = "";
        fuseResult.oralOrMulti = 0;
        fuseResult.hasHandWrite = 1;
        fuseResult.subjectId = 0;
        fuseResult.correctNum = 0;
        fuseResult.doubtNum = 0;
        fuseResult.errorNum = 0;
        return fuseResult;
    }
    /**
     * Here source comes first, but it is passed to the constructor after query and sign.
     */
    public static FuseResultV2 fromParams(int source, String query, String sign, String channel) {
        if (PatchProxy.isSupport(new Object[]{query, sign, null, source, channel}, null,
                changeQuickRedirect, true, 7755,
                new Class[]{String.class, String.class, String.class, int.class, String.class}, FuseResultV2.class)) {
            return (FuseResultV2) PatchProxy.accessDispatch(new Object[]{query, sign, null, source, channel},
                    null, changeQuickRedirect, true, 7755,
                    new Class[]{String.class, String.class, String.class, int.class, String.class}, FuseResultV2.class);
        } else {
            FuseResultV2 fuseResult = new FuseResultV2(query, sign, source, channel);
            fuseResult.locInfoAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
            fuseResult.extraAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
            fuseResult.pictureUrl = "";
            fuseResult.oralOrMulti = 0;
            fuseResult.hasHandWrite = 1;
            fuseResult.subjectId = 0;
            fuseResult.correctNum = 0;
            fuseResult.doubtNum = 0;
            fuseResult.errorNum = 0;
            return fuseResult;
        }
    }


    /**
     * searchRecord, its picture, answers and searchInfo are dereferenced without checks, so each
     * must be non-null. staticInfo may be null, and then html stays null and all counts and
     * markNum stay 0.
     */
    public static FuseResultV2 fromModel(SearchRecord searchRecord, ArrayList areas, String url, ArrayList extraAreas, boolean fromLocalResultPage) {
        // The boolean goes to the patch as a byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{searchRecord, areas, url, extraAreas, (byte) (fromLocalResultPage ? 1 : 0)}, null,
                changeQuickRedirect, true, 7757,
                new Class[]{SearchRecord.class, List.class, String.class, ArrayList.class, boolean.class}, FuseResultV2.class)) {
            return (FuseResultV2) PatchProxy.accessDispatch(new Object[]{searchRecord, areas, url, extraAreas, (byte) (fromLocalResultPage ? 1 : 0)},
                    null, changeQuickRedirect, true, 7757,
                    new Class[]{SearchRecord.class, List.class, String.class, ArrayList.class, boolean.class}, FuseResultV2.class);
        } else {
            FuseResultV2 fuseResultV2 = new FuseResultV2();
            fuseResultV2.imageUrl = url;
            fuseResultV2.areaList = areas;
            fuseResultV2.displayImageUrl = url;
            fuseResultV2.sid = searchRecord.sid;
            fuseResultV2.pictureUrl = searchRecord.picture.url;
            fuseResultV2.width = searchRecord.picture.width;
            fuseResultV2.height = searchRecord.picture.height;
            fuseResultV2.rotateAngle = searchRecord.rotateAngle;
            // Null or empty locInfo gives an empty list here, not null.
            fuseResultV2.locInfoAreas = FuseResultV2.toOcrAreas(searchRecord.answers.locInfo);
            fuseResultV2.extraAreas = FuseResultV2.toOcrAreas(extraAreas);
            fuseResultV2.logExt = searchRecord.logExt;
            if (searchRecord.staticInfo != null) {
                // When staticInfo is present, its text must be non-null as well.
                fuseResultV2.html = searchRecord.staticInfo.text.html;
            }
            fuseResultV2.commonPageInfo = searchRecord.answers.commonPageInfo;
            fuseResultV2.mainPageInfo = searchRecord.answers.mainPageInfo;
            fuseResultV2.maxSeqNo = searchRecord.maxSeqNo;
            if (searchRecord.staticInfo != null) {
                fuseResultV2.correctNum = searchRecord.staticInfo.correctNum;
                fuseResultV2.errorNum = searchRecord.staticInfo.errorNum;
                fuseResultV2.doubtNum = searchRecord.staticInfo.doubtNum;
                // Sum of the three counts. For example, correctNum 5, errorNum 2 and doubtNum 1
                // give markNum 8.
                fuseResultV2.markNum = fuseResultV2.correctNum + fuseResultV2.errorNum + fuseResultV2.doubtNum;
            }
            fuseResultV2.fromLocal = fromLocalResultPage;
            ((SearchResultV2) fuseResultV2).subjectId = searchRecord.searchInfo.subjectId;
            // The cast just above writes the superclass's subjectId, which the field declared here
            // hides. This line sets that field too, so both read the same id.
            fuseResultV2.subjectId = searchRecord.searchInfo.subjectId;
            fuseResultV2.oralOrMulti = searchRecord.isOralOrMulti;
            fuseResultV2.hasHandWrite = searchRecord.hasHandWrite;
            // A fresh result always starts at the first selectable entry.
            fuseResultV2.selectedIndex = 0;
            fuseResultV2.videoTag = searchRecord.videoTag;
            fuseResultV2.favorIdList = searchRecord.answers.favorIdList;
            fuseResultV2.allTids = searchRecord.answers.allTids;
            fuseResultV2.showAiTab = searchRecord.answers.showAiTab;
            fuseResultV2.encode = searchRecord.encode;
            // A non-empty validatedInfo switches the result to state 4 and keeps the text. A null
            // or empty one gives state 0.
            if (!TextUtils.isEmpty(searchRecord.validatedInfo)) {
                fuseResultV2.validatedInfo = searchRecord.validatedInfo;
                fuseResultV2.resultState = 4;
            } else {
                fuseResultV2.resultState = 0;
            }
            return fuseResultV2;
        }
    }


    /**
     * Returns a new list, never null. Null or empty input gives an empty list. Otherwise there is
     * one OcrAreasItem per answer item, in the same order.
     */
    public static ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem> toOcrAreas(List<SearchRecord.AnswerInfo.AnswerItem> answerItemList) {
        if (PatchProxy.isSupport(new Object[]{answerItemList},
                null, changeQuickRedirect, true, 7758,
                new Class[]{List.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{answerItemList}, null,
                    changeQuickRedirect, true, 7758, new Class[]{List.class}, ArrayList.class);
        }
        ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem> ocrAreas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem>();
        if (answerItemList == null || answerItemList.isEmpty()) {
            return ocrAreas;
        } else {
            for (int i = 0; i < answerItemList.size(); i++) {
                Search__submit_wholecorrectsearch.OcrAreasItem ocr = new Search__submit_wholecorrectsearch.OcrAreasItem();
                SearchRecord.AnswerInfo.AnswerItem answerItem = answerItemList.get(i);
                ocr.index = answerItem.index;
                ocr.logExt = answerItem.logExt;
                ocr.grapType = answerItem.grapType;
                ocr.supportClick = answerItem.supportClick;
                ocr.qType = answerItem.qType;
                ocr.seqno = answerItem.seqno;
                ocr.result = answerItem.result;
                ocr.tid = answerItem.tid;
                // Field names differ between the two models: haveHw maps to have_hw, videoTag to
                // hasVideo and tag to analysisTag.
                ocr.have_hw = answerItem.haveHw;
                ocr.status = answerItem.status;
                ocr.hasVideo = answerItem.videoTag;
                ocr.analysisTag = answerItem.tag;
                ocr.id = answerItem.id;
                ocr.errPos = answerItem.errPos;
                Search__submit_wholecorrectsearch.OcrAreasItem.Coord coord = new Search__submit_wholecorrectsearch.OcrAreasItem.Coord();
                // Slots 0 to 7 fill tlX, tlY, dlX, dlY, drX, drY, trX, trY in that order. For
                // example, "10@20@10@80@90@80@90@20" gives tlX 10, tlY 20, dlX 10, dlY 80, drX 90,
                // drY 80, trX 90, trY 20.
                int[] coordArr = parseCoords(answerItem.locs);
                coord.tlX = coordArr[0];
                coord.tlY = coordArr[1];
                coord.dlX = coordArr[2];
                coord.dlY = coordArr[3];
                coord.drX = coordArr[4];
                coord.drY = coordArr[5];
                coord.trX = coordArr[6];
                coord.trY = coordArr[7];
                ocr.coord = coord;
                ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem> highlightAraeas = new ArrayList<Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem>();
                // highlightArea must be a non-null list, because isEmpty is called on it directly.
                // An empty one yields an empty highlight list.
                List<SearchRecord.AnswerInfo.AnswerItem.HighlightArea> highLightArea = answerItem.highlightArea;
                if (!highLightArea.isEmpty()) {
                    for (int j = 0; j < highLightArea.size(); j++) {
                        SearchRecord.AnswerInfo.AnswerItem.HighlightArea tempHighLightArea = highLightArea.get(j);
                        Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem
                                highlightAraeItem = new Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem();
                        Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem.Coord highlightCoord = new Search__submit_wholecorrectsearch.OcrAreasItem.HighlightAreaItem.Coord();
                        // Each highlight corner is read from its own parseCoords call on the same
                        // locs string, using the same slot order as the item's coord.
                        highlightCoord.tlX = parseCoords(tempHighLightArea.locs)[0];
                        highlightCoord.tlY = parseCoords(tempHighLightArea.locs)[1];
                        highlightCoord.dlX = parseCoords(tempHighLightArea.locs)[2];
                        highlightCoord.dlY = parseCoords(tempHighLightArea.locs)[3];
                        highlightCoord.drX = parseCoords(tempHighLightArea.locs)[4];
                        highlightCoord.drY = parseCoords(tempHighLightArea.locs)[5];
                        highlightCoord.trX = parseCoords(tempHighLightArea.locs)[6];
                        highlightCoord.trY = parseCoords(tempHighLightArea.locs)[7];
                        highlightAraeItem.coord = highlightCoord;
                        highlightAraeItem.grapType = tempHighLightArea.grapType;
                        highlightAraeas.add(highlightAraeItem);
                    }
                }
                ocr.highlightArea = highlightAraeas;
                ocrAreas.add(ocr);
            }
            return ocrAreas;
        }
    }

    /**
     * Always returns eight ints, and the input must not be null. An empty string gives all zeros.
     * Parts beyond the eighth are ignored.
     */
    public static int[] parseCoords(String coords) {
        if (PatchProxy.isSupport(new Object[]{coords}, null,
                changeQuickRedirect, true, 7759,
                new Class[]{String.class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{coords},
                    null, changeQuickRedirect, true, 7759, new Class[]{String.class}, int[].class);
        }
        // Java zero-fills the new array, which is why unparsed slots read as 0.
        int[] result = new int[8];
        if (!coords.isEmpty()) {
            try {
                // String.split drops trailing empty parts, so "1@2@@" yields two parts. The loop
                // then fails at index 2, leaving [1, 2, 0, 0, 0, 0, 0, 0].
                String[] coordroi = coords.split("@");
                for (int i = 0; i < 8; i++) {
                    result[i] = NumberParseUtils.parseInt(coordroi[i]);
                }
            } catch (Exception e) {
                // malformed or short input leaves the remaining values at 0
            }
        }
        return result;
    }

}
