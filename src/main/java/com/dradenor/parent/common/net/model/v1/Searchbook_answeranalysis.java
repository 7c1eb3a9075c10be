/*
 * Models the reply of a book answer lookup and the request that asks for it by bookId and pageNo.
 * The reply keeps content and isEncrypted beside infoData, whose Answers object holds lists of
 * ids, locations and angles plus a three-level list of MainPageInfo question records. Input builds
 * the request for /toolcenterv2/searchbook/answeranalysis, and getParams and toString both use
 * only the two Strings. Each Input method runs its own body only when PatchProxy reports no
 * supported result.
 */
package com.dradenor.parent.common.net.model.v1;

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

import app.media.RatingBundleReader;

public class Searchbook_answeranalysis implements Serializable {
    
    public String content = "";
    
    public boolean isEncrypted = false;
    
    public BookTidsInfoData infoData = new BookTidsInfoData();
    
    public static class BookTidsInfoData implements Serializable {
        
        public Picture picture = new Picture();
        
        public Answers answers = new Answers();
        
        public static class Picture implements Serializable {
            
            public long width = 0;
            
            public long height = 0;
            
        }
        
        /**
         * QuestionAnswer and Question have the same two fields yet are separate types, so one
         * cannot be assigned to the other. They have no initializers, so content and picList stay
         * null until set.
         */
        public static class QuestionAnswer implements Serializable {
            public String content;
            public List<String> picList;
        }

        public static class Question implements Serializable {
            public String content;
            public List<String> picList;
        }

        /**
         * Declares no fields, so an instance carries no values of its own.
         */
        public static class VideoInfo implements Serializable{

        }

        public static class ValidateInfo implements Serializable{
              /**
               * Package access and no initializer: it is 0 until set, and only code in this
               * package can read or write it.
               */
              int validateRule;
        }
        
        /**
         * question, answer, validateInfo and videoInfo start non-null, while the String fields
         * start null and the int fields start at 0. Null checks are therefore needed only on the
         * Strings.
         */
        public static class MainPageInfo implements Serializable {
            public Question question = new Question();
            public List<QuestionAnswer> answer = new ArrayList<>();
            public ValidateInfo validateInfo = new ValidateInfo();
            public VideoInfo videoInfo = new VideoInfo();
            public String qid;
            public int autoType;
            public int course;
            public int grade;
            public String subjectReviews;
            public String subjectAnalysis;
            public int deleted;
            public int latexType;
            public int queryType;
            public int validVideoInfo;
            public String encodeSid;
            public int resultIndex;
        }
        
        public static class Answers implements Serializable {
            
            /**
             * 数组的长度，表示返回答案数量
             */
            public long count = 0;
            
            /**
             * 拍摄的整页图像中每个答案对应的 tid
             */
            public List<String> tids = new ArrayList<>();
            
            public List<String> tidsAll = new ArrayList<>();
            
            public List<String> pids = new ArrayList<>();
            
            /**
             * 拍摄的整页图像中归一化后的分割位置,其中分割位置用一个字符串来表示，如0-0-0.526799-1|1-0-1-0.2473,第一位数表示题目的分割前逻辑顺序，中间两位数都为0，最后两位表示其对应的左上和右下坐标，坐标均为归一化以后的。
             */
            public List<String> locs = new ArrayList<>();
            
            /**
             * The inner type is ArrayList rather than List, so every inner element stored here has
             * to be an ArrayList<Integer>.
             */
            public List<ArrayList<Integer>> relateLocs = new ArrayList<>();
            
            /**
             * 拍摄的整页图像中每个答案对应的角度。
             */
            public List<String> angles = new ArrayList<>();
            
            /**
             * 用户切块位置对应是否显示视频主动关注icon
             */
            public List<String> isShowLocsVideoIcon = new ArrayList<>();
            
            /**
             * 题目信息
             */
            public List<List<List<MainPageInfo>>> mainPageInfo = new ArrayList<>();
            
        }
        
    }

    /**
     * 查题库答案解析接口
     */
    public static class Input extends InputBase {

        // brief 查题库答案解析接口
        // uri /toolcenterv2/searchbook/answeranalysis
        // method 1
        public static final String URL = "/toolcenterv2/searchbook/answeranalysis";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bookId;
        public String pageNo;

        /**
         * Private, so buildInput is the way in from outside this class. It sets this class, the
         * URL, the pid "toolcenter" and method 1, then stores both Strings unchecked.
         */
        private Input(String bookId , String pageNo ) {
            __aClass = Searchbook_answeranalysis.class;
            __url =  URL;
            __pid =  "toolcenter";
            __method = 1;
            this.bookId = bookId;
            this.pageNo = pageNo;
        }

        /**
         * 获取请求参数
         * @return 参数map
         */
        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50497, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // Both values are Strings and go into a new map on each call unchanged, null
                // included.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("bookId", bookId);
                map.put("pageNo", pageNo);
                return map;
            }
        }
        public static Input buildInput(String bookId , String pageNo ) {
            // Both Class entries are String.class, matching the two parameters in order. The
            // receiver is null and the flag true, as in the other static buildInput methods, while
            // the instance methods pass this and false.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, pageNo}, null, changeQuickRedirect, true, 50499, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(bookId, pageNo);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50498, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                StringBuilder path = new StringBuilder();
                // Keys follow the getParams order. bookId goes through PreferenceHelper.appendEncodedPart with the next
                // key, and pageNo goes through BuilderFinisher, which returns the string.
                StringHelper.appendEncoded(__pid, "/toolcenterv2/searchbook/answeranalysis?&bookId=", path);
                PreferenceHelper.appendEncodedPart(this.bookId, "&pageNo=", path);
                // No value is appended directly here, so after the pid and path the whole query is
                // added through the two helper calls.
                return RatingBundleReader.appendConverted(this.pageNo, path);
            }
        }

    }

}
