/*
 * Adds to RefreshComponentBase a single call that takes a no-more-data flag and returns a boolean.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface LoadMoreFooter2 extends RefreshComponentBase {
   @RestrictTo( {RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
   boolean setNoMoreData(boolean noMoreData);
}
