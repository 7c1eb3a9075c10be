/*
 * Maps an upload resource bean to its file's absolute path. The Robust patch hook is registered
 * under ContentUploadTask's redirect, and a patch, when present, supplies the result instead.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class ResourceFilePathMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        UgcContentUploadUtils.ResourceBean resourceBean = (UgcContentUploadUtils.ResourceBean) obj;
        PatchProxyResult patchRedirect = PatchProxy.proxy(new Object[]{resourceBean}, null, ContentUploadTask.changeQuickRedirect, true, 4485,
                new Class[]{UgcContentUploadUtils.ResourceBean.class}, CharSequence.class);
        if (patchRedirect.isSupported) {
            return (CharSequence) patchRedirect.result;
        }
        // A bean with no file, or a path that comes back null, yields the empty string, so an
        // unpatched call never returns null.
        File file = resourceBean.getFile();
        if (file != null) {
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                return absolutePath;
            }
        }
        return "";
    }
}
