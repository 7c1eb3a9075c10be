/*
 * Describes a book lookup sent to /search/submit/booksearch and the book details that come back.
 * Those details are an existence flag, identifiers, subject, grade, term, version, cover, uploader
 * and a list of answer page strings. An Input is built through buildInput from a numeric type, a
 * code and a book id, and getParams returns them as three map entries. Unlike the pid-based
 * requests, toString starts from AppEnvironment.getBaseUrl(), and this Input sets no __pid. Each
 * Input method first tries the Robust PatchProxy and returns its result when supported.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookSearch implements Serializable {

    /**
     * An int flag, 0 by default. The other response fields default to empty strings or an empty
     * list, so none of them starts as null.
     */
    public int isExist = 0;
    public String bookid = "";
    public String bookname = "";
    public String subject = "";
    public String grade = "";
    public String term = "";
    public String version = "";
    public String coverPage = "";
    public String uploadUser = "";
    /**
     * Each BookSearch gets its own new ArrayList, so instances never share a list by default.
     */
    public List<String> answerPages = new ArrayList<String>();


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 书快搜
        private Input(int type, String code, String bookId) {
            // No __pid is assigned here, so this Input keeps whatever InputBase holds for that
            // field.
            this.__aClass = BookSearch.class;
            this.__url = "/search/submit/booksearch";
            this.__method = 1;
            this.type = type;
            this.code = code;
            this.bookId = bookId;
        }

        public int type;
        public String code;
        public String bookId;

        public static Input buildInput(int type, String code, String bookId) {
            // PatchProxy takes an Object array, so the int type is wrapped in an Integer, while
            // the Class array records it as int.class.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(type), code, bookId}, null,
                    changeQuickRedirect, true, 17838, new Class[]{int.class, String.class, String.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(type, code, bookId);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17836,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            // type is autoboxed to Integer when placed in the map.
            map.put("type", this.type);
            map.put("code", this.code);
            map.put("bookId", this.bookId);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17837,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder().append(AppEnvironment.getBaseUrl()).append("/search/submit/booksearch");
            // type is appended as a plain decimal with no helper. For example, type 2 gives
            // "?&type=2&code=" before the code value goes through the helper.
            s.append("?&");
            s.append("type=");
            s.append(type);
            s.append("&code=");
            PreferenceHelper.appendEncodedPart(code, "&bookId=", s);
            return RatingBundleReader.appendConverted(bookId, s);
        }
    }


}
