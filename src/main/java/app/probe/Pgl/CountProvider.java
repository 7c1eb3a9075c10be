/*
 * Handler that reads the ConfigStore count while holding the store's lock, then passes the count
 * and an empty string to PrefixedValue.a.
 */
package app.probe.Pgl;

public final class CountProvider extends HandlerRegistry.Handler {
    @Override
    public Object handle(long id, String str, Object obj) throws Throwable {
        int count;
        ConfigStore store = ConfigStore.get(SdkContext.getInstance().getContext());
        store.getClass();
        try {
            synchronized (store) {
                count = store.getCount();
            }
        } catch (Exception unused) {
            // Any Exception thrown while reading the count makes the count -1 instead.
            count = -1;
        } catch (Throwable th) {
            throw th;
        }
        return android.support.v4.media.PrefixedValue.a(count, "");
    }
}
