/*
 * Single-method callback that receives one result of a generic type.
 */
package animation;

public interface ResultCallback<ResultType> {
    void callback(ResultType resulttype);
}
