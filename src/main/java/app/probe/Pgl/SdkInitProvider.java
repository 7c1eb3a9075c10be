/*
 * Handler that runs SdkInitializer.init for the SDK context and always returns null.
 */
package app.probe.Pgl;

public final class SdkInitProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        SdkInitializer.get(SdkContext.getInstance().getContext()).init();
        return null;
    }
}
