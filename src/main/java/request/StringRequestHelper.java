package request;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Hot-fix hook holder of the string request's response step (DelegatingCallback.onResponse, patch
 * id 24286), which re-decodes the response text as UTF-8 before handing it on.
 */
public final class StringRequestHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private StringRequestHelper() {
    }
}
