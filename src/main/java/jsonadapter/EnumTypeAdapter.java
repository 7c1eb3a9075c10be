package jsonadapter;

import com.google.jtm.u_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

/**
 * 按常量序号读写枚举
 */
public final class EnumTypeAdapter extends u_2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Order matters: values are stored by position, so reordering or inserting constants changes
     * how stored data is read.
     */
    public final Object[] constants;

    public EnumTypeAdapter(Object[] constants) {
        super();

        this.constants = constants;
    }

    @Override
    public final void b(cn.c_2 out, Object value) throws IOException {
        if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17370, new Class[]{cn.c_2.class, Object.class}, Void.TYPE).isSupported) {
            if (value == null) {
                out.E();
            } else {
                // When no constant's toString matches, 0 is written, the same as the first
                // constant.
                int pos = 0;

                for (int i = 0; i < this.constants.length; i++) {
                    // Matching is by toString, not identity, so constants with equal toString
                    // collapse to the first one.
                    if (this.constants[i].toString().equals(value.toString())) {
                        pos = i;
                        break;
                    }
                }

                out.I(pos);
            }
        }
    }

    @Override
    public final Object a(cn.a_2 in) throws IOException {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17371, new Class[]{cn.a_2.class}, Object.class);
        if (!result.isSupported) {
            // JSON null is consumed and returned as null.
            if (in.T() == cn.b_2.NULL) {
                in.P();
                return null;
            } else {
                try {
                    // An index out of range, such as 5 for three constants or a negative number,
                    // falls back to the first constant. With no constants, the fallback itself
                    // throws.
                    return this.constants[in.L()];
                } catch (ArrayIndexOutOfBoundsException e) {
                    return this.constants[0];
                }
            }
        } else {
            return result.result;
        }

    }
}
