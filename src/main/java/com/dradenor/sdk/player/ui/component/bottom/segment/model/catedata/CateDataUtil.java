/*
 * Turns a chapter list, where each chapter has "h:m:s" start and end strings and optional
 * sub-chapters, into two sorted lists of FlatCateData with ranges in seconds times 1000. The first
 * list holds top-level chapters and the second holds the finer level. When the video is longer
 * than the last chapter's end, every time is stretched by the same ratio. The other public methods
 * take one of those lists and a playback position, and find the entry whose half-open range holds
 * that position.
 */
package com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata;

import android.util.Pair;

import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.meta.CateMeta;
import com.dradenor.sdk.player.ui.component.bottom.segment.model.catedata.meta.SubCates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CateDataUtil {

    /**
     * 对播放时间进行平铺，分为两级标题的播放时间进度
     */
    public static Pair<List<FlatCateData>, List<FlatCateData>> flatCateMeta(List<CateMeta> cateMetaList, long videoTotalTime) {

        // Null or empty input gives null rather than an empty pair, so callers must check before
        // reading either list.
        if (null == cateMetaList || cateMetaList.isEmpty()){
            return null;
        }

        List<FlatCateData> firstCateDataList = new ArrayList<>();
        List<FlatCateData> secondCateData = new ArrayList<>();
        // The scale reference is the end of the last chapter in list order, not the largest end.
        long cateMetaFinalTime = getCateMetaFinalTime(cateMetaList);
        float timeRate = 1;
        // Example: a last end of "00:10:00" gives 600000, and a video of 900000 gives timeRate
        // 1.5. A video at or below 600000 keeps the rate at 1 and is raised to 600000. A reference
        // of 0 or -1 changes nothing.
        if (cateMetaFinalTime > 0){
            if (videoTotalTime > cateMetaFinalTime){
                if (videoTotalTime > cateMetaFinalTime){
                    timeRate = videoTotalTime * 1.0f / cateMetaFinalTime;
                }
            }else{
                videoTotalTime = cateMetaFinalTime;
            }

        }

        for (int i = 0; i < cateMetaList.size(); i++) {

            CateMeta cateMeta = cateMetaList.get(i);
            FlatCateData flatCateData = new FlatCateData();
            SecondTimeRange range = new SecondTimeRange();

            flatCateData.setType(cateMeta.getType());
            flatCateData.setVideoTotalTime(videoTotalTime);
            flatCateData.setChapter1(cateMeta.getTitle());

            // The scaled value is cut to an int, so "00:02:00" becomes 180000 at rate 1.5. A
            // malformed string gives -1, which stays negative after scaling and fails validation.
            long start = (int) (stringTimeToSecond(cateMeta.getStart()) * timeRate);
            long end = (int) (stringTimeToSecond(cateMeta.getEnd()) * timeRate);
            // A chapter whose range is invalid is left out of the first list, but its sub-chapters
            // are still processed.
            if (validateTimeRange(start, end, videoTotalTime)) {
                range.setStart(start);
                range.setEnd(end);
                flatCateData.setTimeRange(range);
                firstCateDataList.add(flatCateData);
            }

            // When there are no sub-chapters, the valid chapter object itself goes into the second
            // list, so both lists share that instance.
            List<SubCates> subCates = cateMeta.getSubCates();

            //第二级无数数据， 第一级就是第二级
            if (null != subCates && !subCates.isEmpty()) {

                for (int j = 0; j < subCates.size(); j++) {
                    // Sub-chapter entries keep type at 0 and repeat the parent title as chapter1.
                    FlatCateData flatCateData2 = new FlatCateData();
                    flatCateData2.setVideoTotalTime(videoTotalTime);
                    SecondTimeRange range2 = new SecondTimeRange();

                    //二级标题，一级标题中TITLE相同
                    flatCateData2.setChapter1(cateMeta.getTitle());

                    SubCates sub = subCates.get(j);
                    flatCateData2.setChapter2(sub.getTitle());

                    long start2 = (int) (stringTimeToSecond(sub.getStart()) * timeRate);
                    long end2 = (int) (stringTimeToSecond(sub.getEnd()) * timeRate);
                    range2.setStart(start2);

                    if (validateTimeRange(start2, end2, videoTotalTime)) {
                        range2.setEnd(end2);
                        flatCateData2.setTimeRange(range2);
                        secondCateData.add(flatCateData2);
                    }

                }

            } else if (validateTimeRange(start, end, videoTotalTime)) {
                //无二级标题，直接使用父标题
                secondCateData.add(flatCateData);
            }

        }

        // Sorting compares start plus end, which matches start order for consecutive,
        // non-overlapping ranges.
        Collections.sort(firstCateDataList);
        Collections.sort(secondCateData);

        return new Pair<>(firstCateDataList, secondCateData);
    }

    /**
     * Only the last index assigns, so the result is that element's end, or 0 for an empty list.
     */
    private static long getCateMetaFinalTime(List<CateMeta> cateMetaList){
        long finalTime = 0;
        for (int i = 0; i < cateMetaList.size(); i++) {
            if (i == cateMetaList.size() - 1){
                finalTime = stringTimeToSecond(cateMetaList.get(i).getEnd());
            }
        }

        return finalTime;
    }


    /**
     * return  -1：代表 totalPlayTime 也处于当前知识点的时间段内
     * 0：代表当前时间没有设置知识点标签，或遇到无效的时间段
     * start：代表当前时间对应知识点标签的开始时间
     */
    public static long getChapterStartTime(List<FlatCateData> useFulCateDataList, long totalPlayTime, long second) {

        // The scan stops at the first entry whose start is not before its end and returns 0, so
        // later entries are never checked. Example: with ranges [0,5000) and [5000,9000) and
        // second 6000, totalPlayTime 1000 gives 5000 and totalPlayTime 7000 gives -1.
        if (null == useFulCateDataList || useFulCateDataList.isEmpty()){
            return 0;
        }

        FlatCateData flatCateData;
        for (int i = 0; i < useFulCateDataList.size(); i++) {
            flatCateData = useFulCateDataList.get(i);

            long start = flatCateData.getTimeRange().getStart();
            long end = flatCateData.getTimeRange().getEnd();

            if (start < end){
                if (second >= start && second < end) {
                    if (totalPlayTime >= start && totalPlayTime < end) {
                        return -1;
                    } else {
                        return start;
                    }
                }
            } else {
                return 0;
            }

        }

        return 0;
    }

    /**
     * Returns the first entry whose range holds second. If none does, the last entry is returned
     * rather than null.
     */
    public static FlatCateData getCurrentTimeRangeData(List<FlatCateData> useFulCateDataList, int second) {
        FlatCateData data = null;
        if (null == useFulCateDataList || useFulCateDataList.isEmpty()){
            return data;
        }

        for (int i = 0; i < useFulCateDataList.size(); i++) {
            data = useFulCateDataList.get(i);
            if (isBetweenRange(data.getTimeRange(), second)) {
                break;
            }
        }

        return data;
    }



    /**
     * End is exclusive, so a position equal to one entry's end falls into the next entry.
     */
    private static boolean isBetweenRange(SecondTimeRange timeRange, int second) {
        return second >= timeRange.getStart() && second < timeRange.getEnd();
    }

    /**
     * Parses exactly three parts as hours, minutes and seconds and multiplies the total by 1000,
     * so "01:02:03" gives 3723000. Any other part count gives -1.
     */
    private static long stringTimeToSecond(String time) {

        String[] segment = time.split(":");
        if (segment.length == 3) {
            int h = Integer.parseInt(segment[0]) * 60 * 60;
            int m = Integer.parseInt(segment[1]) * 60;
            int s = Integer.parseInt(segment[2]);

            return (h + m + s) * 1000;
        }
        return -1;
    }


    private static boolean isTotalTimeBetweenTimeRange(int current, int end, int timeRange) {
        return current < timeRange && end > timeRange;
    }


    /**
     * Needs both ends non-negative, start strictly before end, and the range within totalTime. For
     * example, [0,600000] passes for a total of 600000.
     */
    private static boolean validateTimeRange(long start, long end, long totalTime) {
        return start >= 0 && end >= 0 && (start != end) && start <= end && (start < totalTime) && end <= totalTime;
    }

    public static List<FlatCateData> getProgressData(List<FlatCateData> flatCateData) {

        if (null == flatCateData || flatCateData.isEmpty()){
            return null;
        }

        List<FlatCateData> useFulCateDataList = new ArrayList<>();
        for (int i = 0; i < flatCateData.size(); i++) {
        }

        return useFulCateDataList;
    }
}
