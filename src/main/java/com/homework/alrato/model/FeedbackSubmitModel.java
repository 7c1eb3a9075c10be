package com.homework.alrato.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad server's answer to a submitted ad feedback: the addresses to put its images to (dwURLs,
 * one for each image counted in the request). Stand-in: the ad server's feedback endpoint is not in
 * this build (the app names no path for it), so the request has no address; it fails and the
 * caller's error listener hears of it.
 */
public class FeedbackSubmitModel implements INoProguard, Serializable {
    public List<String> dwURLs;

    /** The feedback on one shown ad (FeedBackModel), with the user's reason, text and contact. */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final Map<String, Object> params = new HashMap<>();

        private Input() {
            this.__aClass = FeedbackSubmitModel.class;
            this.__pid = "alrato";
            this.__method = 1;
            this.__url = "";
        }

        /** feedBackType: 1 a preset reason, 2 typed text, 3 a report; imageCount: the images to upload. */
        public static Input buildInput(String adnId, String adId, String codePosId, int feedBackType, String reason,
                                       String content, String contact, int codePosEcpm, String adTitle, String adDesc,
                                       String url, String deepLink, String adOwnerName, int renderType, String targetUrl,
                                       String materialContent, int imageCount) {
            Input input = new Input();
            Map<String, Object> p = input.params;
            p.put("adnId", adnId);
            p.put("adId", adId);
            p.put("codePosId", codePosId);
            p.put("feedBackType", feedBackType);
            p.put("reason", reason);
            p.put("content", content);
            p.put("contact", contact);
            p.put("codePosEcpm", codePosEcpm);
            p.put("adTitle", adTitle);
            p.put("adDesc", adDesc);
            p.put("url", url);
            p.put("deepLink", deepLink);
            p.put("adOwnerName", adOwnerName);
            p.put("renderType", renderType);
            p.put("targetUrl", targetUrl);
            p.put("materialContent", materialContent);
            p.put("imageCount", imageCount);
            return input;
        }

        @Override
        public Map<String, Object> getParams() {
            return params;
        }
    }
}
