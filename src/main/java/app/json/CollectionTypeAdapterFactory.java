/*
 * Gives Gson an adapter for any Collection type. The factory finds the element type by walking the
 * requested type up to Collection and taking its first type argument. It pairs that type's adapter
 * with a constructor for the concrete collection class. Reading fills a freshly built collection
 * from a JSON array, and writing emits each element in iteration order.
 */
package app.json;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;

public final class CollectionTypeAdapterFactory implements TypeAdapterFactory {
    public final com.google.gson.internal.ConstructorConstructor constructorConstructor;

    public CollectionTypeAdapterFactory(com.google.gson.internal.ConstructorConstructor constructorConstructor2) {
        constructorConstructor = constructorConstructor2;
    }

    @Override
    public final <T> TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
        Type test = type.getType();
        // For a type that is not a Collection the factory returns null, so Gson moves on to other
        // factories.
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        com.google.gson.internal.$Gson$Preconditions.checkArgument(Collection.class.isAssignableFrom(type.getRawType()));
        // Resolves the requested type as a Collection supertype; for example, ArrayList<String>
        // becomes Collection<String>.
        Type elementType = com.google.common.reflect.TypeToken.of(test).getSupertype((Class) Collection.class).getType();
        if (elementType instanceof WildcardType) {
            elementType = ((WildcardType) elementType).getUpperBounds()[0];
        }
        // Takes the first type argument, for example String from Collection<String>; when the
        // supertype is not parameterized, Object.class is used, so elements go through Gson's
        // Object adapter.
        Type actualTypes = elementType instanceof ParameterizedType ? ((ParameterizedType) elementType).getActualTypeArguments()[0] : Object.class;
        // The ObjectConstructor comes from the requested type, so the adapter builds that concrete
        // collection class rather than a fixed one.
        return new CollectionTypeAdapter<>(gson, actualTypes, gson.getAdapter(com.google.gson.reflect.TypeToken.get(actualTypes)), constructorConstructor.get(type));
    }

    public static final class CollectionTypeAdapter<E> extends TypeAdapter {

        public final ElementTypeWrapper elementTypeAdapter;
        public final com.google.gson.internal.ObjectConstructor<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(com.google.gson.Gson context, Type elementType, TypeAdapter<E> elementTypeAdapter2, com.google.gson.internal.ObjectConstructor<? extends Collection<E>> constructor2) {

            this.elementTypeAdapter = new ElementTypeWrapper<>(context, elementTypeAdapter2, elementType);
            constructor = constructor2;
        }

        @Override
        public final Object read(com.google.gson.stream.JsonReader in) throws IOException {
            // A JSON null returns null; any other token must start an array, or beginArray throws.
            if (in.peek() != com.google.gson.stream.JsonToken.NULL) {
                Collection<E> collection = constructor.construct();
                in.beginArray();
                while (in.hasNext()) {
                    // Elements are added in document order; whether duplicates are kept depends on
                    // the constructed collection's add, so a HashSet would keep one copy.
                    collection.add((E) elementTypeAdapter.typeAdapter.read(in));
                }
                in.endArray();
                return collection;
            }
            in.nextNull();
            return null;
        }

        @Override
        public final void write(com.google.gson.stream.JsonWriter out, Object object) throws IOException {
            Collection collection = (Collection) object;
            if (collection == null) {
                out.nullValue();
            } else {
                out.beginArray();
                for (Object element : collection) {
                    // Each element, including null, goes to the wrapper's write method, which
                    // chooses how it is serialized.
                    elementTypeAdapter.write(out, element);
                }
                out.endArray();
            }
        }
    }
}
