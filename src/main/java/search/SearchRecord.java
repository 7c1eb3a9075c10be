/*
 * Serializable record of a past search with the same layout as SearchRecognizeInfo, minus
 * recognizeType, aiSid, recognizeId, sessionId, title and aiWritingExt, and with its own nested
 * types. The nested SearchRecordDetailRequest sends only sid: getParams maps it under "sid", and
 * toString builds the search-record-detail path. Both request methods return a PatchProxy result
 * instead when one is supported.
 */
package search;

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

import app.media.RatingBundleReader;

/**
 * SearchRecord
 */
public class SearchRecord implements Serializable {

    public static final class SearchRecordDetailRequest extends InputBase {

        /**
         * Passed to PatchProxy.proxy by both request methods below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Unlike the outer sid, this field has no initializer and starts null.
         */
        public String sid;

        @Override
        public final Map<String, Object> getParams() {

            // A supported proxy result is returned as the map and sid is not read.
            PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28301, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            } else {

                HashMap params = new HashMap();
                // A null sid is stored as a null value under the "sid" key.
                params.put("sid", this.sid);
                return params;
            }
        }

        @Override
        public final String toString() {

            PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28302, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {

                StringBuilder str = new StringBuilder();
                StringHelper.appendEncoded(__pid, "/toolcenter/composition/searchrecorddetail?&sid=", str);
                // toString returns whatever appendConverted returns rather than str.toString(), so
                // the final string depends on that helper.
                return RatingBundleReader.appendConverted(this.sid, str);
            }
        }
    }

    /**
     * Defaults keep a fresh record free of null fields: strings start empty, nested objects start
     * constructed and ints start at 0.
     */
    public String sid = "";
    public RecordSubjectInfo searchInfo = new RecordSubjectInfo();
    public RecordPictureInfo picture = new RecordPictureInfo();
    public RecordAnswers answers = new RecordAnswers();
    public int queryType = 0;
    public int rotateAngle = 0;
    public String logExt = "";
    public RecordAiWriteUrl aiWriteURL = new RecordAiWriteUrl();

    /**
     * 学科
     */
    public static class RecordSubjectInfo implements Serializable {

        /**
         * subjectId 0 and an empty name mean no subject was set.
         */
        public int subjectId = 0;
        public String subjectName = "";
    }

    /**
     * 图片
     */
    public static class RecordPictureInfo implements Serializable {

        /**
         * width and height start at 0, so an unset size reads as zero.
         */
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
    }

    /**
     * 解答
     */
    public static class RecordAnswers implements Serializable {

        /**
         * count is kept apart from articleList, and nothing here ties it to the list's size.
         */
        public int count = 0;
        public long source = 0;
        /**
         * The lists start empty rather than null, so a fresh record can be iterated safely.
         */
        public List<RecordArticleItem> articleList = new ArrayList<>();
        public List<String> mainPageInfo = new ArrayList<>();
        public List<String> angles = new ArrayList<>();
        public List<String> locs = new ArrayList<>();

        /**
         * 文章列表
         */
        public static class RecordArticleItem implements Serializable {

            public String articleId = "";
            public String title = "";
        }
    }

    /**
     * aiWriteUrl
     */
    public static class RecordAiWriteUrl implements Serializable {

        /**
         * Both links default to empty strings.
         */
        public String urlA = "";
        public String urlB = "";
    }
}
