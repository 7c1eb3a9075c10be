/*
 * Fetches textbooks page by page for a subject and stage. The reply holds a hasMore flag and a
 * list of publisher and version groups, each with its own book list. The Input keeps four int
 * values: courseId, pn, rn and stage. getParams boxes each into a map, and toString appends all
 * four as plain digits after the pid and path, with no helper call after the first.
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

public class TextbookList implements Serializable {

    /**
     * A boolean here, while the study plan practice list reply keeps its own hasMore as an int.
     */
    public boolean hasMore = false;
    
    public List<ListItem> list = new ArrayList<ListItem>();
    

    public static class ListItem implements Serializable{
        
        public String publisher = "";
        
        public String versionName = "";
        
        /**
         * Each group owns its own book list, so one publisher and version pair maps to many books.
         */
        public List<BooklistItem> booklist = new ArrayList<BooklistItem>();
        

        public static class BooklistItem implements Serializable{
            /**
             * 书本id
             */
            public String bookId = "";
            /**
             * 书名
             */
            public String title = "";
            /**
             * 显示的书名
             */
            public String showTitle = "";
            /**
             * 封面图url
             */
            public String cover = "";
            

         }
        

     }
    

     public static class Input extends InputBase{
        /**
         * 学科id
         */
        public int courseId;
        /**
         * 分页参数页码
         */
        public int pn;
        /**
         * 分页参数每页数量
         */
        public int rn;
        /**
         * 学段
         */
        public int stage;
        
        /**
         * Private, so outside the enclosing class buildInput is the only way in; the four ints are
         * stored as given, and no range check is made on pn or rn.
         */
        private Input(int courseId,int pn,int rn,int stage) {
    		this.__aClass = TextbookList.class;
            this.__url = "/practice/textbook/list";
            this.__pid = "apiprac";
            this.__method = 1;
    		this.courseId = courseId;
    		this.pn = pn;
    		this.rn = rn;
    		this.stage = stage;
        }
        
        public static Input buildInput(int courseId,int pn,int rn,int stage) {
            // The four int arguments are autoboxed into the Object array, with int.class entries
            // in the matching order.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{courseId, pn, rn, stage}, null,
                    changeQuickRedirect, true, 18550, new Class[]{int.class, int.class, int.class, int.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input(courseId,pn,rn,stage);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18548, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // All four values go in as boxed Integers under their field names.
            Map<String, Object> params = new HashMap<String, Object>();
          	params.put("courseId", courseId);
          	params.put("pn", pn);
          	params.put("rn", rn);
          	params.put("stage", stage);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18549, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Every value is an int, so all of them are appended as digits. For example, courseId
            // 2, pn 0, rn 20 and stage 1 make the text after the first helper call read
            // 2&pn=0&rn=20&stage=1.
            StringBuilder builder = new StringBuilder();
        	StringHelper.appendEncoded(__pid, "/practice/textbook/list?&courseId=", builder);
        	builder.append(courseId);
        	builder.append("&pn=");
        	builder.append(pn);
        	builder.append("&rn=");
        	builder.append(rn);
        	builder.append("&stage=");
        	return builder.append(stage).toString();
        }
        
        
        /**
         * Shared by every Input and read by all three proxy calls.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
