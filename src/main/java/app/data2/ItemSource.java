/*
 * Gives indexed read access to a sequence of items: count, then lookup by position.
 */
package app.data2;

public interface ItemSource<T> {

    int count();

    T getItem(int pos);
}
