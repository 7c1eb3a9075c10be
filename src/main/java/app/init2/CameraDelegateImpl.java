/*
 * Supplies the camera module with three delegates: one for the SDK side, one for configuration and
 * one for events. Each getter builds a new instance on every call unless a patch returns its own,
 * so a caller that needs one shared delegate must keep the returned object.
 */
package app.init2;

import com.baidu.homework.common.camerasdk.CameraConfigDelegateImpl;
import com.baidu.homework.common.camerasdk.CameraEventDelegateImpl;
import com.baidu.homework.common.camerasdk.CameraMultiplePicDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.enter.ICameraConfigDelegate;
import com.dradenor.camera.enter.ICameraDelegate;
import com.dradenor.camera.enter.ICameraEventDelegate;
import com.dradenor.camera.enter.ICameraSDKDelegate;

/**
 * 拍题相关Delegate实现类
 */
public final class CameraDelegateImpl implements ICameraDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ICameraSDKDelegate getSdkDelegate() {
        // A handled patch result is cast to the interface and returned without creating a
        // CameraMultiplePicDelegate.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24729, new Class[0], ICameraSDKDelegate.class);
        if (result.isSupported) {
            return (ICameraSDKDelegate) result.result;
        }
        return new CameraMultiplePicDelegate();
    }

    @Override
    public ICameraConfigDelegate getConfigDelegate() {
        // Same patch-or-create pattern; each call yields a distinct config delegate.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24730, new Class[0], ICameraConfigDelegate.class);
        if (result.isSupported) {
            return (ICameraConfigDelegate) result.result;
        }
        return new CameraConfigDelegateImpl();
    }

    @Override
    public ICameraEventDelegate getEventDelegate() {
        // Same pattern again; two calls give two separate event delegates.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24731, new Class[0], ICameraEventDelegate.class);
        if (result.isSupported) {
            return (ICameraEventDelegate) result.result;
        }
        return new CameraEventDelegateImpl();
    }
}
