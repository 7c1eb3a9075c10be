/*
 * Looks up an identifier provider class by name once, when the class loads. It keeps an instance
 * of that class and its getOAID method for later reflective calls.
 */
package identifier;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public final class OaidReflector {
    public static final Class<?> identifierProviderClass;
    public static final Object identifierProvider;
    public static final Method getOaidMethod;

    static {
        Class<?> providerClass = null;
        Object provider = null;
        Method oaidMethod = null;
        // The steps run in order and stop at the first failure, so values found before it are
        // kept. For example, if getVAID is absent, the provider and the getOAID method are still
        // stored. Callers must null-check all three fields.
        try {
            providerClass = Class.forName("com.android.id.impl.IdProviderImpl");
            provider = providerClass.newInstance();
            providerClass.getMethod("getUDID", Context.class);
            oaidMethod = providerClass.getMethod("getOAID", Context.class);
            providerClass.getMethod("getVAID", Context.class);
            providerClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            Log.e("IdentifierManager", "reflect exception!", e);
        }
        identifierProviderClass = providerClass;
        identifierProvider = provider;
        getOaidMethod = oaidMethod;
    }

}
