/*
 * Groups per-course point settings from a server list by grade and looks them up by grade and
 * course id. loadPoints turns each item into a course id paired with a string map of its point,
 * composition, type and cost texts. It stores these lists under grades 1, 20 and 30, plus empty
 * lists under -1 and 0. getPointInfo reads those lists, so it returns null until loadPoints has
 * run.
 */
package com.baidu.homework.activity.user.ugc.vip_question;

import android.util.SparseArray;

import com.baidu.homework.base.Pair2;
import com.baidu.homework.common.net.model.v1.VipolsAskEditor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointInfoStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keys are grade ids, and each value lists (courseId, info map) pairs in the order the server
     * list gave them.
     */
    private SparseArray<List<Pair2<Integer, HashMap<String, String>>>> pointsByGrade = new SparseArray<>();

    /**
     * Returns null for a grade that was never stored, for example before the first load.
     */
    public List<Pair2<Integer, HashMap<String, String>>> getItemsForGrade(int grade) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(grade)}, this, changeQuickRedirect, false, 10446, new Class[]{Integer.TYPE}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return this.pointsByGrade.get(grade);
    }

    public HashMap<String, String> getPointInfo(int gradeId, int courseId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(gradeId), new Integer(courseId)}, this, changeQuickRedirect, false, 10447, new Class[]{Integer.TYPE, Integer.TYPE}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        // Returns the map of the first pair whose course id matches, so with duplicate course ids
        // in one grade the later ones are never returned. An absent grade or course gives null.
        if (getItemsForGrade(gradeId) != null) {
            List<Pair2<Integer, HashMap<String, String>>> pointInfoList = getItemsForGrade(gradeId);
            for (int i = 0; i < pointInfoList.size(); i++) {
                if (pointInfoList.get(i).getFirst().intValue() == courseId) {
                    return pointInfoList.get(i).getSecond();
                }
            }
        }
        return null;
    }

    public void loadPoints(List<VipolsAskEditor.PointMapItem> pointMap) {
        if (!PatchProxy.proxy(new Object[]{pointMap}, this, changeQuickRedirect, false, 10448, new Class[]{List.class}, Void.TYPE).isSupported) {
            List<Pair2<Integer, HashMap<String, String>>> noGrade = new ArrayList<>();
            List<Pair2<Integer, HashMap<String, String>>> noAllGrade = new ArrayList<>();
            List<Pair2<Integer, HashMap<String, String>>> junior = new ArrayList<>();
            List<Pair2<Integer, HashMap<String, String>>> senior = new ArrayList<>();
            List<Pair2<Integer, HashMap<String, String>>> resitTest = new ArrayList<>();
            for (int i = 0; i < pointMap.size(); i++) {
                VipolsAskEditor.PointMapItem tempItem = pointMap.get(i);
                Map<String, String> pointInfoMap = new HashMap<>();
                // The numeric fields are turned into strings by concatenation, while the two cost
                // texts are stored as given.
                pointInfoMap.put("VIP_POINT_INFO_POINT", tempItem.point + "");
                pointInfoMap.put("VIP_POINT_COMPOSITION", tempItem.composition + "");
                pointInfoMap.put("VIP_POINT_INFO_TYPE", tempItem.type + "");
                pointInfoMap.put("VIP_POINT_INFO_COST_TEXT", tempItem.costText);
                pointInfoMap.put("VIP_POINT_INFO_COM_COST_TEXT", tempItem.comCostText);
                Pair2<Integer, HashMap<String, String>> point = new Pair2<>();
                point.setFirst(Integer.valueOf(tempItem.courseId));
                point.setSecond((HashMap) pointInfoMap);
                // Items whose grade is not 1, 20 or 30 are dropped. The three checks are separate,
                // but at most one can match.
                if (pointMap.get(i).gradeId == 1) {
                    junior.add(point);
                }
                if (pointMap.get(i).gradeId == 20) {
                    senior.add(point);
                }
                if (pointMap.get(i).gradeId == 30) {
                    resitTest.add(point);
                }
            }
            // Each load replaces all five lists, so nothing from an earlier call survives. Grades
            // -1 and 0 always map to empty lists, which makes getPointInfo return null for them.
            this.pointsByGrade.put(1, junior);
            this.pointsByGrade.put(20, senior);
            this.pointsByGrade.put(30, resitTest);
            this.pointsByGrade.put(-1, noAllGrade);
            this.pointsByGrade.put(0, noGrade);
        }
    }
}
