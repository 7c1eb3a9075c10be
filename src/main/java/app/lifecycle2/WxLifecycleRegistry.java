package app.lifecycle2;

import com.baidu.homework.share.WeChatShare;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the result handler of the WeChat share in progress, for WXAPIEntryActivity to answer, and
 * the callbacks that tie it to the activity that started the share.
 */
public final class WxLifecycleRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final WxLifecycleRegistry INSTANCE = new WxLifecycleRegistry();

    public static WeChatShare.ResultHandler resultHandler;
    public static WxActivityLifecycleCallbacks activityCallbacks;

    private WxLifecycleRegistry() {
    }
}
