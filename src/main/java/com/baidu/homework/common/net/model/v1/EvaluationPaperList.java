/*
 * Defines a paged paper-list request and its reply. Input carries ten filter and paging values.
 * getParams maps each value under its own name, and toString writes the same ten names in the same
 * order into one query string, using direct int appends and helper calls for the two strings. The
 * reply holds paging state (pn, rn, hasMore), a Tips block, a list of papers and a province. Each
 * Input method first asks the Robust PatchProxy and returns its result when isSupported is true,
 * and the private constructor leaves buildInput as the only way to create an Input.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluationPaperList implements Serializable{

    public int pn=0;
    /**
     * A fresh reply reports page 0 with size 20 until these fields are overwritten.
     */
    public int rn=20;
    public boolean hasMore=false;
    /**
     * Tips and ListItem are Serializable nested types, so serializing the reply also writes the
     * tips object and every list entry.
     */
    public Tips tips = new Tips();
    public static class Tips implements Serializable{
    public String title="";
    public String desc="";
    }

    public List<ListItem> list = new ArrayList();
    public static class ListItem implements Serializable{
    public String examId="";
    public int examType=0;
    public String comment="";
    public String year="";
    public String title="";
    public int courseId=0;
    public String courseName="";
    public int isFinish=0;
    public String myScore="";
    public String finishTime="";
    public int userNum=0;
    public String userNumText="";
    public String displayUrl="";
    public int decode=0;
    public int tidListNum=0;
    public String label="";
    public int famous=0;
    public int videoFlag=0;
    public int useTestPaper=0;
    public int paperType=0;
    public String paperId="";
    public String extra="";
    public String rsstragety="";
    public String academicYear="";
    public int entranceExamType=0;
    public String areaName="";
    public String gradeName="";
    }

    /**
     * Declared after ListItem's closing brace, so it belongs to the outer reply, not to each item.
     */
    public String province="";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

    public int typeId;
    public int courseId;
    public int gradeId;
    public int semesterId;
    public String query;
    public int pn;
    public int rn;
    public String provinceName;
    public int searchArea;
    public int isLatest;
        /**
         * Ten parameters in a fixed order that buildInput passes through unchanged; swapping two
         * int arguments at a call site still compiles but sends the wrong values.
         */
        private Input(int typeId,int courseId,int gradeId,int semesterId,String query,int pn,int rn,String provinceName,int searchArea,int isLatest){
            this.__aClass=EvaluationPaperList.class;
            this.__url="/practice/evaluation/paperlist";
            this.__pid="apiprac";
            this.__method=1;
            
        this.typeId=typeId;
        this.courseId=courseId;
        this.gradeId=gradeId;
        this.semesterId=semesterId;
        this.query=query;
        this.pn=pn;
        this.rn=rn;
        this.provinceName=provinceName;
        this.searchArea=searchArea;
        this.isLatest=isLatest;
        }

        public static EvaluationPaperList.Input buildInput(int typeId,int courseId,int gradeId,int semesterId,String query,int pn,int rn,String provinceName,int searchArea,int isLatest){
            // Both arrays list the ten arguments in signature order, with Integer.TYPE for each
            // int and String.class for query and provinceName.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(typeId), new Integer(courseId), new Integer(gradeId), new Integer(semesterId), query, new Integer(pn), new Integer(rn), provinceName, new Integer(searchArea), new Integer(isLatest)}, null, changeQuickRedirect, true, 18024, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, EvaluationPaperList.Input.class);
            if (result.isSupported) {
                return (EvaluationPaperList.Input) result.result;
            }
            return new EvaluationPaperList.Input(typeId,courseId,gradeId,semesterId,query,pn,rn,provinceName,searchArea,isLatest);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18022, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> hashMap = new HashMap();
            hashMap.put("typeId", this.typeId);
            hashMap.put("courseId", this.courseId);
            hashMap.put("gradeId", this.gradeId);
            hashMap.put("semesterId", this.semesterId);
            // query and provinceName may be null and are then stored as null values; the eight
            // ints are autoboxed.
            hashMap.put("query", this.query);
            hashMap.put("pn", this.pn);
            hashMap.put("rn", this.rn);
            hashMap.put("provinceName", this.provinceName);
            hashMap.put("searchArea", this.searchArea);
            hashMap.put("isLatest", this.isLatest);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18023, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/evaluation/paperlist?&typeId=", sb);
            sb.append(this.typeId);
            sb.append("&courseId=");
            sb.append(this.courseId);
            sb.append("&gradeId=");
            sb.append(this.gradeId);
            sb.append("&semesterId=");
            sb.append(this.semesterId);
            // The query key is appended here, and the helper is then handed query together with
            // the "&pn=" text, so the next line appends only the page number.
            sb.append("&query=");
            PreferenceHelper.appendEncodedPart(this.query, "&pn=", sb);
            // For pn=1 and rn=20, this line and the next two add "1", "&rn=" and "20".
            sb.append(this.pn);
            sb.append("&rn=");
            sb.append(this.rn);
            sb.append("&provinceName=");
            // Follows the same pattern as query: one helper call is handed provinceName and the
            // "&searchArea=" text.
            PreferenceHelper.appendEncodedPart(this.provinceName, "&searchArea=", sb);
            sb.append(this.searchArea);
            sb.append("&isLatest=");
            // The query string ends with the isLatest int in decimal; nothing follows it.
            sb.append(this.isLatest);
            return sb.toString();
        }
    }
}
