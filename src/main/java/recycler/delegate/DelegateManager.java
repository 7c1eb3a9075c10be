/*
 * Keeps item view delegates in a SparseArrayCompat, one per int key.
 */
package recycler.delegate;

import androidx.collection.SparseArrayCompat;

public final class DelegateManager<T> {

	public SparseArrayCompat<ItemViewDelegate<T>> delegates;

}
