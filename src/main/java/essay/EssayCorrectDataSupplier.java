/*
 * Supplies the EssayCorrectDataManager singleton as a Kotlin Function0, fetching it again on each
 * invoke.
 */
package essay;

import com.dradenor.camera.enter.datamanager.EssayCorrectDataManager;

import kotlin.jvm.functions.Function0;

public final class EssayCorrectDataSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return EssayCorrectDataManager.getInstance();
    }
}
