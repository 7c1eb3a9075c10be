/*
 * Holds the reply to the study plan practice list request and builds that request. A caller gets
 * an Input from buildInput with showType, pn and rn, all as strings. The Input fixes the response
 * class, path, pid and method flag. getParams turns the three values into a map, and toString lays
 * them out as a query string after the pid and path. The reply nests three levels: the top object
 * has a list of courses, and each course has a list of practice items. Every list and string
 * starts empty, so code reading a fresh instance meets no null in them.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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

public class Studyplan_practicelist implements Serializable {

    public long showType = 0;
    
    public String cTitle = "";
    
    public String cSubTitle = "";
    
    /**
     * Starts as an empty list so a fresh instance can be iterated without a null check; each
     * course holds its own practiceList.
     */
    public List<CourseListItem> courseList = new ArrayList<CourseListItem>();
    
    public int hasMore = 0;
    

    public static class CourseListItem implements Serializable{
        
        public long courseId = 0;
        
        public String courseText = "";
        
        public String pointId = "";
        
        public String bookId = "";
        
        public String showNode = "";
        
        public String titleMore = "";
        
        public List<PracticeListItem> practiceList = new ArrayList<PracticeListItem>();
        

        public static class PracticeListItem implements Serializable{
            
            public String title = "";
            
            public String recReason = "";
            
            public List<String> tags = new ArrayList<String>();
            
            public long type = 0;
            
            /**
             * The item keeps its own pointId and bookId, separate from the enclosing course's
             * fields of the same names.
             */
            public String pointId = "";
            
            public String bookId = "";
            
            public String picUrl = "";
            
            public long paperType = 0;
            
            public String paperId = "";
            
            public String comeFrom = "";
            
            public long useTypePaper = 0;
            
            public String extra = "";
            
            public long source = 0;
            
            public String jumpUrl = "";
            
            public String flagId = "";
            
            public long course = 0;
            
            public long tidCount = 0;
            
            public String userMark = "";
            
            /**
             * This showType is a String, while the top-level showType is a long and the Input
             * sends showType as a String.
             */
            public String showType = "";
            
            public String jumpTestpaperUrl = "";
            
         }
        

     }
    

     public static class Input extends InputBase{
        
        public String showType;
        /**
         * 页码
         */
        public String pn;
        /**
         * 每页数量
         */
        public String rn;
        
        /**
         * Private, so outside the enclosing class buildInput is the only way to create one. It
         * sets the response class, path and pid that every request of this type shares, then
         * stores the three query values as given, null included.
         */
        private Input(String showType,String pn,String rn) {
    		this.__aClass = Studyplan_practicelist.class;
            this.__url = "/practice/studyplan/practicelist";
            this.__pid = "apiprac";
            this.__method = 0;
    		this.showType = showType;
    		this.pn = pn;
    		this.rn = rn;
        }
        
        public static Input buildInput(String showType,String pn,String rn) {
            // The proxy is consulted first and, when it reports the call as supported, its result
            // replaces a new Input. buildInput passes null and true because it has no instance;
            // the instance methods below pass this and false.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{showType, pn, rn}, null,
                    changeQuickRedirect, true, 18528, new Class[]{String.class, String.class, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input(showType,pn,rn);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18526, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // A new HashMap is built on every call. Its keys match the names written by toString,
            // and a null field goes in as a null value because HashMap allows null values.
            Map<String, Object> params = new HashMap<String, Object>();
          	params.put("showType", showType);
          	params.put("pn", pn);
          	params.put("rn", rn);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18527, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Each helper call gets a value together with the literal that opens the next key, so
            // the text grows as pid, path with the showType key, showType, the pn key, pn, the rn
            // key, then rn. The last helper's return value is the finished string.
            StringBuilder builder = new StringBuilder();
        	StringHelper.appendEncoded(__pid, "/practice/studyplan/practicelist?&showType=", builder);
        	PreferenceHelper.appendEncodedPart(showType, "&pn=", builder);
        	PreferenceHelper.appendEncodedPart(pn, "&rn=", builder);
        	return RatingBundleReader.appendConverted(rn, builder);
        }
        
        
        /**
         * Static, so one value serves every Input of this class; each of the three proxy calls
         * above reads it on every call.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
    
}
