/*
 * Models the book panel returned by /kspractice/practice/bookpanel and the request that asks for
 * it by subject, book and grade ids. The response holds a default book plus a three-level tree:
 * each BookListItem is a grade with its semesters, and each semester lists its books. These levels
 * use the same id and name pairs as DefaultBook. Input is created only through buildInput, which
 * consults PatchProxy before falling back to the private constructor. getParams and toString
 * expose the same three ids.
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

public class KspracticePracticeBookPanel implements Serializable {
    
    /**
     * A flat record of one grade, semester and book selection. On a new instance the ids default
     * to 0 and the names to empty strings.
     */
    public static class DefaultBook implements Serializable {
        
        public int gradeId = 0; //年级id
        public String gradeName = ""; //年级名称
        public int semesterId = 0; //学期id
        public String semesterName = ""; //学期名称
        public int bookId = 0; //书籍id
        public String bookName = ""; //书籍名称
        
    }
    
    public DefaultBook defaultBook = new DefaultBook();
    
    /**
     * Top level of the grade, semester and book tree. Each level starts with an empty list, so
     * walking a new instance visits nothing instead of reaching a null.
     */
    public static class BookListItem implements Serializable {
        
        public static class SubSemestersItem implements Serializable {
            
            public static class SubBooksItem implements Serializable {
                
                public String bookCover = ""; //书籍封面
                public int bookId = 0; //书籍id
                public String bookName = ""; //书籍名称
                
            }
            
            public int semesterId = 0; //学期id
            public String semesterName = ""; //学期名称
            public List<SubBooksItem> subBooks = new ArrayList(); //学期所含有的书本列表
            
        }
        
        public int gradeId = 0; //年级id
        public String gradeName = ""; //年级名称
        public List<SubSemestersItem> subSemesters = new ArrayList(); //年级所含的学期列表
        
    }
    
    public List<BookListItem> bookList = new ArrayList(); //书籍列表
    
    public static class Input extends InputBase {
        
        public static final String URL = "/kspractice/practice/bookpanel";
        public static ChangeQuickRedirect changeQuickRedirect;
        public int subjectId;//科目id
        public int bookId;//书籍id
        public int gradeId;//年级id
        
        /**
         * Sets the InputBase routing fields before the ids: __aClass ties the response type to
         * this request, and __pid is the key that toString resolves.
         */
        private Input(int subjectId, int bookId, int gradeId) {
            __aClass = KspracticePracticeBookPanel.class;
            __url = URL;
            __pid = "zybksfxx";
            __method = 1;
            this.subjectId = subjectId;
            this.bookId = bookId;
            this.gradeId = gradeId;
        }

        /**
         * The ints are boxed for PatchProxy's argument array, while Integer.TYPE entries describe
         * the primitive signature. The null target marks a static call.
         */
        public static Input buildInput(int subjectId, int bookId, int gradeId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(subjectId), new Integer(bookId), new Integer(gradeId)}, null, changeQuickRedirect, true, 50460, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(subjectId, bookId, gradeId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50458, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // The ids are autoboxed to Integer. All three keys are always present, even when a
            // value is 0.
            HashMap<String, Object> map = new HashMap<>();
            map.put("subjectId", this.subjectId);
            map.put("bookId", this.bookId);
            map.put("gradeId", this.gradeId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50459, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            sb.append(NetworkConfig.resolveAddress(__pid));
            sb.append(URL);
            sb.append("?");
            // Example: subjectId 2, bookId 15, gradeId 3 gives the pid's address + URL +
            // "?&subjectId=2&bookId=15&gradeId=3".
            sb.append("&subjectId=");
            sb.append(this.subjectId);
            sb.append("&bookId=");
            sb.append(this.bookId);
            sb.append("&gradeId=");
            sb.append(this.gradeId);
            return sb.toString();
        }

    }
    
}
