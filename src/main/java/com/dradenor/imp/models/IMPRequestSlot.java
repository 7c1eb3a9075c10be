/*
 * Holds the values of one ad request as public fields that start empty, false or zero; Builder
 * fills some of them on a single shared instance, and fields without a setter, such as pageId or
 * articleId, are assigned directly on the built object.
 */
package com.dradenor.imp.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One request to the ad exchange for the detail page's slots (posIds), with the values that
 * override the app's common data. Built through Builder.
 */
public class IMPRequestSlot {
    /**
     * Starts empty and only grows: each setPosId call appends, so repeated or duplicate ids are
     * all kept in call order.
     */
    public List<String> posIds = new ArrayList<>();
    public String pageId = "";
    public boolean isBackground = false;
    public String articleId = "";
    /** -1: the app's grade. */
    public int overrideGradeId = -1;
    /** Empty: the app's user. */
    public String overrideUserId = "";
    public String videoid = "";
    public String teacherid = "";
    public String videoSubjectid = "";
    public String moduleid = "";
    public String productid = "";
    public String overrideActivityId = "";
    public String overrideSessionId = "";
    public String overrideBussinessType = "";
    public String overridePvid = "";
    public String roomId = "";
    public String prePsid = "";

    /**
     * Wraps one slot created along with the builder; every setter writes straight into that object
     * and returns the builder so calls can be chained.
     */
    public static class Builder {
        private final IMPRequestSlot slot = new IMPRequestSlot();

        public Builder setPosId(String posId) {
            slot.posIds.add(posId);
            return this;
        }

        public Builder setOverrideGradeId(int gradeId) {
            slot.overrideGradeId = gradeId;
            return this;
        }

        public Builder setOverrideUserId(String userId) {
            slot.overrideUserId = userId;
            return this;
        }

        public Builder setOverrideActivityId(String activityId) {
            slot.overrideActivityId = activityId;
            return this;
        }

        public Builder setOverrideSessionId(String sessionId) {
            slot.overrideSessionId = sessionId;
            return this;
        }

        public Builder setOverrideBussinessType(String bussinessType) {
            slot.overrideBussinessType = bussinessType;
            return this;
        }

        public Builder setOverridePvid(String pvid) {
            slot.overridePvid = pvid;
            return this;
        }

        public Builder setPrePsid(String prePsid) {
            slot.prePsid = prePsid;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so setters called after build still change it,
         * and two build calls give the same object.
         */
        public IMPRequestSlot build() {
            return slot;
        }
    }
}
