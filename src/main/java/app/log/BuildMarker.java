/*
 * Empty class, restricted to the library group; LogHub holds one as tagMarker.
 */
package app.log;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class BuildMarker {
}
