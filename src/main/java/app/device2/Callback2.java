/*
 * Generic one-method callback that receives a single value of type T.
 */
package app.device2;

public interface Callback2<T> {
    void call(T t);
}
