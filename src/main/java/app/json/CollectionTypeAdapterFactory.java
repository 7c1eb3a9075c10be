package app.json;

import com.google.jtm.u_2;
import com.google.jtm.v_2;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements v_2 {
    public final com.google.jtm.internal.e constructorConstructor;

    public CollectionTypeAdapterFactory(com.google.jtm.internal.e constructorConstructor2) {
        constructorConstructor = constructorConstructor2;
    }

    @Override
    public final <T> u_2<T> a(com.google.jtm.e gson, com.google.jtm.reflect.a_2<T> type) {
        Type test = type.getType();
        // Non-collection types return null so the next factory is tried.
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        com.google.jtm.internal.a_2.a(Collection.class.isAssignableFrom(type.getRawType()));
        Type elementType = com.google.jtm.internal.b_2.f(test, type.getRawType(),
                com.google.jtm.internal.b_2.d(test, type.getRawType(), Collection.class));
        // A wildcard is replaced by its first upper bound, e.g. ? extends Foo becomes Foo.
        if (elementType instanceof WildcardType) {
            elementType = ((WildcardType) elementType).getUpperBounds()[0];
        }
        // If the resolved type is parameterized, its first type argument is the element type; a
        // raw collection falls back to Object, so elements are read generically.
        Type actualTypes = elementType instanceof ParameterizedType ? ((ParameterizedType) elementType).getActualTypeArguments()[0] : Object.class;
        return new CollectionTypeAdapter<>(gson, actualTypes, gson.d(com.google.jtm.reflect.a_2.get(actualTypes)), constructorConstructor.a(type));
    }

    public static final class CollectionTypeAdapter<E> extends u_2 {

        public final ElementTypeWrapper elementTypeAdapter;
        public final com.google.jtm.internal.o<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(com.google.jtm.e context, Type elementType, u_2<E> elementTypeAdapter2, com.google.jtm.internal.o<? extends Collection<E>> constructor2) {

            this.elementTypeAdapter = new ElementTypeWrapper<>(context, elementTypeAdapter2, elementType);
            constructor = constructor2;
        }

        @Override
        public final Object a(cn.a_2 in) throws IOException {
            if (in.T() != cn.b_2.NULL) {
                // A fresh collection is built for every non-null value; a JSON null returns null
                // rather than an empty collection.
                Collection<E> collection = constructor.construct();
                in.b();
                while (in.G()) {
                    collection.add((E) elementTypeAdapter.typeAdapter.a(in));
                }
                in.C();
                return collection;
            }
            in.P();
            return null;
        }

        @Override
        public final void b(cn.c_2 out, Object object) throws IOException {
            Collection collection = (Collection) object;
            // Null writes a JSON null, while an empty collection writes an empty array, so the two
            // stay distinguishable on round trip.
            if (collection == null) {
                out.E();
            } else {
                out.b();
                for (Object element : collection) {
                    elementTypeAdapter.b(out, element);
                }
                out.A();
            }
        }
    }
}
