/*
 * Builds a form submission request under the cube pid and holds its reply, a single message
 * string. buildInput takes ten values, five longs and five strings, and stores them unchanged.
 * getParams puts all ten in a map, with the longs boxed. toString writes the same ten in the same
 * order as a query string, appending longs directly and passing strings through helpers together
 * with the next key's literal.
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

public class Submit implements Serializable {

    public String message = "";
    

     public static class Input extends InputBase{
        /**
         * 用户唯一id
         */
        public long uid;
        /**
         * 客户端来源id
         */
        public long source;
        
        public String batchName;
        /**
         * 当前年级id
         */
        public long gradeId;
        /**
         * 表单流水号
         */
        public String requestNo;
        /**
         * 表单来源地址
         */
        public String lastfrom;
        /**
         * 分流池
         */
        public String flowPond;
        /**
         * 活动id
         */
        public long actId;
        /**
         * 页面id
         */
        public long pageId;
        
        public String leadsList;
        
        /**
         * The argument order is uid, source, batchName, gradeId, requestNo, lastfrom, flowPond,
         * actId, pageId, leadsList. Longs and strings sit in mixed positions, so two swapped
         * arguments of the same type still compile and go out under the wrong keys.
         */
        private Input(long uid,long source,String batchName,long gradeId,String requestNo,String lastfrom,String flowPond,long actId,long pageId,String leadsList) {
    		this.__aClass = Submit.class;
            this.__url = "/cube/api/fromapp/form/submit";
            this.__pid = "cube";
            this.__method = 1;
    		this.uid = uid;
    		this.source = source;
    		this.batchName = batchName;
    		this.gradeId = gradeId;
    		this.requestNo = requestNo;
    		this.lastfrom = lastfrom;
    		this.flowPond = flowPond;
    		this.actId = actId;
    		this.pageId = pageId;
    		this.leadsList = leadsList;
        }
        
        public static Input buildInput(long uid,long source,String batchName,long gradeId,String requestNo,String lastfrom,String flowPond,long actId,long pageId,String leadsList) {
            // The long arguments are autoboxed into the Object array, and the Class array lists
            // long.class for them so the primitive signature is kept.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, source, batchName, gradeId, requestNo, lastfrom, flowPond, actId, pageId, leadsList}, null,
                    changeQuickRedirect, true, 18537, new Class[]{long.class, long.class, String.class, long.class, String.class, String.class, String.class, long.class, long.class, String.class}, Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
        	return new Input(uid,source,batchName,gradeId,requestNo,lastfrom,flowPond,actId,pageId,leadsList);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18535, new Class[]{}, Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
          	// uid, source, gradeId, actId and pageId go in as boxed Long values, so anything
          	// reading the map sees numbers there and strings everywhere else.
          	params.put("uid", uid);
          	params.put("source", source);
          	params.put("batchName", batchName);
          	params.put("gradeId", gradeId);
          	params.put("requestNo", requestNo);
          	params.put("lastfrom", lastfrom);
          	params.put("flowPond", flowPond);
          	params.put("actId", actId);
          	params.put("pageId", pageId);
          	params.put("leadsList", leadsList);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                    false, 18536, new Class[]{}, String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            // Long fields bypass the helpers: each is appended with builder.append and then
            // followed by its next key's literal. String fields go to a helper along with the next
            // key's literal. For example, with uid 5 and source 2, the text after the first helper
            // call continues 5&source=2&batchName= before batchName is handed on.
            StringBuilder builder = new StringBuilder();
        	StringHelper.appendEncoded(__pid, "/cube/api/fromapp/form/submit?&uid=", builder);
        	builder.append(uid);
        	builder.append("&source=");
        	builder.append(source);
        	builder.append("&batchName=");
        	PreferenceHelper.appendEncodedPart(batchName, "&gradeId=", builder);
        	builder.append(gradeId);
        	builder.append("&requestNo=");
        	PreferenceHelper.appendEncodedPart(requestNo, "&lastfrom=", builder);
        	PreferenceHelper.appendEncodedPart(lastfrom, "&flowPond=", builder);
        	PreferenceHelper.appendEncodedPart(flowPond, "&actId=", builder);
        	builder.append(actId);
        	builder.append("&pageId=");
        	builder.append(pageId);
        	builder.append("&leadsList=");
        	// leadsList comes last, so this helper's return value is the finished string.
        	return RatingBundleReader.appendConverted(leadsList, builder);
        }
        
        
        /**
         * Static and shared by every Input; all three proxy calls read it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }   
    
}
