/*
 * Describes the /composition/magazine/magazinearticleshare exchange. The response holds a title
 * and content, both starting as empty strings, and Input carries one articleId. buildInput makes
 * the Input, getParams exposes articleId as a one-entry map, and toString writes it into a single
 * string. Each Input method runs its body only when PatchProxy reports no patch for it.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are initialised at their declarations instead of in a constructor, with the same effect:
 * a new instance reads "" for both.
 */
public class MagazineArticleShare implements Serializable {
    public String title = "";
    public String content = "";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String articleId;

        /**
         * Sets __method to 0, where the ksnapi and mall requests in this package set 1. __pid also
         * differs from theirs.
         */
        private Input(String articleId) {
            __aClass = MagazineArticleShare.class;
            __url = "/composition/magazine/magazinearticleshare";
            __pid = "apiugc";
            __method = 0;
            this.articleId = articleId;
        }

        /**
         * Passes articleId to PatchProxy unchanged, since it is already an object. Without a
         * patch, a new Input holds it as given.
         */
        public static Input buildInput(String articleId) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{articleId}, null, changeQuickRedirect, true, 18147, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(articleId);
        }

        /**
         * Returns a new map with one entry. articleId is stored as passed, so null stays null.
         */
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18145, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> urlParams = new HashMap<>();

            urlParams.put("articleId", articleId);
            return urlParams;
        }

        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18146, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(__pid, "/composition/magazine/magazinearticleshare?&articleId=", sb);
            // articleId is the only value, so appendConverted appends it and returns the result
            // directly.
            return RatingBundleReader.appendConverted(articleId, sb);
        }
    }
}
