/*
 * Turns a textbook point-reader response into a flat, ordered list of reader pages, then fills
 * those pages with per-chapter content and reads them back for display and submission. buildReader
 * walks chapters in list order and, for each section whose chapterId matches, adds item.total
 * normal pages followed by one text page, numbering them with a running index. handleItemData
 * stores emphasis items by id in readDetailItem and hands their ids out in order as tids to the
 * normal pages whose getCharapterId matches, so a page index resolves through its tid to its
 * detail. getSubmitJson groups the tids of read pages by section id. buildReader must first
 * succeed with a non-null response, because handleItemData and getSubmitJson use readItems and
 * pointreader without a null check.
 */
package com.dradenor.practice.reader;

import android.text.TextUtils;

import androidx.constraintlayout.core.widgets.analyzer.OffsetListHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.net.model.Practice_textbook_pointreader;
import com.dradenor.practice.reader.data.PracticeReaderNativeItem;
import com.dradenor.practice.reader.data.PracticeReaderNormalItem;
import com.dradenor.practice.reader.data.PracticeReaderPageItem;
import com.dradenor.practice.wrapper.bean.Practice_textbook_pointemphasis;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance holds one reader session: buildReader replaces readItems and pointreader, but
 * readDetailItem is never cleared here, so details stored for earlier chapters stay in the map.
 */
public class PracticeReaderDataManager {
    /**
     * Passed to each PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until buildReader gets a non-null response; afterwards each entry's position equals the
     * index it was built with, because the counter starts at 0 and rises once per add.
     */
    private ArrayList<PracticeReaderPageItem> readItems;
    Practice_textbook_pointreader pointreader;
    //存放每个小节内容详情
    HashMap<String, Practice_textbook_pointemphasis.EmphasisListItem> readDetailItem = new HashMap<>();
    /**
     * Running page counter used by buildReader; once the build ends it equals readItems.size().
     */
    int index;
    //构建数据
    public void buildReader(Practice_textbook_pointreader _pointreader) {
        // When PatchProxy reports the call as supported, the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{_pointreader}, this, changeQuickRedirect, false, 51756, new Class[]{Practice_textbook_pointreader.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null response leaves the previous pages and pointreader as they were.
        if (_pointreader == null) {
            return;
        }
        pointreader = _pointreader;
        index = 0;
        readItems = new ArrayList<>();
        // Chapters form the outer loop, so pages are grouped by chapter in chapter-list order even
        // if the sections list interleaves chapters. Example: chapters [A,B] and sections [s1(A,
        // total 2), s2(B, total 1), s3(A, total 1)] give s1 pages 0 and 1, text page 2, s3 page 3,
        // text page 4, s2 page 5, text page 6.
        for (int i = 0; i < _pointreader.chapter.size(); i++) {
            //取出章节id
            String chapterID = _pointreader.chapter.get(i).id;
            // A chapter with an empty id adds no pages, and a section whose chapterId matches no
            // chapter is never added.
            if (!TextUtils.isEmpty(chapterID)) {
                for (int j = 0; j < _pointreader.sections.size(); j++) {
                    //找出属于该章节的小节
                    Practice_textbook_pointreader.SectionsItem item = _pointreader.sections.get(j);
                    if (item != null && chapterID.equals(item.chapterId)) {
                        //是否是最后一小节
                        boolean isLastSection = false;
                        // j is checked against the whole sections list, not the chapter's
                        // sections, so only the section at the last list position is flagged.
                        if(j == _pointreader.sections.size()-1){
                            isLastSection = true;
                        }
                        //小节的每一页
                        for (int k = 0; k < item.total; k++) {
                            PracticeReaderNormalItem normalItem = new PracticeReaderNormalItem(index, (int) item.total, k, item.id,isLastSection,j);
                            readItems.add(normalItem);
                            index++;
                        }
                        //每个小节的页之后再加一个文字页
                        PracticeReaderNativeItem nativeItem = new PracticeReaderNativeItem(index, item.name, item.recommend, item.chapterId,j);
                        readItems.add(nativeItem);
                        index++;
                    }
                }
            }
        }
        //标记最后一页
        if (readItems.size() > 0) {
            ((PracticeReaderPageItem) OffsetListHelper.b(1, readItems)).setLastPage(true);
        }
    }

    /**
     *获取对应章节的第一小节在数组中的位置PageIndex  也就是 readItems数组
     */
    public int getCharpterFirstIndex(String chapterId) {
        // Scans in list order and returns the page index of the first normal page whose
        // getCharapterId equals the argument; text pages are skipped. Because page index equals
        // list position, the result can be passed straight to getPageItem.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chapterId}, this, changeQuickRedirect, false, 51757, new Class[]{String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (TextUtils.isEmpty(chapterId)) {
            return -1;
        }
        if (readItems != null) {
            for (int i = 0; i < readItems.size(); i++) {
                PracticeReaderPageItem tmp = readItems.get(i);
                // A instanceof B 是表示 A 对象(不是类) 是不是类B或类B的子类的一个实例对象
                if (tmp instanceof PracticeReaderNormalItem) {
                    // 每次循环都判断readItems数组中是否有我们要找的列表 有就返回数组的下标位置也就是PageIndex  也是就是第一小节开始的位置
                    PracticeReaderNormalItem normalTmp = (PracticeReaderNormalItem) tmp;
                    if (chapterId.equals(normalTmp.getCharapterId())) {
                        return normalTmp.getPageIndex();
                    }
                }
            }
        }
        // Reached for no build yet or no matching page; -1 also comes back for an empty id.
        return -1;
    }

    /**
     * Counts text pages as well as normal pages; 0 before any build.
     */
    public int getPageCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51758, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        if (readItems != null) {
            return readItems.size();
        }
        return 0;
    }

    //获取对应的页item
    public PracticeReaderPageItem getPageItem(int index) {
        // 这里只是判断readItems数组是否为空  再判断我们所找的页数是否有效  其实就是 readItems 这个数组 取出第"index" 个
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, 51759, new Class[]{Integer.TYPE}, PracticeReaderPageItem.class);
        if (proxyResult.isSupported) {
            return (PracticeReaderPageItem) proxyResult.result;
        }
        // Out-of-range or pre-build requests give null rather than throwing.
        if (readItems == null || index < 0 || index >= readItems.size()) {
            return null;
        }
        return readItems.get(index);
    }

    /**
     * When PatchProxy reports the call as supported, nothing below runs.
     */
    public void handleItemData(String chaId, Practice_textbook_pointemphasis pointemphasis) {
        if (PatchProxy.proxy(new Object[]{chaId, pointemphasis}, this, changeQuickRedirect, false, 51760, new Class[]{String.class, Practice_textbook_pointemphasis.class}, Void.TYPE).isSupported) {
            return;
        }
        if (readDetailItem == null) {
            return;
        }

        if (pointemphasis == null) {
            return;
        }
        //循环取得小节各页们  然后放入到readDetailItem中去
        for(int i = 0 ; i < pointemphasis.emphasisList.size();i++){
            Practice_textbook_pointemphasis.EmphasisListItem temp = pointemphasis.emphasisList.get(i);
            readDetailItem.put(temp.id,temp);
        }

        // With an empty chaId only the map is filled and no page gets a tid.
        if (!TextUtils.isEmpty(chaId)) {
            // count pairs the n-th matching normal page with the n-th emphasis item. Example:
            // three matching pages and two items give pages one and two the ids of items 0 and 1;
            // at count 1 the break fires and the third page keeps its old tid. With more items
            // than pages the extra items get no page.
            int count = 0;
            for (int i = 0; i < readItems.size(); i++) {
                //依次给属于该章节的页设置tid
                PracticeReaderPageItem readerItem = readItems.get(i);
                if (readerItem instanceof PracticeReaderNormalItem) {
                    PracticeReaderNormalItem normalItem = (PracticeReaderNormalItem) readerItem;
                    String charapterId = normalItem.getCharapterId();
                    if (chaId.equals(charapterId)) {
                        // Catches an empty emphasis list, where the first matching page would
                        // otherwise read past the end.
                        if(count >=pointemphasis.emphasisList.size() ){
                            return;
                        }
                        normalItem.setTid(pointemphasis.emphasisList.get(count).id);
                        if (count == pointemphasis.emphasisList.size() - 1) {
                            break;
                        }
                        count++;
                    }
                }
            }
        }
    }

    /**
     * 获取当前小节内容项
     * @param index
     * @return
     */
    public Practice_textbook_pointemphasis.EmphasisListItem getItemdDataByIndex(int index){
        // Gives null for an index at or past the end, before any build, or for a text page; a
        // normal page is resolved through its tid, so it is null until handleItemData has run for
        // its chapter.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 51761, new Class[]{Integer.TYPE}, Practice_textbook_pointemphasis.EmphasisListItem.class);
        if(proxyResult.isSupported){
            return (Practice_textbook_pointemphasis.EmphasisListItem) proxyResult.result;
        }
        if(readItems != null && index < readItems.size()){
            PracticeReaderPageItem item = readItems.get(index);
            if(item instanceof PracticeReaderNormalItem){
                PracticeReaderNormalItem item1 = (PracticeReaderNormalItem) item;
                return getItemDataByTid(item1.getTid());
            }
        }
        return null;
    }

    /**
     * 通过小节id获取当前小节的内容项
     * @param tid
     * @return
     */
    public Practice_textbook_pointemphasis.EmphasisListItem getItemDataByTid(String tid){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tid}, this, changeQuickRedirect, false, 51763, new Class[]{String.class}, Practice_textbook_pointemphasis.EmphasisListItem.class);
        if(proxyResult.isSupported){
            return (Practice_textbook_pointemphasis.EmphasisListItem) proxyResult.result;
        }
        // Null when the tid was never stored, including a page whose tid was never set.
        return readDetailItem.get(tid);
    }

    /**
     * 构建最终提交的结果
     * @param paperId 习题id
     * @return
     */
    public String getSubmitJson(String paperId){
        // Produces an object keyed by each section id, each holding {"ids":[...]} with the tids of
        // pages that are read and have a non-empty tid. Example:
        // {"s1":{"ids":["t1","t2"]},"s2":{"ids":[]}}; a section with no read pages still appears
        // with an empty array. On a JSONException the empty string is returned.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{paperId}, this, changeQuickRedirect, false, 51762, new Class[]{String.class}, String.class);
        if(proxyResult.isSupported){
            return (String) proxyResult.result;
        }
        String result = "";
        try{
            JSONObject jsob =  new JSONObject();
            for(int i = 0; i < pointreader.sections.size(); i++){
                Practice_textbook_pointreader.SectionsItem temp = pointreader.sections.get(i);
                JSONObject temp1 = new JSONObject();
                JSONArray arr = new JSONArray();
                for(int j = 0; j < readItems.size(); j++){
                    PracticeReaderPageItem item = readItems.get(j);
                    if(item instanceof PracticeReaderNormalItem){
                        PracticeReaderNormalItem tempItem = (PracticeReaderNormalItem) item;
                        //同一小节的id相同
                        if(temp.id.equals(tempItem.getCharapterId()) && tempItem.isHasRead() && !TextUtils.isEmpty(tempItem.getTid())){
                            arr.put(tempItem.getTid());
                        }
                    }
                }
                temp1.put("ids",arr);
                // Sections sharing an id write to the same key, so the later one replaces the
                // earlier.
                jsob.put(temp.id,temp1);
            }
            result = jsob.toString();
        }catch (JSONException e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the live list, so changes by the caller change the manager's pages.
     */
    public ArrayList<PracticeReaderPageItem> getReadItems(){
        return readItems;
    }

    public Practice_textbook_pointreader getPointreader() {
        return pointreader;
    }
}
