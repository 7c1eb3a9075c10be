/*
 * Kotlin zero-argument function that does nothing and returns Unit.INSTANCE, for use where a
 * Function0 callback is required but no work should happen.
 */
package app.correct.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitSupplier implements Function0 {
    public UnitSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
        return Unit.INSTANCE;
    }
}
