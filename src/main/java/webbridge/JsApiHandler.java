package webbridge;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * api接口入口
 */
public interface JsApiHandler {
    /**
     * 由web侧触发的通用调用方法
     *
     * @param activity 来源activity
     * @param key      接口标志
     * @param params   接口参数
     * @param callback js回调，通过它在js层执行callback函数
     */
    void invokeFromWeb(@Nullable Activity activity, @NotNull String key, @Nullable JSONObject params, @Nullable HybridWebView.JsCallback callback);
}
