package app.compat;

import android.util.ArraySet;

/**
 * Factory for ArraySet creation with an initial capacity.
 */
public final class ArraySetFactory {

	/**
	 * android.util.ArraySet requires API 23. size only sets the initial capacity, and the set
	 * starts empty.
	 */
	public static ArraySet createArraySet(int size) {
		return new ArraySet<>(size);
	}
}
