/*
 * Pairs a request with the shape of its reply. Input holds three strings (bookId, pointId, extra),
 * and the reply carries title and exam data, a list of SubDefineItem entries and several echoed
 * fields. buildInput is the only way to create an Input. It, getParams and toString each return a
 * Robust patch result when the proxy reports isSupported and otherwise run their own bodies.
 * toString chains helper calls that are each handed a value and the next key, and getParams puts
 * the same three keys in a map.
 */
package com.baidu.homework.common.net.model.v1;

import app.media.RatingBundleReader;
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

public class Entryv2 implements Serializable{

    public String title="";
    public String examId="";
    public long gradeId=0;
    public long subjectId=0;
    /**
     * Empty by default, so callers can loop without a null check; SubDefineItem is Serializable
     * because each element is written along with the outer object.
     */
    public List<SubDefineItem> items = new ArrayList();
    public static class SubDefineItem implements Serializable{
    public long difficulty=0;
    public String name="";
    public String label="";
    public double starStartPoint=0;
    public double starEndPoint=0;
    }


    public long selected=0;
    public long from=0;
    public String bookId="";
    public String pointId="";
    public long useTestPaper=0;
    public String extra="";
    public long paperType=0;
    public String comeFrom="";

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

    public String bookId;
    public String pointId;
    public String extra;
        /**
         * Private, so construction goes through buildInput and its patch check.
         */
        private Input(String bookId,String pointId,String extra){
            this.__aClass=Entryv2.class;
            this.__url="/practice/pointprac/entryv2";
            this.__pid="apiprac";
            this.__method=0;
            
        this.bookId=bookId;
        this.pointId=pointId;
        this.extra=extra;
        }

        public static Entryv2.Input buildInput(String bookId,String pointId,String extra){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bookId, pointId, extra}, null, changeQuickRedirect, true, 18018, new Class[]{String.class, String.class, String.class}, Entryv2.Input.class);
            if (result.isSupported) {
                return (Entryv2.Input) result.result;
            }
            return new Entryv2.Input(bookId,pointId,extra);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18016, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // Any of the three strings may be null; HashMap stores a null value without error.
            Map<String, Object> hashMap = new HashMap();
            hashMap.put("bookId", this.bookId);
            hashMap.put("pointId", this.pointId);
            hashMap.put("extra", this.extra);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18017, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            StringHelper.appendEncoded(this.__pid, "/practice/pointprac/entryv2?&bookId=", sb);
            // Each helper call is handed the current value and the text of the next key, so adding
            // or reordering a parameter means changing the key passed to the call before it.
            PreferenceHelper.appendEncodedPart(this.bookId, "&pointId=", sb);
            PreferenceHelper.appendEncodedPart(this.pointId, "&extra=", sb);
            // The last value goes through a different helper whose returned String becomes the
            // method's result, so no key follows it.
            return RatingBundleReader.appendConverted(this.extra, sb);
        }
    }
}
