package com.dradenor.org.chromium.base.supplier;

import com.dradenor.org.chromium.base.Callback;

/**
 * Stand-in for the Chromium base library of the repackaged Cronet engine: only the posted step
 * that hands an observer the value it was posted with.
 */
public class ObservableSupplierImpl<E> {
    public static <E> void a(ObservableSupplierImpl<E> supplier, E value, Callback<E> observer) {
        observer.onResult(value);
    }
}
