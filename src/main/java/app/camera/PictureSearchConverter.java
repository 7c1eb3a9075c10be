/*
 * Response listener that copies pid, width and height from a Picture into a new PictureInfo and
 * hands it to the holder's callback. The holder's own redirect is checked here before its callback
 * field is read, so a patch on the holder can intercept delivery.
 */
package app.camera;

import com.baidu.homework.activity.search.newsearchv3.model.PictureInfo;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Converts a Picture response to PictureInfo and passes it to the holder's callback.
 */
public final class PictureSearchConverter extends NetRequest.ResponseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CallbackHolder presenter;

    public PictureSearchConverter(CallbackHolder p) {
        presenter = p;
    }

    @Override
    public final void onResponse(Object result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18971,
                new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        Picture pic = (Picture) result;
        if (PatchProxy.proxy(new Object[]{pic}, this, changeQuickRedirect, false, 18970,
                new Class[]{Picture.class}, void.class).isSupported) {
            return;
        }
        // Only pid, width and height are carried over; other Picture fields such as url are not
        // copied.
        PictureInfo info = new PictureInfo();
        info.pid = pic.pid;
        info.width = pic.width;
        info.height = pic.height;
        CallbackHolder holder = presenter;
        // This check uses CallbackHolder's static redirect with the holder as target, in place of
        // a method call on the holder.
        if (PatchProxy.proxy(new Object[]{info}, holder, CallbackHolder.changeQuickRedirect, false, 18973,
                new Class[]{PictureInfo.class}, void.class).isSupported) {
            return;
        }
        holder.callback.callback(info);
    }
}
