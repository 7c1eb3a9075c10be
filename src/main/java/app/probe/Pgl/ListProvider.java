/*
 * Handler that ignores its arguments and returns ListCollector.collect for the SDK context.
 */
package app.probe.Pgl;

public final class ListProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        return ListCollector.collect(SdkContext.getInstance().getContext());
    }
}
