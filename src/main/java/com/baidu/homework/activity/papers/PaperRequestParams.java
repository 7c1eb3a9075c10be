/*
 * Serializable request description holding an id, a type code from the TYPE_ constants, and string
 * extras keyed by the constant names. parse builds one from a comma-separated string. It keeps the
 * whole string as the id, sets type 11 (TYPE_TONGBU_PRACTISE), and takes POINT_ID and BOOK_ID from
 * the first two fields.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;

public class PaperRequestParams implements Serializable {
    public static final String BOOK_ID = "BOOK_ID";
    public static final String POINT_ID = "POINT_ID";
    public static final String POINT_LIST = "POINT_LIST";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String SID = "SID";
    public static final String SUBJECT_ID = "SUBJECT_ID";
    public static final String TID = "TID";
    public static final int TYPE_DIAGNOSE = 4;
    public static final int TYPE_PAPER_TEST = 1;
    public static final int TYPE_RETRAIN = 13;
    public static final int TYPE_SEARCH_EXERCISE = 3;
    public static final int TYPE_SYNC_EXERCISE = 2;
    public static final int TYPE_TONGBU_PRACTISE = 11;
    public static final int TYPE_WEKE_TEST = 9;
    /**
     * parse always fills POINT_ID and BOOK_ID, using empty strings when fields are absent.
     */
    public HashMap<String, String> extras = new HashMap<>();
    public String id;
    public int type;

    public static PaperRequestParams parse(String str) {
        String knowId = "";
        String bookId = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 5573, new Class[]{String.class}, PaperRequestParams.class);
        if (proxyResult.isSupported) {
            return (PaperRequestParams) proxyResult.result;
        }
        PaperRequestParams result = new PaperRequestParams();
        result.id = str;
        result.type = 11;
        // For example, "12,34" gives POINT_ID "12" and BOOK_ID "34", and "12,34,56" ignores 56.
        // Both "12" and "12," leave both extras empty, because split drops trailing empty fields
        // and each string yields one element.
        String[] arr = str.split(",");
        if (arr == null || arr.length < 2) {
            if (arr != null && arr.length == 2) {
                knowId = arr[0];
            }
        } else {
            knowId = arr[0];
            bookId = arr[1];
        }
        result.extras.put("POINT_ID", knowId);
        result.extras.put("BOOK_ID", bookId);
        return result;
    }
}
