/*
 * Reads the raw resource named by an item's drawable attribute into a byte array, which
 * AnimationListDrawable stores per frame and decodes later.
 */
package animation.drawable;

import android.content.Context;

import com.baidu.homework.common.utils.NumberParseUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从raw资源中读取帧数据
 */
public final class RawResourceLoader implements AnimationListDrawable.FrameSource {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the whole resource contents, or null when opening or reading throws any Exception.
     */
    public final byte[] loadResourceBytes(Context context, String drawableAttrStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, drawableAttrStr}, this, changeQuickRedirect, false, 24158, new Class[]{Context.class, String.class}, byte[].class);
        if (result.isSupported) {
            return (byte[]) result.result;
        }
        //属性值形如"@123"，去掉首字符得到资源id
        int resId = NumberParseUtils.parseInt(drawableAttrStr.substring(1));
        // A second redirect point keyed on the parsed id, checked before any stream is opened.
        PatchProxyResult rawResult = PatchProxy.proxy(new Object[]{context, new Integer(resId)}, null, AnimationListDrawable.changeQuickRedirect, true, 24153, new Class[]{Context.class, Integer.TYPE}, byte[].class);
        if (rawResult.isSupported) {
            return (byte[]) rawResult.result;
        }
        byte[] data = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // Copies in 256-byte chunks until read returns -1; the output stream grows as needed,
            // so a resource of any length is read whole.
            byte[] buffer = new byte[256];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            data = outputStream.toByteArray();
        } catch (Exception e) {
            //读取失败时返回null
        } finally {
            // The stream is closed on success and on failure; a close error is only printed and
            // leaves the returned data unchanged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return data;
    }
}
