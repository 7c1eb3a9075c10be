/*
 * Describes one downloadable route resource that Gson fills by the serialized field names.
 * Identity depends on url and hash only, so two records that differ in platforms, type or status
 * still compare equal.
 */
package com.syronix.router;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

@Deprecated
public final class RouteResourceInfo {

    public static ChangeQuickRedirect changeQuickRedirect;


    // 文件地址
    @SerializedName("url")
    public String url;

    // 文件 hash 值
    @SerializedName("hash")
    public String hash;

    // 平台
    @SerializedName("platforms")
    public List<String> platforms;

    // 类型
    @SerializedName("type")
    public String type;

    // 状态
    @SerializedName("status")
    public String status;

    @Override
    public final boolean equals(Object obj) {
        // An installed patch may supply the comparison result, which is returned unchanged.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 41231, new Class[]{Object.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // TextUtils.equals treats two nulls as equal, so two records whose url and hash are both
        // null are equal.
        if (this == obj) return true;
        if (!(obj instanceof RouteResourceInfo)) return false;
        return TextUtils.equals(url, ((RouteResourceInfo) obj).url)
                && TextUtils.equals(hash, ((RouteResourceInfo) obj).hash);
    }

    @Override
    public int hashCode() {
        int result = url != null ? url.hashCode() : 0;
        // Combines the same two fields as equals with the usual multiplier of 31, so equal records
        // always hash alike. For example, a null url and a null hash give 31 * 0 + 0 = 0.
        result = 31 * result + (hash != null ? hash.hashCode() : 0);
        return result;
    }

}
