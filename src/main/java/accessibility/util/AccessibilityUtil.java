/*
 * Joins the ids of all enabled accessibility services into one string with "|" between them, as
 * reported by the system AccessibilityManager. It returns an empty string when no service is
 * enabled or the lookup fails.
 */
package accessibility.util;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import java.util.Iterator;
import java.util.List;

public final class AccessibilityUtil {
   public static String getEnabledServiceIds(Context context) {
      StringBuffer buffer = new StringBuffer();

      // Any Throwable, such as a missing system service, is swallowed, and whatever was appended
      // so far is returned.
      try {
         // A mask of -1 sets every bit, so services of all feedback types are listed.
         List services = ((AccessibilityManager)context.getSystemService(Context.ACCESSIBILITY_SERVICE)).getEnabledAccessibilityServiceList(-1);
         if (services != null && services.size() != 0) {
            boolean first = true;

            Iterator iterator;
            // The flag turns false after each pass, so the separator comes before every id but the
            // first; ids a and b give "a|b".
            for(iterator = services.iterator(); iterator.hasNext(); first = false) {
               AccessibilityServiceInfo info = (AccessibilityServiceInfo)iterator.next();
               if (!first) {
                  buffer.append("|");
               }

               buffer.append(info.getId());
            }
         }
      } catch (Throwable ignored) {
      }

      return buffer.toString();
   }
}
