/*
 * Describes a request that sends an examId and an int named from, and a reply holding an isFinish
 * int and a url. buildInput is reached instead of the private constructor. buildInput, getParams
 * and toString each let the Robust PatchProxy answer first and run their own body only when
 * isSupported is false. getParams and toString use the same two keys, examId and from.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class EvalutionCheckIsFinish implements Serializable{

    /**
     * Defaults to 0 and an empty string, so an unfilled reply reads as isFinish 0 with no URL.
     */
    public int isFinish=0;
    public String url="";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

    public String examId;
    public int from;
        /**
         * Private, so every Input is created through buildInput after the patch check.
         */
        private Input(String examId,int from){
            this.__aClass=EvalutionCheckIsFinish.class;
            this.__url="/practice/evaluation/checkisfinish";
            this.__pid="apiprac";
            this.__method=1;
            
        this.examId=examId;
        this.from=from;
        }

        public static EvalutionCheckIsFinish.Input buildInput(String examId,int from){
            // Boxes from into an Integer for the argument array and declares it as Integer.TYPE,
            // matching the int parameter.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{examId, new Integer(from)}, null, changeQuickRedirect, true, 18033, new Class[]{String.class, Integer.TYPE}, EvalutionCheckIsFinish.Input.class);
            if (result.isSupported) {
                return (EvalutionCheckIsFinish.Input) result.result;
            }
            return new EvalutionCheckIsFinish.Input(examId,from);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18031, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> hashMap = new HashMap();
            hashMap.put("examId", this.examId);
            // from is autoboxed and never null; examId may be null and is then stored as a null
            // value.
            hashMap.put("from", this.from);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18032, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/evaluation/checkisfinish?&examId=", sb);
            // Handed examId and the "&from=" text in one call, so only the int remains; for from=3
            // the next line adds "3".
            PreferenceHelper.appendEncodedPart(this.examId, "&from=", sb);
            sb.append(this.from);
            return sb.toString();
        }
    }
}
