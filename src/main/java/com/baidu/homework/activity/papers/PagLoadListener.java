/*
 * Glide request listener for loading a PAG file. A failed load passes the helper, its finish
 * callback and the view to PaperDetailHelper.stopAnimation, which is the same exit
 * ProgressAnimListener takes when its animation ends. Both callbacks return false, so Glide still
 * passes the failure or the resource on to the target.
 */
package com.baidu.homework.activity.papers;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public final class PagLoadListener implements RequestListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailHelper helper;
    public final PaperDetailHelper.AnimFinishListener callback;
    public final PAGImageView imageView;

    public PagLoadListener(PaperDetailHelper paperHelper, PaperDetailHelper.AnimFinishListener callback, PAGImageView imageView) {
        this.helper = paperHelper;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException exception, Object o, Target target, boolean b) {
        // The boolean is boxed as a Byte of 1 or 0 for the patch hook. If the hook handles the
        // call, its Boolean is returned and stopAnimation does not run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{exception, o, target, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5485, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PaperDetailHelper.AnimFinishListener animFinishListener = this.callback;
        PAGImageView pagImageView = this.imageView;
        PaperDetailHelper.stopAnimation(this.helper, animFinishListener, pagImageView);
        return false;
    }

    @Override
    public final boolean onResourceReady(Object o, Object obj, Target target, DataSource dataSource, boolean b) {
        // Same patch check as onLoadFailed. Otherwise false is returned, so the target receives
        // the loaded resource.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o, obj, target, dataSource, new Byte(b ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5486, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        PAGFile file = (PAGFile) o;
        return false;
    }
}
