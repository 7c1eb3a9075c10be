/*
 * Kotlin Function1 that casts each argument to UgcContentUploadUtils.ResourceBean and maps it
 * through mapResourceBean; an argument of any other type throws ClassCastException.
 */
package com.baidu.homework.activity.web.actions.plugin;

import com.baidu.homework.activity.newhomepage.d_home.publish.UgcContentUploadUtils;

import kotlin.jvm.functions.Function1;

public final class UgcUploadMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return ZybxdPluginOpenGalleryAction$uriUpload$1.mapResourceBean((UgcContentUploadUtils.ResourceBean) obj);
    }
}
