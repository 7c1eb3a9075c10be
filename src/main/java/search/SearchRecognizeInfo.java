/*
 * Serializable model of an image-search recognition result, with nested types for subject,
 * picture, answers and AI-writing links. The nested ImageSearchRequest describes the request to
 * the composition search path: getParams puts its four fields into a map, and toString builds the
 * path with query values. Both request methods first ask PatchProxy whether a patch supplies the
 * result and return that instead when it is supported.
 */
package search;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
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

/**
 * SearchRecognizeInfo
 */
public class SearchRecognizeInfo implements Serializable {

    public static final class ImageSearchRequest extends InputBase {

        /**
         * Passed to PatchProxy.proxy by both request methods below.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * picMd5 and referer have no initializer and start null until assigned.
         */
        public String picMd5;
        public String referer;
        /**
         * gradeId and hitAi are longs, boxed to Long in the params map and printed as decimal
         * digits in toString.
         */
        public long gradeId;
        public long hitAi;

        @Override
        public final Map<String, Object> getParams() {

            // A supported proxy result replaces the whole map, and the fields are not read in that
            // case.
            PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28298, new Class[0], Map.class);
            if (proxyResult.isSupported) {
                return (Map<String, Object>) proxyResult.result;
            } else {

                // Keys match the field names; a null picMd5 or referer is stored as a null value,
                // which HashMap allows.
                HashMap params = new HashMap();
                params.put("picMd5", picMd5);
                params.put("referer", referer);
                params.put("gradeId", gradeId);
                params.put("hitAi", hitAi);
                return params;
            }
        }

        @Override
        public final String toString() {

            PatchProxyResult proxyResult =
                    PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28299, new Class[0], String.class);
            if (proxyResult.isSupported) {
                return (String) proxyResult.result;
            } else {

                StringBuilder str = new StringBuilder();
                // __pid is not declared in this class; it is inherited from InputBase.
                StringHelper.appendEncoded(__pid, "/toolcenter/composition/search?&picMd5=", str);
                PreferenceHelper.appendEncodedPart(picMd5, "&referer=", str);
                PreferenceHelper.appendEncodedPart(referer, "&gradeId=", str);
                // The two numbers are appended directly rather than through the helpers, e.g.
                // gradeId 3 and hitAi 1 end the string with 3&hitAi=1.
                return str.append(gradeId).append("&hitAi=").append(hitAi).toString();
            }
        }
    }

    /**
     * recognizeType, queryType and rotateAngle all start at 0, so an unset value reads as zero.
     */
    public int recognizeType;
    /**
     * Strings start empty and nested objects start constructed, so a fresh instance has no null
     * fields.
     */
    public String sid = "";
    public String aiSid = "";
    public String recognizeId = "";
    public String sessionId = "";
    public String title = "";
    public String aiWritingExt = "";
    public SubjectInfo searchInfo = new SubjectInfo();
    public PictureInfo picture = new PictureInfo();
    public SearchAnswers answers = new SearchAnswers();
    public int queryType = 0;
    public int rotateAngle = 0;
    public String logExt = "";
    public AiWriteUrl aiWriteURL = new AiWriteUrl();

    /**
     * 学科
     */
    public static class SubjectInfo implements Serializable {

        /**
         * subjectId 0 and an empty name are the defaults when no subject was set.
         */
        public int subjectId = 0;
        public String subjectName = "";
    }

    /**
     * 图片
     */
    public static class PictureInfo implements Serializable {

        /**
         * width and height start at 0, so an unset size reads as zero rather than failing.
         */
        public String pid = "";
        public int width = 0;
        public int height = 0;
        public String url = "";
    }

    /**
     * 解答
     */
    public static class SearchAnswers implements Serializable {

        /**
         * count is stored separately from articleList, and nothing here keeps it equal to the
         * list's size.
         */
        public int count = 0;
        public long source = 0;
        /**
         * All four lists start empty rather than null, so they can be iterated on a fresh
         * instance.
         */
        public List<ArticleItem> articleList = new ArrayList<>();
        public List<String> mainPageInfo = new ArrayList<>();
        public List<String> angles = new ArrayList<>();
        public List<String> locs = new ArrayList<>();

        /**
         * 文章列表
         */
        public static class ArticleItem implements Serializable {

            /**
             * articleId and title both default to empty strings.
             */
            public String articleId = "";
            public String title = "";
        }
    }

    /**
     * aiWriteUrl
     */
    public static class AiWriteUrl implements Serializable {

        /**
         * Both links default to empty strings, so a missing link reads as "".
         */
        public String urlA = "";
        public String urlB = "";
    }
}
