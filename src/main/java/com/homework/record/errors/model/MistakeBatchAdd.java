/*
 * Carries the one-field result of the batch mistake-add request and builds that request from
 * eighteen caller values plus a constant appId. buildInput passes all values, in one set order, to
 * the private constructor, which also sets the path, pid and method. getParams and toString then
 * read those same fields: the first as a map of nineteen keys, the second as the path followed by
 * each key and value in the same order. A field added to Input has to be added to the constructor,
 * buildInput, getParams and the toString chain to stay consistent. Every public method returns
 * PatchProxy's result instead of running its body when isSupported is true.
 */
package com.homework.record.errors.model;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.media.RatingBundleReader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MistakeBatchAdd implements Serializable {
    /**
     * Defaults to the empty string, so it is non-null until a response fills it.
     */
    public String state="";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sid;
        public String cuid;
        public String courseId;
        public String semesterId;
        public String masteryId;
        public String errorSourceId;
        public String errorType;
        public String reviewType;
        public String comment;
        public String tagIds;
        public String images;
        public String originTab;
        //坐标
        public String locs;
        //题目id
        public String tids;
        //来源id
        public String sourceId;
        //坐标信息
        public String rectangles;
        /**
         * appId, uid and gradeId are declared after the rest but sent early: getParams and
         * toString put appId first, and uid and gradeId among the first six values.
         */
        public String appId;
        public String uid;
        public String gradeId;

        /**
         * All eighteen parameters are Strings, so swapping two arguments still compiles.
         * buildInput and this constructor must keep the same order, where uid comes second, ahead
         * of cuid, and gradeId comes before semesterId.
         */
        private Input(String sid,String uid, String cuid, String courseId, String gradeId, String semesterId,
                      String masteryId, String errorSourceId, String errorType,
                      String reviewType, String comment, String tagIds,
                      String images, String originTab, String locs, String tids,String sourceId,String rectangles
                      ) {
            // The path and pid set here are read again by toString, which puts __pid ahead of the
            // path text.
            this.__aClass = MistakeBatchAdd.class;
            this.__url = "/practice/mistake/addbatch";
            this.__pid = "apiprac";
            this.__method = 1;

            // appId is not a parameter: every instance gets the constant value homework, which
            // both getParams and toString send first.
            this.appId="homework";
            this.sid = sid;
            this.uid=uid;
            this.cuid = cuid;
            this.courseId = courseId;
            this.gradeId = gradeId;
            this.semesterId=semesterId;
            this.masteryId = masteryId;
            this.errorSourceId = errorSourceId;
            this.errorType = errorType;
            this.reviewType=reviewType;
            this.comment=comment;
            this.tagIds = tagIds;
            this.images = images;
            this.originTab=originTab;
            this.locs = locs;
            this.tids=tids;
            this.sourceId=sourceId;
            this.rectangles = rectangles;
        }

        public static Input buildInput(String sid, String uid,String cuid, String courseId, String gradeId, String semesterId,
                                       String masteryId, String errorSourceId, String errorType, String reviewType, String comment, String tagIds,
                                       String images, String originTab,String locs, String tids, String sourceId,String rectangles
                                       ) {
            // The argument array and the Class array both list eighteen entries in parameter
            // order, and they have to keep the same length and order as the signature when a
            // parameter is added or moved.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sid, uid,cuid, courseId, gradeId, semesterId, masteryId, errorSourceId, errorType, reviewType, comment, tagIds, images, originTab, locs, tids, sourceId,rectangles},null,changeQuickRedirect,true,31405,new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class},Input.class);
            if (proxyResult.isSupported) {
                return (Input) proxyResult.result;
            }
            return new Input(sid, uid,cuid, courseId, gradeId, semesterId, masteryId, errorSourceId, errorType, reviewType, comment, tagIds, images, originTab, locs, tids, sourceId,rectangles);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31403,new Class[0],Map.class);
            if (proxyResult.isSupported) {
                return (Map) proxyResult.result;
            }
            // HashMap accepts null values, so a field left null is still put under its key rather
            // than left out of the map.
            Map<String, Object> params = new HashMap<>();
            params.put("appId", this.appId);
            params.put("sid", this.sid);
            params.put("uid", this.uid);
            params.put("cuid", this.cuid);
            params.put("courseId", this.courseId);
            params.put("gradeId", this.gradeId);
            params.put("semesterId", this.semesterId);
            params.put("masteryId", this.masteryId);
            params.put("errorSourceId", this.errorSourceId);

            params.put("errorType", this.errorType);
            params.put("reviewType", this.reviewType);
            params.put("comment", this.comment);
            params.put("tagIds", this.tagIds);
            params.put("images", this.images);


            params.put("originTab", this.originTab);
            params.put("locs", this.locs);
            params.put("tids", this.tids);
            params.put("sourceId", this.sourceId);
            params.put("rectangles", this.rectangles);
            return params;
        }


        @Override
        public String toString() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,31404,new Class[0],String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            }
            StringBuilder linkString = new StringBuilder();
            // Each helper call takes the current field's value and the text of the next key, so a
            // key always sits one call ahead of its value. Inserting a field means splitting the
            // chain: adding x after sid needs sid's call to carry &x= and a new call for x
            // carrying &uid=.
            StringHelper.appendEncoded(__pid, "/practice/mistake/addbatch?&appId=", linkString);
            PreferenceHelper.appendEncodedPart(appId, "&sid=", linkString);
            PreferenceHelper.appendEncodedPart(sid, "&uid=", linkString);
            PreferenceHelper.appendEncodedPart(uid, "&cuid=", linkString);
            PreferenceHelper.appendEncodedPart(cuid, "&courseId=", linkString);
            PreferenceHelper.appendEncodedPart(courseId, "&gradeId=", linkString);
            PreferenceHelper.appendEncodedPart(gradeId, "&semesterId=", linkString);
            PreferenceHelper.appendEncodedPart(semesterId, "&masteryId=", linkString);
            PreferenceHelper.appendEncodedPart(masteryId, "&errorSourceId=", linkString);
            PreferenceHelper.appendEncodedPart(errorSourceId, "&errorType=", linkString);
            PreferenceHelper.appendEncodedPart(errorType, "&reviewType=", linkString);
            PreferenceHelper.appendEncodedPart(reviewType, "&comment=", linkString);
            PreferenceHelper.appendEncodedPart(comment, "&tagIds=", linkString);
            PreferenceHelper.appendEncodedPart(tagIds, "&images=", linkString);
            PreferenceHelper.appendEncodedPart(images, "&originTab=", linkString);
            PreferenceHelper.appendEncodedPart(originTab, "&locs=", linkString);
            PreferenceHelper.appendEncodedPart(locs, "&tids=", linkString);
            PreferenceHelper.appendEncodedPart(tids, "&sourceId=", linkString);
            PreferenceHelper.appendEncodedPart(sourceId, "&rectangles=", linkString);
            // rectangles, the last value, goes through a different helper that also returns the
            // finished String, so nothing is appended after it.
            return RatingBundleReader.appendConverted(rectangles, linkString);
        }
    }


}
