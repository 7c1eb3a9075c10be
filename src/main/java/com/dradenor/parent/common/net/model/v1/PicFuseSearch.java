/*
 * Describes a picture search request and the reply it maps to. Nested Serializable classes hold
 * the source image, grading counts, per-question merge items with corner coordinates, and
 * whole-page recognition data, and each field starts at an empty or zero default. Input builds the
 * request for the /parentsearch/ocr/picfusesearch path from nine values passed to buildInput.
 * getParams and toString turn those values into a map and a query string with the same keys in the
 * same order. Each of the three Input methods first offers the call to PatchProxy and runs its own
 * body only when no supported result comes back.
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

/**
 * Every nested type implements Serializable as well. Java serialization of this object also
 * serializes each non-transient field it reaches and fails on a field whose type does not, so a
 * new nested type used as a field needs the same. The field initializers leave a freshly
 * constructed instance free of nulls: strings are empty, lists are empty ArrayLists and nested
 * objects are default instances.
 */
public class PicFuseSearch implements Serializable {
    
    /**
     * sid
     */
    public String sid = "";
    
    /**
     * 原图信息
     */
    public ImageInfo imageInfo = new ImageInfo();
    
    /**
     * 形态学处理之后的旋转角度
     */
    public int rotateAngle = 0;
    
    /**
     * 本整页题H/W, -1表示不是整页题
     */
    public int wholePageHw = 0;
    
    /**
     * 小学竖版小题： 老师布置的作业
     */
    public List<String> ugcSearch = new ArrayList<>();
    
    /**
     * 对召回的小UGC图像切块拼成整页，计算整页MD5发给前端判断是否需要引导用户拍摄整页
     */
    public String calculateMd5 = "";
    
    /**
     * 批改正确的总个数
     */
    public int correctNum = 0;
    
    /**
     * 批改错误的个数
     */
    public int errorNum = 0;
    
    /**
     * 数组，每个元素都是一个 MergeItem 对象
     */
    public List<MergeItem> merge = new ArrayList<>();
    
    /**
     * 评测得到的分数信息
     */
    public EvaluateStat evaluateStat = new EvaluateStat();
    
    /**
     * 2：展示； 0：不展示
     */
    public int showArithmetic = 0;
    
    /**
     * 课程ID
     */
    public int courseId = 0;
    
    /**
     * 2：有分享入口，展示分享按钮； 0：无分享入口，不展示分享按钮
     */
    public int showShare = 0;
    
    /**
     * 题库题目标题
     */
    public String titlebarContent = "";
    
    /**
     * 如果是口算本子会有这个信息
     */
    public int isArithBook = 0;
    
    /**
     * 识别到纯手写题时返回此标志，全部都按自批改处理
     */
    public HumanCorrect humanCorrect = new HumanCorrect();
    
    /**
     * 整页识别信息
     */
    public WholePage wholePage = new WholePage();
    
    /**
     * 获取整页搜结果是否允许反馈整页识别纠错
     */
    public boolean canShowPicFeedBack = false;
    
    public static class ImageInfo implements Serializable {
        
        /**
         * 原图的URL
         */
        public String url = "";
        
        /**
         * 原始图片的宽度
         */
        public int width = 0;
        
        /**
         * 原始图片的高度
         */
        public int height = 0;
        
    }
    
    public static class EvaluateStat implements Serializable {
        
        /**
         * 他人使用得到的正确率
         */
        public double correctRate = 0;
        
    }
    
    /**
     * Its defaults, isShow 0 and an empty title, match the case that the isShow comment describes
     * as having no data, so an untouched instance reads as that no-data case.
     */
    public static class HumanCorrect implements Serializable {
        
        /**
         * 0 后端没有数据，不做特殊化处理； 1有数据，导流纯手写题纠错
         */
        public int isShow = 0;
        
        /**
         * “纯手写题请直接进行纠错”
         */
        public String title = "";
        
    }
    
    /**
     * Besides page-level flags and labels it holds pageDetail, the route to per-question regions.
     * pageDetail.markContent.questionInfo.get(i).coordinate gives the corners for the question
     * whose id is in the same item's tid.
     */
    public static class WholePage implements Serializable {
        
        /**
         * 试卷名称
         */
        public String title = "";
        
        /**
         * 当前录入的试卷pid
         */
        public String pid = "";
        
        /**
         * 本次识别命中（or 上传）的卷子作为用户反馈记录的pid，如果已经录入试卷命中的试卷则为空，识别上传的卷子不空。点击纠错，录入后进入校准接口，使用本字段
         */
        public String buildPid = "";
        
        /**
         * 是否展示页码跳转：0-不展示 1-直接展示 2-点击展示
         */
        public int jumpPage = 0;
        
        /**
         * 是否展示标题： 0-不展示；1-展示
         */
        public int isShowTitle = 0;
        
        /**
         * 是否展示提交纸质练习 1-展示；0-不展示
         */
        public long showSubmitBook = 0;
        
        /**
         * 提交纸质卷子的文字
         */
        public String submitBookTitle = "";
        
        public long showPageCount = 0;
        
        /**
         * 书id
         */
        public String bookId = "";
        
        /**
         * Starts as an empty PageDetail whose questionInfo list is empty, so walking the chain on
         * a default instance yields zero questions instead of a NullPointerException.
         */
        public PageDetail pageDetail = new PageDetail();
        
        public static class PageDetail implements Serializable {
            
            public MarkContent markContent = new MarkContent();
            
            public long pageWidth = 0;
            
            public long pageHeight = 0;
            
            public long pageSort = 0;
            
            public static class MarkContent implements Serializable {
                
                public List<QuestionInfoItem> questionInfo = new ArrayList<>();
                
                public static class QuestionInfoItem implements Serializable {
                    
                    public Coordinate coordinate = new Coordinate();
                    
                    public String tid = "";
                    
                    /**
                     * Four independent corners, held in eight long values, can describe any
                     * quadrilateral rather than only an upright rectangle. Width and height
                     * therefore can't be taken from just two corners unless the region is known to
                     * be axis-aligned.
                     */
                    public static class Coordinate implements Serializable {
                        
                        /**
                         * 左上x
                         */
                        public long topLeftX = 0;
                        
                        /**
                         * 左上y
                         */
                        public long topLeftY = 0;
                        
                        /**
                         * 右上x
                         */
                        public long topRightX = 0;
                        
                        /**
                         * 右上y
                         */
                        public long topRightY = 0;
                        
                        /**
                         * 左下x
                         */
                        public long downLeftX = 0;
                        
                        /**
                         * 左下y
                         */
                        public long downLeftY = 0;
                        
                        /**
                         * 右下x
                         */
                        public long downRightX = 0;
                        
                        /**
                         * 右下y
                         */
                        public long downRightY = 0;
                        
                    }
                    
                }
                
            }
            
        }
        
    }
    
    /**
     * One element of merge: a question's region in two coordinate sets, its answer texts, its
     * grading outcome, and the question ids and images tied to it. Int codes such as answerType
     * and style are stored as received, and nothing in this class rejects a value outside the
     * listed codes.
     */
    public static class MergeItem implements Serializable {
        
        /**
         * MergeItem.Coordinate and CoordinateShow are distinct classes with the same eight fields,
         * as are AnswerContentItem.Coordinate and WholePage's Coordinate. A region moves between
         * them only by copying each value, because assigning one type to another does not compile.
         */
        public Coordinate coordinate = new Coordinate();
        
        public CoordinateShow coordinateShow = new CoordinateShow();
        
        /**
         * 答案内容
         */
        public List<AnswerContentItem> answerContent = new ArrayList<>();
        
        /**
         * 答案类型：1-正确 2-错误 3-半对 4-无圈
         */
        public int answerType = 0;
        
        /**
         * 古诗词信息
         */
        public List<PoetryInfoItem> poetryInfo = new ArrayList<>();
        
        /**
         * 扣题出现的答案
         */
        public String appearAnswer = "";
        
        /**
         * 自批改命中的题的题ID
         */
        public String inTid = "";
        
        /**
         * 题目在整页中的顺序
         */
        public int index = 0;
        
        /**
         * 笔迹类型。0-未知 1-印刷体 2-手写楷体 3-手写潦草
         */
        public int style = 0;
        
        /**
         * 题目内容
         */
        public String question = "";
        
        /**
         * 角度
         */
        public double rotate = 0;
        
        /**
         * 批改主关联题ID
         */
        public List<String> questionTids = new ArrayList<>();
        
        /**
         * 图集，主要用于展示搜索结果
         */
        public List<AnswerListItem> answerList = new ArrayList<>();
        
        /**
         * 批改对应的题目信息总题数
         */
        public int tidCount = 0;
        
        /**
         * 实验结果
         */
        public int expType = 0;
        
        /**
         * 错公式
         */
        public String errorFormula = "";
        
        /**
         * 正公式
         */
        public String correctFormula = "";
        
        /**
         * 题目类型
         */
        public int questionType = 0;
        
        /**
         * 唯一 ID
         */
        public String wid = "";
        
        /**
         * 是否已加错题本。0-未加入；1-已加入
         */
        public int inWrongNotebook = 0;
        
        /**
         * 防作弊标识，1-命中
         */
        public int antiCheat = 0;
        
        /**
         * 有无义结果类型（0标识正常 1标识显示意义答案 2标识显示语义解析）
         */
        public long ywShowType = 0;
        
        /**
         * 语义无意做词曲命中的wordIds
         */
        public List<String> ywWordIds = new ArrayList<>();
        
        public static class Coordinate implements Serializable {
            
            public long topLeftX = 0;
            
            public long topLeftY = 0;
            
            public long downLeftX = 0;
            
            public long downLeftY = 0;
            
            public long downRightX = 0;
            
            public long downRightY = 0;
            
            public long topRightX = 0;
            
            public long topRightY = 0;
            
        }
        
        public static class CoordinateShow implements Serializable {
            
            public long topLeftX = 0;
            
            public long topLeftY = 0;
            
            public long downLeftX = 0;
            
            public long downLeftY = 0;
            
            public long downRightX = 0;
            
            public long downRightY = 0;
            
            public long topRightX = 0;
            
            public long topRightY = 0;
            
        }
        
        public static class AnswerListItem implements Serializable {
            
            /**
             * 切块图片唯一标识，需要批改详情id传这个字段
             */
            public String id = "";
            
            /**
             * 切块图片key，需要查看搜题详情id传这个字段
             */
            public int type = 0;
            
            /**
             * 切块图片宽
             */
            public int w = 0;
            
            /**
             * 切块图片高
             */
            public int h = 0;
            
        }
        
        public static class PoetryInfoItem implements Serializable {
            
            /**
             * 诗词ID
             */
            public int poemId = 0;
            
            /**
             * 诗人ID
             */
            public int poetId = 0;
            
            /**
             * 诗词id串
             */
            public String revelantIds = "";
            
        }
        
        public static class AnswerContentItem implements Serializable {
            
            /**
             * Inside AnswerContentItem the simple name Coordinate resolves to its own nested
             * class, which shadows MergeItem.Coordinate. Code written here that means the outer
             * region type has to qualify the name.
             */
            public Coordinate coordinate = new Coordinate();
            
            /**
             * 答案文本
             */
            public String answer = "";
            
            /**
             * 笔迹类型。0-未知  1-印刷体  2-手写楷体  3-手写潦草
             */
            public int type = 0;
            
            /**
             * 批改痕迹
             */
            public String pigai_style = "";
            
            public static class Coordinate implements Serializable {
                
                public long topLeftX = 0;
                
                public long topLeftY = 0;
                
                public long downLeftX = 0;
                
                public long downLeftY = 0;
                
                public long downRightX = 0;
                
                public long downRightY = 0;
                
                public long topRightX = 0;
                
                public long topRightY = 0;
                
            }
            
        }
        
    }

    /**
     * 图片融合搜索请求
     */
    public static class Input extends InputBase {

        // brief 图片融合搜索请求
        // uri /parentsearch/ocr/picfusesearch
        // method 1
        public static final String URL = "/parentsearch/ocr/picfusesearch";
        /**
         * Static, so one value serves every Input. Each PatchProxy.proxy call in this class passes
         * it, and as a static reference it is null until something assigns it.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The request values are public and can still be changed after buildInput. The String ones
         * have no initializer and hold whatever was passed, null included.
         */
        public int src;
        public int angle;
        public int type;
        public String logid;
        public int detectType;
        public int operation_code;
        public int requestType;
        public String sf;
        public String operationType;

        /**
         * Private, so code outside PicFuseSearch obtains an Input only through buildInput. It
         * fills the inherited settings (PicFuseSearch.class, the URL, the pid "zybksfxx" and
         * method 1), then copies the nine arguments without checking them.
         */
        private Input(int src , int angle , int type , String logid , int detectType , int operation_code , int requestType , String sf , String operationType ) {
            __aClass = PicFuseSearch.class;
            __url =  URL;
            __pid =  "zybksfxx";
            __method = 1;
            this.src = src;
            this.angle = angle;
            this.type = type;
            this.logid = logid;
            this.detectType = detectType;
            this.operation_code = operation_code;
            this.requestType = requestType;
            this.sf = sf;
            this.operationType = operationType;
        }

        /**
         * 获取请求参数
         * @return 参数map
         */
        @Override
        public Map<String, Object> getParams() {
            // No arguments are passed. This instance is the receiver, and the flag is false where
            // the static buildInput sets it to true. A supported result replaces the map entirely.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50494, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            } else {
                // A new HashMap is built on every call, so a caller can change it without touching
                // this Input. Ints are boxed to Integer and Strings go in as given, even when
                // null. Iterating the map need not follow this put order, which only toString
                // keeps.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("src", src);
                map.put("angle", angle);
                map.put("type", type);
                map.put("logid", logid);
                map.put("detectType", detectType);
                map.put("operation_code", operation_code);
                map.put("requestType", requestType);
                map.put("sf", sf);
                map.put("operationType", operationType);
                return map;
            }
        }
        public static Input buildInput(int src , int angle , int type , String logid , int detectType , int operation_code , int requestType , String sf , String operationType ) {
            // The Object array boxes the arguments in parameter order, and the Class array names
            // Integer.TYPE for each int and String.class for each String. A new parameter has to
            // be added at the same position in both arrays and in the constructor call. The
            // receiver is null because the method is static.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{src, angle, type, logid, detectType, operation_code, requestType, sf, operationType}, null, changeQuickRedirect, true, 50496, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            } else {
                return new Input(src, angle, type, logid, detectType, operation_code, requestType, sf, operationType);
            }
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50495, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            } else {
                // The query starts with "?&" after __pid and the path. Int values are appended
                // directly. Each String value goes through PreferenceHelper.appendEncodedPart together with the next
                // key literal, and the last one goes through BuilderFinisher, which returns the
                // result. Adding a parameter means changing both this chain and getParams.
                StringBuilder path = new StringBuilder();
                // With src=3, angle=90 and type=1, the direct appends after this helper call add
                // "3&angle=90&type=1&logid=". StringBuilder.append prints an int as decimal text,
                // so a negative angle such as -90 lands as "-90" without any encoding.
                StringHelper.appendEncoded(__pid, "/parentsearch/ocr/picfusesearch?&src=", path);
                path.append(this.src);
                path.append("&angle=");
                path.append(this.angle);
                path.append("&type=");
                path.append(this.type);
                path.append("&logid=");
                // The key "&detectType=" travels with logid in this call, so the next line appends
                // only the number. Adding the key there again would write it twice.
                PreferenceHelper.appendEncodedPart(this.logid, "&detectType=", path);
                path.append(this.detectType);
                path.append("&operation_code=");
                path.append(this.operation_code);
                path.append("&requestType=");
                path.append(this.requestType);
                path.append("&sf=");
                // sf follows the same pattern with "&operationType=", which leaves operationType
                // as the only value with no key after it.
                PreferenceHelper.appendEncodedPart(this.sf, "&operationType=", path);
                // The helper's returned String is the method's result, so anything appended to
                // path after this call would never reach the caller.
                return RatingBundleReader.appendConverted(this.operationType, path);
            }
        }

    }

}
