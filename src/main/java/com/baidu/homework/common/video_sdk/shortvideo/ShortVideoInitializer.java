/*
 * Registers the app's ad, NPS, share and media-upload singletons on ShortVideoViewModel's
 * companion object. There is no guard, so calling init again just sets the same instances again.
 */
package com.baidu.homework.common.video_sdk.shortvideo;

import com.baidu.homework.activity.newhomepage.d_home.utils.MediaUploadWrapperImpl;
import com.baidu.homework.activity.newhomepage.d_home.utils.ShareWrapperImpl;
import com.baidu.homework.common.utils.nps.NpsWrapper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.homework.video.clip.ui.activity.ShortVideoViewModel;

import ad.splash2.AdWrapperImpl;

/** 短视频module初始化 */
public final class ShortVideoInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init() {
        // If a patch handles init, none of the four managers is set here.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 21970, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ShortVideoViewModel.Companion companion = ShortVideoViewModel.Companion;
        // Each setter targets the companion object rather than a view model instance.
        companion.setAdManager(AdWrapperImpl.INSTANCE);
        companion.setNpsManager(NpsWrapper.INSTANCE);
        companion.setShareWrapperManager(ShareWrapperImpl.INSTANCE);
        companion.setMediaUploadWrapperManager(MediaUploadWrapperImpl.INSTANCE);
    }
}
