package com.baidu.homework.activity.fudao.helper;

import android.app.Activity;

import com.baidu.homework.activity.fudao.guessnext.GuessNextHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * The retake ("take the picture again") entry of the picture search result page. It asks for the
 * guess-next recommendations of the search first (GuessNextHelper), so the camera opens only when
 * there is none or the user closes them.
 */
public class FudaoPicSearchHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FudaoPicSearchHelper instance;

    /** The retakes asked on the current search page, recSid to sid; the page clears it on close. */
    public final HashMap<String, String> draroLioCache = new HashMap<>();

    public static FudaoPicSearchHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3390, new Class[0], FudaoPicSearchHelper.class);
        if (result.isSupported) {
            return (FudaoPicSearchHelper) result.result;
        }
        if (instance == null) {
            instance = new FudaoPicSearchHelper();
        }
        return instance;
    }

    public void requestRetake(Activity activity, String recSid, String sid, Runnable openCamera) {
        if (PatchProxy.proxy(new Object[]{activity, recSid, sid, openCamera}, this, changeQuickRedirect, false, 3391, new Class[]{Activity.class, String.class, String.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        draroLioCache.put(recSid, sid);
        GuessNextHelper.getInstance().requestRecommend(activity, recSid, sid, openCamera);
    }
}
