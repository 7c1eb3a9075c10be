package app.json;

import com.google.jtm.u_2;
import com.google.jtm.v_2;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public final class ArrayTypeAdapter<E> extends u_2<Object> {
    public static final v_2 arrayFactory = new v_2() {
        @Override
        public final <T> u_2<T> a(com.google.jtm.e gson, com.google.jtm.reflect.a_2<T> type) {
            Type type2 = type.getType();
            // Anything that is neither a generic array type nor an array class is declined, so
            // other factories get a chance.
            if (!(type2 instanceof GenericArrayType) && (!(type2 instanceof Class) || !((Class) type2).isArray())) {
                return null;
            }
            Type componentType = type2 instanceof GenericArrayType ? ((GenericArrayType) type2).getGenericComponentType() : ((Class) type2).getComponentType();
            // The element adapter is looked up for the component type; the third argument becomes
            // componentType, which Array.newInstance uses to build the result.
            return new ArrayTypeAdapter(gson, gson.d(com.google.jtm.reflect.a_2.get(componentType)), com.google.jtm.internal.b_2.e(componentType));
        }
    };
    public final Class<E> componentType;
    public final ElementTypeWrapper elementTypeAdapter;

    public ArrayTypeAdapter(com.google.jtm.e context, u_2<E> componentTypeAdapter, Class<E> componentType) {
        this.elementTypeAdapter = new ElementTypeWrapper<>(context, componentTypeAdapter, componentType);
        this.componentType = componentType;
    }

    @Override
    public final Object a(cn.a_2 in) throws IOException {
        if (in.T() == cn.b_2.NULL) {
            in.P();
            return null;
        }
        // Elements are buffered in a list because the array length is unknown until the closing
        // token.
        ArrayList<Object> list = new ArrayList<>();
        in.b();
        while (in.G()) {
            list.add(elementTypeAdapter.typeAdapter.a(in));
        }
        in.C();
        // An empty JSON array yields a zero-length array, not null; null comes only from a JSON
        // null.
        Object array = Array.newInstance(componentType, list.size());
        for (int i = 0; i < list.size(); i++) {
            Array.set(array, i, list.get(i));
        }
        return array;
    }

    @Override
    public final void b(cn.c_2 out, Object array) throws IOException {
        if (array == null) {
            out.E();
            return;
        }
        out.b();
        int length = Array.getLength(array);
        for (int i = 0; i < length; i++) {
            Object element = Array.get(array, i);
            // Each element goes through the wrapper, so null elements and runtime subtypes are
            // handled by it rather than here.
            elementTypeAdapter.b(out, element);
        }
        out.A();
    }
}
