/*
 * Holds static state for single-image search submission and builds the request input for one.
 * buildSubmitInput passes the caller's values through and fills most other fields from shared
 * helpers such as screen size, grade, AB settings and camera details. If the PatchProxy dispatcher
 * handles the call, the patch supplies the input instead.
 */
package search.pic;

import android.util.Pair;

import app.feedback2.SearchTimeUtil;
import app.search.cache2.Md5Helper;
import com.baidu.homework.activity.papers.paper_list.GradeHelper;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchAbUtils;
import com.baidu.homework.activity.search.newsearchv3.utils.SearchCameraHelper;
import com.baidu.homework.base.ScreenSizeProvider;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.SearchSubmitSingle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchSubmitInputFactory {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static NetException lastResponse;
    public static long pendingRequestId = -1L;
    public static SearchSubmitSingle lastSubmitSingle;

    public static SearchSubmitSingle.Input buildSubmitInput(byte[] jpegData, int chooseType, int scene, long adHitTime, String sceneUuid, String lastSid, String lastSearchParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jpegData, new Integer(chooseType), new Integer(scene), new Long(adHitTime), sceneUuid, lastSid, lastSearchParams}, null, changeQuickRedirect, true, 8420, new Class[]{byte[].class, Integer.TYPE, Integer.TYPE, Long.TYPE, String.class, String.class, String.class}, SearchSubmitSingle.Input.class);
        if (result.isSupported) {
            return (SearchSubmitSingle.Input) result.result;
        }
        // The pair's first and second elements are cast to String below, so the provider must fill
        // the pair with strings or those casts throw.
        Pair screenSize = ScreenSizeProvider.getScreenSize();
        // The image bytes enter the input only as their MD5 digest, and the search-window check is
        // turned into 1 or 0.
        return SearchSubmitSingle.Input.buildInput(chooseType, adHitTime, 0, 0, Md5Helper.md5Of(jpegData), "", "", SearchTimeUtil.isWithinSearchWindow() ? 1 : 0, SearchCameraHelper.shouldShowPicGoToMany(), scene, 0, SearchCameraHelper.getUgcQuestionJson(), SearchCameraHelper.getFirstCameraInfo(), "", GradeHelper.getCurrentGrade(), sceneUuid, "1", "", (String) screenSize.first, (String) screenSize.second, lastSid, SearchAbUtils.buildAbJson("single"), lastSearchParams);
    }
}
