/*
 * Builds the request that submits a study plan and holds its reply, a Data object with a numeric
 * state. buildInput takes course, num, difficulty, studyTime and grade, all as strings, while the
 * query reply in this package carries grade, num and difficulty as longs, so those numbers must be
 * turned into strings before building. getParams maps the five values under their field names.
 * toString writes them in the same order as a query string after the pid and path.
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
import java.util.HashMap;
import java.util.Map;

public class Studyplan_submit implements Serializable {

    /**
     * Starts as an empty Data, so state reads 0 on a fresh object rather than throwing on a null
     * data.
     */
    public Data data = new Data();
    

    public static class Data implements Serializable{
        
        public long state = 0;
        

     }
    

     public static class Input extends InputBase{
        
        public String course;
        
        public String num;
        
        public String difficulty;
        
        public String studyTime;
        
        public String grade;
        
        /**
         * __method is 1 here, while the practice list and query requests in this package set 0;
         * the five values are stored as given.
         */
        private Input(String course,String num,String difficulty,String studyTime,String grade) {
    		this.__aClass = Studyplan_submit.class;
            this.__url = "/practice/studyplan/submit";
            this.__pid = "apiprac";
            this.__method = 1;
    		this.course = course;
    		this.num = num;
    		this.difficulty = difficulty;
    		this.studyTime = studyTime;
    		this.grade = grade;
        }
        
        public static Input buildInput(String course,String num,String difficulty,String studyTime,String grade) {
            // When the proxy reports the call as supported, its result is returned and no
            // constructor runs; otherwise a new Input is built from the five arguments in the same
            // order.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{course, num, difficulty, studyTime, grade}, null,
                    changeQuickRedirect, true, 18534, new Class[]{String.class, String.class, String.class, String.class, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input(course,num,difficulty,studyTime,grade);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18532, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // Keys mirror the field names exactly. Renaming one here means changing the matching
            // literal in toString so both forms stay in step.
            Map<String, Object> params = new HashMap<String, Object>();
          	params.put("course", course);
          	params.put("num", num);
          	params.put("difficulty", difficulty);
          	params.put("studyTime", studyTime);
          	params.put("grade", grade);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18533, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // The values are written in the same order as the constructor's arguments. Each helper
            // gets one value plus the literal for the next key, so course is followed by the num
            // key, num by the difficulty key, and so on. grade goes last, and its helper returns
            // the finished string.
            StringBuilder builder = new StringBuilder();
        	StringHelper.appendEncoded(__pid, "/practice/studyplan/submit?&course=", builder);
        	PreferenceHelper.appendEncodedPart(course, "&num=", builder);
        	PreferenceHelper.appendEncodedPart(num, "&difficulty=", builder);
        	PreferenceHelper.appendEncodedPart(difficulty, "&studyTime=", builder);
        	PreferenceHelper.appendEncodedPart(studyTime, "&grade=", builder);
        	return RatingBundleReader.appendConverted(grade, builder);
        }
        
        
        /**
         * Static and shared by all instances; every proxy call in this class reads it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
