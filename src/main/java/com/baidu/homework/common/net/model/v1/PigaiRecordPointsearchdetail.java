/*
 * Holds the reply of the point search detail call and the request for it. The reply reuses
 * StatisticsInfo and PigaiListItem from PigaiSubmitPointsearch, so changes to those types change
 * this reply too. It adds its own point texts and image size, and all of its fields start
 * non-null. Input takes a string sid and an int grade. getParams puts both into a map, and
 * toString prints them after the path in the same order. Robust may replace any of the three Input
 * methods.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 请求地址:/pigai/record/pointsearchdetail
 */
public class PigaiRecordPointsearchdetail implements Serializable {
    public String sid = "";
    public long isHandWring = 0;
    public long rotateAngle = 0;
    /**
     * This is a shared type from PigaiSubmitPointsearch, and its default is an empty instance, not
     * null.
     */
    public PigaiSubmitPointsearch.StatisticsInfo statisticsInfo = new PigaiSubmitPointsearch.StatisticsInfo();
    public long courseId = 0;
    public List<PigaiSubmitPointsearch.PigaiListItem> pigaiList = new ArrayList<PigaiSubmitPointsearch.PigaiListItem>();
    public PointInfoItem pointInfo = new PointInfoItem();
    public ImageInfo imageInfo = new ImageInfo();

    public static class PointInfoItem implements Serializable {
        public String correctInfo = "";
        public String errorInfo = "";
    }

    public static class ImageInfo implements Serializable {
        public String url = "";
        public long width = 0;
        public long height = 0;
    }

    public static class Input extends InputBase {
        // Robust hot-patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sid;
        public int grade;

        private Input(String sid, int grade) {
            this.__aClass = PigaiRecordPointsearchdetail.class;
            this.__url = "/pigai/record/pointsearchdetail";
            this.__pid = "zybksfxx";
            this.__method = 1;
			this.sid=sid;
			this.grade=grade;
        }

        public static Input buildInput(String sid, int grade) {
            // grade is boxed for the array while int.class records its primitive type, so the
            // patch signature is (String, int).
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sid, new Integer(grade)}, null, changeQuickRedirect,
                    true, 18247, new Class[]{String.class, int.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input( sid, grade);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18245,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("sid", sid);
            // grade is autoboxed to Integer. sid may be null, but grade cannot.
            map.put("grade", grade);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18246,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/pigai/record/pointsearchdetail?&sid=", sb);
            // sid is handed over together with the next label, &grade=. grade is then appended as
            // decimal text, so a grade of 7 ends the string with 7.
            PreferenceHelper.appendEncodedPart(sid, "&grade=", sb);
            return sb.append(grade).toString();
        }
    }
}
