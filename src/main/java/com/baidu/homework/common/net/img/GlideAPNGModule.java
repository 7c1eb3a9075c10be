package com.baidu.homework.common.net.img;

import android.content.Context;
import androidx.annotation.NonNull;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.LibraryGlideModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.lib.LibPreference;

import com.github.penfeizhou.animation.glide.GlideAnimationModule;

/**
 * The APNG parts are registered only if GLIDE_SUPPORT_APNG is true when Glide sets up. The flag is
 * read once, so a later change does not reach an already built Glide.
 */
@GlideModule
public class GlideAPNGModule extends LibraryGlideModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // The default registration and the APNG setup both run only when no patch takes the call.
        if (!PatchProxy.proxy(new Object[]{context, glide, registry}, this, changeQuickRedirect, false, 17394, new Class[]{Context.class, Glide.class, Registry.class}, Void.TYPE).isSupported) {
            super.registerComponents(context, glide, registry);
            if (PreferenceHelper.getBoolean(LibPreference.GLIDE_SUPPORT_APNG)) {
                // The served animation library registers its decoders ahead of the default ones
                // (prepend), so animated decoding is tried first for both streams and buffers, and
                // its frame sequences are transcoded to a Drawable or to the first frame's Bitmap.
                new GlideAnimationModule().registerComponents(context, glide, registry);
            }
        }
    }
}
