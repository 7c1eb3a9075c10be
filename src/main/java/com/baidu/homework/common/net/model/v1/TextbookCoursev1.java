/*
 * Fetches the subjects for a grade. The Input carries one int gradeId, and the reply holds a list
 * of subject id and name pairs plus a url string. buildInput creates the Input, getParams returns
 * gradeId boxed in a one-entry map, and toString appends the pid, the path and the gradeId digits.
 */
package com.baidu.homework.common.net.model.v1;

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

public class TextbookCoursev1 implements Serializable {

    /**
     * Starts as an empty list, so a reply with no subjects can still be iterated.
     */
    public List<CoursesItem> courses = new ArrayList<CoursesItem>();
    
    public String url = "";
    

    public static class CoursesItem implements Serializable{
        /**
         * 学科id
         */
        public int id = 0;
        /**
         * 学科名称
         */
        public String name = "";
        

     }
    

     public static class Input extends InputBase{
        /**
         * 年级id
         */
        public int gradeId;
        
        /**
         * Private, so outside the enclosing class buildInput is the only way to create one;
         * __method is 0, as in the study plan practice list.
         */
        private Input(int gradeId) {
    		this.__aClass = TextbookCoursev1.class;
            this.__url = "/practice/textbook/coursev1";
            this.__pid = "apiprac";
            this.__method = 0;
    		this.gradeId = gradeId;
        }
        
        public static Input buildInput(int gradeId) {
            // gradeId is boxed into the Object array, and int.class keeps its primitive type in
            // the signature given to the proxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gradeId}, null,
                    changeQuickRedirect, true, 18547, new Class[]{int.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input(gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18545, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // One entry only: gradeId 7 is stored as the Integer 7.
            Map<String, Object> params = new HashMap<String, Object>();
          	params.put("gradeId", gradeId);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18546, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // With gradeId 7, the text after the first helper call is just 7, so the string ends
            // ?&gradeId=7.
            StringBuilder builder = new StringBuilder();
        	StringHelper.appendEncoded(__pid, "/practice/textbook/coursev1?&gradeId=", builder);
        	return builder.append(gradeId).toString();
        }
        
        
        /**
         * Static and shared; read by each proxy call in this class.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
