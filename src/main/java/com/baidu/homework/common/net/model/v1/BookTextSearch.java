/*
 * Runs a paged text search for books filtered by grade, subject, version and term. It receives a
 * list of book summaries and a hasMore flag. buildInput takes the four numeric filters, the search
 * text and the from and size values, in that order, and stores them unchanged. getParams maps all
 * seven under their field names. toString builds the same request from AppEnvironment.getBaseUrl()
 * and /search/submit/booktextsearch, appending numbers directly and passing only the text through
 * a helper. Each Input method tries the Robust PatchProxy first and returns the patched value when
 * supported.
 */
package com.baidu.homework.common.net.model.v1;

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

public class BookTextSearch implements Serializable {

    public boolean hasMore = false;
    public List<BookListItem> bookList = new ArrayList<BookListItem>();


    public static class Input extends InputBase {
        // Robust patch redirect
        public static ChangeQuickRedirect changeQuickRedirect;

        // 书籍文字聚合检索
        private Input(int grade, int subject, int version, int term, String text, int from, int size) {
            this.__aClass = BookTextSearch.class;
            this.__url = "/search/submit/booktextsearch";
            // No __pid is set here; toString uses the base URL instead.
            this.__method = 1;
            this.grade = grade;
            this.subject = subject;
            this.version = version;
            this.term = term;
            this.text = text;
            this.from = from;
            // There are no range checks: a negative from or a zero size is stored and sent as
            // given.
            this.size = size;
        }

        public int grade;
        public int subject;
        public int version;
        public int term;
        public String text;
        public int from;
        public int size;

        public static Input buildInput(int grade, int subject, int version, int term, String text, int from, int size) {
            // Each of the six ints is boxed with new Integer for the Object array, while the Class
            // array lists them as int.class. Both arrays follow the order of the signature.
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{new Integer(grade), new Integer(subject), new Integer(version), new Integer(term),
                            text, new Integer(from), new Integer(size)},
                    null, changeQuickRedirect, true, 17846,
                    new Class[]{int.class, int.class, int.class, int.class, String.class, int.class, int.class},
                    Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input self = new Input(grade, subject, version, term, text, from, size);
            return self;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17844,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // All seven values go in. The ints are autoboxed, and a null text is kept as a null
            // value.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("grade", this.grade);
            map.put("subject", this.subject);
            map.put("version", this.version);
            map.put("term", this.term);
            map.put("text", this.text);
            map.put("from", this.from);
            map.put("size", this.size);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17845,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder s = new StringBuilder().append(AppEnvironment.getBaseUrl()).append("/search/submit/booktextsearch");
            // The query begins with "?&" and then uses fixed keys. For example, grade 7, subject
            // 2, version 1 and term 1 give "?&grade=7&subject=2&version=1&term=1&text=".
            s.append("?&");
            s.append("grade=");
            s.append(grade);
            s.append("&subject=");
            s.append(subject);
            s.append("&version=");
            s.append(version);
            s.append("&term=");
            s.append(term);
            s.append("&text=");
            // The helper gets the text together with the "&from=" literal, and from is appended
            // right after this call.
            PreferenceHelper.appendEncodedPart(text, "&from=", s);
            s.append(from);
            s.append("&size=");
            // Paging ends the query: from 0 and size 20 would finish it with "&from=0&size=20".
            s.append(size);
            return s.toString();
        }
    }

    /**
     * Every field here is a String, including grade, subject, term and version, although the
     * request sends those as ints.
     */
    public static class BookListItem implements Serializable {
        public String bookid = "";
        public String name = "";
        public String grade = "";
        public String subject = "";
        public String term = "";
        public String version = "";
        public String coverPage = "";

    }

}
