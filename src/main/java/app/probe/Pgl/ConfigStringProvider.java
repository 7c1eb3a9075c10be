/*
 * Handler that ignores its arguments and returns the ConfigStore's config string for the SDK
 * context.
 */
package app.probe.Pgl;

public final class ConfigStringProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        return ConfigStore.get(SdkContext.getInstance().getContext()).getConfigString();
    }
}
