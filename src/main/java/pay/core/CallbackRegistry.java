/*
 * Process-wide concurrent map of raw entries, plus a no-argument completion callback interface.
 */
package pay.core;

import java.util.concurrent.ConcurrentHashMap;

public final class CallbackRegistry {
   public static final ConcurrentHashMap callbacks = new ConcurrentHashMap();

   public interface Callback2 {
      void onDone();
   }
}
