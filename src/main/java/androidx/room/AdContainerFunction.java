package androidx.room;

import androidx.sqlite.SQLiteStatement;

import com.baidu.homework.activity.search.newsearchv3.utils.AdContainer;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * A Function1 chosen by b0. Case 0 expects a SQLiteStatement and every other case expects a
 * Boolean.
 */
public final class AdContainerFunction implements Function1 {
    public final int b0;

    public AdContainerFunction(int i) {
        this.b0 = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.b0) {
            case 0:
                // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
                // served Room library keeps its own, so nothing builds kind 0 here.
                throw new UnsupportedOperationException("kind 0 belongs to the Room library");
            default: {
                // The flag reaches only the patch proxy. Without a patch this case ignores it.
                int value = ((Boolean) obj).booleanValue() ? 1 : 0;
                // A hot patch may replace this body
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) value)}, null,
                        AdContainer.changeQuickRedirect, true, 8587,
                        new Class[]{boolean.class}, Unit.class);
                // Without a patch, the result is always Unit.INSTANCE.
                return result.isSupported ? (Unit) result.result : Unit.INSTANCE;
            }
        }
    }
}
