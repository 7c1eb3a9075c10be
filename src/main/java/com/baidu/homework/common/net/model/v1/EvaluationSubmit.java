/*
 * Defines a submit request and its reply of a status int and a result URL. Input holds three
 * strings (answer, examId, bookId) and four ints. getParams maps all seven under their field
 * names, and toString writes them in the same order as query text, using helper calls for the
 * strings and direct appends for the ints. buildInput, getParams and toString each return the
 * Robust PatchProxy's result when isSupported is true, so a patch can override them. The private
 * constructor keeps buildInput as the only way to create an Input.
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

public class EvaluationSubmit implements Serializable{

    /**
     * Defaults to 0 and an empty string, so a new reply reads as status 0 with no URL.
     */
    public int status=0;
    public String resultUrl="";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

    public String answer;
    public String examId;
    public String bookId;
    public int solveTime;
    public int isFinish;
    public int from;
    public int type;
        /**
         * Parameter order is answer, examId, bookId, then the four ints; buildInput forwards them
         * in exactly this order.
         */
        private Input(String answer,String examId,String bookId,int solveTime,int isFinish,int from,int type){
            this.__aClass=EvaluationSubmit.class;
            this.__url="/practice/evaluation/submit";
            this.__pid="apiprac";
            this.__method=1;
            
        this.answer=answer;
        this.examId=examId;
        this.bookId=bookId;
        this.solveTime=solveTime;
        this.isFinish=isFinish;
        this.from=from;
        this.type=type;
        }

        public static EvaluationSubmit.Input buildInput(String answer,String examId,String bookId,int solveTime,int isFinish,int from,int type){
            // Boxes the four ints into the argument array while the type array lists Integer.TYPE
            // for them, in signature order.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{answer, examId, bookId, new Integer(solveTime), new Integer(isFinish), new Integer(from), new Integer(type)}, null, changeQuickRedirect, true, 18030, new Class[]{String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, EvaluationSubmit.Input.class);
            if (result.isSupported) {
                return (EvaluationSubmit.Input) result.result;
            }
            return new EvaluationSubmit.Input(answer,examId,bookId,solveTime,isFinish,from,type);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18028, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> hashMap = new HashMap();
            // The strings may be null and are then stored as null values; the ints are autoboxed
            // and never null.
            hashMap.put("answer", this.answer);
            hashMap.put("examId", this.examId);
            hashMap.put("bookId", this.bookId);
            hashMap.put("solveTime", this.solveTime);
            hashMap.put("isFinish", this.isFinish);
            hashMap.put("from", this.from);
            hashMap.put("type", this.type);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18029, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/evaluation/submit?&answer=", sb);
            // Each call is handed one string value and the following key, so the three calls chain
            // answer, examId and bookId and end with the "&solveTime=" text.
            PreferenceHelper.appendEncodedPart(this.answer, "&examId=", sb);
            PreferenceHelper.appendEncodedPart(this.examId, "&bookId=", sb);
            PreferenceHelper.appendEncodedPart(this.bookId, "&solveTime=", sb);
            // From here the ints are appended in decimal; for solveTime=90, isFinish=1, from=2 and
            // type=0 the remaining lines add "90&isFinish=1&from=2&type=0".
            sb.append(this.solveTime);
            sb.append("&isFinish=");
            sb.append(this.isFinish);
            sb.append("&from=");
            sb.append(this.from);
            sb.append("&type=");
            sb.append(this.type);
            return sb.toString();
        }
    }
}
