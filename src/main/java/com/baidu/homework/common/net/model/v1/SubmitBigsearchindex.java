/*
 * Response model for a search index request, plus the Input that builds that request. The nested
 * item types hold billboards with their hot words, explore entries, books and recent favorites.
 * Their fields start as empty strings, zero or empty lists. Input keeps gradeId and
 * bigsearch_rank, hands them to the request as a parameter map and renders them into a URL string.
 * Each Input method first asks PatchProxy, and when the proxy reports the call supported, its
 * result replaces the method body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitBigsearchindex implements Serializable {
    public List<Object> modules = new ArrayList();
    public List<BillboardListItem> billboardList = new ArrayList();
    public List<String> exploreList = new ArrayList();
    public List<ExploreListNewItem> exploreListNew = new ArrayList();
    public List<BookListItem> bookList = new ArrayList();
    public List<RecentUserFavoriteItem> recentUserFavorite = new ArrayList();

    /**
     * One billboard block: image and icon URLs, a title, a showType that defaults to 0, and its
     * list of hot words.
     */
    public static class BillboardListItem implements Serializable {
        public String bacgroudkPicUrl = "";
        public String iconUrl = "";
        public List<HotWordListItem> hotWordList = new ArrayList();
        public int showType = 0;
        public String textPicUrl = "";
        public String title = "";
        public String titlePicUrl = "";

        public static class HotWordListItem implements Serializable {
            public BizInfo bizInfo;
            public String iconUrl = "";
            public long idx = 0;
            public long jumpType = 0;
            public String jumpUrl = "";
            public String title = "";
            public String titlePicUrl = "";

            public static class BizInfo implements Serializable {
                public String coverPage = "";
                public String gradeName = "";
                public String subject = "";
                public String term = "";
                public String version = "";
                public String year = "";

                public BizInfo() {
                }
            }

            /**
             * Filling bizInfo here means a newly built hot word starts with an empty BizInfo
             * instead of null, so its fields can be read straight away.
             */
            public HotWordListItem() {
                this.bizInfo = new BizInfo();
            }
        }
    }

    public static class ExploreListNewItem implements Serializable {
        public String query = "";
        public String tag = "";
    }

    public static class BookListItem implements Serializable {
        public String bookId = "";
        public String title = "";
        public String grade = "";
        public String subject = "";
        public long subjectId = 0;
        public String term = "";
        public String version = "";
        public String coverPage = "";
        public String bookType = "";
        public String year = "";
        public long isCollected = 0;
    }

    public static class RecentUserFavoriteItem implements Serializable {
        public String query = "";
        public int num = 0;
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bigsearch_rank;
        public String gradeId;

        /**
         * Private, so outside code goes through buildInput. __aClass names the response type, and
         * __url must stay equal to the path that toString writes.
         */
        private Input(String gradeId, String bigsearch_rank) {
            this.__aClass = SubmitBigsearchindex.class;
            this.__url = "/search/submit/bigsearchindex";
            this.__pid = "search";
            this.__method = 0;
            this.gradeId = gradeId;
            this.bigsearch_rank = bigsearch_rank;
        }

        /**
         * When the proxy does not take the call, a new Input is built with both arguments as
         * given; null values are stored unchanged.
         */
        public static Input buildInput(String gradeId, String bigsearch_rank) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{gradeId, bigsearch_rank}, null, changeQuickRedirect, true, 17181, new Class[]{String.class, String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(gradeId, bigsearch_rank);
        }

        @Override
        public Map<String, Object> getParams() {
            // The map keys match the query names in toString. A null field is put into the HashMap
            // as a null value rather than left out.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17179, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("gradeId", this.gradeId);
            params.put("bigsearch_rank", this.bigsearch_rank);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17180, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The host comes from resolving the pid "search". The query string starts with "?&",
            // and both values pass through StringUtils.urlEncode before they are appended in the
            // same order as in getParams.
            return NetworkConfig.resolveAddress(this.__pid) + "/search/submit/bigsearchindex?&gradeId=" + StringUtils.urlEncode(this.gradeId) + "&bigsearch_rank=" + StringUtils.urlEncode(this.bigsearch_rank);
        }
    }
}
