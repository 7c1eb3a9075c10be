/*
 * Handler that ignores its arguments and returns the ConfigStore's config object for the SDK
 * context.
 */
package app.probe.Pgl;

public final class ConfigObjectProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        return ConfigStore.get(SdkContext.getInstance().getContext()).getConfigObject();
    }
}
