/*
 * Handler that ignores its arguments and returns DeviceInfo.collect for the SDK context.
 */
package app.probe.Pgl;

public final class DeviceInfoProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        return DeviceInfo.collect(SdkContext.getInstance().getContext());
    }
}
