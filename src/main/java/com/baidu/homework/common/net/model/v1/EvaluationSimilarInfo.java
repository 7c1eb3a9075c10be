/*
 * Describes a request keyed by two strings, tid and examId, and a reply holding a list of items,
 * each with a tid and content. buildInput creates the Input through a private constructor.
 * buildInput, getParams and toString each defer to the Robust PatchProxy when it reports
 * isSupported. getParams and toString expose the same two keys in the same order.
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

public class EvaluationSimilarInfo implements Serializable{

    /**
     * Empty by default, so a reply with no items still iterates; ListItem is Serializable so its
     * elements can be serialized with the list.
     */
    public List<ListItem> list = new ArrayList();
    public static class ListItem implements Serializable{
    public String tid="";
    public String content="";
    }


    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

    public String tid;
    public String examId;
        /**
         * Private, so every Input passes through buildInput and its patch check.
         */
        private Input(String tid,String examId){
            this.__aClass=EvaluationSimilarInfo.class;
            this.__url="/practice/evaluation/similarinfov1";
            this.__pid="apiprac";
            this.__method=1;
            
        this.tid=tid;
        this.examId=examId;
        }

        public static EvaluationSimilarInfo.Input buildInput(String tid,String examId){
            // Both arguments go into the Object array, and the type array declares String.class
            // twice in signature order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{tid, examId}, null, changeQuickRedirect, true, 18027, new Class[]{String.class, String.class}, EvaluationSimilarInfo.Input.class);
            if (result.isSupported) {
                return (EvaluationSimilarInfo.Input) result.result;
            }
            return new EvaluationSimilarInfo.Input(tid,examId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18025, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> hashMap = new HashMap();
            // Either value may be null; HashMap keeps the key with a null value.
            hashMap.put("tid", this.tid);
            hashMap.put("examId", this.examId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18026, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/evaluation/similarinfov1?&tid=", sb);
            // Handed tid and the "&examId=" text in one call, which leaves the final helper to
            // take examId and return the finished string.
            PreferenceHelper.appendEncodedPart(this.tid, "&examId=", sb);
            return RatingBundleReader.appendConverted(this.examId, sb);
        }
    }
}
