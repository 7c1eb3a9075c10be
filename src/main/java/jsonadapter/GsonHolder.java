package jsonadapter;

import app.json.GsonConfig;

import com.google.jtm.e;
import com.google.jtm.i;
import com.google.jtm.u_2;
import com.google.jtm.v_2;
import com.google.jtm.reflect.a_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

@SuppressWarnings("deprecation")
@java.lang.Deprecated
public final class GsonHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the double-checked lazy init below publishes a fully built instance to other
     * threads.
     */
    public static volatile e gson;

    public static e getGson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17367, new Class[0], e.class);
        if (result.isSupported) {
            return (e) result.result;
        }
        // Checked again inside the lock, so concurrent first calls still build only one instance.
        if (gson == null) {
            synchronized (GsonHolder.class) {
                if (gson == null) {
                    i builder = new i();

                    GsonConfig.callback = new Object() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                    };

                    // Both boxed and primitive booleans use the same lenient adapter.
                    builder.b(Boolean.class, booleanAdapter);
                    builder.b(boolean.class, booleanAdapter);
                    // Registered only for primitive double, not Double.class.
                    builder.b(double.class, doubleAdapter);
                    builder.e.add(new v_2() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @SuppressWarnings("unchecked")
                        @Override
                        public final <T> u_2<T> a(e gson, a_2<T> type) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{gson, type}, this, changeQuickRedirect, false, 17369, new Class[]{e.class, a_2.class}, u_2.class);
                            if (result.isSupported) {
                                return (u_2) result.result;
                            } else {
                                Class<? super T> rawType = type.getRawType();
                                // getEnumConstants is null for non-enum types, and that value is
                                // only used when isEnum is true.
                                Object[] constants = rawType.getEnumConstants();

                                return rawType.isEnum() ? new EnumTypeAdapter(constants) : null;
                            }
                        }
                    });
                    gson = builder.a();
                }
            }
        }

        return gson;
    }

    public static final u_2 doubleAdapter = new u_2() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object a(cn.a_2 in) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17374, new Class[]{cn.a_2.class}, Object.class);
            if (!result.isSupported) {
                // Two patch points are checked here: the Object-typed entry first, then the
                // Double-typed one.
                PatchProxyResult doubleResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17373, new Class[]{cn.a_2.class}, Double.class);
                if (doubleResult.isSupported) {
                    return (Double) doubleResult.result;
                } else {
                    // A NUMBER token is returned as read. A STRING token is parsed, so "2.5" gives
                    // 2.5 and "abc" gives 0.0. Any other token, including JSON null, throws.
                    cn.b_2 token = in.T();
                    switch (token) {
                        case NUMBER:
                            return in.J();
                        case STRING:
                            try {
                                return Double.parseDouble(in.R());
                            } catch (NumberFormatException e) {
                                return 0d;
                            }
                        default:
                            throw new IllegalStateException("Expected DOUBLE or STRING but was " + token);
                    }
                }
            } else {
                return result.result;
            }
        }

        @Override
        public final void b(cn.c_2 out, Object value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17375, new Class[]{cn.c_2.class, Object.class}, Void.TYPE).isSupported) {
                // If neither patch point handles the call, the value is cast to Double and
                // written.
                if (!PatchProxy.proxy(new Object[]{out, (Double) value}, this, changeQuickRedirect, false, 17372, new Class[]{cn.c_2.class, Double.class}, Void.TYPE).isSupported) {
                    out.J((Double) value);
                }
            }
        }
    };


    public static final u_2 booleanAdapter = new u_2() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object a(cn.a_2 in) throws IOException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17378, new Class[]{cn.a_2.class}, Object.class);
            if (!result.isSupported) {
                PatchProxyResult booleanResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 17377, new Class[]{cn.a_2.class}, Boolean.class);
                if (booleanResult.isSupported) {
                    return (Boolean) booleanResult.result;
                } else {
                    // NULL gives null, and BOOLEAN is used as is. STRING uses
                    // Boolean.parseBoolean, so only "true" in any case is true and "1" or "yes"
                    // give false. NUMBER is true when nonzero, so 2 gives true.
                    cn.b_2 token = in.T();
                    switch (token) {
                        case NULL:
                            in.P();
                            return null;
                        case BOOLEAN:
                            return in.I();
                        case STRING:
                            return Boolean.parseBoolean(in.R());
                        case NUMBER:
                            return in.L() != 0;
                        default:
                            throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + token);
                    }
                }
            } else {
                return result.result;
            }
        }

        @Override
        public final void b(cn.c_2 out, Object value) throws IOException {
            if (!PatchProxy.proxy(new Object[]{out, value}, this, changeQuickRedirect, false, 17379, new Class[]{cn.c_2.class, Object.class}, Void.TYPE).isSupported) {
                if (!PatchProxy.proxy(new Object[]{out, (Boolean) value}, this, changeQuickRedirect, false, 17376, new Class[]{cn.c_2.class, Boolean.class}, Void.TYPE).isSupported) {
                    // A null value is written as JSON null instead of being unboxed.
                    if (value == null) {
                        out.E();
                    } else {
                        out.L((Boolean) value);
                    }
                }
            }
        }
    };
}
