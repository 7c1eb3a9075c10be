/*
 * Kotlin zero-argument function returning FePrinterPdfHelper.obtainDataSource() each time it is
 * invoked.
 */
package com.dradenor.parent.activity.printer;

import kotlin.jvm.functions.Function0;

public final class FePrinterPdfDataSourceProvider implements Function0 {
    @Override
    public final Object invoke() {
        return FePrinterPdfHelper.obtainDataSource();
    }
}
