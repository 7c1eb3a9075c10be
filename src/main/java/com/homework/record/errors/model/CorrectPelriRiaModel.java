/*
 * Holds the response of the mistake area-select request and builds that request. Input.buildInput
 * makes the request object. getParams supplies sid and gradeId as a map, and toString lays the
 * same two values after the path. Both read the same fields, so a new parameter must go into both.
 * Each public method first asks PatchProxy and, when isSupported is set, returns its result and
 * skips its own body.
 */
package com.homework.record.errors.model;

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
 * 错题纠正model
 */
public class CorrectPelriRiaModel {

    public String highImage="";
    public int courseId=0;
    public String encodeSid="";
    //旋转角度
    public int rotateAngle=0;
    //题目列表
    public List<LocsInfo> locsinfoList=new ArrayList<>();
    public long wholePageAllHw;

    public static class LocsInfo implements Serializable {
        public String locs="";
        public int result=1;//默认为1
        public String tid="";
        /**
         * -1 is the value kept when the question type is never set.
         */
        public int ocrQuestionType= -1;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String sid;
        public int gradeId;

        /**
         * Private, so instances come only from buildInput, which keeps the patch check in front of
         * construction.
         */
        private Input(String sid, int gradeId) {
            this.__aClass = CorrectPelriRiaModel.class;
            this.__url = "/practice/mistake/areaselect";
            this.__pid = "apiprac";
            this.__method = 1;

            this.sid = sid;
            this.gradeId = gradeId;

        }

        public static Input buildInput(String sid, int gradeId) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sid, new Integer(gradeId)},null,changeQuickRedirect,true,31402,new Class[]{String.class, int.class},Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(sid, gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31400,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("sid", sid);
            // gradeId goes into the map as a boxed Integer, unlike MistakeBatchAdd, where gradeId
            // is a String.
            params.put("gradeId", this.gradeId);

            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31401,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder linkString = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/practice/mistake/areaselect?&sid=", linkString);
            PreferenceHelper.appendEncodedPart(sid, "&gradeId=", linkString);
            // The int is appended directly through StringBuilder, after the text the helper wrote
            // for sid, so it is always the last thing in the string; gradeId 7 ends the string
            // with 7.
            return linkString
                .append(gradeId)
                .toString();
        }
    }
}
