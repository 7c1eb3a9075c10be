/*
 * Declares a row type's layout id and how an item of type T is bound into a ViewHolder at index i.
 */
package recycler.delegate;

import com.zhy.adapter.recyclerview.base.ViewHolder;

public interface ItemViewDelegate<T> {
	public abstract int getItemViewLayout();
	
	public abstract void convert(ViewHolder holder, T t, int i);
}
