/*
 * Models the chapter listing from /parentarith/practice/chapters for a book and a module. The
 * response is a list of chapters, each holding sections that carry amount options, exercise
 * results, an example image and rank text. lastChapter names one chapter and section by id. Every
 * list and nested object is created at construction, so a new response has no null branches. Input
 * carries bookId and moduleId as Strings: buildInput consults PatchProxy before the private
 * constructor, and getParams and toString read both fields.
 */
package com.dradenor.parent.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParentarithPracticeChapters implements Serializable {
    
    public static class ChaptersItem implements Serializable {
        
        public static class SubSectionsItem implements Serializable {
            
            /**
             * values holds the selectable amounts and currentValue the chosen one. Nothing in this
             * class ties currentValue to an entry of values.
             */
            public static class AmountOptions implements Serializable {
                
                public List<Integer> values = new ArrayList(); //单选选项值
                public int currentValue = 0; //当前单选选项值
                
            }
            
            public static class ExerciseInfo implements Serializable {
                
                /**
                 * score is held as text while amount is an int, so any arithmetic on the score
                 * needs a parse first.
                 */
                public String score = ""; //当前得分
                public int amount = 0; //做题数
                
            }
            
            public static class ExampleImage implements Serializable {
                
                public int width = 0; //宽度
                public int height = 0; //高度
                public String url = ""; //图片链接
                
            }
            
            public String sectionId = ""; //小节id
            public String sectionName = ""; //小节名称
            public String exampleStr = "";
            public AmountOptions amountOptions = new AmountOptions(); //出题数
            public ExerciseInfo exerciseInfo = new ExerciseInfo(); //练习得分、做题数
            public ExampleImage exampleImage = new ExampleImage(); //例题图片
            public String rankInfo = "";
            
        }
        
        public String chapterId = ""; //章节id
        public String chapterName = ""; //章节名称
        public List<SubSectionsItem> subSections = new ArrayList(); //小节
        
    }
    
    public List<ChaptersItem> chapters = new ArrayList();
    /**
     * Points at one chapter and one section by string ids, which have the same form as
     * ChaptersItem.chapterId and SubSectionsItem.sectionId. Both default to empty strings.
     */
    public static class LastChapter implements Serializable {
        
        public String chapterId = ""; //章节id
        public String sectionId = ""; //小节id
        
    }
    
    public LastChapter lastChapter = new LastChapter();
    
    public static class Input extends InputBase {
        
        public static final String URL = "/parentarith/practice/chapters";
        public static ChangeQuickRedirect changeQuickRedirect;
        public String bookId;
        public String moduleId;
        
        /**
         * Both ids are Strings and are stored as given, null included.
         */
        private Input(String bookId, String moduleId) {
            __aClass = ParentarithPracticeChapters.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.bookId = bookId;
            this.moduleId = moduleId;
        }

        /**
         * When PatchProxy reports isSupported, its result is returned and no Input is constructed
         * here.
         */
        public static Input buildInput(String bookId, String moduleId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, moduleId}, null, changeQuickRedirect, true, 50469, new Class[]{String.class, String.class}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(bookId, moduleId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50467, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Both keys are always present. A null id is stored as a null value.
            HashMap<String, Object> map = new HashMap<>();
            map.put("bookId", this.bookId);
            map.put("moduleId", this.moduleId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50468, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            sb.append("?");
            // Example: bookId "7", moduleId "2" gives the pid's address + URL + "?&bookId=7&moduleId=2".
            sb.append("&bookId=");
            sb.append(this.bookId);
            sb.append("&moduleId=");
            sb.append(this.moduleId);
            return sb.toString();
        }

    }
    
}
