/*
 * Builds the quiz-question page URL from its base address, hiding the title and passing the
 * caller's lastFrom code as a query parameter.
 */
package com.baidu.homework.activity.homework;

import com.baidu.homework.common.ZybUrl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class QuizUrlBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String buildQuizUrl(int lastFrom) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(lastFrom)}, null, changeQuickRedirect, true, 3606, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: lastFrom 3 yields the base URL followed by "?ZybHideTitle=1&lastfrom=3".
        return ZybUrl.ZYB_SEARCH_HOMEWORK_QUIZ_QUESTION.getUrl() + "?ZybHideTitle=1&lastfrom=" + lastFrom;
    }
}
