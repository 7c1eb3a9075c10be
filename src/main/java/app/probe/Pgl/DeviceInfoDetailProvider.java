/*
 * Handler that ignores its arguments and returns DeviceInfo.collectDetail for the SDK context.
 */
package app.probe.Pgl;

public final class DeviceInfoDetailProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        return DeviceInfo.collectDetail(SdkContext.getInstance().getContext());
    }
}
