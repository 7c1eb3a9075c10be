/*
 * Describes the reply of the browse big-search index request: lists of modules, billboards with
 * nested hot words, explore queries, recent favourites and books, plus the Input that asks for it
 * by gradeId. Lists start empty and nested objects start built, so walking down billboardList to
 * hotWordList, bizInfo, ugcBiz and cover never meets a null on a freshly made object. Input is
 * built only through buildInput, sends one parameter, and unlike the collection requests here sets
 * __method to 0.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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

public class Searchv2_browse_bigsearchindex implements Serializable {
    /**
     * modules is typed List<Object>; to serialize the reply, each element put in it must itself be
     * Serializable, which the compiler cannot check.
     */
    public List<Object> modules = new ArrayList<Object>();
    public List<BillboardListItem> billboardList = new ArrayList<BillboardListItem>();
    /**
     * exploreList carries bare query strings, while exploreListNew pairs each query with a tag.
     */
    public List<String> exploreList = new ArrayList<String>();
    public List<ExploreListNewItem> exploreListNew = new ArrayList<ExploreListNewItem>();
    public List<RecentUserFavoriteItem> recentUserFavorite = new ArrayList<RecentUserFavoriteItem>();
    public List<BookListItem> bookList = new ArrayList<BookListItem>();

    public static class BookListItem implements Serializable {
        public String bookId = "";
        public String title = "";
        /**
         * Numeric fields mix long (grade, subjectId, bookType, isCollected) and int (year); keep
         * these types when copying into other models to avoid narrowing.
         */
        public long grade = 0;
        public String subject = "";
        public long subjectId = 0;
        public String term = "";
        public String version = "";
        public String coverPage = "";
        public long bookType = 0;
        public String jumpUrl = "";
        public int year = 0;
        public long isCollected = 0;
    }

    public static class RecentUserFavoriteItem implements Serializable {
        public String query = "";
        public int num = 0;
    }

    public static class ExploreListNewItem implements Serializable {
        public String query = "";
        public String tag = "";
    }

    public static class BillboardListItem implements Serializable {
        public String title = "";
        public int showType = 0;
        public String titlePicUrl = "";
        /**
         * bacgroudkPicUrl is spelled this way; if replies are mapped by field name, the key must
         * be spelled the same, so renaming the field changes what is read.
         */
        public String bacgroudkPicUrl = "";
        public List<HotWordListItem> hotWordList = new ArrayList<HotWordListItem>();
        public String iconUrl = "";
        public String textPicUrl = "";

        public static class HotWordListItem implements Serializable {
            public String titlePicUrl = "";
            public long idx = 0;
            public String title = "";
            public String iconUrl = "";
            public long jumpType = 0;
            public String jumpUrl = "";
            /**
             * bizInfo holds both book-style fields (year, subject, gradeName, term, version) and a
             * nested ugcBiz; all exist on every hot word whatever jumpType is.
             */
            public BizInfo bizInfo = new BizInfo();

            public static class BizInfo implements Serializable {
                public UgcBiz ugcBiz = new UgcBiz();
                public String year = "";
                public String subject = "";
                public String coverPage = "";
                public String gradeName = "";
                public String term = "";
                public String version = "";

                public static class UgcBiz implements Serializable {
                    public String title = "";
                    /**
                     * JumpUrl starts with a capital letter, unlike jumpUrl in HotWordListItem;
                     * both names are kept as declared.
                     */
                    public String JumpUrl = "";
                    public String uid = "";
                    public long postTime = 0;
                    public String teacherId = "";
                    public String uname = "";
                    public Cover cover = new Cover();
                    public String avatar = "";
                    public long thumbupNum = 0;
                    public long status = 0;
                    public String contentId = "";
                    public long contentType = 0;
                    public long isThumbUp = 0;
                    public String vid = "";
                    public long showAd = 0;
                    public String uCenterUrl = "";

                    public static class Cover implements Serializable {
                        public String url = "";
                        public long width = 0;
                        public long height = 0;
                    }
                }
            }
        }
    }

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String gradeId;

        private Input(String gradeId) {
            __aClass = Searchv2_browse_bigsearchindex.class;
            __url = "/searchv2/browse/bigsearchindex";
            __pid = "search";
            // __method is 0 here, while the share-config and collection requests in this package
            // use 1.
            __method = 0;
            this.gradeId = gradeId;
        }

        public static Input buildInput(String gradeId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{gradeId}, null, changeQuickRedirect, true, 18450, new Class[]{String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }

            return new Input(gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18448, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }

            HashMap<String, Object> localParams = new HashMap<String, Object>();
            // gradeId is the only parameter; a null gradeId is stored as a null map value.
            localParams.put("gradeId", gradeId);

            return localParams;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18449, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }

            StringBuilder localSB = new StringBuilder();
            // The path literal already ends with "?&gradeId=", so the last call only has to add
            // the gradeId value and give back the string toString returns.
            StringHelper.appendEncoded(__pid, "/searchv2/browse/bigsearchindex?&gradeId=", localSB);
            return RatingBundleReader.appendConverted(gradeId, localSB);

        }
    }
}
