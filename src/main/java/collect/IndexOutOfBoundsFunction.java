/*
 * Function that ignores its argument's value and always throws IndexOutOfBoundsException naming
 * the stored index; for example, index 5 gives "Collection doesn't contain element at index 5.".
 */
package collect;

import kotlin.jvm.functions.Function1;

public final class IndexOutOfBoundsFunction implements Function1 {
    public final int index;

    public IndexOutOfBoundsFunction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        ((Integer) value).intValue();
        throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + '.');
    }
}
